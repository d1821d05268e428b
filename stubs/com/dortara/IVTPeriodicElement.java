// Stand-in for the 3.4 device SDK's IVTPeriodicElement (element type 0).
package com.dortara;

public final class IVTPeriodicElement extends IVTElement {
    private final PeriodicEffectDefinition definition;

    public IVTPeriodicElement(int time, PeriodicEffectDefinition definition) {
        super(0, time);
        this.definition = definition;
    }

    public PeriodicEffectDefinition getDefinition() {
        return definition;
    }

    @Override
    int[] getParameters() {
        PeriodicEffectDefinition d = definition;
        return new int[] {0, getTime(), d.getDuration(), d.getPeriod(), d.getMagnitude(), d.getStyleAndWaveType(),
                d.getAttackTime(), d.getAttackLevel(), d.getFadeTime(), d.getFadeLevel(), d.getActuatorIndex()};
    }
}
