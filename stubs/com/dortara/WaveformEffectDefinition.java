// Stand-in for the 3.4 device SDK's WaveformEffectDefinition: samples and how to play them.
package com.dortara;

public final class WaveformEffectDefinition {
    private byte[] data;
    private final int dataSize;
    private final int sampleRate;
    private final int bitDepth;
    private final int magnitude;
    private final int actuatorIndex;

    public WaveformEffectDefinition(byte[] data, int dataSize, int sampleRate, int bitDepth, int magnitude, int actuatorIndex) {
        this.data = data;
        this.dataSize = dataSize;
        this.sampleRate = sampleRate;
        this.bitDepth = bitDepth;
        this.magnitude = magnitude;
        this.actuatorIndex = actuatorIndex;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getDataSize() {
        return dataSize;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getBitDepth() {
        return bitDepth;
    }

    public int getMagnitude() {
        return magnitude;
    }

    public int getActuatorIndex() {
        return actuatorIndex;
    }
}
