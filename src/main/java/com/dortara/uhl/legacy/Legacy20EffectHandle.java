/*
 * Wraps one playing or streaming effect, identified by the device id and effect id pair that
 * Legacy20Device passes in. It forwards modify, state, pause, resume, stop and streaming calls to
 * the VibeTonz engine with that pair. Each handle takes its own holder from create.
 */
package com.dortara.uhl.legacy;

import com.dortara.uhl.EffectHandle;
import com.dortara.uhl.MagSweepEffect;
import com.dortara.uhl.PeriodicEffect;
import com.dortara.uhl.legacy.vibetonz.VibeTonzHolder;

/**
 * A Legacy 2.0 version of the EffectHandle API.
 */
public final class Legacy20EffectHandle implements EffectHandle {

    private int deviceId;
    private int effectId;
    private VibeTonzHolder vibe;

    /**
     * Generate a new Legacy20EffectHandle.
     *
     * @param deviceId The associated device ID.
     * @param effectId The associated effect ID.
     */
    public Legacy20EffectHandle(final int deviceId, final int effectId) {
        this.deviceId = deviceId;
        this.effectId = effectId;
        // The getInstance result is discarded; all calls go through the holder returned by create.
        VibeTonzHolder.getInstance();
        vibe = VibeTonzHolder.create();
    }

    @Override
    public final void modifyMagSweepEffect(final MagSweepEffect mseDef) {
        // Changes the parameters of the effect already running under this id instead of starting a
        // new one.
        vibe.getVibe().modifyPlayingMagSweepEffect(deviceId, effectId,
                mseDef.getDuration(),
                mseDef.getMagnitude(),
                mseDef.getStyle(),
                mseDef.getAttackTime(),
                mseDef.getAttackLevel(),
                mseDef.getFadeTime(),
                mseDef.getFadeLevel());
    }

    @Override
    public final void modifyPeriodicEffect(final PeriodicEffect periodicDef) {
        vibe.getVibe().modifyPlayingPeriodicEffect(deviceId, effectId,
                periodicDef.getDuration(),
                periodicDef.getMagnitude(),
                periodicDef.getPeriod(),
                periodicDef.getStyleAndWaveType(),
                periodicDef.getAttackTime(),
                periodicDef.getAttackLevel(),
                periodicDef.getFadeTime(),
                periodicDef.getFadeLevel());
    }

    @Override
    public final int getState() {
        return vibe.getVibe().getEffectState(deviceId, effectId);
    }

    @Override
    public final boolean isPlaying() {
        // Each call queries the engine again through getState. isPlaying tests for code 1 and
        // isPaused for code 2, so any other code makes both false.
        return getState() == 1;
    }

    @Override
    public final boolean isPaused() {
        return getState() == 2;
    }

    @Override
    public final void pause() {
        vibe.getVibe().pausePlayingEffect(deviceId, effectId);
    }

    @Override
    public final void resume() {
        vibe.getVibe().resumePausedEffect(deviceId, effectId);
    }

    @Override
    public final void stop() {
        vibe.getVibe().stopPlayingEffect(deviceId, effectId);
    }

    @Override
    public final void playStreamingSample(final byte[] samples, final int sampleSize) {
        // samples and sampleSize go to the engine unchanged, and the offset variant additionally
        // passes startOffset.
        vibe.getVibe().playStreamingSample(deviceId, effectId, samples, sampleSize);
    }

    @Override
    public final void playStreamingSampleWithOffset(final byte[] samples, final int sampleSize, final int startOffset) {
        vibe.getVibe().playStreamingSampleWithOffset(deviceId, effectId, samples, sampleSize, startOffset);
    }

    @Override
    public final void destroy() {
        vibe.getVibe().destroyStreamingEffect(deviceId, effectId);
    }

    @Override
    public final void finalize() {
        // Drops only the holder reference; the effect is neither stopped nor destroyed, so callers
        // must call stop or destroy themselves.
        vibe = null;
    }
}
