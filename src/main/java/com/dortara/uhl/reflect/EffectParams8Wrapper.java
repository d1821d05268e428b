/*
 * Copies mag sweep parameters between the bridge MagSweepDefinition and the public MagSweepEffect.
 * The public constructor reads eight values from a definition into the superclass, and toInternal
 * builds a new definition from an effect's getters. ReflectionDevice, EffectHandleWrapper,
 * VTBufferWrapper and EffectDescriptor use these two directions.
 */
package com.dortara.uhl.reflect;

import com.dortara.uhl.MagSweepEffect;
import com.dortara.uhl.bridge.MagSweepDefinition;

public final class EffectParams8Wrapper extends MagSweepEffect {

    private EffectParams8Wrapper(int duration, int magnitude, int style, int attackTime,
            int attackLevel, int fadeTime, int fadeLevel, int actuatorIndex) {
        super(duration, magnitude, style, attackTime, attackLevel, fadeTime, fadeLevel, actuatorIndex);
    }

    /**
     * The eight values are read in constructor order: duration, magnitude, style, attack time and
     * level, fade time and level, actuator index.
     */
    public EffectParams8Wrapper(MagSweepDefinition def) {
        super(def.getDuration(), def.getMagnitude(), def.getStyle(), def.getAttackTime(),
                def.getAttackLevel(), def.getFadeTime(), def.getFadeLevel(), def.getActuatorIndex());
    }

    /**
     * Passes the getters in the same order the public constructor reads the definition.
     */
    public static MagSweepDefinition toInternal(MagSweepEffect effect) {
        return new MagSweepDefinition(effect.getDuration(), effect.getMagnitude(), effect.getStyle(),
                effect.getAttackTime(), effect.getAttackLevel(), effect.getFadeTime(), effect.getFadeLevel(),
                effect.getActuatorIndex());
    }
}
