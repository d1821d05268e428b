/*
 * Adapts a 3.4 com.dortara.EffectHandle to the generic EffectHandle: each call forwards to the
 * wrapped handle, the modify calls first convert the generic effect to a 3.4 definition, and
 * destroy maps to destroyStreamingEffect.
 */
package com.dortara.uhl.wrappers;

import com.dortara.uhl.EffectHandle;
import com.dortara.uhl.MagSweepEffect;
import com.dortara.uhl.PeriodicEffect;

public final class ThreeFourEffectHandle implements EffectHandle {
    /**
     * Set once by the constructor; every method dereferences it, so a null handle makes each call
     * throw NullPointerException.
     */
    private com.dortara.EffectHandle handle = null;

    public ThreeFourEffectHandle(com.dortara.EffectHandle handle) {
        this.handle = handle;
    }

    @Override
    public final void modifyMagSweepEffect(MagSweepEffect magSweepEffect) {
        // The generic effect goes through toMagSweepDefinition before it reaches the 3.4 handle;
        // modifyPeriodicEffect does the same with toPeriodicDefinition.
        this.handle.modifyPlayingMagSweepEffect(ThreeFourMagSweepEffect.toMagSweepDefinition(magSweepEffect));
    }

    @Override
    public final void modifyPeriodicEffect(PeriodicEffect periodicEffect) {
        this.handle.modifyPlayingPeriodicEffect(ThreeFourPeriodicEffect.toPeriodicDefinition(periodicEffect));
    }

    @Override
    public final int getState() {
        return this.handle.getState();
    }

    @Override
    public final boolean isPlaying() {
        return this.handle.isPlaying();
    }

    @Override
    public final boolean isPaused() {
        return this.handle.isPaused();
    }

    @Override
    public final void pause() {
        this.handle.pause();
    }

    @Override
    public final void resume() {
        this.handle.resume();
    }

    @Override
    public final void stop() {
        this.handle.stop();
    }

    @Override
    public final void playStreamingSample(byte[] data, int size) {
        this.handle.playStreamingSample(data, size);
    }

    @Override
    public final void playStreamingSampleWithOffset(byte[] data, int size, int offset) {
        this.handle.playStreamingSampleWithOffset(data, size, offset);
    }

    @Override
    public final void destroy() {
        // destroy maps to the 3.4 destroyStreamingEffect call.
        this.handle.destroyStreamingEffect();
    }
}
