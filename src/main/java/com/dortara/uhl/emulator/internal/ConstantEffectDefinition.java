package com.dortara.uhl.emulator.internal;

/**
 * Type 2 element: value A is the repeat count, value B the duration repeated.
 */
public final class ConstantEffectDefinition extends EffectDefinition {

    private final int valueA;
    private final int valueB;

    /**
     * Creates a repeat element at the given time
     */
    public ConstantEffectDefinition(int id, int valueA, int valueB) {
        super(2, id);
        this.valueA = valueA;
        this.valueB = valueB;
    }

    public final int getValueA() { return valueA; }
    public final int getValueB() { return valueB; }
}
