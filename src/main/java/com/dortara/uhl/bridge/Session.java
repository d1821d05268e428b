package com.dortara.uhl.bridge;

/**
 * Session class, represents an opened haptic device.
 */
public final class Session {

    /**
     * Native device handle from openDevice or openCompositeDevice. It is used for property,
     * playback and stop calls, and is set to -1 by release.
     */
    private int _handle;
    /**
     * Device index used for state, flag and capability queries. It is -1 for a composite session
     * and after release, so those queries then go to index -1.
     */
    private int _index;

    /**
     * Instances come only from create or createAt, so _handle and _index are always set together.
     */
    protected Session() {
    }

    /**
     * Open a composite vibe device
     */
    public static Session create() {
        Session device = new Session();
        // A composite session has no single index, so -1 marks it. Index-based queries on this
        // session pass -1 to the native layer.
        device._index = -1;
        // The device count is read first and passed as the number of devices to combine. With
        // three devices, openCompositeDevice receives 3.
        device._handle = ImmVibeBridge.getInstance().openCompositeDevice(ImmVibeBridge.getInstance().getDeviceCount());

        return device;
    }

    /**
     * Open a vibe device at a given index
     */
    public static Session createAt(int index) {
        Session device = new Session();
        // The index is stored before opening. If openDevice throws, the half-built session is
        // never returned.
        device._index = index;
        device._handle = ImmVibeBridge.getInstance().openDevice(index);

        return device;
    }

    /**
     * Close the vibe device
     */
    public final void release() {
        // The handle is closed before being overwritten. Calling release a second time passes -1
        // to closeDevice.
        ImmVibeBridge.getInstance().closeDevice(_handle);
        _handle = -1;
        _index = -1;
    }

    /**
     * Gets the number of vibe devices
     */
    public static int deviceCount() {
        return ImmVibeBridge.getInstance().getDeviceCount();
    }

    /**
     * Gets the status Of the vibe device.
     */
    private static int queryStatus(int index) {
        return ImmVibeBridge.getInstance().getDeviceState(index);
    }

    /**
     * Gets the status Of the vibe device.
     */
    public final int getState() {
        // Queries by index, not by handle. A composite or released session asks about index -1.
        return ImmVibeBridge.getInstance().getDeviceState(_index);
    }

    /**
     * Used to retrieves status information regarding the capabilities of the vibe devices.
     * @return boolean value indicating whether the capability is supported or not supported
     */
    private static boolean isSupported(int index, int property) {
        return ImmVibeBridge.getInstance().getDeviceCapabilityBool(index, property);
    }

    /**
     * Used to retrieves status information regarding the capabilities of the vibe devices.
     * @return boolean value indicating whether the capability is supported or not supported
     */
    public final boolean hasFlag(int property) {
        return ImmVibeBridge.getInstance().getDeviceCapabilityBool(_index, property);
    }

    /**
     * Used to retrieves status information regarding the capabilities of the vibe devices.
     */
    private static int getCapability(int index, int property) {
        return ImmVibeBridge.getInstance().getDeviceCapabilityInt32(index, property);
    }

    /**
     * Used to retrieves status information regarding the capabilities of the vibe devices.
     */
    public final int getCapabilityValue(int property) {
        return ImmVibeBridge.getInstance().getDeviceCapabilityInt32(_index, property);
    }

    /**
     * Gets a string capability of the vibe device at the given index
     */
    private static String readStringCapability(int index, int property) {
        return ImmVibeBridge.getInstance().getDeviceCapabilityString(index, property);
    }

    /**
     * Gets a string capability of this vibe device
     */
    public final String getStringProperty(int property) {
        return ImmVibeBridge.getInstance().getDeviceCapabilityString(_index, property);
    }

    /**
     * Retrieves the boolean value associated with the Device Property
     */
    public final boolean isEnabled(int property) {
        // Property calls take the handle, while capability calls take the index. Mixing them up
        // would address the wrong object.
        return ImmVibeBridge.getInstance().getDevicePropertyBool(_handle, property);
    }

    /**
     * Sets the boolean value associated with the Device Property
     */
    public final void setFlag(int property, boolean flag) {
        ImmVibeBridge.getInstance().setDevicePropertyBool(_handle, property, flag);
    }

    /**
     * Retrieves the value associated with the flag Device Property
     */
    public final int getIntProperty(int property) {
        return ImmVibeBridge.getInstance().getDevicePropertyInt32(_handle, property);
    }

    /**
     * Sets the value associated with the flag Device Property
     */
    public final void setIntProperty(int property, int value) {
        ImmVibeBridge.getInstance().setDevicePropertyInt32(_handle, property, value);
    }

    /**
     * Retrieves the string value associated with the flag Device Property
     */
    public final String readString(int property) {
        return ImmVibeBridge.getInstance().getDevicePropertyString(_handle, property);
    }

    /**
     * Sets the value associated with the flag Device Property
     */
    public final void setStringProperty(int property, String value) {
        ImmVibeBridge.getInstance().setDevicePropertyString(_handle, property, value);
    }

    /**
     * Plays the IVT Effect
     *
     * @param trackdata IVT of effects
     * @param effectIndex       The index of the effect to play.
     * @return the playing effect
     */
    public final PlayingEffect playIvt(IvtData trackdata, int effectIndex) {
        // The returned effect keeps this session's handle. It stays tied to this device even after
        // release resets _handle.
        return wrapEffect(_handle, ImmVibeBridge.getInstance().playIVTEffect(_handle, trackdata.getBytes(), effectIndex));
    }

    /**
     * Play the IVT Effect effect with Repeats
     */
    public final PlayingEffect playIvtRepeat(IvtData ivt, int effectIndex, byte effectRepeatCount) {
        // The repeat count is a byte, so only values from -128 to 127 reach the native call.
        return wrapEffect(_handle, ImmVibeBridge.getInstance().playIVTEffectRepeat(_handle, ivt.getBytes(), effectIndex, effectRepeatCount));
    }

    /**
     * Play The MagSweep effect
     */
    public final PlayingEffect playMagSweep(MagSweepDefinition effect) {
        return wrapEffect(_handle, ImmVibeBridge.getInstance().playMagSweepEffect(_handle, effect.getDuration(), effect.getMagnitude(),
                effect.getStyle(), effect.getAttackTime(), effect.getAttackLevel(), effect.getFadeTime(), effect.getFadeLevel()));
    }

    /**
     * Plays The Periodic effect
     */
    public final PlayingEffect playPeriodic(PeriodicDefinition effect) {
        return wrapEffect(_handle, ImmVibeBridge.getInstance().playPeriodicEffect(_handle, effect.getDuration(), effect.getMagnitude(),
                effect.getPeriod(), effect.getStyleAndWaveType(), effect.getAttackTime(), effect.getAttackLevel(), effect.getFadeTime(), effect.getFadeLevel()));
    }

    /**
     * Plays the waveform effect
     */
    public final PlayingEffect playWaveform(WaveformDefinition effect) {
        return wrapEffect(_handle, ImmVibeBridge.getInstance().playWaveformEffect(_handle, effect.getSamples(),
                effect.getSampleCount(), effect.getSampleRate(), effect.getStartOffset(), effect.getEndOffset()));
    }

    /**
     * Allow continuous streaming of effect
     */
    public final PlayingEffect createStreaming() {
        // The effect id returned here is meant to be fed with playSample or playSampleAt on the
        // resulting PlayingEffect.
        return wrapEffect(_handle, ImmVibeBridge.getInstance().createStreamingEffect(_handle));
    }

    /**
     * Stop All Playing Effects
     */
    public final void stopAll() {
        ImmVibeBridge.getInstance().stopAllPlayingEffects(_handle);
    }

    /**
     * Every play method goes through here, so each PlayingEffect carries the device handle
     * together with the effect id.
     */
    private static PlayingEffect wrapEffect(int deviceHandle, int effectId) {
        return new PlayingEffect(deviceHandle, effectId);
    }
}
