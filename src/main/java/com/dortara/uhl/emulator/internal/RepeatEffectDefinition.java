package com.dortara.uhl.emulator.internal;

/**
 * Type 2 element: repeats the elements of the last duration milliseconds repeatCount times.
 */
public final class RepeatEffectDefinition extends EffectDefinition {

    private final int repeatCount;
    private final int duration;

    /**
     * Creates a repeat element at the given time
     */
    public RepeatEffectDefinition(int id, int repeatCount, int duration) {
        // Type code 2. IvtBuffer writes repeatCount to slot 2 and duration to slot 3, and reads
        // them back in that order.
        super(2, id);
        this.repeatCount = repeatCount;
        this.duration = duration;
    }

    public final int getRepeatCount() { return repeatCount; }
    public final int getDuration() { return duration; }
}
