package com.dortara.uhl.emulator;

import com.dortara.uhl.MagSweepTrackElement;
import com.dortara.uhl.PeriodicTrackElement;
import com.dortara.uhl.RepeatTrackElement;
import com.dortara.uhl.TrackElement;
import com.dortara.uhl.WaveformTrackElement;
import com.dortara.uhl.emulator.internal.RepeatEffectDefinition;
import com.dortara.uhl.emulator.internal.EffectDefinition;
import com.dortara.uhl.emulator.internal.MagSweepEffectDefinition;
import com.dortara.uhl.emulator.internal.MagSweepParams;
import com.dortara.uhl.emulator.internal.PeriodicEffectDefinition;
import com.dortara.uhl.emulator.internal.PeriodicParams;
import com.dortara.uhl.emulator.internal.WaveformParams;
import com.dortara.uhl.emulator.internal.WaveformEffectDefinition;

/**
 * <p>Maps Emulator internal effects into our external format</p>
 *
 */
public final class EmulatorEffectMapper extends TrackElement {
	/**
	 * The offsets A to H map to array slots 2 through 9. The conversions below never read slots 0
	 * and 1.
	 */
	public static final int PARAM_OFFSET_A = 2;
	public static final int PARAM_OFFSET_B = 3;
	public static final int PARAM_OFFSET_C = 4;
	public static final int PARAM_OFFSET_D = 5;
	public static final int PARAM_OFFSET_E = 6;
	public static final int PARAM_OFFSET_F = 7;
	public static final int PARAM_OFFSET_G = 8;
	public static final int PARAM_OFFSET_H = 9;
		
	/**
	 * These are indexes into getValues(), running from I=2 to Q=10. A periodic element needs at
	 * least 11 values, MagSweep 10, constant 4 and waveform 8; fewer throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int PARAM_INDEX_I = 2;

	public static final int PARAM_INDEX_J = 3;

	public static final int PARAM_INDEX_K = 4;

	public static final int PARAM_INDEX_L = 5;


	public static final int PARAM_INDEX_M = 6;

	public static final int PARAM_INDEX_N = 7;

	public static final int PARAM_INDEX_O = 8;
	
	public static final int PARAM_INDEX_P = 9;

	public static final int PARAM_INDEX_Q = 10;

	public static final int PARAM_SIZE_R = 3;

	public static final int PARAM_SIZE_S = 4;
	
	public static final int PARAM_SIZE_T = 5;

	public static final int PARAM_SIZE_U = 6;

	public static final int PARAM_SIZE_V = 7;


	public static final int PARAM_COUNT_W = 2;

	public static final int PARAM_COUNT_X = 3;
	
	/**
	 * Constructor, creates a Track element with specified type and id.
	 * @param type the TrackElementType of this TrackElement
	 * @param id the id of this TrackElement
	 */
	private EmulatorEffectMapper(int type, int id) {
		// Both constructors are private, so the class is only used through its static conversion
		// methods.
		super(type, id);
	}

	/**
	 * Creates an EmulatorEffectMapper using the specified EffectDefinition
	 * @param effect EffectDefinition to use in this EmulatorEffectMapper.
	 */	
	private EmulatorEffectMapper(EffectDefinition effect) {
		// Only the type and id are taken from the definition; its parameters are not read.
		super(effect.getType(), effect.getId());
	}

	/**
	 * <p>Transforms an internal EffectDefinition into a TrackElement.</p>
	 * @return a TrackElement for the given EffectDefinition, or null for an unknown type.
	 */
	public static TrackElement toLibraryEffect(EffectDefinition effect) {
		
		// External format track element
		TrackElement externalEffect = null;
		
		
		// Convert into the appropriate type for this EffectDefinition
		switch(effect.getType()) {
		// For an unknown type this returns null, so callers must check the result.
		default:
			break;
		
		case 0:
			externalEffect = new PeriodicTrackElement(effect.getId(), new EmulatorPeriodicEffect(((PeriodicEffectDefinition)effect).getParams()));
			break;
		
		case 1:
			externalEffect = new MagSweepTrackElement(effect.getId(), new EmulatorMagSweepEffect(((MagSweepEffectDefinition)effect).getParams()));
			break;
		
		case 2:
			// The constant definition's two values become the RepeatTrackElement's two values, in
			// A then B order.
			externalEffect = new RepeatTrackElement(effect.getId(), ((RepeatEffectDefinition)effect).getRepeatCount(), ((RepeatEffectDefinition)effect).getDuration());
			break;
		
		case 3:
			externalEffect = new WaveformTrackElement(effect.getId(), new EmulatorWaveformEffect(((WaveformEffectDefinition)effect).getParams()));
			break;
		}
		
		
		// Return the created element
		return externalEffect;
	}

	/**
	 * <p>Generates and returns an EffectDefinition for the given TrackElement.</p>
	 * @return EffectDefinition created for the TrackElement, or null for an unknown type
	 */
	public static EffectDefinition toInternalEffect(TrackElement value) {
		
		// Internal Format track element
		EffectDefinition internalEffect = null;
		
		// Grab the parameters
		int[] params = value.getParameters();
		
		// Get the correct effect type
		switch(value.getType()) {
		default:
			break;
		
		case 0:
			// K is passed second and J third, unlike the MagSweep case. EmulatorBuffer.setEffect
			// uses the same order, and changing one without the other makes the two paths
			// disagree.
			internalEffect = new PeriodicEffectDefinition(value.getTime(), new PeriodicParams(params[PARAM_INDEX_I], 
					                                                                                params[PARAM_INDEX_K],
					                                                                                params[PARAM_INDEX_J], 
					                                                                                params[PARAM_INDEX_L], 
					                                                                                params[PARAM_INDEX_M], 
					                                                                                params[PARAM_INDEX_N], 
					                                                                                params[PARAM_INDEX_O], 
					                                                                                params[PARAM_INDEX_P], 
					                                                                                params[PARAM_INDEX_Q]));
			break;
		
		case 1:
			// MagSweep takes slots 2 through 9 in order, for example values[2] as the first
			// parameter and values[9] as the eighth.
			internalEffect = new MagSweepEffectDefinition(value.getTime(), new MagSweepParams(params[PARAM_INDEX_I], 
					                                                                              params[PARAM_INDEX_J], 
					                                                                              params[PARAM_INDEX_K], 
					                                                                              params[PARAM_INDEX_L], 
					                                                                              params[PARAM_INDEX_M], 
					                                                                              params[PARAM_INDEX_N], 
					                                                                              params[PARAM_INDEX_O], 
					                                                                              params[PARAM_INDEX_P]));  
			break;
		
		case 2:
			internalEffect = new RepeatEffectDefinition(value.getTime(), params[PARAM_INDEX_I], params[PARAM_INDEX_J]);  
			break;
		
		case 3:
			// Slots 3 to 7 become size, sample rate, bit depth, magnitude and actuator index, and
			// slot 2 is not used. The data comes from the element's waveform, so a type 3 element
			// must be a WaveformTrackElement.
			WaveformParams waveformParams = new WaveformParams(null, params[PARAM_INDEX_J], params[PARAM_INDEX_K] , 
					                                           params[PARAM_INDEX_L], params[PARAM_INDEX_M], params[PARAM_INDEX_N]);
			// Set the data
			waveformParams.setData(((WaveformTrackElement)value).getEffect().getData());
			internalEffect = new WaveformEffectDefinition(value.getTime(), waveformParams);
			break;
		}

		// Return the created element
		return internalEffect;
	}

}
