// Stand-in for the 3.4 device SDK's IVTMagSweepElement (element type 1).
package com.dortara;

public final class IVTMagSweepElement extends IVTElement {
    private final MagSweepEffectDefinition definition;

    public IVTMagSweepElement(int time, MagSweepEffectDefinition definition) {
        super(1, time);
        this.definition = definition;
    }

    public MagSweepEffectDefinition getDefinition() {
        return definition;
    }

    @Override
    int[] getParameters() {
        MagSweepEffectDefinition d = definition;
        return new int[] {1, getTime(), d.getDuration(), d.getMagnitude(), d.getStyle(), d.getAttackTime(),
                d.getAttackLevel(), d.getFadeTime(), d.getFadeLevel(), d.getActuatorIndex()};
    }
}
