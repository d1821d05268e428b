// Stand-in for the 3.4 device SDK's IVTElement: one timed element of an IVT effect.
package com.dortara;

public abstract class IVTElement {
    private final int type;
    private final int time;

    IVTElement(int type, int time) {
        this.type = type;
        this.time = time;
    }

    /**
     * 0 periodic, 1 mag sweep, 2 repeat, 3 waveform.
     */
    public int getType() {
        return type;
    }

    public int getTime() {
        return time;
    }

    /**
     * The element as the engine's parameter array, [type, time, fields...].
     */
    abstract int[] getParameters();
}
