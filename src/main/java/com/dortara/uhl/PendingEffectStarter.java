/*
 * Runs on the handle's Handler once the delay ends: it drops the handle from the device's
 * pendingEffects and, if stop() has not cleared pending, creates the real effect through the
 * handle's factory.
 */
package com.dortara.uhl;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

final class PendingEffectStarter implements Runnable {
    final DelayedEffectHandle handle;
    final Device device;

    PendingEffectStarter(DelayedEffectHandle delayedEffectHandle, Device device) {
        this.handle = delayedEffectHandle;
        this.device = device;
    }

    @Override
    public final void run() {
        try {
            // Removal, the pending check and creation all happen under the lock stop() takes, so a
            // stop either cancels creation or finds the created effect and stops it.
            synchronized (this.handle.device.pendingEffects) {
                this.handle.device.pendingEffects.remove(this.handle.self);
                if (this.handle.pending) {
                    this.handle.effect = this.handle.factory.createEffect();
                }
            }
        } catch (Throwable th) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            PrintStream printStream = new PrintStream(byteArrayOutputStream);
            Log.e(this.handle.tag, th.getMessage());
            th.printStackTrace(printStream);
            printStream.flush();
            Log.e(this.handle.tag, byteArrayOutputStream.toString());
        }
    }
}
