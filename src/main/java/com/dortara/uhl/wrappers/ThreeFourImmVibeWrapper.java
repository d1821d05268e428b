/*
 * Implements ImmVibeApi on the 3.4 ImmVibe singleton: initialize fetches ImmVibe.getInstance(),
 * and device count, built-in effect bytes and IVT file deletion forward to it.
 */
package com.dortara.uhl.wrappers;

import android.util.Log;

import com.dortara.ImmVibe;
import com.dortara.uhl.ImmVibeApi;

public final class ThreeFourImmVibeWrapper implements ImmVibeApi {
    private static final String LOG_TAG = "com.dortara.uhl.three_four.ImmVibe";
    /**
     * Null until initialize(); the other methods need it set.
     */
    private ImmVibe immVibe = null;

    public ThreeFourImmVibeWrapper() {
        Log.d(LOG_TAG, "New 3.4 ImmVibe Wrapper created");
        this.immVibe = null;
    }

    @Override
    public final void initialize() {
        this.immVibe = ImmVibe.getInstance();
    }

    @Override
    public final int getDeviceCount() {
        return this.immVibe.getDeviceCount();
    }

    @Override
    public final byte[] getBuiltInEffects() {
        return this.immVibe.getBuiltInEffects();
    }

    @Override
    public final void deleteIVTFile(String saveName) {
        this.immVibe.deleteIVTFile(saveName);
    }
}
