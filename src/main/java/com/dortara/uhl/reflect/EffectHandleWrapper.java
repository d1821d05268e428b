/*
 * Presents a bridge PlayingEffect as an EffectHandle by forwarding each call to the wrapped
 * handle. Mag sweep and periodic effects are turned into new bridge definitions through the
 * parameter wrappers' toInternal methods. isPaused and isPlaying each read the handle's state once
 * and compare it with a fixed code.
 */
package com.dortara.uhl.reflect;

import com.dortara.uhl.EffectHandle;
import com.dortara.uhl.MagSweepEffect;
import com.dortara.uhl.PeriodicEffect;
import com.dortara.uhl.bridge.PlayingEffect;

public final class EffectHandleWrapper implements EffectHandle {

    private PlayingEffect handle = null;

    /**
     * The handle is stored as given, and a null one makes every later call throw
     * NullPointerException.
     */
    public EffectHandleWrapper(PlayingEffect handle) {
        super();
        this.handle = handle;
    }

    @Override
    public final void destroy() {
        handle.destroy();
    }

    @Override
    public final void modifyMagSweepEffect(MagSweepEffect effect) {
        handle.updateMagSweep(EffectParams8Wrapper.toInternal(effect));
    }

    @Override
    public final void modifyPeriodicEffect(PeriodicEffect effect) {
        handle.updatePeriodic(EffectParams9Wrapper.toInternal(effect));
    }

    @Override
    public final  int getState() {
        return handle.getState();
    }

    @Override
    public final  boolean isPaused() {
        // State 2 counts as paused.
        return 2 == handle.getState();
    }

    @Override
    public final  boolean isPlaying() {
        // Only state 1 counts as playing, so isPaused and isPlaying are never both true, and other
        // states report neither.
        return 1 == handle.getState();
    }

    @Override
    public final  void pause() {
        handle.pause();
    }

    @Override
    public final  void resume() {
        handle.resume();
    }

    @Override
    public final  void stop() {
        handle.stop();
    }

    @Override
    public final  void playStreamingSample(byte[] data, int size) {
        handle.playSample(data, size);
    }

    @Override
    public final  void playStreamingSampleWithOffset(byte[] data, int size, int offset) {
        // The offset is passed to playSampleAt unchanged, after data and size.
        handle.playSampleAt(data, size, offset);
    }

}
