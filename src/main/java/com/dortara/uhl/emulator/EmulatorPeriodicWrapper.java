package com.dortara.uhl.emulator;

import com.dortara.uhl.PeriodicEffect;
import com.dortara.uhl.emulator.internal.PeriodicParams;

/**
 * <p>The emulator wrapper for Periodic parameters.</p>
 *
 */
public final class EmulatorPeriodicWrapper extends PeriodicEffect {
	
	
	/**
	 * @param params
	 * @see com.dortara.uhl.emulator.internal.PeriodicParams
	 * @see com.dortara.uhl.PeriodicEffect
	 */
	public EmulatorPeriodicWrapper(PeriodicParams params) {
		// Values are copied one to one from param1 to param9. toInternal does the reverse, so a
		// round trip keeps every value in place.
		super(params.getParam1(), params.getParam2(), params.getParam3(), params.getParam4(), params.getParam5(), params.getParam6(), params.getParam7(), params.getParam8(), params.getParam9());
	}
	
	
	public static PeriodicParams toInternal(PeriodicEffect params) {
		// The parameter order must match the constructor above, or the values shift between slots.
		PeriodicParams newParams = new PeriodicParams(params.getDuration(), params.getMagnitude(), params.getPeriod(), params.getStyleAndWaveType(), params.getAttackTime(), params.getAttackLevel(), params.getFadeTime(), params.getFadeLevel(), params.getActuatorIndex());
		return newParams;
	}

}
