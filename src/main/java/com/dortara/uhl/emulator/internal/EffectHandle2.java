/*
 * Controls one effect in the emulator engine by forwarding each call with the device handle and
 * effect handle given at construction. Instances come from the play and create methods of
 * DeviceHandle; uploadData, uploadDataRange and destroy apply to the handle from
 * createStreamingEffect.
 */
package com.dortara.uhl.emulator.internal;

/**
 * An effect of the emulator engine: the device handle it plays on and its effect handle.
 */
public final class EffectHandle2 {

    private final ImmEmulator emulator;
    private final int deviceHandle;
    private final int effectHandle;

    /**
     * Wraps the given engine handles
     */
    public EffectHandle2(int deviceHandle, int effectHandle) {
        this.emulator = ImmEmulator.getInstance();
        this.deviceHandle = deviceHandle;
        this.effectHandle = effectHandle;
    }

    public final void setMagSweepParams(MagSweepParams params) {
        // As when playing, the actuator index of the params is not sent; only the seven other
        // values are.
        emulator.modifyPlayingMagSweepEffect(deviceHandle, effectHandle, params.getDuration(), params.getMagnitude(), params.getStyle(),
                params.getAttackTime(), params.getAttackLevel(), params.getFadeTime(), params.getFadeLevel());
    }

    public final void setPeriodicParams(PeriodicParams params) {
        emulator.modifyPlayingPeriodicEffect(deviceHandle, effectHandle, params.getDuration(), params.getMagnitude(), params.getPeriod(),
                params.getStyleAndWaveType(), params.getAttackTime(), params.getAttackLevel(), params.getFadeTime(), params.getFadeLevel());
    }

    /**
     * 1 playing, 2 paused, 0 stopped
     */
    public final int getState() {
        // Nothing is cached here, so each call asks the engine and sees pause, resume and stop
        // made through any wrapper of the same handles.
        return emulator.getEffectState(deviceHandle, effectHandle);
    }

    public final void pause() {
        emulator.pausePlayingEffect(deviceHandle, effectHandle);
    }

    public final void resume() {
        emulator.resumePausedEffect(deviceHandle, effectHandle);
    }

    public final void stop() {
        emulator.stopPlayingEffect(deviceHandle, effectHandle);
    }

    public final void uploadData(byte[] data, int size) {
        emulator.playStreamingSample(deviceHandle, effectHandle, data, size);
    }

    public final void uploadDataRange(byte[] data, int size, int offset) {
        // Size comes before offset in both this method and the engine call, so the values pass
        // through unchanged.
        emulator.playStreamingSampleWithOffset(deviceHandle, effectHandle, data, size, offset);
    }

    public final void destroy() {
        emulator.destroyStreamingEffect(deviceHandle, effectHandle);
    }
}
