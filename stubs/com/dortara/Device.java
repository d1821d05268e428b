// Stand-in for the 3.4 device SDK's Device (keyless opens); forwards to the engine stand-in
// (com.dortara.uhl.emulator.internal.ImmEmulator).
package com.dortara;

import com.dortara.uhl.emulator.internal.ImmEmulator;

public final class Device {
    private final ImmEmulator emulator;
    private final int handle;

    /**
     * -1 for a composite device; state and capability queries pass it on.
     */
    private final int deviceIndex;

    private Device(int handle, int deviceIndex) {
        this.emulator = ImmEmulator.getInstance();
        this.handle = handle;
        this.deviceIndex = deviceIndex;
    }

    /**
     * Opens every actuator together as one composite device.
     */
    public static Device newDevice() {
        ImmEmulator emulator = ImmEmulator.getInstance();
        int count = emulator.getDeviceCount();
        int[] devices = new int[count];
        for (int index = 0; index < count; index++) {
            devices[index] = index;
        }
        return new Device(emulator.openCompositeDevice(devices, count), -1);
    }

    public static Device newDevice(int deviceIndex) {
        return new Device(ImmEmulator.getInstance().openDevice(deviceIndex), deviceIndex);
    }

    public void close() {
        emulator.closeDevice(handle);
    }

    public int getState() {
        return emulator.getDeviceState(deviceIndex);
    }

    public boolean getCapabilityBool(int capability) {
        return emulator.getDeviceCapabilityBool(deviceIndex, capability);
    }

    public int getCapabilityInt32(int capability) {
        return emulator.getDeviceCapabilityInt32(deviceIndex, capability);
    }

    public String getCapabilityString(int capability) {
        return emulator.getDeviceCapabilityString(deviceIndex, capability);
    }

    public boolean getPropertyBool(int property) {
        return emulator.getDevicePropertyBool(handle, property);
    }

    public void setPropertyBool(int property, boolean value) {
        emulator.setDevicePropertyBool(handle, property, value);
    }

    public int getPropertyInt32(int property) {
        return emulator.getDevicePropertyInt32(handle, property);
    }

    public void setPropertyInt32(int property, int value) {
        emulator.setDevicePropertyInt32(handle, property, value);
    }

    public String getPropertyString(int property) {
        return emulator.getDevicePropertyString(handle, property);
    }

    public void setPropertyString(int property, String value) {
        emulator.setDevicePropertyString(handle, property, value);
    }

    public EffectHandle playIVTEffect(IVTBuffer buffer, int effectIndex) {
        return new EffectHandle(handle, emulator.playIVTEffect(handle, buffer.getBuffer(), effectIndex));
    }

    public EffectHandle playIVTEffectRepeat(IVTBuffer buffer, int effectIndex, byte repeat) {
        return new EffectHandle(handle, emulator.playIVTEffectRepeat(handle, buffer.getBuffer(), effectIndex, repeat));
    }

    public EffectHandle playMagSweepEffect(MagSweepEffectDefinition definition) {
        return new EffectHandle(handle, emulator.playMagSweepEffect(handle, definition.getDuration(), definition.getMagnitude(),
                definition.getStyle(), definition.getAttackTime(), definition.getAttackLevel(), definition.getFadeTime(),
                definition.getFadeLevel()));
    }

    public EffectHandle playPeriodicEffect(PeriodicEffectDefinition definition) {
        return new EffectHandle(handle, emulator.playPeriodicEffect(handle, definition.getDuration(), definition.getMagnitude(),
                definition.getPeriod(), definition.getStyleAndWaveType(), definition.getAttackTime(),
                definition.getAttackLevel(), definition.getFadeTime(), definition.getFadeLevel()));
    }

    public EffectHandle playWaveformEffect(WaveformEffectDefinition definition) {
        return new EffectHandle(handle, emulator.playWaveformEffect(handle, definition.getData(), definition.getDataSize(),
                definition.getSampleRate(), definition.getBitDepth(), definition.getMagnitude()));
    }

    public void stopAllPlayingEffects() {
        emulator.stopAllPlayingEffects(handle);
    }

    public EffectHandle createStreamingEffect() {
        return new EffectHandle(handle, emulator.createStreamingEffect(handle));
    }
}
