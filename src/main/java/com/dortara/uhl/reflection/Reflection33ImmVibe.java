package com.dortara.uhl.reflection;

import android.util.Log;

import com.dortara.uhl.ImmVibeApi;
import com.dortara.uhl.immvibe.ImmVibeProxy;

/**
 * A Reflection 3.3 version of the ImmVibe API.
 */
public final class Reflection33ImmVibe implements ImmVibeApi {
    private static final String LOG_TAG = "com.dortara.uhl.three_three.reflection.ImmVibe";
    /**
     * Null until ensureInitialized; getDeviceCount and deleteIvtFile throw NullPointerException if
     * called before it.
     */
    private ImmVibeProxy vibe;

    /**
     * Log a message stating that we have been created.
     */
    public Reflection33ImmVibe() {
        Log.d(LOG_TAG, "New 3.3 Reflection ImmVibe Wrapper created");

        vibe = null;
    }

    /**
     * Ensure our ImmVibeProxy instance has been properly initialized.
     */
    @Override
    public final void initialize() {
        // Lazy and idempotent: a proxy is fetched only once, and a null result throws VIBE_E_FAIL
        // and leaves vibe null, so a later call retries.
        if (null == vibe) {
            ImmVibeProxy.getInstance();
            vibe = ImmVibeProxy.create();

            if (null == vibe) {
                Log.e(LOG_TAG, "VIBE_E_FAIL: Unable to access com.dortara.android.ImmVibe instance");
                throw new RuntimeException("VIBE_E_FAIL");
            }
        }
    }

    /**
     * Return the number of devices of this type.
     *
     * @return The number of devices of this type.
     */
    @Override
    public final int getDeviceCount() {
        return vibe.getDeviceCount();
    }

    /**
     * Return the built-in base effects.
     *
     * @return The built-in base effects.
     */
    @Override
    public final byte[] getBuiltInEffects() {
        Log.e(LOG_TAG, "VIBE_E_NOT_SUPPORTED: Getting the built-in effects is not supported in 3.3");
        throw new RuntimeException("VIBE_E_NOT_SUPPORTED");
    }

    /**
     * Delete a given IVT file.
     *
     * @param fileName The file to delete.
     */
    @Override
    public final void deleteIVTFile(final String fileName) {
        vibe.deleteIVTFile(fileName);
    }

    @Override
    public final void finalize() {
        vibe = null;
    }
}
