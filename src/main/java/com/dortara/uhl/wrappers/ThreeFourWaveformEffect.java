/*
 * Converts between the generic WaveformEffect and the 3.4 WaveformEffectDefinition, carrying
 * sample data, data size, sample rate, bit depth, magnitude and actuator index in that order.
 */
package com.dortara.uhl.wrappers;

import com.dortara.WaveformEffectDefinition;
import com.dortara.uhl.WaveformEffect;

public final class ThreeFourWaveformEffect extends WaveformEffect {
    private ThreeFourWaveformEffect(byte[] data, int dataSize, int sampleRate, int bitDepth, int magnitude, int index) {
        super(data, dataSize, sampleRate, bitDepth, magnitude, index);
    }

    public ThreeFourWaveformEffect(WaveformEffectDefinition definition) {
        // Data size travels as its own int beside the data array, so the two are not checked
        // against each other here.
        super(definition.getData(), definition.getDataSize(), definition.getSampleRate(), definition.getBitDepth(), definition.getMagnitude(), definition.getActuatorIndex());
    }

    public static WaveformEffectDefinition toWaveformDefinition(WaveformEffect effect) {
        return new WaveformEffectDefinition(effect.getData(), effect.getDataSize(), effect.getSampleRate(), effect.getBitDepth(), effect.getMagnitude(), effect.getActuatorIndex());
    }
}
