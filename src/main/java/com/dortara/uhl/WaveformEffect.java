/*
 * Holds PCM sample bytes and the settings to play them, all fixed at construction. An effect
 * rebuilt by TrackElement.parse has null data, because the track's parameter array holds only
 * dataSize, sampleRate, bitDepth, magnitude and actuatorIndex.
 */
package com.dortara.uhl;

/**
 * A waveform effect: PCM samples played at a sample rate and bit depth.
 */
public class WaveformEffect {
    /**
     * The caller's array is kept by reference, not copied, so changing it later changes this
     * effect's samples.
     */
    private final byte[] data;
    private final int dataSize;
    private final int sampleRate;
    private final int bitDepth;
    private final int magnitude;
    private final int actuatorIndex;

    public WaveformEffect(byte[] data, int dataSize, int sampleRate, int bitDepth, int magnitude, int actuatorIndex) {
        this.data = data;
        this.dataSize = dataSize;
        this.sampleRate = sampleRate;
        this.bitDepth = bitDepth;
        this.magnitude = magnitude;
        this.actuatorIndex = actuatorIndex;
    }

    public final byte[] getData() {
        return this.data;
    }

    public final int getDataSize() {
        return this.dataSize;
    }

    public final int getSampleRate() {
        return this.sampleRate;
    }

    public final int getBitDepth() {
        return this.bitDepth;
    }

    public final int getMagnitude() {
        return this.magnitude;
    }

    public final int getActuatorIndex() {
        return this.actuatorIndex;
    }
}
