/*
 * Builds, on the first getInstance call, the process's single entry point for the detected haptic
 * API. It is picked with the same switch map as Device and IVTBuffer and initialized exactly once
 * before any other call. The remaining methods forward to that API.
 */
package com.dortara.uhl;

import android.util.Log;

import com.dortara.uhl.emulator.EmulatorImmVibe;
import com.dortara.uhl.reflect.ImmVibeWrapper;
import com.dortara.uhl.reflection.Reflection33ImmVibe;
import com.dortara.uhl.legacy.Legacy20ImmVibe;
import com.dortara.uhl.wrappers.ThreeFourImmVibeWrapper;

/**
 * Process-wide entry point of the haptic API the phone offers: its devices and built-in effects.
 */
public final class DeviceEnumerator {
    private static final String LOG_TAG = "com.dortara.uhl.DeviceEnumerator";

    /**
     * Set by the first getInstance call that succeeds; if the constructor throws, it stays null
     * and the next call tries again.
     */
    private static DeviceEnumerator instance = null;

    private final ImmVibeApi api;

    private DeviceEnumerator() {
        switch (ApiTypeSwitchMap.apiTypeOrdinals[PlatformDetector.getApiType().ordinal()]) {
            case 1:
                this.api = new EmulatorImmVibe();
                break;
            case 2:
                this.api = new ImmVibeWrapper();
                break;
            case 3:
                this.api = new ThreeFourImmVibeWrapper();
                break;
            case 4:
                this.api = new Reflection33ImmVibe();
                break;
            case 5:
                // Fully qualified because the ImmVibeWrapper imported by name is the one from the
                // reflect package.
                this.api = new com.dortara.uhl.wrapper.ImmVibeWrapper();
                break;
            case 6:
                this.api = new Legacy20ImmVibe();
                break;
            default:
                Log.e(LOG_TAG, "VIBE_E_NOT_SUPPORTED: No haptic API found");
                throw new RuntimeException("VIBE_E_NOT_SUPPORTED");
        }
        // Runs once per process, as ImmVibeApi requires initialize before any of its other
        // methods.
        this.api.initialize();
    }

    /**
     * Synchronized so that two threads cannot both build and initialize an instance.
     */
    public static synchronized DeviceEnumerator getInstance() {
        if (instance == null) {
            instance = new DeviceEnumerator();
        }
        return instance;
    }

    public final int getDeviceCount() {
        return this.api.getDeviceCount();
    }

    /**
     * The IVT bytes of the API's built-in effects; wrap them in an IVTBuffer to play one.
     */
    public final byte[] getBuiltInEffects() {
        return this.api.getBuiltInEffects();
    }

    public final void deleteIVTFile(String path) {
        this.api.deleteIVTFile(path);
    }
}
