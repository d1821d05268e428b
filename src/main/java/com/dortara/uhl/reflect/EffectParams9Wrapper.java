/*
 * Copies periodic parameters between the bridge PeriodicDefinition and the public PeriodicEffect.
 * The public constructor reads nine values from a definition into the superclass, and toInternal
 * builds a new definition from an effect's getters. Reads from a track and plays or updates of an
 * effect therefore share one conversion.
 */
package com.dortara.uhl.reflect;

import com.dortara.uhl.PeriodicEffect;
import com.dortara.uhl.bridge.PeriodicDefinition;

public final class EffectParams9Wrapper extends PeriodicEffect {

    private EffectParams9Wrapper(int duration, int magnitude, int period, int styleAndWaveType,
            int attackTime, int attackLevel, int fadeTime, int fadeLevel, int actuatorIndex) {
        super(duration, magnitude, period, styleAndWaveType, attackTime, attackLevel, fadeTime, fadeLevel,
                actuatorIndex);
    }

    /**
     * The order is duration, magnitude, then period. This differs from the track parameter
     * array, which stores period before magnitude.
     */
    public EffectParams9Wrapper(PeriodicDefinition def) {
        super(def.getDuration(), def.getMagnitude(), def.getPeriod(), def.getStyleAndWaveType(), def.getAttackTime(),
                def.getAttackLevel(), def.getFadeTime(), def.getFadeLevel(), def.getActuatorIndex());
    }

    /**
     * Arguments follow the constructor's order, with style and wave type carried together in one
     * int.
     */
    public static PeriodicDefinition toInternal(PeriodicEffect effect) {
        return new PeriodicDefinition(effect.getDuration(), effect.getMagnitude(), effect.getPeriod(),
                effect.getStyleAndWaveType(), effect.getAttackTime(), effect.getAttackLevel(), effect.getFadeTime(),
                effect.getFadeLevel(), effect.getActuatorIndex());
    }
}
