package com.dortara.uhl;

/**
 * One element of an IVT timeline effect, placed at a time in milliseconds. Its parameter array is
 * [type, time, fields...]; type 0 periodic, 1 mag sweep, 2 repeat, 3 waveform.
 */
public class TrackElement {
    private final int type;
    private final int time;

    protected TrackElement(int type, int time) {
        this.type = type;
        this.time = time;
    }

    public final int getType() {
        return this.type;
    }

    public final int getTime() {
        return this.time;
    }

    /**
     * The base holds only [type, time]; each subclass appends its own fields.
     */
    public int[] getParameters() {
        return new int[]{this.type, this.time};
    }

    /**
     * Reads a parameter array back into its element; null or an unknown type gives null. A
     * waveform's samples are not in the array, so its effect has none.
     */
    public static TrackElement parse(int[] params) {
        if (params == null) {
            return null;
        }
        // The array must be as long as its type's layout, e.g. 11 for periodic and 8 for waveform;
        // a shorter one throws ArrayIndexOutOfBoundsException.
        switch (params[0]) {
            case 0:
                // Indexes 3 and 4 swap here because the array holds period before magnitude.
                return new PeriodicTrackElement(params[1], new PeriodicEffect(params[2], params[4], params[3], params[5], params[6], params[7], params[8], params[9], params[10]));
            case 1:
                return new MagSweepTrackElement(params[1], new MagSweepEffect(params[2], params[3], params[4], params[5], params[6], params[7], params[8], params[9]));
            case 2:
                return new RepeatTrackElement(params[1], params[2], params[3]);
            case 3:
                // Index 2 is the placeholder WaveformTrackElement writes where the samples would
                // be; it is skipped.
                return new WaveformTrackElement(params[1], new WaveformEffect(null, params[3], params[4], params[5], params[6], params[7]));
            default:
                return null;
        }
    }
}
