package com.dortara.uhl.emulator.internal;

/**
 * One element of an emulator IVT effect: its type (0 periodic, 1 MagSweep, 2 repeat, 3 waveform)
 * and its id, the time in milliseconds at which it starts.
 */
public abstract class EffectDefinition {

    private final int type;
    /**
     * Nothing here keeps ids unique, so two elements may start at the same time.
     */
    private final int id;

    /**
     * Creates a definition of the given type at the given time
     */
    protected EffectDefinition(int type, int id) {
        this.type = type;
        this.id = id;
    }

    public final int getType() { return type; }
    public final int getId() { return id; }
}
