/*
 * Places a periodic effect on a timeline as type 0, in an array of eleven entries. Period comes
 * before magnitude here, unlike in the PeriodicEffect constructor, and TrackElement.parse reads
 * them back in this swapped order.
 */
package com.dortara.uhl;

public class PeriodicTrackElement extends TrackElement {
    private final PeriodicEffect effect;

    public PeriodicTrackElement(int time, PeriodicEffect effect) {
        super(0, time);
        this.effect = effect;
    }

    @Override
    public int[] getParameters() {
        PeriodicEffect e = this.effect;
        return new int[]{0, getTime(), e.getDuration(), e.getPeriod(), e.getMagnitude(), e.getStyleAndWaveType(), e.getAttackTime(), e.getAttackLevel(), e.getFadeTime(), e.getFadeLevel(), e.getActuatorIndex()};
    }
}
