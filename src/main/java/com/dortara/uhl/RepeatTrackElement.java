package com.dortara.uhl;

/**
 * Repeats the elements of the last duration milliseconds repeatCount times.
 */
public class RepeatTrackElement extends TrackElement {
    private final int repeatCount;
    private final int duration;

    public RepeatTrackElement(int time, int repeatCount, int duration) {
        super(2, time);
        this.repeatCount = repeatCount;
        this.duration = duration;
    }

    @Override
    public int[] getParameters() {
        // Example: 2,0,3,150 at time 0 repeats the last 150 ms three times.
        return new int[]{2, getTime(), this.repeatCount, this.duration};
    }
}
