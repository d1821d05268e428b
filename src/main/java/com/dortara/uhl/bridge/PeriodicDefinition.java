package com.dortara.uhl.bridge;

/**
 * Periodic definition
 */
public final class  PeriodicDefinition {

    private int _duration;
    private int _magnitude;
    private int _period;
    private int _styleAndWaveType;
    private int _attackTime;
    private int _attackLevel;
    private int _fadeTime;
    private int _fadeLevel;
    /**
     * The actuator index is passed to the constructor but is never sent to the native play or
     * update calls. Element reads fill it from slot 10, and direct reads set it to 0.
     */
    private int _actuatorIndex;

    /**
     * Periodic Constructor
     */
    public PeriodicDefinition(int duration, int magnitude, int period, int styleAndWaveType, int attackTime, int attackLevel, int fadeTime, int fadeLevel, int actuatorIndex) {
        this._duration = duration;
        this._magnitude = magnitude;
        this._period = period;
        this._styleAndWaveType = styleAndWaveType;
        this._attackTime = attackTime;
        this._attackLevel = attackLevel;
        this._fadeTime = fadeTime;
        this._fadeLevel = fadeLevel;
        this._actuatorIndex = actuatorIndex;
    }

    /**
     * Sets the duration
     */
    private void setDuration(int value) {
        _duration = value;
    }

    /**
     * gets the duration
     */
    public final int getDuration() {
        return _duration;
    }

    /**
     * Sets the magnitude - value-pair for the Vibe effect
     */
    private void setMagnitude(int value) {
        _magnitude = value;
    }

    /**
     * gets the magnitude - value-pair for the Vibe effect
     */
    public final int getMagnitude() {
        return _magnitude;
    }

    /**
     * Sets the period - value-pair for the Vibe effect
     */
    private void setPeriod(int value) {
        _period = value;
    }

    /**
     * gets the period - value-pair for the Vibe effect
     */
    public final int getPeriod() {
        return _period;
    }

    /**
     * Sets the style and wave type - value-pair for the Vibe effect
     */
    private void setStyleAndWaveType(int value) {
        _styleAndWaveType = value;
    }

    /**
     * gets the style and wave type - value-pair for the Vibe effect
     */
    public final int getStyleAndWaveType() {
        return _styleAndWaveType;
    }

    /**
     * Sets the Envelope attack time - value-pair for the Vibe effect
     */
    private void setAttackTime(int value) {
        _attackTime = value;
    }

    /**
     * gets the Envelope attack time - value-pair for the Vibe effect
     */
    public final int getAttackTime() {
        return _attackTime;
    }

    /**
     * Sets the Envelope attack level - value-pair for the Vibe effect
     */
    private void setAttackLevel(int value) {
        _attackLevel = value;
    }

    /**
     * gets the Envelope attack level - value-pair for the Vibe effect
     */
    public final int getAttackLevel() {
        return _attackLevel;
    }

    /**
     * Sets the Envelope Fade time - value-pair for the Vibe effect
     */
    private void setFadeTime(int value) {
        _fadeTime = value;
    }

    /**
     * gets the Envelope Fade time - value-pair for the Vibe effect
     */
    public final int getFadeTime() {
        return _fadeTime;
    }

    /**
     * Sets the  Envelope Fade level - value-pair for the Vibe effect
     */
    private void setFadeLevel(int value) {
        _fadeLevel = value;
    }

    /**
     * gets the Envelope Fade level - value-pair for the Vibe effect
     */
    public final int getFadeLevel() {
        return _fadeLevel;
    }

    /**
     * sets the actuator index - value-pair for the Vibe effect
     */
    private void setActuatorIndex(int value) {
        _actuatorIndex = value;
    }

    /**
     * gets the actuator index - value-pair for the Vibe effect
     */
    public final int getActuatorIndex() {
        return _actuatorIndex;
    }
}
