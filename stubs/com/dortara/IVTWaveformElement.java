// Stand-in for the 3.4 device SDK's IVTWaveformElement (element type 3); its samples travel
// beside the parameter array.
package com.dortara;

public final class IVTWaveformElement extends IVTElement {
    private final WaveformEffectDefinition definition;

    public IVTWaveformElement(int time, WaveformEffectDefinition definition) {
        super(3, time);
        this.definition = definition;
    }

    public WaveformEffectDefinition getDefinition() {
        return definition;
    }

    @Override
    int[] getParameters() {
        WaveformEffectDefinition d = definition;
        return new int[] {3, getTime(), 0, d.getDataSize(), d.getSampleRate(), d.getBitDepth(), d.getMagnitude(),
                d.getActuatorIndex()};
    }
}
