package com.dortara.uhl.legacy;

import android.util.Log;

import com.dortara.VibeTonz;
import com.dortara.uhl.ImmVibeApi;
import com.dortara.uhl.legacy.vibetonz.VibeTonzHolder;

/**
 * A Legacy 2.0 version of the ImmVibe API.
 */
public final class Legacy20ImmVibe implements ImmVibeApi {
    private static final String LOG_TAG = "com.dortara.uhl.two_zero.ImmVibe";
    private VibeTonzHolder vibe;

    /**
     * Log a message stating that we have been created.
     */
    public Legacy20ImmVibe() {
        Log.d(LOG_TAG, "New 2.0 ImmVibe Wrapper created");
        vibe = null;
    }

    @Override
    public final void initialize() {
        // Initializes once; a null holder throws VIBE_E_FAIL and leaves vibe null, so the next
        // call retries.
        if (null == vibe) {
            VibeTonzHolder.getInstance();
            VibeTonzHolder created = VibeTonzHolder.create();

            if (null == created) {
                Log.e(LOG_TAG, "VIBE_E_FAIL: Could not obtain an instance of com.dortara.VibeTonz");
                throw new RuntimeException("VIBE_E_FAIL");
            }

            // Stored only once initialize returns, so a failing initialize is retried next call.
            created.getVibe().initialize();
            vibe = created;
        }
    }

    @Override
    public final int getDeviceCount() {
        // Requires ensureInitialized first, since vibe starts null.
        return vibe.getVibe().getDeviceCount();
    }

    @Override
    public final byte[] getBuiltInEffects() {
        Log.e(LOG_TAG, "VIBE_E_NOT_SUPPORTED: Getting the built-in effects is not supported in 2.0");
        throw new RuntimeException("VIBE_E_NOT_SUPPORTED");
    }

    @Override
    public final void deleteIVTFile(final String fileName) {
        vibe.getVibe().deleteIVTFile(fileName);
    }

    /**
     * Return our handle.
     *
     * @return Our handle.
     */
    private VibeTonz getVibe() {
        // Private and not called within this class.
        return vibe.getVibe();
    }

    @Override
    public final void finalize() {
        vibe = null;
    }
}
