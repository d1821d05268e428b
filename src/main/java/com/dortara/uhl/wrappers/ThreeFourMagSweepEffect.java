/*
 * Converts between the generic MagSweepEffect and the 3.4 MagSweepEffectDefinition by copying
 * eight fields in the same order both ways: duration, magnitude, style, attack time and level,
 * fade time and level, and actuator index.
 */
package com.dortara.uhl.wrappers;

import com.dortara.MagSweepEffectDefinition;
import com.dortara.uhl.MagSweepEffect;

public final class ThreeFourMagSweepEffect extends MagSweepEffect {
    private ThreeFourMagSweepEffect(int duration, int magnitude, int style, int attackTime, int attackLevel, int fadeTime, int fadeLevel, int index) {
        super(duration, magnitude, style, attackTime, attackLevel, fadeTime, fadeLevel, index);
    }

    public ThreeFourMagSweepEffect(MagSweepEffectDefinition definition) {
        super(definition.getDuration(), definition.getMagnitude(), definition.getStyle(), definition.getAttackTime(), definition.getAttackLevel(), definition.getFadeTime(), definition.getFadeLevel(), definition.getActuatorIndex());
    }

    public static MagSweepEffectDefinition toMagSweepDefinition(MagSweepEffect effect) {
        // Builds a new definition each call; the effect passed in is only read.
        return new MagSweepEffectDefinition(effect.getDuration(), effect.getMagnitude(), effect.getStyle(), effect.getAttackTime(), effect.getAttackLevel(), effect.getFadeTime(), effect.getFadeLevel(), effect.getActuatorIndex());
    }
}
