package com.dortara.uhl;

/**
 * Its samples stay in the effect; the parameter array holds only the waveform's settings.
 */
public class WaveformTrackElement extends TrackElement {
    private final WaveformEffect effect;

    public WaveformTrackElement(int time, WaveformEffect effect) {
        super(3, time);
        this.effect = effect;
    }

    public final WaveformEffect getEffect() {
        return this.effect;
    }

    @Override
    public int[] getParameters() {
        WaveformEffect e = this.effect;
        // The 0 at index 2 stands in the samples' place; TrackElement.parse skips it and gives
        // null data.
        return new int[]{3, getTime(), 0, e.getDataSize(), e.getSampleRate(), e.getBitDepth(), e.getMagnitude(), e.getActuatorIndex()};
    }
}
