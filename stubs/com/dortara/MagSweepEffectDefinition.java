// Stand-in for the 3.4 device SDK's MagSweepEffectDefinition: the fields of a mag-sweep effect.
package com.dortara;

public final class MagSweepEffectDefinition {
    private final int duration;
    private final int magnitude;
    private final int style;
    private final int attackTime;
    private final int attackLevel;
    private final int fadeTime;
    private final int fadeLevel;
    private final int actuatorIndex;

    public MagSweepEffectDefinition(int duration, int magnitude, int style, int attackTime, int attackLevel, int fadeTime,
            int fadeLevel, int actuatorIndex) {
        this.duration = duration;
        this.magnitude = magnitude;
        this.style = style;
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

    public int getStyle() {
        return style;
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
