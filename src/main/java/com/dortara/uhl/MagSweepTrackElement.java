/*
 * Places a mag sweep effect on a timeline as type 1, flattened to ten entries: [1, time, duration,
 * magnitude, style, attackTime, attackLevel, fadeTime, fadeLevel, actuatorIndex], the order that
 * TrackElement.parse reads back.
 */
package com.dortara.uhl;

public class MagSweepTrackElement extends TrackElement {
    private final MagSweepEffect effect;

    public MagSweepTrackElement(int time, MagSweepEffect effect) {
        super(1, time);
        this.effect = effect;
    }

    @Override
    public int[] getParameters() {
        MagSweepEffect e = this.effect;
        return new int[]{1, getTime(), e.getDuration(), e.getMagnitude(), e.getStyle(), e.getAttackTime(), e.getAttackLevel(), e.getFadeTime(), e.getFadeLevel(), e.getActuatorIndex()};
    }
}
