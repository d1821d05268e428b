package com.dortara.uhl.bridge;

/**
 * IVTEffect class, represents an opened Integrator's Vibe file (IVT) effect.
 */
public class IvtElement {

    /**
     * Type code: 0 periodic, 1 mag sweep, 2 pause, 3 waveform, as parse and the subclasses assign
     * them.
     */
    private int _type;

    private int _value;

    /**
     * IVT element constructor
     */
    IvtElement(int type, int value) {
        _type = type;
        _value = value;
    }

    /**
     * Builds an element from the integer array given by the native layer
     * @param data element information
     */
    static IvtElement parse(int[] data) {
        // Same layout as IvtData.readElement. For an unknown type or null data it returns null.
        // Waveform samples are not filled in here.
        IvtElement instance = null;
        if (data != null) {
            switch (data[0]) {
                case 0:
                    instance = new PeriodicElement(data[1], new PeriodicDefinition(data[2], data[3],
                            data[4], data[5], data[6], data[7], data[8], data[9], data[10]));
                    break;

                case 1:
                    instance = new MagSweepElement(data[1], new MagSweepDefinition(data[2], data[3],
                            data[4], data[5], data[6], data[7], data[8], data[9]));
                    break;

                case 2:
                    instance = new PauseElement(data[1], data[2], data[3]);
                    break;

                case 3:
                    instance = new WaveformElement(data[1], new WaveformDefinition(null, data[3], data[4],
                            data[5], data[6], data[7]));
                    break;
            }
        }

        return instance;
    }

    /**
     * set the type to be embedded to IVT buffer
     */
    private void setType(int type) {
        _type = type;
    }

    /**
     * get the type embedded in the buffer
     * @return type
     */
    public final int getType() {
        return _type;
    }

    /**
     * set the value to be embedded to IVT buffer
     */
    private void setValue(int value) {
        _value = value;
    }

    /**
     * gets the value to be embedded to IVT buffer
     */
    public final int getValue() {
        return _value;
    }

    /**
     * converting the value to a intarray
     */
    int[] toIntArray() {
        // The base class has no encoding and returns null. Only subclasses produce arrays for
        // insertion.
        return null;
    }
}
