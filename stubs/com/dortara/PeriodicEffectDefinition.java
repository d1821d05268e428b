// Stand-in for the 3.4 device SDK's PeriodicEffectDefinition: the fields of a periodic effect.
package com.dortara;

public final class PeriodicEffectDefinition {
    private final int duration;
    private final int magnitude;
    private final int period;
    private final int styleAndWaveType;
    private final int attackTime;
    private final int attackLevel;
    private final int fadeTime;
    private final int fadeLevel;
    private final int actuatorIndex;

    public PeriodicEffectDefinition(int duration, int magnitude, int period, int styleAndWaveType, int attackTime,
            int attackLevel, int fadeTime, int fadeLevel, int actuatorIndex) {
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

    public int getDuration() {
        return duration;
    }

    public int getMagnitude() {
        return magnitude;
    }

    public int getPeriod() {
        return period;
    }

    public int getStyleAndWaveType() {
        return styleAndWaveType;
    }

    public int getAttackTime() {
        return attackTime;
    }

    public int getAttackLevel() {
        return attackLevel;
    }

    public int getFadeTime() {
        return fadeTime;
    }

    public int getFadeLevel() {
        return fadeLevel;
    }

    public int getActuatorIndex() {
        return actuatorIndex;
    }
}
