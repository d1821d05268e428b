package com.dortara.uhl.emulator.internal;

import android.content.Context;

/**
 * An opened emulator device: the engine's device handle and the actuator it addresses (-1 for a
 * composite device of all actuators).
 */
public final class DeviceHandle {

    private final ImmEmulator emulator;
    private final int handle;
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
        return new DeviceHandle(ImmEmulator.getInstance().openDevice(index), index);
    }

    public final void close() {
        emulator.closeDevice(handle);
    }

    public final int getState() {
        return emulator.getDeviceState(deviceIndex);
    }

    public final boolean isActive(int capability) {
        return emulator.getDeviceCapabilityBool(deviceIndex, capability);
    }

    public final int getStatus(int capability) {
        return emulator.getDeviceCapabilityInt32(deviceIndex, capability);
    }

    public final String getName(int capability) {
        return emulator.getDeviceCapabilityString(deviceIndex, capability);
    }

    public final boolean hasProperty(int property) {
        return emulator.getDevicePropertyBool(handle, property);
    }

    public final void setFlag(int property, boolean value) {
        emulator.setDevicePropertyBool(handle, property, value);
    }

    public final int getPropertyInt(int property) {
        return emulator.getDevicePropertyInt32(handle, property);
    }

    public final void setValue(int property, int value) {
        emulator.setDevicePropertyInt32(handle, property, value);
    }

    public final String getPropertyString(int property) {
        return emulator.getDevicePropertyString(handle, property);
    }

    public final void setProperty(int property, String value) {
        emulator.setDevicePropertyString(handle, property, value);
    }

    /**
     * Plays the effect at the given index of the IVT buffer
     */
    public final EffectHandle2 createEffect(IvtBuffer buffer, int effectIndex) {
        return new EffectHandle2(handle, emulator.playIVTEffect(handle, buffer.getData(), effectIndex));
    }

    /**
     * Plays the effect at the given index of the IVT buffer, repeated
     */
    public final EffectHandle2 createEffect(IvtBuffer buffer, int effectIndex, byte repeat) {
        return new EffectHandle2(handle, emulator.playIVTEffectRepeat(handle, buffer.getData(), effectIndex, repeat));
    }

    public final EffectHandle2 createEffect(MagSweepParams params) {
        return new EffectHandle2(handle, emulator.playMagSweepEffect(handle, params.getParam1(), params.getParam2(), params.getParam3(),
                params.getParam4(), params.getParam5(), params.getParam6(), params.getParam7()));
    }

    public final EffectHandle2 createEffect(PeriodicParams params) {
        return new EffectHandle2(handle, emulator.playPeriodicEffect(handle, params.getParam1(), params.getParam2(), params.getParam3(),
                params.getParam4(), params.getParam5(), params.getParam6(), params.getParam7(), params.getParam8()));
    }

    /**
     * Plays a waveform; the packet holds data, size, sample rate, bit depth, magnitude, actuator
     */
    public final EffectHandle2 createEffect(UhlPacket packet) {
        return new EffectHandle2(handle, emulator.playWaveformEffect(handle, packet.getData(), packet.getOffset(), packet.getLength(),
                packet.getStride(), packet.getChannel()));
    }

    /**
     * Creates a streaming effect
     */
    public final EffectHandle2 playEffect() {
        return new EffectHandle2(handle, emulator.createStreamingEffect(handle));
    }

    public final void stopAll() {
        emulator.stopAllPlayingEffects(handle);
    }
}
