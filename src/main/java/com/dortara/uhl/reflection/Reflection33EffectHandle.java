package com.dortara.uhl.reflection;

import com.dortara.uhl.EffectHandle;
import com.dortara.uhl.MagSweepEffect;
import com.dortara.uhl.PeriodicEffect;
import com.dortara.uhl.immvibe.ImmVibeProxy;

/**
 * A reflection 3.3 EffectHandle Wrapper.
 */
public final class Reflection33EffectHandle implements EffectHandle {
    private int deviceId;
    private int effectId;
    private ImmVibeProxy vibe;

    /**
     * Built by Reflection33Device; each handle takes its own proxy from create.
     */
    Reflection33EffectHandle(final int deviceId, final int effectId) {
        ImmVibeProxy.getInstance();
        vibe = ImmVibeProxy.create();

        this.deviceId = deviceId;
        this.effectId = effectId;
    }

    /**
     * Modify a playing magnitude sweep effect.
     *
     * @param mseDef The MagSweepEffect definition.
     */
    @Override
    public final void modifyMagSweepEffect(final MagSweepEffect mseDef) {
        vibe.modifyPlayingMagSweepEffect(deviceId, effectId,
                mseDef.getDuration(),
                mseDef.getMagnitude(),
                mseDef.getStyle(),
                mseDef.getAttackTime(),
                mseDef.getAttackLevel(),
                mseDef.getFadeTime(),
                mseDef.getFadeLevel());
    }

    /**
     * Modify a playing periodic effect.
     *
     * @param periodicDef The Periodic Effect definition.
     */
    @Override
    public final void modifyPeriodicEffect(final PeriodicEffect periodicDef) {
        vibe.modifyPlayingPeriodicEffect(deviceId, effectId,
                periodicDef.getDuration(),
                periodicDef.getMagnitude(),
                periodicDef.getPeriod(),
                periodicDef.getStyleAndWaveType(),
                periodicDef.getAttackTime(),
                periodicDef.getAttackLevel(),
                periodicDef.getFadeTime(),
                periodicDef.getFadeLevel());
    }

    /**
     * Query the effect's play state.
     *
     * @return The current playing state of the effect.
     */
    @Override
    public final int getState() {
        return vibe.getEffectState(deviceId, effectId);
    }

    /**
     * Calls getState and returns whether it is playing.
     *
     * @return Whether the returned state is playing.
     */
    @Override
    public final boolean isPlaying() {
        // State 1 counts as playing and 2 as paused; any other value makes both checks false.
        return getState() == 1;
    }

    /**
     * Calls getState and returns whether it is paused.
     *
     * @return Whether the returned state is paused.
     */
    @Override
    public final boolean isPaused() {
        return getState() == 2;
    }

    /**
     * Pause a playing effect.
     */
    @Override
    public final void pause() {
        vibe.pausePlayingEffect(deviceId, effectId);
    }

    /**
     * Resume a paused effect.
     */
    @Override
    public final void resume() {
        vibe.resumePausedEffect(deviceId, effectId);
    }

    /**
     * Stop a playing effect immediately.
     */
    @Override
    public final void stop() {
        vibe.stopPlayingEffect(deviceId, effectId);
    }

    /**
     * Start or continue playing a streaming sample.
     *
     * @param samples    Stream of bytes representing the samples.
     * @param sampleSize The number of bytes in the sample array.
     */
    @Override
    public final void playStreamingSample(final byte[] samples, final int sampleSize) {
        // sampleSize is passed through apart from samples.length, so the two are not checked
        // against each other here.
        vibe.playStreamingSample(deviceId, effectId, samples, sampleSize);
    }

    /**
     * Start or continue playing a streaming sample with a specified offset.
     *
     * @param samples     Stream of bytes representing the samples.
     * @param sampleSize  The number of bytes in the sample array.
     * @param startOffset Starting offset into the samples byte array.
     */
    @Override
    public final void playStreamingSampleWithOffset(final byte[] samples, final int sampleSize, final int startOffset) {
        vibe.playStreamingSampleWithOffset(deviceId, effectId, samples, sampleSize, startOffset);
    }

    /**
     * Release and destroy a streaming effect.
     */
    @Override
    public final void destroy() {
        vibe.destroyStreamingEffect(deviceId, effectId);
    }

    @Override
    public final void finalize() {
        // Only drops the proxy reference; the effect itself is neither stopped nor destroyed.
        vibe = null;
    }
}
