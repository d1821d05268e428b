package com.dortara.uhl.emulator;

import com.dortara.uhl.MagSweepEffect;
import com.dortara.uhl.emulator.internal.MagSweepParams;

/**
 * <p>The emulator wrapper for MagSweep parameters.</p>
 *
 */
public final class EmulatorMagSweepEffect extends MagSweepEffect {
	
	
	/**
	 * <p>Creates a new effect with the given parameters.</p>
	 */
	private EmulatorMagSweepEffect(
			int duration,
			int magnitude,
			int style,
			int attackTime,
			int attackLevel,
			int fadeTime,
			int fadeLevel,
			int actuatorIndex) {
		
		// This constructor is private, so outside code builds this class only from MagSweepParams.
		super(duration, magnitude, style, attackTime, attackLevel, fadeTime, fadeLevel, actuatorIndex);
	}

	
	/**
	 * @param params
	 * @see com.dortara.uhl.emulator.internal.MagSweepParams
	 * @see com.dortara.uhl.MagSweepEffect
	 */
	public EmulatorMagSweepEffect(MagSweepParams params) {
		// Values are copied one to one, in the same order. toInternal does the reverse, so a
		// round trip keeps every value in place.
		super(params.getDuration(), params.getMagnitude(), params.getStyle(), params.getAttackTime(), params.getAttackLevel(), params.getFadeTime(), params.getFadeLevel(), params.getActuatorIndex());
	}
	
	
	/**
	 * Any MagSweepEffect is accepted, not just an emulator one. The actuator index is carried
	 * over, though DeviceHandle and EffectHandle2 leave it out of their engine calls.
	 */
	public static MagSweepParams toInternal(MagSweepEffect params) {
		// The parameter order must match the constructor above, or the values shift between slots.
		return new MagSweepParams(params.getDuration(), params.getMagnitude(), params.getStyle(), params.getAttackTime(), params.getAttackLevel(), params.getFadeTime(), params.getFadeLevel(), params.getActuatorIndex());
	}

}
