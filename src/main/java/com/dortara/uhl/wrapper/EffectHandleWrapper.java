package com.dortara.uhl.wrapper;

import com.dortara.uhl.EffectHandle;
import com.dortara.uhl.MagSweepEffect;
import com.dortara.uhl.PeriodicEffect;
import com.dortara.uhl.singleton.ImmVibeHolder;

/**
 * Pairs a device handle with an effect id. Every call uses the shared holder's vibe.
 */
public final class EffectHandleWrapper implements EffectHandle {

    private ImmVibeHolder session;
    private int handle;
    private int effectId;

    public EffectHandleWrapper(int deviceHandle, int effectHandle) {
        // The holder initializes itself on first use, so a handle can be made without opening a
        // device first.
        session = ImmVibeHolder.getInstance();
        handle = deviceHandle;
        effectId = effectHandle;
    }

    /*
     * Update The MagSweep effect parameter
     *
     */
    @Override
    public final void modifyMagSweepEffect(MagSweepEffect effect) {
         session.getVibe().modifyPlayingMagSweepEffect(handle, effectId, effect.getDuration(), effect.getMagnitude(),
                 effect.getStyle(), effect.getAttackTime(),
                 effect.getAttackLevel(), effect.getFadeTime(), effect.getFadeLevel());
    }

    /*
     * Update The Periodic effect parameter
     *
     * @param effect
     */
    @Override
    public final void modifyPeriodicEffect(PeriodicEffect effect) {
        session.getVibe().modifyPlayingPeriodicEffect(
                handle, effectId, effect.getDuration(), effect.getMagnitude(), effect.getPeriod(), effect.getStyleAndWaveType(),
                effect.getAttackTime(), effect.getAttackLevel(), effect.getFadeTime(), effect.getFadeLevel());
    }

    /*
     * get the status of the playing effect handle
     *
     * @return the status
     */
    @Override
    public final int getState() {
        return session.getVibe().getEffectState(handle, effectId);
    }

    /**
     * @return true if the state is playing otherwise false
     */
    @Override
    public final boolean isPlaying() {
        // State 1 means playing. Errors or other states give false.
        return getState() == 1;
    }

    /**
     * @return true if the state is Paused otherwise false
     */
    @Override
    public final boolean isPaused() {
        // State 2 means paused. This makes its own query, separate from isPlaying.
        return getState() == 2;
    }

    /*
     * Pauses The playing effect
     */
    @Override
    public final void pause() {
        session.getVibe().pausePlayingEffect(handle, effectId);
    }

    /*
     * Resumes the paused effect
     */
    @Override
    public final void resume() {
        session.getVibe().resumePausedEffect(handle, effectId);
    }

    /*
     * Stop the effect that is playing.
     *
     */
    @Override
    public final void stop() {
        session.getVibe().stopPlayingEffect(handle, effectId);
    }

    /*
     * Feed a buffer of samples to a streaming playing effect
     *
     * @param data the byte array of sample
     * @param sampleCount the count of the samples
     */
    @Override
    public final void playStreamingSample(byte[] data, int sampleCount) {
        // sampleCount is passed through without checking it against data.length.
        session.getVibe().playStreamingSample(handle, effectId, data, sampleCount);
    }

    /*
     * Feed a buffer of samples to a streaming playing effect
     *
     * @param data the byte array of sample which starts from a given offset
     * @param sampleCount The count of the samples number
     * @param offset the offset of the byte array
     */
    @Override
    public final void playStreamingSampleWithOffset(byte[] data, int sampleCount, int offset) {
        // offset is not range-checked here.
        session.getVibe().playStreamingSampleWithOffset(handle, effectId, data, sampleCount, offset);
    }

    /*
     * Destroying The streaming playing Effect
     */
    @Override
    public final void destroy() {
        session.getVibe().destroyStreamingEffect(handle, effectId);
    }

    /**
     * Finalize
     */
    @Override
    public final void finalize() {
        // Only drops the holder reference. The effect is not stopped or destroyed.
        session = null;
    }
}
