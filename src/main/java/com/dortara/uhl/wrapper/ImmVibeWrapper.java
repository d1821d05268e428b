/*
 * Reports the device count and deletes IVT files by forwarding those calls to the shared
 * ImmVibeHolder's vibe object, and refuses built-in effects by logging and throwing. initialize
 * must run first, because session stays null until it does.
 */
package com.dortara.uhl.wrapper;

import android.util.Log;

import com.dortara.uhl.ImmVibeApi;
import com.dortara.uhl.singleton.ImmVibeHolder;

/**
 * Wrapper Class around the 3.3 version of the Immersion API
 */
public final class ImmVibeWrapper implements ImmVibeApi {
    private final static String logTag = "com.dortara.uhl.three_three.ImmVibe";

    private ImmVibeHolder session = null;

    /**
     * Constructor
     */
    public ImmVibeWrapper() {
        Log.d(logTag, "New 3.3 ImmVibe Wrapper created");
        session = null;
    }

    /*
     * Initialize
     */
    @Override
    public final void initialize() {
        // Stores the holder that getDeviceCount and deleteIVTFile forward through.
        session = ImmVibeHolder.getInstance();
    }

    /*
     * Gets the number of vibe devices
     */
    @Override
    public final int getDeviceCount() {
        return session.getVibe().getDeviceCount();
    }

    @Override
    public final byte[] getBuiltInEffects() {
        Log.e(logTag, "VIBE_E_NOT_SUPPORTED: Getting the built-in effects is not supported in 3.3");
        // The exception message matches the error code written to the log just above.
        throw new RuntimeException("VIBE_E_NOT_SUPPORTED");
    }

    /*
     * Delete file
     */
    @Override
    public final void deleteIVTFile(String filename) {
        session.getVibe().deleteIVTFile(filename);
    }

    /**
     * Finalize
     */
    @Override
    public final void finalize() {
        session = null;
    }
}
