/*
 * Decides once per process which haptic API is present and caches the answer in apiType, so later
 * calls return it without probing again. Device, DeviceEnumerator and IVTBuffer all switch on the
 * result.
 */
package com.dortara.uhl;

import android.util.Log;

import com.dortara.uhl.emulator.internal.ImmEmulator;

import java.io.File;

/**
 * Finds, once per process, which haptic API the phone offers, newest first.
 */
final class PlatformDetector {

    /**
     * UNKNOWN until the first getApiType call.
     */
    static ApiType apiType = ApiType.UNKNOWN;

    private PlatformDetector() {
    }

    /**
     * Probes in a fixed order: the class for THREE_FOUR, then the jar for THREE_FOUR_REFLECTION,
     * then the class and jar for THREE_THREE, then the class for TWO_ZERO, and last an emulator
     * reporting at least one device. The first hit wins, so a phone offering both THREE_FOUR and
     * THREE_THREE gets THREE_FOUR.
     */
    static synchronized ApiType getApiType() {
        if (apiType == ApiType.UNKNOWN) {
            if (hasClass("com.dortara.ImmVibe")) {
                apiType = ApiType.THREE_FOUR;
            } else if (new File("/system/framework/ImmVibe.jar").exists()) {
                apiType = ApiType.THREE_FOUR_REFLECTION;
            } else if (hasClass("com.dortara.android.ImmVibe")) {
                apiType = ApiType.THREE_THREE;
            } else if (new File("/system/framework/ImmVibeAndroid.jar").exists()) {
                apiType = ApiType.THREE_THREE_REFLECTION;
            } else if (hasClass("com.dortara.VibeTonz")) {
                apiType = ApiType.TWO_ZERO;
            } else if (ImmEmulator.getInstance().getDeviceCount() > 0) {
                apiType = ApiType.THREE_FOUR_EMULATOR;
            } else {
                apiType = ApiType.NOT_FOUND;
            }
            Log.i("UHL", "Detected haptic API: " + apiType);
        }
        return apiType;
    }

    private static boolean hasClass(String name) {
        try {
            // Class.forName also initializes the class it finds. Only ClassNotFoundException
            // counts as absent, so any other error reaches the caller.
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
