// Stand-in for the 3.4 device SDK's IVTRepeatElement (element type 2): repeats the span of
// duration ms starting at its time repeatCount more times.
package com.dortara;

public final class IVTRepeatElement extends IVTElement {
    private final int repeatCount;
    private final int duration;

    public IVTRepeatElement(int time, int repeatCount, int duration) {
        super(2, time);
        this.repeatCount = repeatCount;
        this.duration = duration;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    int[] getParameters() {
        return new int[] {2, getTime(), repeatCount, duration};
    }
}
