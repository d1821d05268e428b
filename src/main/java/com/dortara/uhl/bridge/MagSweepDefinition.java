package com.dortara.uhl.bridge;

/**
 * MagSweep definition
 */
public final class MagSweepDefinition {

    private int _duration;
    private int _magnitude;
    private int _offset;
    private int _attackTime;
    private int _attackLevel;
    private int _fadeTime;
    private int _fadeLevel;
    /**
     * Not sent to the native play or update calls. Element reads fill it from slot 9, and direct
     * reads set it to 0.
     */
    private int _period;

    /**
     * MagSweep Constructor
     */
    public MagSweepDefinition(int duration, int magnitude, int offset, int attackTime, int attackLevel, int fadeTime, int fadeLevel, int period) {
        this._duration = duration;
        this._magnitude = magnitude;
        this._offset = offset;
        this._attackTime = attackTime;
        this._attackLevel = attackLevel;
        this._fadeTime = fadeTime;
        this._fadeLevel = fadeLevel;
        this._period = period;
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
     * gets the offset - value-pair for the Vibe effect
     */
    public final int getOffset() {
        return _offset;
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
     * gets the period - value-pair for the Vibe effect
     */
    public final int getPeriod() {
        return _period;
    }
}
