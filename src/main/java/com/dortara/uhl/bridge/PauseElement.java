package com.dortara.uhl.bridge;

/**
 * Pause element, inherits from IvtElement
 */
public final class PauseElement extends IvtElement {

    private int _minDuration;
    private int _maxDuration;

    /**
     * Constructor
     */
    public PauseElement(int elementInfo, int minDuration, int maxDuration) {

        // Type code 2 marks a pause. parse reads min and max from slots 2 and 3, which matches
        // toIntArray.
        super(2, elementInfo);
        _minDuration = minDuration;
        _maxDuration = maxDuration;
    }

    /**
     * Sets the minimum duration of pause element
     */
    private void setMinDuration(int value) {
        _minDuration = value;
    }

    /**
     * Gets the minimum duration of pause element
     */
    public final int getFirstValue() {
        return _minDuration;
    }

    /**
     * Sets the maximum duration of pause element
     */
    private void setMaxDuration(int value) {
        _maxDuration = value;
    }

    /**
     * Gets the maximum duration of pause element
     */
    public final int getSecondValue() {
        return _maxDuration;
    }

    /**
     * gets the integer array
     * @return integer array
     */
    @Override
    final int[] toIntArray() {
        // Order: type, value, min, max. This mirrors what parse expects, so reordering breaks the
        // round trip.
        int[] data = {getType(), getValue(), _minDuration, _maxDuration};
        return data;
    }
}
