package com.dortara.uhl.bridge;

/**
 * Periodic Element, inherits from IvtElement
 */
public final class PeriodicElement extends IvtElement {

    /**
     * The definition has no setters here, so every call to toIntArray yields the same values for a
     * given element.
     */
    private PeriodicDefinition _defn;

    /**
     * Constructor
     * @param defn periodic definition
     */
    public PeriodicElement(int time, PeriodicDefinition defn) {
        // Type code 0 marks a periodic effect.
        super(0, time);
        _defn = defn;
    }

    /**
     * gets the periodic
     */
    public final PeriodicDefinition getDefinition() {
        return _defn;
    }

    /**
     * converting The periodic defn to integer array
     * @return integer array
     */
    @Override
    final int[] toIntArray() {

        // Slots 2 to 10 follow the definition's constructor order, as parse and readElement read
        // them.
        int[] data = {getType(), getValue(), _defn.getDuration(), _defn.getMagnitude(),
                _defn.getPeriod(), _defn.getStyleAndWaveType(), _defn.getAttackTime(),
                _defn.getAttackLevel(), _defn.getFadeTime(), _defn.getFadeLevel(),
                _defn.getActuatorIndex()
        };
        // Magnitude sits in slot 3 and period in slot 4. The emulator's IvtBuffer arrays swap
        // these two, so the two layouts cannot be mixed.
        return data;
    }
}
