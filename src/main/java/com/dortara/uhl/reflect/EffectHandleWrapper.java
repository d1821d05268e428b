package com.dortara.uhl.reflect;

import com.dortara.uhl.EffectHandle;
import com.dortara.uhl.MagSweepEffect;
import com.dortara.uhl.PeriodicEffect;
import com.dortara.uhl.bridge.PlayingEffect;

/**
 * Forwards each call to one PlayingEffect. A null handle fails on the first call with
 * NullPointerException.
 */
public final class EffectHandleWrapper implements EffectHandle {

    private PlayingEffect handle = null;

    public EffectHandleWrapper(PlayingEffect handle) {
        super();
        this.handle = handle;
    }

    @Override
    public final void dispose() {
        handle.destroy();
    }

    @Override
    public final void setParamsEight(MagSweepEffect effect) {
        handle.updateMagSweep(EffectParams8Wrapper.toInternal(effect));
    }

    @Override
    public final void setParamsNine(PeriodicEffect effect) {
        handle.updatePeriodic(EffectParams9Wrapper.toInternal(effect));
    }

    @Override
    public final  int getState() {
        return handle.getState();
    }

    @Override
    public final  boolean isPaused() {
        // State 1 counts as paused.
        return 1 == handle.getState();
    }

    @Override
    public final  boolean isPlaying() {
        // Only state 2 counts as playing, so isPaused and isPlaying are never both true, and other
        // states report neither.
        return 2 == handle.getState();
    }

    @Override
    public final  void start() {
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
    public final  void writeData(byte[] data, int time) {
        handle.playSample(data, time);
    }

    @Override
    public final  void writeDataRange(byte[] data, int offset, int length) {
        handle.playSampleAt(data, offset, length);
    }

}
