package com.dortara.uhl.reflection;

import android.content.Context;
import android.util.Log;

import com.dortara.uhl.EffectHandle;
import com.dortara.uhl.HapticDevice;
import com.dortara.uhl.IVTBuffer;
import com.dortara.uhl.MagSweepEffect;
import com.dortara.uhl.PeriodicEffect;
import com.dortara.uhl.WaveformEffect;
import com.dortara.uhl.immvibe.ImmVibeProxy;

/**
 * A Reflection 3.3 version of the Device API.
 */
public final class Reflection33Device implements HapticDevice {

    private static final String LOG_TAG = "com.dortara.uhl.three_three_reflection.Device";
    private static final String PRIMARY_KEY = "<PRIMARY_LICENSE_KEY>";
    private static final String FALLBACK_KEY = "<FALLBACK_LICENSE_KEY>";
    /**
     * Both ids stay -1 until an open call succeeds; finalize uses deviceId -1 to skip close.
     */
    private int deviceId;
    private int actuatorIndex;
    private ImmVibeProxy handle;

    /**
     * Log a message stating that we have been created.
     */
    public Reflection33Device() {
        Log.d(LOG_TAG, "New 3.3 Reflection Device Wrapper created");

        deviceId = -1;
        actuatorIndex = -1;
        handle = null;
    }

    /**
     * Instantiate a new composite haptic device.
     *
     * @param context  Unused.
     */
    @Override
    public final void open(final Context context) {
        Log.d(LOG_TAG, "New 3.3 Reflection Composite Device opened");

        // The result of getInstance is discarded; a separate handle comes from create.
        ImmVibeProxy.getInstance();
        handle = ImmVibeProxy.create();
        actuatorIndex = -1;

        int deviceCount = handle.getDeviceCount();
        // Every actuator index from 0 to deviceCount - 1 goes into the composite device, so 3
        // devices give {0, 1, 2}.
        int[] actuatorIndices = new int[deviceCount];

        for (int i = 0; i < deviceCount; i++) {
            actuatorIndices[i] = i;
        }

        // Any RuntimeException from the primary key triggers one retry with the fallback key; a
        // failure there propagates and leaves deviceId unchanged.
        try {
            deviceId = handle.openCompositeDevice(actuatorIndices, deviceCount, PRIMARY_KEY);
        } catch (RuntimeException e) {
            deviceId = handle.openCompositeDevice(actuatorIndices, deviceCount, FALLBACK_KEY);
        }
    }

    /**
     * Open a device by specifying the index of an actuator on this device.
     *
     * @param context       Unused.
     * @param actuatorIndex The index of an ImmVibe actuator on this device.
     */
    @Override
    public final void openSingleActuator(final Context context, final int actuatorIndex) {
        Log.d(LOG_TAG, "New 3.3 Reflection  single actuator Device opened");

        ImmVibeProxy.getInstance();
        handle = ImmVibeProxy.create();
        // Stored before opening, so capability and state queries use this index even if the open
        // later throws.
        this.actuatorIndex = actuatorIndex;

        try {
            // The retry calls the same open as the first try with no key, so it repeats the
            // identical request.
            deviceId = handle.openDevice(actuatorIndex);
        } catch (RuntimeException e) {
            deviceId = handle.openDevice(actuatorIndex);
        }
    }

    /**
     * Close the device.
     */
    @Override
    public final void close() {
        // Needs a prior open, since handle is null until then; afterwards both ids are reset to -1
        // so finalize does not close twice.
        handle.closeDevice(deviceId);
        deviceId = -1;
        actuatorIndex = -1;
    }

    /**
     * Query device state flags.
     *
     * @return The detailed device status flags.
     */
    @Override
    public final int getState() {
        // Device state and capabilities are looked up by actuator index, while properties and
        // playback use deviceId; after openComposite the index is -1.
        return handle.getDeviceState(actuatorIndex);
    }

    /**
     * Return the device capability value given key as a bool.
     *
     * @param capabilityId The capability key of interest.
     * @return The capability value as a bool.
     */
    @Override
    public final boolean getCapabilityBool(final int capabilityId) {
        return handle.getDeviceCapabilityBool(actuatorIndex, capabilityId);
    }

    /**
     * Gets the integer capability value.
     *
     * @param capabilityId The capability to query.
     * @return The capability value as an integer.
     */
    @Override
    public final int getCapabilityInt32(final int capabilityId) {
        return handle.getDeviceCapabilityInt32(actuatorIndex, capabilityId);
    }

    /**
     * Gets the capability value associated with the specified key.
     *
     * @param capabilityId The capability key of interest.
     * @return The capability value as a String.
     */
    @Override
    public final String getCapabilityString(final int capabilityId) {
        return handle.getDeviceCapabilityString(actuatorIndex, capabilityId);
    }

    /**
     * Accessor for device properties as bools.
     *
     * @param propertyId The property key of interest.
     * @return The value of the specified device property.
     */
    @Override
    public final boolean getPropertyBool(final int propertyId) {
        // deviceId is -1 before any open and after close, so property access then passes -1
        // through.
        return handle.getDevicePropertyBool(deviceId, propertyId);
    }

    /**
     * Accessor for device properties as bools.
     *
     * @param propertyId    The property key of interest.
     * @param propertyValue The new value of the device property.
     */
    @Override
    public final void setPropertyBool(final int propertyId, final boolean propertyValue) {
        handle.setDevicePropertyBool(deviceId, propertyId, propertyValue);
    }

    /**
     * Accessor for device properties as integers.
     *
     * @param propertyId The property key of interest.
     * @return The value of the specified device property.
     */
    @Override
    public final int getPropertyInt32(final int propertyId) {
        return handle.getDevicePropertyInt32(deviceId, propertyId);
    }

    /**
     * Accessor for device properties as integers.
     *
     * @param propertyId    The property key of interest.
     * @param propertyValue The new value of the device property.
     */
    @Override
    public final void setPropertyInt32(final int propertyId, final int propertyValue) {
        handle.setDevicePropertyInt32(deviceId, propertyId, propertyValue);
    }

    /**
     * Accessor for device properties as Strings.
     *
     * @param propertyId The property key of interest.
     * @return The value of the specified device property.
     */
    @Override
    public final String getPropertyString(final int propertyId) {
        return handle.getDevicePropertyString(deviceId, propertyId);
    }

    /**
     * Accessor for device properties as Strings.
     *
     * @param propertyId    The property key of interest.
     * @param propertyValue The new value of the device property.
     */
    @Override
    public final void setPropertyString(final int propertyId, final String propertyValue) {
        handle.setDevicePropertyString(deviceId, propertyId, propertyValue);
    }

    /**
     * Play an Ivt effect.
     *
     * @param buffer      The compiled IVT buffer.
     * @param effectIndex The index of the effect to play.
     * @return effectHandle to a Reflection33EffectHandle.
     */
    @Override
    public final EffectHandle playIVTEffect(final IVTBuffer buffer, final int effectIndex) {
        // The returned wrapper pairs the effect id with the current deviceId; a later close does
        // not update wrappers already handed out.
        return new Reflection33EffectHandle(deviceId, handle.playIVTEffect(deviceId, buffer.getBytes(), effectIndex));
    }

    /**
     * Play an Ivt effect and repeat per a loop count.
     *
     * @param buffer      The compiled IVT buffer.
     * @param effectIndex The index of the effect to play.
     * @param loopCount   The loop count for the effect.
     * @return effectHandle to a Reflection33EffectHandle.
     */
    @Override
    public final EffectHandle playIVTEffectRepeat(final IVTBuffer buffer, final int effectIndex, final byte loopCount) {
        return new Reflection33EffectHandle(deviceId, handle.playIVTEffectRepeat(deviceId, buffer.getBytes(), effectIndex, loopCount));
    }

    /**
     * Play a magnitude sweep effect.
     *
     * @param mseDef The MagSweepEffect definition.
     * @return effectHandle to a Reflection33EffectHandle.
     */
    @Override
    public final EffectHandle playMagSweepEffect(final MagSweepEffect mseDef) {
        return new Reflection33EffectHandle(deviceId, handle.playMagSweepEffect(deviceId,
                mseDef.getDuration(),
                mseDef.getMagnitude(),
                mseDef.getStyle(),
                mseDef.getAttackTime(),
                mseDef.getAttackLevel(),
                mseDef.getFadeTime(),
                mseDef.getFadeLevel()));
    }

    /**
     * Play a periodic effect.
     *
     * @param periodicDef The PeriodicEffect definition.
     * @return effectHandle to a Reflection33EffectHandle.
     */
    @Override
    public final EffectHandle playPeriodicEffect(final PeriodicEffect periodicDef) {
        return new Reflection33EffectHandle(deviceId, handle.playPeriodicEffect(deviceId, periodicDef.getDuration(),
                periodicDef.getMagnitude(),
                periodicDef.getPeriod(),
                periodicDef.getStyleAndWaveType(),
                periodicDef.getAttackTime(),
                periodicDef.getAttackLevel(),
                periodicDef.getFadeTime(),
                periodicDef.getFadeLevel()));
    }

    /**
     * Play a waveform effect.
     *
     * @param waveformDef The WaveformEffect definition.
     * @return effectHandle to a Reflection33EffectHandle.
     */
    @Override
    public final EffectHandle playWaveformEffect(final WaveformEffect waveformDef) {
        // Always throws, whatever the argument; callers must catch it or avoid waveform effects on
        // this device.
        Log.e(LOG_TAG, "VIBE_E_NOT_SUPPORTED: Waveform effects are not supported in 3.3");
        throw new RuntimeException("VIBE_E_NOT_SUPPORTED");
    }

    /**
     * Allocate and reserve a streaming effect handle for exclusive use.
     *
     * @return effectHandle to a Reflection33EffectHandle.
     */
    @Override
    public final EffectHandle createStreamingEffect() {
        return new Reflection33EffectHandle(deviceId, handle.createStreamingEffect(deviceId));
    }

    /**
     * Call ImmVibeProxy.stopAllPlayingEffects.
     */
    @Override
    public final void stopAllEffects() {
        handle.stopAllPlayingEffects(deviceId);
    }

    @Override
    public final void finalize() {
        // Closes only when still open, so an explicit close followed by finalize sends no second
        // closeDevice.
        if (-1 != deviceId) {
            close();
        }

        handle = null;
    }
}
