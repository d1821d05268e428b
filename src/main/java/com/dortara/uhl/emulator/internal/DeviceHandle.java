/*
 * Wraps one opened device of the emulator engine, reached through the ImmEmulator singleton. The
 * static open methods ask the engine for a handle, and each instance then forwards calls with
 * either that handle or its actuator index. Capability and state queries go by actuator index,
 * while properties, plays and stopping go by handle. Each play method wraps the engine's effect
 * handle together with this device handle in an EffectHandle2, so later control of the effect
 * needs no reference back to this object.
 */
package com.dortara.uhl.emulator.internal;

import android.content.Context;

/**
 * An opened emulator device: the engine's device handle and the actuator it addresses (-1 for a
 * composite device of all actuators).
 */
public final class DeviceHandle {

    /**
     * Fetched once in the constructor and reused by every forwarding call below.
     */
    private final ImmEmulator emulator;
    private final int handle;
    /**
     * Zero based actuator index for a single device, or -1 for the composite device built by open;
     * getState and the capability getters pass this value, not the handle.
     */
    private final int deviceIndex;

    private DeviceHandle(int handle, int deviceIndex) {
        this.emulator = ImmEmulator.getInstance();
        this.handle = handle;
        this.deviceIndex = deviceIndex;
    }

    /**
     * Opens all actuators as one composite device
     */
    public static DeviceHandle open(Context context) {
        ImmEmulator emulator = ImmEmulator.getInstance();
        int deviceCount = emulator.getDeviceCount();
        // Lists every index from 0 to count minus 1, so with two devices the engine receives {0,
        // 1} and a count of 2.
        int[] devices = new int[deviceCount];
        for (int index = 0; index < deviceCount; index++) {
            devices[index] = index;
        }
        return new DeviceHandle(emulator.openCompositeDevice(devices, deviceCount), -1);
    }

    /**
     * Opens the actuator at the given zero based index
     */
    public static DeviceHandle openIndex(Context context, int index) {
        // The index is kept beside the handle because capability and state queries address the
        // actuator rather than the opened handle.
        return new DeviceHandle(ImmEmulator.getInstance().openDevice(index), index);
    }

    public final void close() {
        emulator.closeDevice(handle);
    }

    public final int getState() {
        return emulator.getDeviceState(deviceIndex);
    }

    public final boolean getCapabilityBool(int capability) {
        return emulator.getDeviceCapabilityBool(deviceIndex, capability);
    }

    public final int getCapabilityInt32(int capability) {
        return emulator.getDeviceCapabilityInt32(deviceIndex, capability);
    }

    public final String getCapabilityString(int capability) {
        return emulator.getDeviceCapabilityString(deviceIndex, capability);
    }

    public final boolean getPropertyBool(int property) {
        return emulator.getDevicePropertyBool(handle, property);
    }

    public final void setPropertyBool(int property, boolean value) {
        emulator.setDevicePropertyBool(handle, property, value);
    }

    public final int getPropertyInt32(int property) {
        return emulator.getDevicePropertyInt32(handle, property);
    }

    public final void setPropertyInt32(int property, int value) {
        emulator.setDevicePropertyInt32(handle, property, value);
    }

    public final String getPropertyString(int property) {
        return emulator.getDevicePropertyString(handle, property);
    }

    public final void setPropertyString(int property, String value) {
        emulator.setDevicePropertyString(handle, property, value);
    }

    /**
     * Plays the effect at the given index of the IVT buffer
     */
    public final EffectHandle2 playIVTEffect(IvtBuffer buffer, int effectIndex) {
        // Passes the buffer's current byte array, so elements inserted into or removed from the
        // buffer before this call are included.
        return new EffectHandle2(handle, emulator.playIVTEffect(handle, buffer.getData(), effectIndex));
    }

    /**
     * Plays the effect at the given index of the IVT buffer, repeated
     */
    public final EffectHandle2 playIVTEffectRepeat(IvtBuffer buffer, int effectIndex, byte repeat) {
        return new EffectHandle2(handle, emulator.playIVTEffectRepeat(handle, buffer.getData(), effectIndex, repeat));
    }

    /**
     * Only the seven shape values reach the engine; the params' actuator index is not passed here.
     */
    public final EffectHandle2 playMagSweepEffect(MagSweepParams params) {
        return new EffectHandle2(handle, emulator.playMagSweepEffect(handle, params.getDuration(), params.getMagnitude(), params.getStyle(),
                params.getAttackTime(), params.getAttackLevel(), params.getFadeTime(), params.getFadeLevel()));
    }

    public final EffectHandle2 playPeriodicEffect(PeriodicParams params) {
        // Magnitude comes before period here, as in PeriodicParams, while the IVT element arrays
        // built by IvtBuffer store period first.
        return new EffectHandle2(handle, emulator.playPeriodicEffect(handle, params.getDuration(), params.getMagnitude(), params.getPeriod(),
                params.getStyleAndWaveType(), params.getAttackTime(), params.getAttackLevel(), params.getFadeTime(), params.getFadeLevel()));
    }

    /**
     * Plays a waveform
     */
    public final EffectHandle2 playWaveformEffect(WaveformParams params) {
        return new EffectHandle2(handle, emulator.playWaveformEffect(handle, params.getData(), params.getDataSize(), params.getSampleRate(),
                params.getBitDepth(), params.getMagnitude()));
    }

    /**
     * Creates a streaming effect
     */
    public final EffectHandle2 createStreamingEffect() {
        return new EffectHandle2(handle, emulator.createStreamingEffect(handle));
    }

    public final void stopAllEffects() {
        emulator.stopAllPlayingEffects(handle);
    }
}
