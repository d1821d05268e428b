/*
 * Holds the nine values of a periodic effect, fixed at construction, to be played directly or
 * placed in a PeriodicTrackElement. The constructor takes magnitude before period: new
 * PeriodicEffect(1000, 10000, 100, ...) lasts 1000 ms at magnitude 10000 with a 100 ms period.
 */
package com.dortara.uhl;

/**
 * A periodic effect; style and wave type travel as one combined int.
 */
public class PeriodicEffect {
    private final int duration;
    private final int magnitude;
    private final int period;
    /**
     * Kept exactly as given; nothing here splits it into style and wave type.
     */
    private final int styleAndWaveType;
    private final int attackTime;
    private final int attackLevel;
    private final int fadeTime;
    private final int fadeLevel;
    private final int actuatorIndex;

    /**
     * Not validated. Its argument order differs from the track parameter array, which puts period
     * before magnitude.
     */
    public PeriodicEffect(int duration, int magnitude, int period, int styleAndWaveType, int attackTime, int attackLevel, int fadeTime, int fadeLevel, int actuatorIndex) {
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

    public final int getDuration() {
        return this.duration;
    }

    public final int getMagnitude() {
        return this.magnitude;
    }

    public final int getPeriod() {
        return this.period;
    }

    public final int getStyleAndWaveType() {
        return this.styleAndWaveType;
    }

    public final int getAttackTime() {
        return this.attackTime;
    }

    public final int getAttackLevel() {
        return this.attackLevel;
    }

    public final int getFadeTime() {
        return this.fadeTime;
    }

    public final int getFadeLevel() {
        return this.fadeLevel;
    }

    public final int getActuatorIndex() {
        return this.actuatorIndex;
    }
}
