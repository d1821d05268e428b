package com.dortara.uhl.bridge;

/**
 * Waveform Element, inherits from IvtElement
 */
public final class WaveformElement extends IvtElement {

    private WaveformDefinition _defn;

    /**
     * Constructor
     * @param defn wave form definition
     */
    public WaveformElement(int time, WaveformDefinition defn) {
        // Type code 3 means IvtData.insertElement takes samples from this definition.
        super(3, time);
        _defn = defn;
    }

    /**
     * Sets the wave form
     */
    private void setDefinition(WaveformDefinition defn) {
        _defn = defn;
    }

    /**
     * gets the wave form
     */
    public final WaveformDefinition getDefinition() {
        return _defn;
    }

    /**
     * converting The waveform defn to integer array
     * @return integer array
     */
    @Override
    final int[] toIntArray() {

        // Slot 2 is written as 0 because the samples travel separately. parse and readElement also
        // skip index 2.
        int[] data = {getType(), getValue(), 0, _defn.getSampleCount(),
                _defn.getSampleRate(), _defn.getStartOffset(),
                _defn.getEndOffset(), _defn.getRepeatCount()
        };
        return data;
    }
}
