package com.dortara.uhl.emulator.internal;

/**
 * Type 0 element: a periodic effect starting at the given time.
 */
public final class PeriodicEffectDefinition extends EffectDefinition {

    private final PeriodicParams params;

    /**
     * Creates a periodic element at the given time
     */
    public PeriodicEffectDefinition(int id, PeriodicParams params) {
        // Type code 0 is the code IvtBuffer switches on to cast back to this class, so the two
        // must agree.
        super(0, id);
        this.params = params;
    }

    public final PeriodicParams getParams() { return params; }
}
