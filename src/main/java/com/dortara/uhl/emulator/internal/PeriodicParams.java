/*
 * Immutable holder of nine periodic effect values, with magnitude before period in constructor and
 * field order.
 */
package com.dortara.uhl.emulator.internal;

/**
 * Periodic effect parameters of the emulator, in PeriodicEffect order.
 */
public final class PeriodicParams {

    private final int duration;
    private final int magnitude;
    /**
     * IvtBuffer.insertElement writes period into slot 3 and magnitude into slot 4, the reverse of
     * this order, and getEffectDefinition swaps them back; DeviceHandle and EffectHandle2 pass
     * magnitude first, as held here.
     */
    private final int period;
    private final int styleAndWaveType;
    private final int attackTime;
    private final int attackLevel;
    private final int fadeTime;
    private final int fadeLevel;
    /**
     * Stored with IVT elements only; the direct play and modify calls do not send it.
     */
    private final int actuatorIndex;

    /**
     * Creates the parameters
     */
    public PeriodicParams(int duration, int magnitude, int period, int styleAndWaveType, int attackTime, int attackLevel, int fadeTime, int fadeLevel, int actuatorIndex) {
        this.duration = duration;
        this.magnitude = magnitude;
        this.period = period;
        this.styleAndWaveType = styleAndWaveType;
        this.attackTime = attackTime;
        this.attackLevel = attackLevel;
        this.fadeTime = fadeTime;
        this.fadeLevel = fadeLevel;
        this.actuatorIndex = actuatorIndex;
    }

    public final int getDuration() { return duration; }
    public final int getMagnitude() { return magnitude; }
    public final int getPeriod() { return period; }
    public final int getStyleAndWaveType() { return styleAndWaveType; }
    public final int getAttackTime() { return attackTime; }
    public final int getAttackLevel() { return attackLevel; }
    public final int getFadeTime() { return fadeTime; }
    public final int getFadeLevel() { return fadeLevel; }
    public final int getActuatorIndex() { return actuatorIndex; }
}
