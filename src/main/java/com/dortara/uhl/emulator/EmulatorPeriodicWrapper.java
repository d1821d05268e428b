package com.dortara.uhl.emulator;

import com.dortara.uhl.PeriodicEffect;
import com.dortara.uhl.emulator.internal.PeriodicParams;

/**
 * <p>The emulator wrapper for Periodic parameters.</p>
 *
 */
public final class EmulatorPeriodicWrapper extends PeriodicEffect {
	
	
	/**
	 * <p>Creates a new effect with the given parameters.</p>
	 */
	private EmulatorPeriodicWrapper(
			int _p1,
			int _p2,
			int _p3,
			int _p4,
			int _p5,
			int _p6,
			int _p7,
			int _p8,
			int _p9) {
		
		super(_p1, _p2, _p3, _p4, _p5, _p6, _p7, _p8, _p9);
	}

	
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
