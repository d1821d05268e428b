package com.dortara.uhl.emulator;

import com.dortara.uhl.MagSweepEffect;
import com.dortara.uhl.emulator.internal.MagSweepParams;

/**
 * <p>The emulator wrapper for MagSweep parameters.</p>
 *
 */
public final class EmulatorPeriodicEffect extends MagSweepEffect {
	
	
	/**
	 * <p>Creates a new effect with the given parameters.</p>
	 */
	private EmulatorPeriodicEffect(
			int _p1,
			int _p2,
			int _p3,
			int _p4,
			int _p5,
			int _p6,
			int _p7,
			int _p8) {
		
		super(_p1, _p2, _p3, _p4, _p5, _p6, _p7, _p8);
	}

	
	/**
	 * @param params
	 * @see com.dortara.uhl.emulator.internal.MagSweepParams
	 * @see com.dortara.uhl.MagSweepEffect
	 */
	public EmulatorPeriodicEffect(MagSweepParams params) {
		// Values are copied one to one from param1 to param8. toInternal does the reverse, so a
		// round trip keeps every value in place.
		super(params.getParam1(), params.getParam2(), params.getParam3(), params.getParam4(), params.getParam5(), params.getParam6(), params.getParam7(), params.getParam8());
	}
	
	
	public static MagSweepParams toInternal(MagSweepEffect params) {
		// The parameter order must match the constructor above, or the values shift between slots.
		MagSweepParams newParams = new MagSweepParams(params.getDuration(), params.getMagnitude(), params.getStyle(), params.getAttackTime(), params.getAttackLevel(), params.getFadeTime(), params.getFadeLevel(), params.getActuatorIndex());
		return newParams;
	}

}
