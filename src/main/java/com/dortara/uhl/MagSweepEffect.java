/*
 * Holds the eight values of a mag sweep effect, set once in the constructor and only read
 * afterwards. MagSweepTrackElement copies them into its parameter array in constructor order, and
 * TrackElement.parse rebuilds the effect from that array.
 */
package com.dortara.uhl;

/**
 * A mag sweep effect: a constant force shaped by attack and fade.
 */
public class MagSweepEffect {
    private final int duration;
    private final int magnitude;
    private final int style;
    private final int attackTime;
    private final int attackLevel;
    private final int fadeTime;
    private final int fadeLevel;
    private final int actuatorIndex;

    /**
     * Nothing is checked or clamped here, so any limits on these values are left to the API that
     * plays the effect.
     */
    public MagSweepEffect(int duration, int magnitude, int style, int attackTime, int attackLevel, int fadeTime, int fadeLevel, int actuatorIndex) {
        this.duration = duration;
        this.magnitude = magnitude;
        this.style = style;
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

    public final int getStyle() {
        return this.style;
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
