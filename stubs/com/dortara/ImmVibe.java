// Stand-in for the 3.4 device SDK's ImmVibe entry point; forwards to the engine stand-in
// (com.dortara.uhl.emulator.internal.ImmEmulator).
package com.dortara;

import com.dortara.uhl.emulator.internal.ImmEmulator;

public final class ImmVibe {
    private static ImmVibe instance = null;

    private ImmVibe() {
    }

    public static synchronized ImmVibe getInstance() {
        if (instance == null) {
            instance = new ImmVibe();
        }
        return instance;
    }

    public int getDeviceCount() {
        return ImmEmulator.getInstance().getDeviceCount();
    }

    public byte[] getBuiltInEffects() {
        return ImmEmulator.getInstance().getBuiltInEffects();
    }

    public void deleteIVTFile(String path) {
        ImmEmulator.getInstance().deleteIVTFile(path);
    }
}
