/*
 * Forwards ImmVibeApi calls to the ImmVibeBridge singleton. The reference is null after
 * construction and is set by initialize, which must run before getDeviceCount, getBuiltInEffects
 * or deleteIVTFile, since each of these would otherwise throw NullPointerException.
 */
package com.dortara.uhl.reflect;

import android.util.Log;

import com.dortara.uhl.ImmVibeApi;
import com.dortara.uhl.bridge.ImmVibeBridge;

public final class ImmVibeWrapper implements ImmVibeApi {

    private static final String TAG = "com.dortara.uhl.three_four_reflection.ImmVibe";

    private ImmVibeBridge vibe;

    public ImmVibeWrapper() {
        super();
        Log.d(TAG, "New 3.4 Reflection ImmVibe Wrapper created");
        vibe = null;
    }

    @Override
    public final void initialize() {
        vibe = ImmVibeBridge.getInstance();
    }

    @Override
    public final int getDeviceCount() {
        return vibe.getDeviceCount();
    }

    @Override
    public final byte[] getBuiltInEffects() {
        return vibe.getBuiltInEffects();
    }

    @Override
    public final void deleteIVTFile(String path) {
        vibe.deleteIVTFile(path);
    }
}
