package com.dortara.uhl.bridge;

/**
 * PlayingEffect class, represents a playing effect.
 */
public final class PlayingEffect {

    /**
     * Both handles are fixed at construction. Every call addresses the same device and effect
     * pair, even after the session is released.
     */
    private int _deviceHandle;
    private int _effectHandle;

    /**
     * Constructor
     */
    protected PlayingEffect(int handle, int effectId) {
        _deviceHandle = handle;
        _effectHandle = effectId;
    }

    /**
     * Update The MagSweep effect parameter
     */
    public final void updateMagSweep(MagSweepDefinition effect) {
        ImmVibeBridge.getInstance().modifyPlayingMagSweepEffect(_deviceHandle, _effectHandle, effect.getDuration(), effect.getMagnitude(), effect.getStyle(),
                effect.getAttackTime(), effect.getAttackLevel(), effect.getFadeTime(), effect.getFadeLevel());
    }

    /**
     * Update The Periodic effect parameter
     */
    public final void updatePeriodic(PeriodicDefinition effect) {
        ImmVibeBridge.getInstance().modifyPlayingPeriodicEffect(_deviceHandle, _effectHandle, effect.getDuration(), effect.getMagnitude(), effect.getPeriod(),
                effect.getStyleAndWaveType(), effect.getAttackTime(), effect.getAttackLevel(), effect.getFadeTime(), effect.getFadeLevel());
    }

    /**
     * get the status of the playing effect handle
     *
     * @return the status
     */
    public final int getState() {
        return ImmVibeBridge.getInstance().getEffectState(_deviceHandle, _effectHandle);
    }

    /**
     * get the status of the playing effect handle and check whether it playing
     * @return true if the state is playing otherwise false
     */
    public final boolean isPlaying() {
        // State 1 is treated as playing. Any other value, including errors, reads as not playing.
        return getState() == 1;
    }

    /**
     * get the status of the playing effect handle and check whether it is paused
     * @return true if the state is Paused otherwise false
     */
    public final boolean isPaused() {
        // State 2 is treated as paused. This check and isPlaying each make their own native query,
        // so they may see different states.
        return getState() == 2;
    }

    /**
     * Pauses the playing effect
     */
    public final void pause() {
        ImmVibeBridge.getInstance().pausePlayingEffect(_deviceHandle, _effectHandle);
    }

    /**
     * Resumes the paused effect
     */
    public final void resume() {
        ImmVibeBridge.getInstance().resumePausedEffect(_deviceHandle, _effectHandle);
    }

    /**
     * Stop the effect that is playing.
     */
    public final void stop() {
        ImmVibeBridge.getInstance().stopPlayingEffect(_deviceHandle, _effectHandle);
    }

    /**
     * Feed a buffer of samples to a streaming playing effect
     */
    public final void playSample(byte[] data, int sampleCount) {
        // sampleCount is passed through unchecked against data.length.
        ImmVibeBridge.getInstance().playStreamingSample(_deviceHandle, _effectHandle, data, sampleCount);
    }

    /**
     * Feed a buffer of samples to a streaming playing effect
     */
    public final void playSampleAt(byte[] data, int sampleCount, int offset) {
        // offset is passed as given, with no bounds check here.
        ImmVibeBridge.getInstance().playStreamingSampleWithOffset(_deviceHandle, _effectHandle, data, sampleCount, offset);
    }

    /**
     * Destroying The playing Effect
     */
    public final void destroy() { ImmVibeBridge.getInstance().destroyStreamingEffect(_deviceHandle, _effectHandle); }
}
