/*
 * Immutable holder of eight MagSweep values in the order duration, magnitude, style, attack time,
 * attack level, fade time, fade level, actuator index; IvtBuffer writes them into element slots 2
 * to 9 and reads them back in that same order, and EmulatorMagSweepEffect copies them one to one.
 */
package com.dortara.uhl.emulator.internal;

/**
 * MagSweep effect parameters of the emulator, in MagSweepEffect order.
 */
public final class MagSweepParams {

    private final int duration;
    private final int magnitude;
    private final int style;
    private final int attackTime;
    private final int attackLevel;
    private final int fadeTime;
    private final int fadeLevel;
    /**
     * Carried into IVT element arrays, but left out of the values DeviceHandle and EffectHandle2
     * pass when playing or modifying a sweep.
     */
    private final int actuatorIndex;

    /**
     * Creates the parameters
     */
    public MagSweepParams(int duration, int magnitude, int style, int attackTime, int attackLevel, int fadeTime, int fadeLevel, int actuatorIndex) {
        this.duration = duration;
        this.magnitude = magnitude;
        this.style = style;
        this.attackTime = attackTime;
        this.attackLevel = attackLevel;
        this.fadeTime = fadeTime;
        this.fadeLevel = fadeLevel;
        this.actuatorIndex = actuatorIndex;
    }

    public final int getDuration() { return duration; }
    public final int getMagnitude() { return magnitude; }
    public final int getStyle() { return style; }
    public final int getAttackTime() { return attackTime; }
    public final int getAttackLevel() { return attackLevel; }
    public final int getFadeTime() { return fadeTime; }
    public final int getFadeLevel() { return fadeLevel; }
    public final int getActuatorIndex() { return actuatorIndex; }
}
