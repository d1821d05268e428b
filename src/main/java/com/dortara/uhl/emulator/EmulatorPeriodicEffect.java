package com.dortara.uhl.emulator;

import com.dortara.uhl.PeriodicEffect;
import com.dortara.uhl.emulator.internal.PeriodicParams;

/**
 * <p>The emulator wrapper for Periodic parameters.</p>
 *
 */
public final class EmulatorPeriodicEffect extends PeriodicEffect {
	
	
	/**
	 * @param params
	 * @see com.dortara.uhl.emulator.internal.PeriodicParams
	 * @see com.dortara.uhl.PeriodicEffect
	 */
	public EmulatorPeriodicEffect(PeriodicParams params) {
		// Values are copied one to one, in the same order. toInternal does the reverse, so a
		// round trip keeps every value in place.
		super(params.getDuration(), params.getMagnitude(), params.getPeriod(), params.getStyleAndWaveType(), params.getAttackTime(), params.getAttackLevel(), params.getFadeTime(), params.getFadeLevel(), params.getActuatorIndex());
	}
	
	
	public static PeriodicParams toInternal(PeriodicEffect params) {
		// The parameter order must match the constructor above, or the values shift between slots.
		return new PeriodicParams(params.getDuration(), params.getMagnitude(), params.getPeriod(), params.getStyleAndWaveType(), params.getAttackTime(), params.getAttackLevel(), params.getFadeTime(), params.getFadeLevel(), params.getActuatorIndex());
	}

}
