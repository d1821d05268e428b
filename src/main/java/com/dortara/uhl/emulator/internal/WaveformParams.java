package com.dortara.uhl.emulator.internal;

/**
 * Waveform effect parameters of the emulator.
 *
 * Holds the sample data together with its size, sample rate, bit depth,
 * magnitude and actuator index.
 */
public final class WaveformParams {

    /**
     * The array is stored by reference, not copied. Changes made by the caller through its own
     * reference are seen by these parameters.
     */
    private byte[] data;
    /**
     * dataSize is kept apart from data.length. setData leaves it as it was, and from outside this
     * class only the constructor sets it.
     */
    private int dataSize;
    private int sampleRate;
    private int bitDepth;
    private int magnitude;
    private int actuatorIndex;

    /**
     * Creates the parameters
     */
    public WaveformParams(byte[] data, int dataSize, int sampleRate, int bitDepth, int magnitude, int actuatorIndex) {
        this.data = data;
        this.dataSize = dataSize;
        this.sampleRate = sampleRate;
        this.bitDepth = bitDepth;
        this.magnitude = magnitude;
        this.actuatorIndex = actuatorIndex;
    }

    /**
     * Sets the sample data
     */
    public final void setData(byte[] data) {
        // Only the array reference changes. The size, rate, bit depth, magnitude and actuator
        // index stay as they were.
        this.data = data;
    }

    public final byte[] getData() { return data; }
    public final int getDataSize() { return dataSize; }
    public final int getSampleRate() { return sampleRate; }
    public final int getBitDepth() { return bitDepth; }
    public final int getMagnitude() { return magnitude; }
    public final int getActuatorIndex() { return actuatorIndex; }

    /**
     * Sets the data size
     */
    private void setDataSize(int dataSize) {
        this.dataSize = dataSize;

    }

    /**
     * Sets the sample rate
     */
    private void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;

    }

    /**
     * Sets the bit depth
     */
    private void setBitDepth(int bitDepth) {
        this.bitDepth = bitDepth;

    }

    /**
     * Sets the magnitude
     */
    private void setMagnitude(int magnitude) {
        this.magnitude = magnitude;

    }

    /**
     * Sets the actuator index
     */
    private void setActuatorIndex(int actuatorIndex) {
        this.actuatorIndex = actuatorIndex;

    }
}
