/*
 * Adapts the HapticDevice interface onto a VibeTonz engine reached through VibeTonzHolder, one
 * actuator at a time. openSingleActuator must run first, because it sets the holder, the actuator
 * index and the device id that every other call reads. Capability and state queries use the
 * actuator index, while property, playback and stop calls use the device id. Playback returns
 * Legacy20EffectHandle objects that carry the same device id. close resets both ids to -1, and
 * open and playWaveformEffect always log and throw.
 */
package com.dortara.uhl.legacy;

import android.content.Context;
import android.util.Log;

import com.dortara.uhl.EffectHandle;
import com.dortara.uhl.HapticDevice;
import com.dortara.uhl.IVTBuffer;
import com.dortara.uhl.MagSweepEffect;
import com.dortara.uhl.PeriodicEffect;
import com.dortara.uhl.WaveformEffect;
import com.dortara.uhl.legacy.vibetonz.VibeTonzHolder;

/**
 * A Legacy 2.0 version of the Device API.
 */
public final class Legacy20Device implements HapticDevice {

    private static final String LOG_TAG = "com.dortara.uhl.two_zero.Device";
    /**
     * Key tried first when opening; FALLBACK_KEY is used only if this attempt throws a
     * RuntimeException.
     */
    private static final String PRIMARY_KEY = "<PRIMARY_LICENSE_KEY>";
    private static final String FALLBACK_KEY = "<FALLBACK_LICENSE_KEY>";
    /**
     * Id returned by openDevice; -1 before opening and after close, and finalize closes only when
     * it differs from -1.
     */
    private int deviceId;
    private int actuatorIndex;
    /**
     * Null until openSingleActuator, so close or any query, property or playback call made before
     * it throws a NullPointerException.
     */
    private VibeTonzHolder vibe;

    /**
     * Log a message stating that we have been created.
     */
    public Legacy20Device() {
        Log.d(LOG_TAG, "New 2.0 Device Wrapper created");

        deviceId = -1;
        actuatorIndex = -1;
        vibe = null;
    }

    @Override
    public final void open(final Context context) {
        Log.e(LOG_TAG, "VIBE_E_NOT_SUPPORTED: Composite devices are not supported in 2.0");
        throw new RuntimeException("VIBE_E_NOT_SUPPORTED");
    }

    @Override
    public final void openSingleActuator(final Context context, final int actuatorIndex) {
        Log.d(LOG_TAG, "New 2.0 single actuator Device opened");

        // The value from getInstance is discarded; the holder used afterwards is the one returned
        // by create.
        VibeTonzHolder.getInstance();
        vibe = VibeTonzHolder.create();
        this.actuatorIndex = actuatorIndex;

        // A RuntimeException with the primary key triggers one retry with the fallback key. A
        // failure there propagates and leaves deviceId unchanged, although vibe and actuatorIndex
        // are already set.
        try {
            deviceId = vibe.getVibe().openDevice(this.actuatorIndex, PRIMARY_KEY);
        } catch (RuntimeException e) {
            deviceId = vibe.getVibe().openDevice(this.actuatorIndex, FALLBACK_KEY);
        }
    }

    @Override
    public final void close() {
        vibe.getVibe().closeDevice(deviceId);
        // Resetting to -1 lets finalize treat the device as closed, so it is not closed a second
        // time.
        deviceId = -1;
        actuatorIndex = -1;
    }

    @Override
    public final int getState() {
        return vibe.getVibe().getDeviceState(actuatorIndex);
    }

    @Override
    public final boolean getCapabilityBool(final int capabilityId) {
        return vibe.getVibe().getDeviceCapabilityBool(actuatorIndex, capabilityId);
    }

    @Override
    public final int getCapabilityInt32(final int capabilityId) {
        return vibe.getVibe().getDeviceCapabilityInt32(actuatorIndex, capabilityId);
    }

    @Override
    public final String getCapabilityString(final int capabilityId) {
        return vibe.getVibe().getDeviceCapabilityString(actuatorIndex, capabilityId);
    }

    @Override
    public final boolean getPropertyBool(final int propertyId) {
        // Property getters and setters address the opened device id, not the actuator index used
        // by capability queries.
        return vibe.getVibe().getDevicePropertyBool(deviceId, propertyId);
    }

    @Override
    public final void setPropertyBool(final int propertyId, final boolean propertyValue) {
        vibe.getVibe().setDevicePropertyBool(deviceId, propertyId, propertyValue);
    }

    @Override
    public final int getPropertyInt32(final int propertyId) {
        return vibe.getVibe().getDevicePropertyInt32(deviceId, propertyId);
    }

    @Override
    public final void setPropertyInt32(final int propertyId, final int propertyValue) {
        vibe.getVibe().setDevicePropertyInt32(deviceId, propertyId, propertyValue);
    }

    @Override
    public final String getPropertyString(final int propertyId) {
        return vibe.getVibe().getDevicePropertyString(deviceId, propertyId);
    }

    @Override
    public final void setPropertyString(final int propertyId, final String propertyValue) {
        vibe.getVibe().setDevicePropertyString(deviceId, propertyId, propertyValue);
    }

    @Override
    public final EffectHandle playIVTEffect(final IVTBuffer buffer, final int effectIndex) {
        // The engine's effect id is paired with this device id, so later handle calls reach the
        // same effect on the same device.
        return new Legacy20EffectHandle(deviceId, vibe.getVibe().playIVTEffect(deviceId, buffer.getBytes(), effectIndex));
    }

    @Override
    public final EffectHandle playIVTEffectRepeat(final IVTBuffer buffer, final int effectIndex, final byte loopCount) {
        return new Legacy20EffectHandle(deviceId, vibe.getVibe().playIVTEffectRepeat(deviceId, buffer.getBytes(), effectIndex, loopCount));
    }

    @Override
    public final EffectHandle playMagSweepEffect(final MagSweepEffect mseDef) {
        return new Legacy20EffectHandle(deviceId, vibe.getVibe().playMagSweepEffect(deviceId,
                mseDef.getDuration(),
                mseDef.getMagnitude(),
                mseDef.getStyle(),
                mseDef.getAttackTime(),
                mseDef.getAttackLevel(),
                mseDef.getFadeTime(),
                mseDef.getFadeLevel()));
    }

    @Override
    public final EffectHandle playPeriodicEffect(final PeriodicEffect periodicDef) {
        // The definition's period and combined style-and-wave-type values fill the engine's period
        // and style arguments in that order.
        return new Legacy20EffectHandle(deviceId, vibe.getVibe().playPeriodicEffect(deviceId, periodicDef.getDuration(),
                periodicDef.getMagnitude(),
                periodicDef.getPeriod(),
                periodicDef.getStyleAndWaveType(),
                periodicDef.getAttackTime(),
                periodicDef.getAttackLevel(),
                periodicDef.getFadeTime(),
                periodicDef.getFadeLevel()));
    }

    @Override
    public final EffectHandle playWaveformEffect(final WaveformEffect waveformDef) {
        Log.e(LOG_TAG, "VIBE_E_NOT_SUPPORTED: Waveform effects are not supported in 2.0");
        throw new RuntimeException("VIBE_E_NOT_SUPPORTED");
    }

    @Override
    public final EffectHandle createStreamingEffect() {
        return new Legacy20EffectHandle(deviceId, vibe.getVibe().createStreamingEffect(deviceId));
    }

    @Override
    public final void stopAllEffects() {
        vibe.getVibe().stopAllPlayingEffects(deviceId);
    }

    @Override
    public final void finalize() {
        // Closes only a device that is still open; vibe is dropped afterwards so the holder
        // reference is released.
        if (-1 != deviceId) {
            close();
        }
        vibe = null;
    }
}
