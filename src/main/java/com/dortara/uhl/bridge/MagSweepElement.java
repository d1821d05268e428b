package com.dortara.uhl.bridge;

/**
 * MagSweep Element, inherits from IvtElement
 */
public final class MagSweepElement extends IvtElement {

    /**
     * The definition has no setters, so every call to toIntArray yields the same values for a
     * given element.
     */
    private MagSweepDefinition _defn;

    /**
     * Constructor
     * @param defn mag sweep definition
     */
    public MagSweepElement(int time, MagSweepDefinition defn) {
        // Type code 1 marks a mag sweep.
        super(1, time);
        _defn = defn;
    }

    /**
     * gets the mag sweep
     */
    public final MagSweepDefinition getDefinition() {
        return _defn;
    }

    /**
     * converting The mag sweep defn to integer array
     * @return integer array
     */
    @Override
    final int[] toIntArray() {

        // Slots 2 to 9 follow the definition's constructor order, as parse and readElement read
        // them.
        int[] data = {getType(), getValue(), _defn.getDuration(), _defn.getMagnitude(),
                _defn.getStyle(), _defn.getAttackTime(), _defn.getAttackLevel(),
                _defn.getFadeTime(), _defn.getFadeLevel(), _defn.getActuatorIndex()
        };
        // A new array is built on each call, so a caller may change it without affecting this
        // element.
        return data;
    }
}
