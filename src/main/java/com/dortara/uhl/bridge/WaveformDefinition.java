package com.dortara.uhl.bridge;

/**
 * Wave Form definition class
 */
public final class WaveformDefinition {

    /**
     * May be null, for example after parse or before readSamples, until setSamples is called.
     */
    private byte[] _samples;
    private int _sampleCount;
    private int _sampleRate;
    private int _startOffset;
    private int _endOffset;
    private int _repeatCount;

    /**
     * Constructor, parameterize constructs of the Wave form definition
     */
    public WaveformDefinition(byte[] samples, int count, int sampleRate, int startOffset, int endOffset, int repeatCount ) {

        // The samples array is held by reference, not copied.
        this._samples = samples;
        this._sampleCount = count;
        this._sampleRate = sampleRate;
        this._startOffset = startOffset;
        this._endOffset = endOffset;
        this._repeatCount = repeatCount;
    }

    /**
     * Sets the samples - value-pair for the Vibe effect
     */
    public final void setSamples(byte[] buffer) {

         // Replaces the reference, so the caller's array is shared and not copied.
         this._samples = buffer;
    }

    /**
     * gets The samples - value-pair for the Vibe effect
     */
    public final byte[] getSamples() {

        return this._samples;
    }

    /**
     * Sets the sample count - value-pair for the Vibe effect
     */
    private void setSampleCount(int value) {

        this._sampleCount = value;
    }

    /**
     * gets the sample count - value-pair for the Vibe effect
     */
    public final int getSampleCount() {

        return this._sampleCount;
    }

    /**
     * Sets the sample rate - value-pair for the Vibe effect
     */
    private void setSampleRate(int value) {

        this._sampleRate = value;
    }

    /**
     * gets the sample rate - value-pair for the Vibe effect
     */
    public final int getSampleRate() {

        return this._sampleRate;
    }

    /**
     * Sets the start offset - value-pair for the Vibe effect
     */
    private void setStartOffset(int value) {

        this._startOffset = value;
    }

    /**
     * gets the start offset - value-pair for the Vibe effect
     */
    public final int getStartOffset() {

        return this._startOffset;
    }

    /**
     * Sets the end offset - value-pair for the Vibe effect
     */
    private void setEndOffset(int value) {

        this._endOffset = value;
    }

    /**
     * gets the end offset - value-pair for the Vibe effect
     */
    public final int getEndOffset() {

        return this._endOffset;
    }

    /**
     *  Set the Repeat Count - value-pair for the Vibe effect.
     */
    private void setRepeatCount(int value) {

        this._repeatCount = value;
    }

    /**
     *  gets the Repeat Count - value-pair for the Vibe effect.
     */
    public final int getRepeatCount() {

        return this._repeatCount;
    }
}
