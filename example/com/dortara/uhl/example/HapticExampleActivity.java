package com.dortara.uhl.example;

import android.app.Activity;
import android.os.Bundle;

import com.dortara.uhl.Device;
import com.dortara.uhl.DeviceEnumerator;
import com.dortara.uhl.EffectHandle;
import com.dortara.uhl.IVTBuffer;
import com.dortara.uhl.PeriodicEffect;

/**
 * What an app writes: open the haptic device, play a built-in effect and a periodic one, and read
 * their state.
 */
public class HapticExampleActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first call detects the API and initializes it; with no haptic API it throws
        // VIBE_E_NOT_SUPPORTED.
        DeviceEnumerator enumerator = DeviceEnumerator.getInstance();
        System.out.println("Haptic devices: " + enumerator.getDeviceCount());

        Device device = Device.newDevice(this);
        IVTBuffer builtIn = new IVTBuffer(enumerator.getBuiltInEffects());
        // Index 0 is the library's first effect, so the built-in bytes need at least one effect.
        EffectHandle builtInEffect = device.playIVTEffect(builtIn, 0);
        System.out.println("Played built-in effect '" + builtIn.getEffectName(0) + "': " + describe(builtInEffect));

        // One second of a 100 ms period at full magnitude, no envelope, on every actuator.
        EffectHandle periodic = device.playPeriodicEffect(new PeriodicEffect(1000, 10000, 100, 0, 0, 0, 0, 0, 0));
        System.out.println("Played periodic effect: " + describe(periodic));

        // Pausing first shows the paused state before stopAllEffects ends both handles.
        periodic.pause();
        System.out.println("Paused periodic effect: " + describe(periodic));
        // Besides the playing effects, this also stops delayed handles whose effect is not created
        // yet.
        device.stopAllEffects();
        System.out.println("After stopAllEffects: built-in " + describe(builtInEffect) + ", periodic " + describe(periodic));
        device.close();
    }

    private static String describe(EffectHandle effect) {
        // isPlaying is checked first; a handle that is neither playing nor paused reads as
        // stopped.
        return effect.isPlaying() ? "playing" : effect.isPaused() ? "paused" : "stopped";
    }
}
