/*
 * Converts between the generic PeriodicEffect and the 3.4 PeriodicEffectDefinition by copying nine
 * fields in one order both ways: duration, magnitude, period, style-and-wave-type, attack time and
 * level, fade time and level, and actuator index.
 */
package com.dortara.uhl.wrappers;

import com.dortara.PeriodicEffectDefinition;
import com.dortara.uhl.PeriodicEffect;

public final class ThreeFourPeriodicEffect extends PeriodicEffect {
    private ThreeFourPeriodicEffect(int duration, int magnitude, int period, int styleAndWaveType, int attackTime, int attackLevel, int fadeTime, int fadeLevel, int index) {
        super(duration, magnitude, period, styleAndWaveType, attackTime, attackLevel, fadeTime, fadeLevel, index);
    }

    public ThreeFourPeriodicEffect(PeriodicEffectDefinition definition) {
        // The style-and-wave-type value is carried as one int in both directions, without being
        // split.
        super(definition.getDuration(), definition.getMagnitude(), definition.getPeriod(), definition.getStyleAndWaveType(), definition.getAttackTime(), definition.getAttackLevel(), definition.getFadeTime(), definition.getFadeLevel(), definition.getActuatorIndex());
    }

    public static PeriodicEffectDefinition toPeriodicDefinition(PeriodicEffect effect) {
        return new PeriodicEffectDefinition(effect.getDuration(), effect.getMagnitude(), effect.getPeriod(), effect.getStyleAndWaveType(), effect.getAttackTime(), effect.getAttackLevel(), effect.getFadeTime(), effect.getFadeLevel(), effect.getActuatorIndex());
    }
}
