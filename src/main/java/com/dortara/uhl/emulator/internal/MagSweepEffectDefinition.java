package com.dortara.uhl.emulator.internal;

/**
 * Type 1 element: a MagSweep effect starting at the given time.
 */
public final class MagSweepEffectDefinition extends EffectDefinition {

    private final MagSweepParams params;

    /**
     * Creates a MagSweep element at the given time
     */
    public MagSweepEffectDefinition(int id, MagSweepParams params) {
        // Type code 1 is the code IvtBuffer switches on to cast back to this class.
        super(1, id);
        this.params = params;
    }

    public final MagSweepParams getParams() { return params; }
}
