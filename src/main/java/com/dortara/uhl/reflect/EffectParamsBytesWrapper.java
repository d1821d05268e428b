/*
 * Converts waveform data between the bridge WaveformDefinition and the public WaveformEffect. The
 * public constructor hands the definition's samples, sample count, rate, start and end offsets and
 * repeat count to the superclass. It is what type 3 track elements wrap when they are read back.
 */
package com.dortara.uhl.reflect;

import com.dortara.uhl.WaveformEffect;
import com.dortara.uhl.bridge.WaveformDefinition;

public final class EffectParamsBytesWrapper extends WaveformEffect {

    private EffectParamsBytesWrapper(byte[] buffer, int bufferLength, int samplePeriod,
            int startPosition, int endPosition, int repeatCount) {
        super(buffer, bufferLength, samplePeriod, startPosition, endPosition, repeatCount);
    }

    public EffectParamsBytesWrapper(WaveformDefinition src) {
        super(src.getSamples(), src.getSampleCount(), src.getSampleRate(), src.getStartOffset(),
                src.getEndOffset(), src.getRepeatCount());
    }

    /**
     * Builds the definition in the same order as ReflectionDevice.playWaveformEffect, so both
     * yield equal definitions.
     */
    public static WaveformDefinition toInternal(WaveformEffect bytes) {
        return new WaveformDefinition(bytes.getData(), bytes.getDataSize(), bytes.getSampleRate(),
                bytes.getBitDepth(), bytes.getMagnitude(), bytes.getActuatorIndex());
    }
}
