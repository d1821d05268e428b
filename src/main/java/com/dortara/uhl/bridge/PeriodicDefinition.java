package com.dortara.uhl.bridge;

/**
 * Periodic definition
 */
public final class  PeriodicDefinition {

    private int _duration;
    private int _magnitude;
    private int _offset;
    private int _phase;
    private int _attackTime;
    private int _attackLevel;
    private int _fadeTime;
    private int _fadeLevel;
    /**
     * Period is passed to the constructor but is never sent to the native play or update calls.
     * Element reads fill it from slot 10, and direct reads set it to 0.
     */
    private int _period;

    /**
     * Periodic Constructor
     */
    public PeriodicDefinition(int duration, int magnitude, int offset, int phase, int attackTime, int attackLevel, int fadeTime, int fadeLevel, int period) {
        // Argument order differs from the play call order. phase comes fourth here and period
        // last.
        this._duration = duration;
        this._magnitude = magnitude;
        this._offset = offset;
        this._phase = phase;
        this._attackTime = attackTime;
        this._attackLevel = attackLevel;
        this._fadeTime = fadeTime;
        this._fadeLevel = fadeLevel;
        this._period = period;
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
     * Sets the offset - value-pair for the Vibe effect
     */
    private void setOffset(int value) {
        _offset = value;
    }

    /**
     * gets the offset - value-pair for the Vibe effect
     */
    public final int getOffset() {
        return _offset;
    }

    /**
     * Sets the phase - value-pair for the Vibe effect
     */
    private void setPhase(int value) {
        _phase = value;
    }

    /**
     * gets the phase - value-pair for the Vibe effect
     */
    public final int getPhase() {
        return _phase;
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
     * sets the period - value-pair for the Vibe effect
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
}
