package com.dortara.uhl.bridge;

/**
 * MagSweep definition
 */
public final class MagSweepDefinition {

    /**
     * Fields are in constructor order. MagSweepElement.toIntArray writes duration to fadeLevel
     * into slots 2 to 8 in this order and puts the actuator index last, in slot 9.
     */
    private int _duration;
    private int _magnitude;
    private int _style;
    private int _attackTime;
    private int _attackLevel;
    private int _fadeTime;
    private int _fadeLevel;
    /**
     * Not sent to the native play or update calls. Element reads fill it from slot 9, and direct
     * reads set it to 0.
     */
    private int _actuatorIndex;

    /**
     * MagSweep Constructor
     */
    public MagSweepDefinition(int duration, int magnitude, int style, int attackTime, int attackLevel, int fadeTime, int fadeLevel, int actuatorIndex) {
        // No value is checked or clamped here. Each field keeps exactly what the caller passed,
        // and no setters exist, so it never changes afterwards.
        this._duration = duration;
        this._magnitude = magnitude;
        this._style = style;
        this._attackTime = attackTime;
        this._attackLevel = attackLevel;
        this._fadeTime = fadeTime;
        this._fadeLevel = fadeLevel;
        this._actuatorIndex = actuatorIndex;
    }

    /**
     * gets the duration
     */
    public final int getDuration() {
        return _duration;
    }

    /**
     * gets the magnitude - value-pair for the Vibe effect
     */
    public final int getMagnitude() {
        return _magnitude;
    }

    /**
     * gets the style - value-pair for the Vibe effect
     */
    public final int getStyle() {
        return _style;
    }

    /**
     * gets the Envelope attack time - value-pair for the Vibe effect
     */
    public final int getAttackTime() {
        return _attackTime;
    }

    /**
     * gets the Envelope attack level - value-pair for the Vibe effect
     */
    public final int getAttackLevel() {
        return _attackLevel;
    }

    /**
     * gets the Envelope Fade time - value-pair for the Vibe effect
     */
    public final int getFadeTime() {
        return _fadeTime;
    }

    /**
     * gets the Envelope Fade level - value-pair for the Vibe effect
     */
    public final int getFadeLevel() {
        return _fadeLevel;
    }

    /**
     * gets the actuator index - value-pair for the Vibe effect
     */
    public final int getActuatorIndex() {
        return _actuatorIndex;
    }
}
