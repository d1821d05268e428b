/*
 * Wraps an effect whose creation is deferred. The constructor registers the handle in the device's
 * pendingEffects and posts a PendingEffectStarter on an Android Handler; after the delay, the
 * starter builds the real effect through the factory unless stop() ran first. Until then effect is
 * null, so the query methods report not playing, not paused and state 0, while every command
 * except stop throws VIBE_E_EFFECT_IS_PENDING. The pendingEffects collection doubles as the lock
 * that orders stop() against the starter.
 */
package com.dortara.uhl;

import android.os.Handler;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

final class DelayedEffectHandle implements EffectHandle {
    final Device device;
    /**
     * Null until the starter or the constructor's fallback creates it; stays null if stop()
     * cleared pending first or creation failed.
     */
    EffectHandle effect;
    EffectHandleFactory factory;
    String tag;
    private Handler handler;
    /**
     * Always this; used as the entry added to and removed from pendingEffects.
     */
    DelayedEffectHandle self;
    /**
     * True until stop() is called before creation; the starter reads it under the pendingEffects
     * lock.
     */
    boolean pending;

    /**
     * The delay is in milliseconds, passed to postDelayed.
     */
    public DelayedEffectHandle(Device device, int delay, EffectHandleFactory effectHandleFactory) {
        this.device = device;
        this.tag = "DelayedEffectHandle";
        // new Handler() binds to the calling thread's Looper, and this line sits outside the try,
        // so a failure here leaves the constructor rather than reaching the fallback; the starter
        // posted below runs on that Looper's thread.
        this.handler = new Handler();
        this.pending = true;
        this.factory = effectHandleFactory;
        this.self = this;
        this.effect = null;
        try {
            // The real effect is created after the delay unless stop() is called first.
            PendingEffectStarter pendingEffectStarter = new PendingEffectStarter(this, device);
            // Adding and posting under one lock keeps the starter's remove, which takes the same
            // lock, from running before the add.
            synchronized (device.pendingEffects) {
                device.pendingEffects.add(this.self);
                this.handler.postDelayed(pendingEffectStarter, delay);
            }
        } catch (Throwable th) {
            // If registering or posting throws, the effect is created at once with no delay; a
            // failure there is only logged and effect stays null.
            try {
                this.effect = this.factory.createEffect();
            } catch (Throwable th2) {
                // The stack trace is captured into a string so it reaches Log.e as one message.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                PrintStream printStream = new PrintStream(byteArrayOutputStream);
                Log.e(this.tag, th2.getMessage());
                th2.printStackTrace(printStream);
                printStream.flush();
                Log.e(this.tag, byteArrayOutputStream.toString());
            }
        }
    }

    @Override
    public final boolean isPlaying() {
        // Unlike the command methods, queries answer with a default before creation instead of
        // throwing.
        return this.effect == null ? false : this.effect.isPlaying();
    }

    @Override
    public final void playStreamingSample(byte[] data, int size) {
        // Commands need the real effect: a call before the delay ends, or after a stop that
        // cancelled creation, throws.
        if (this.effect == null) {
            Log.e(this.tag, "VIBE_E_EFFECT_IS_PENDING: Effect has not played yet");
            throw new RuntimeException("VIBE_E_EFFECT_IS_PENDING");
        }
        this.effect.playStreamingSample(data, size);
    }

    @Override
    public final void playStreamingSampleWithOffset(byte[] data, int size, int offset) {
        if (this.effect == null) {
            Log.e(this.tag, "VIBE_E_EFFECT_IS_PENDING: Effect has not played yet");
            throw new RuntimeException("VIBE_E_EFFECT_IS_PENDING");
        }
        this.effect.playStreamingSampleWithOffset(data, size, offset);
    }

    @Override
    public final void pause() {
        if (this.effect == null) {
            Log.e(this.tag, "VIBE_E_EFFECT_IS_PENDING: Effect has not played yet");
            throw new RuntimeException("VIBE_E_EFFECT_IS_PENDING");
        }
        this.effect.pause();
    }

    @Override
    public final boolean isPaused() {
        return this.effect == null ? false : this.effect.isPaused();
    }

    @Override
    public final void resume() {
        if (this.effect == null) {
            Log.e(this.tag, "VIBE_E_EFFECT_IS_PENDING: Effect has not played yet");
            throw new RuntimeException("VIBE_E_EFFECT_IS_PENDING");
        }
        this.effect.resume();
    }

    @Override
    public final void destroy() {
        if (this.effect == null) {
            Log.e(this.tag, "VIBE_E_EFFECT_IS_PENDING: Effect has not played yet");
            throw new RuntimeException("VIBE_E_EFFECT_IS_PENDING");
        }
        this.effect.destroy();
    }

    @Override
    public final int getState() {
        // 0 is reported while the effect is pending or was never created.
        return this.effect == null ? 0 : this.effect.getState();
    }

    @Override
    public final void modifyPeriodicEffect(PeriodicEffect periodicEffect) {
        if (this.effect == null) {
            Log.e(this.tag, "VIBE_E_EFFECT_IS_PENDING: Effect has not played yet");
            throw new RuntimeException("VIBE_E_EFFECT_IS_PENDING");
        }
        this.effect.modifyPeriodicEffect(periodicEffect);
    }

    @Override
    public final void modifyMagSweepEffect(MagSweepEffect magSweepEffect) {
        if (this.effect == null) {
            Log.e(this.tag, "VIBE_E_EFFECT_IS_PENDING: Effect has not played yet");
            throw new RuntimeException("VIBE_E_EFFECT_IS_PENDING");
        }
        this.effect.modifyMagSweepEffect(magSweepEffect);
    }

    @Override
    public final void stop() {
        // Before creation, stop only clears pending, so the scheduled starter later skips creating
        // the effect. The starter's lock keeps a stop from landing between its check and creation.
        synchronized (this.device.pendingEffects) {
            if (this.effect == null) {
                this.pending = false;
            } else {
                this.effect.stop();
            }
        }
    }
}
