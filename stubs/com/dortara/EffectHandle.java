// Stand-in for the 3.4 device SDK's EffectHandle; forwards to the engine stand-in
// (com.dortara.uhl.emulator.internal.ImmEmulator).
package com.dortara;

import com.dortara.uhl.emulator.internal.ImmEmulator;

public final class EffectHandle {
    private final ImmEmulator emulator;
    private final int deviceHandle;
    private final int effectHandle;

    EffectHandle(int deviceHandle, int effectHandle) {
        this.emulator = ImmEmulator.getInstance();
        this.deviceHandle = deviceHandle;
        this.effectHandle = effectHandle;
    }

    public void modifyPlayingMagSweepEffect(MagSweepEffectDefinition definition) {
        emulator.modifyPlayingMagSweepEffect(deviceHandle, effectHandle, definition.getDuration(), definition.getMagnitude(),
                definition.getStyle(), definition.getAttackTime(), definition.getAttackLevel(), definition.getFadeTime(),
                definition.getFadeLevel());
    }

    public void modifyPlayingPeriodicEffect(PeriodicEffectDefinition definition) {
        emulator.modifyPlayingPeriodicEffect(deviceHandle, effectHandle, definition.getDuration(), definition.getMagnitude(),
                definition.getPeriod(), definition.getStyleAndWaveType(), definition.getAttackTime(),
                definition.getAttackLevel(), definition.getFadeTime(), definition.getFadeLevel());
    }

    /**
     * 1 playing, 2 paused, 0 stopped.
     */
    public int getState() {
        return emulator.getEffectState(deviceHandle, effectHandle);
    }

    public boolean isPlaying() {
        return getState() == 1;
    }

    public boolean isPaused() {
        return getState() == 2;
    }

    public void pause() {
        emulator.pausePlayingEffect(deviceHandle, effectHandle);
    }

    public void resume() {
        emulator.resumePausedEffect(deviceHandle, effectHandle);
    }

    public void stop() {
        emulator.stopPlayingEffect(deviceHandle, effectHandle);
    }

    public void playStreamingSample(byte[] data, int size) {
        emulator.playStreamingSample(deviceHandle, effectHandle, data, size);
    }

    public void playStreamingSampleWithOffset(byte[] data, int size, int offset) {
        emulator.playStreamingSampleWithOffset(deviceHandle, effectHandle, data, size, offset);
    }

    public void destroyStreamingEffect() {
        emulator.destroyStreamingEffect(deviceHandle, effectHandle);
    }
}
