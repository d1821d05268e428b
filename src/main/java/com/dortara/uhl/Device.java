/*
 * Picks the haptic device class of the API that PlatformDetector found, opens it, and forwards
 * each capability, property and play call to it. Delayed playing is layered on top: a
 * DelayedEffectHandle is given this Device and a factory that calls playIVTEffect later.
 * pendingEffects is the list those handles are kept in, and this class only reads it. close and
 * stopAllEffects stop those pending handles first and only then act on the underlying device.
 */
package com.dortara.uhl;

import android.content.Context;
import android.util.Log;

import com.dortara.uhl.emulator.EmulatorDevice;
import com.dortara.uhl.legacy.Legacy20Device;
import com.dortara.uhl.reflect.ReflectionDevice;
import com.dortara.uhl.reflection.Reflection33Device;
import com.dortara.uhl.wrapper.DeviceWrapper;
import com.dortara.uhl.wrappers.ThreeFourDeviceWrapper;

import java.util.Vector;

/**
 * An opened haptic device, all actuators together or one of them, on the API the phone offers.
 */
public final class Device {
    private static final String LOG_TAG = "com.dortara.uhl.Device";

    /**
     * The capability that holds the actuator type: 0 ERM, 1 BLDC, 2 LRA, 4 piezo.
     */
    private static final int CAPABILITY_ACTUATOR_TYPE = 3;

    /**
     * DelayedEffectHandles whose effect is not created yet; used as their lock too.
     */
    final Vector pendingEffects = new Vector();

    /**
     * Chosen once by a factory method and never replaced; every public method reaches it, directly
     * or through playIVTEffect.
     */
    private final HapticDevice device;

    private Device(HapticDevice device) {
        this.device = device;
    }

    /**
     * Opens all actuators together.
     */
    public static Device newDevice(Context context) {
        // open runs before the Device is built, so a Device is only handed out for an opened
        // device, and none is made if open throws.
        HapticDevice device = newHapticDevice();
        device.open(context);
        return new Device(device);
    }

    /**
     * Opens the actuator at the given index.
     */
    public static Device newDevice(Context context, int actuatorIndex) {
        HapticDevice device = newHapticDevice();
        // Same as newDevice(context), except that only the actuator at actuatorIndex is opened; no
        // check of the index is made here.
        device.openSingleActuator(context, actuatorIndex);
        return new Device(device);
    }

    private static HapticDevice newHapticDevice() {
        // Indexes the shared switch map by the detected ApiType's ordinal. DeviceEnumerator and
        // IVTBuffer switch on the same map, with classes from the same packages, so the device,
        // enumerator and buffer belong to one API family. Any value outside 1 to 6 is logged and
        // thrown as VIBE_E_NOT_SUPPORTED.
        switch (ApiTypeSwitchMap.apiTypeOrdinals[PlatformDetector.getApiType().ordinal()]) {
            case 1:
                return new EmulatorDevice();
            case 2:
                return new ReflectionDevice();
            case 3:
                return new ThreeFourDeviceWrapper();
            case 4:
                return new Reflection33Device();
            case 5:
                return new DeviceWrapper();
            case 6:
                return new Legacy20Device();
            default:
                Log.e(LOG_TAG, "VIBE_E_NOT_SUPPORTED: No haptic API found");
                throw new RuntimeException("VIBE_E_NOT_SUPPORTED");
        }
    }

    public final int getActuatorType() {
        // Reads capability 3; for example, a result of 2 means an LRA by the key's comment.
        return this.device.getCapabilityInt32(CAPABILITY_ACTUATOR_TYPE);
    }

    /**
     * Stops the effects not yet created, then closes the device.
     */
    public final void close() {
        // Pending handles are stopped while the device is still open; closing first would leave
        // them to act on a closed device.
        stopPendingEffects();
        this.device.close();
    }

    public final int getState() {
        return this.device.getState();
    }

    public final boolean getCapabilityBool(int capability) {
        return this.device.getCapabilityBool(capability);
    }

    public final int getCapabilityInt32(int capability) {
        return this.device.getCapabilityInt32(capability);
    }

    public final String getCapabilityString(int capability) {
        return this.device.getCapabilityString(capability);
    }

    public final boolean getPropertyBool(int property) {
        return this.device.getPropertyBool(property);
    }

    public final void setPropertyBool(int property, boolean value) {
        this.device.setPropertyBool(property, value);
    }

    public final int getPropertyInt32(int property) {
        return this.device.getPropertyInt32(property);
    }

    public final void setPropertyInt32(int property, int value) {
        this.device.setPropertyInt32(property, value);
    }

    public final String getPropertyString(int property) {
        return this.device.getPropertyString(property);
    }

    public final void setPropertyString(int property, String value) {
        this.device.setPropertyString(property, value);
    }

    public final EffectHandle playIVTEffect(IVTBuffer effectLibrary, int effectIndex) {
        return this.device.playIVTEffect(effectLibrary, effectIndex);
    }

    public final EffectHandle playIVTEffectRepeat(IVTBuffer effectLibrary, int effectIndex, byte repeat) {
        return this.device.playIVTEffectRepeat(effectLibrary, effectIndex, repeat);
    }

    /**
     * Plays the IVT effect once the delay in milliseconds has passed, on the calling thread's
     * Looper; until then the handle's calls that need the effect throw VIBE_E_EFFECT_IS_PENDING.
     */
    public final EffectHandle playIVTEffectDelayed(final IVTBuffer effectLibrary, final int effectIndex, int delay) {
        // The factory closes over effectLibrary and effectIndex and calls this Device's
        // playIVTEffect, so the delayed effect plays on the same underlying device. When the
        // factory runs is up to DelayedEffectHandle.
        return new DelayedEffectHandle(this, delay, new EffectHandleFactory() {
            @Override
            public EffectHandle createEffect() {
                return playIVTEffect(effectLibrary, effectIndex);
            }
        });
    }

    public final EffectHandle playMagSweepEffect(MagSweepEffect magSweepEffect) {
        return this.device.playMagSweepEffect(magSweepEffect);
    }

    public final EffectHandle playPeriodicEffect(PeriodicEffect periodicEffect) {
        return this.device.playPeriodicEffect(periodicEffect);
    }

    public final EffectHandle playWaveformEffect(WaveformEffect waveformEffect) {
        return this.device.playWaveformEffect(waveformEffect);
    }

    public final EffectHandle createStreamingEffect() {
        return this.device.createStreamingEffect();
    }

    /**
     * Stops the playing effects and those not yet created.
     */
    public final void stopAllEffects() {
        // Same order as close: the pending handles are stopped first, then the effects the device
        // is already playing.
        stopPendingEffects();
        this.device.stopAllEffects();
    }

    private void stopPendingEffects() {
        // Locks pendingEffects because it is also the handles' lock, so they cannot change the
        // list while it is being walked.
        synchronized (this.pendingEffects) {
            for (int i = 0; i < this.pendingEffects.size(); i++) {
                ((DelayedEffectHandle) this.pendingEffects.elementAt(i)).stop();
            }
        }
    }
}
