package com.dortara.uhl.emulator.internal;

/**
 * Type 3 element: a waveform effect starting at the given time.
 */
public final class WaveformEffectDefinition extends EffectDefinition {

    private final WaveformParams params;

    /**
     * Creates a waveform element at the given time
     */
    public WaveformEffectDefinition(int id, WaveformParams params) {
        // Type code 3. IvtBuffer sends this type's samples as an array apart from the parameter
        // slots.
        super(3, id);
        this.params = params;
    }

    public final WaveformParams getParams() { return params; }
}
