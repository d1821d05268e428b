/*
 * Adapts the HapticTrack calls onto one IvtBuffer held in data, which the constructor leaves null,
 * so loadBuffer or createBuffer must run before any other method or it throws
 * NullPointerException. Most methods pass straight through to that buffer. insertElement turns an
 * external TrackElement into an internal EffectDefinition by type code (0 periodic, 1 mag sweep, 2
 * repeat, 3 waveform), and readElement turns a stored definition back into an element, using the
 * same slot layout as EmulatorEffectMapper.
 */
package com.dortara.uhl.emulator;

import com.dortara.uhl.HapticTrack;
import com.dortara.uhl.MagSweepEffect;
import com.dortara.uhl.PeriodicEffect;
import com.dortara.uhl.MagSweepTrackElement;
import com.dortara.uhl.PeriodicTrackElement;
import com.dortara.uhl.RepeatTrackElement;
import com.dortara.uhl.TrackElement;
import com.dortara.uhl.WaveformTrackElement;
import com.dortara.uhl.emulator.internal.RepeatEffectDefinition;
import com.dortara.uhl.emulator.internal.EffectDefinition;
import com.dortara.uhl.emulator.internal.IvtBuffer;
import com.dortara.uhl.emulator.internal.MagSweepEffectDefinition;
import com.dortara.uhl.emulator.internal.MagSweepParams;
import com.dortara.uhl.emulator.internal.PeriodicEffectDefinition;
import com.dortara.uhl.emulator.internal.PeriodicParams;
import com.dortara.uhl.emulator.internal.WaveformParams;
import com.dortara.uhl.emulator.internal.WaveformEffectDefinition;

/**
 * <p>Haptic Emulator Implementation of the HapticTrack interface.</p>
 *
 */
public final class EmulatorBuffer implements HapticTrack {
	
	
	/// Buffer used to store the data
	private IvtBuffer data = null;
	
		
	/**
	 * <p>Standard Constructor</p>
	 */
	public EmulatorBuffer() {
		// Every accessor below dereferences data without a null check.
		this.data = null;
	}

	
	@Override
	public final Object getBuffer() {
		// This returns the IvtBuffer itself, and EmulatorDevice.playIVTEffect casts the result back
		// to IvtBuffer.
		return this.data;
	}

	
	@Override
	public final void loadBuffer(byte[] buffer) {
		// Replaces any buffer held before; earlier elements are dropped, not merged.
		this.data = new IvtBuffer(buffer);
	}


	@Override
	public final void createBuffer(int size) {
		// Like loadBuffer, this discards the current buffer and starts a new one of the given
		// size.
		this.data = new IvtBuffer(size);
	}


	@Override
	public final byte[] getBytes() {
		return this.data.getData();
	}


	@Override
	public final int getSize() {
		return this.data.getSize();
	}


	@Override
	public final int getEffectDuration(int effectIndex) {
		return this.data.getEffectLength(effectIndex);
	}


	@Override
	public final int getEffectIndex(String effectName) {
		return this.data.findEffect(effectName);
	}


	@Override
	public final String getEffectName(int effectIndex) {
		return this.data.getEffectName(effectIndex);
	}


	@Override
	public final int getEffectType(int effectIndex) {
		return this.data.getEffectType(effectIndex);
	}


	@Override
	public final MagSweepEffect getMagSweepEffect(int effectIndex) {
		// The params are wrapped in the emulator effect type so callers get a library
		// MagSweepEffect.
		return new EmulatorMagSweepEffect(this.data.getMagSweepParams(effectIndex));
	}


	@Override
	public final PeriodicEffect getPeriodicEffect(int effectIndex) {
		// EmulatorPeriodicEffect copies the nine PeriodicParams values in order, so a later
		// toInternal gives them back unchanged.
		return new EmulatorPeriodicEffect(this.data.getPeriodicParams(effectIndex));
	}


	@Override
	public final int getEffectCount() {
		return this.data.getEffectCount();
	}


	@Override
	public final void insertElement(int effectIndex, TrackElement effect) {
		
		// Create the internal format track element
		EffectDefinition internalEffect = null;
		
		// Grab the parameters
		int[] params = effect.getParameters();
		
		// Get the correct effect type
		switch(effect.getType()) {
		// An unrecognised type leaves internalEffect null, and that null is still handed to
		// data.insertElement below.
		default:
			break;
		
		case 0:
			// Slot 4 is passed before slot 3. Going by the argument order that
			// EmulatorPeriodicEffect.toInternal uses, slot 2 becomes duration, slot 4 magnitude,
			// slot 3 period, and slots 5 to 10 style and wave type, attack time, attack level,
			// fade time, fade level and actuator index. The array must therefore hold at least 11
			// values.
			internalEffect = new PeriodicEffectDefinition(effect.getTime(), new PeriodicParams(params[EmulatorEffectMapper.PARAM_INDEX_I], 
																							  params[EmulatorEffectMapper.PARAM_INDEX_K], 
																							  params[EmulatorEffectMapper.PARAM_INDEX_J], 
																							  params[EmulatorEffectMapper.PARAM_INDEX_L], 
																							  params[EmulatorEffectMapper.PARAM_INDEX_M], 
																							  params[EmulatorEffectMapper.PARAM_INDEX_N], 
																							  params[EmulatorEffectMapper.PARAM_INDEX_O], 
																							  params[EmulatorEffectMapper.PARAM_INDEX_P], 
																							  params[EmulatorEffectMapper.PARAM_INDEX_Q]));
			break;
		
		case 1:
			// Mag sweep takes slots 2 to 9 in order, eight values, so the array needs at least 10
			// entries.
			internalEffect = new MagSweepEffectDefinition(effect.getTime(), new MagSweepParams(params[EmulatorEffectMapper.PARAM_INDEX_I], 
																							   params[EmulatorEffectMapper.PARAM_INDEX_J], 
																							   params[EmulatorEffectMapper.PARAM_INDEX_K], 
																							   params[EmulatorEffectMapper.PARAM_INDEX_L], 
																							   params[EmulatorEffectMapper.PARAM_INDEX_M], 
																							   params[EmulatorEffectMapper.PARAM_INDEX_N], 
																							   params[EmulatorEffectMapper.PARAM_INDEX_O], 
																							   params[EmulatorEffectMapper.PARAM_INDEX_P]));  
			break;
		
		case 2:
			// Only slots 2 and 3 are read for a repeat element.
			internalEffect = new RepeatEffectDefinition(effect.getTime(), params[EmulatorEffectMapper.PARAM_INDEX_I], params[EmulatorEffectMapper.PARAM_INDEX_J]);  
			break;
		
		case 3:
			// The parameters start with null data and are filled from the waveform. Slots 3 to 7
			// become size, sample rate, bit depth, magnitude and actuator index. A type 3 element
			// that is not a WaveformTrackElement throws ClassCastException.
			WaveformParams waveformParams = new WaveformParams(null, params[EmulatorEffectMapper.PARAM_INDEX_J], params[EmulatorEffectMapper.PARAM_INDEX_K], params[EmulatorEffectMapper.PARAM_INDEX_L], params[EmulatorEffectMapper.PARAM_INDEX_M], params[EmulatorEffectMapper.PARAM_INDEX_N]);
			// Set the data
			waveformParams.setData(((WaveformTrackElement)effect).getEffect().getData());
			// The element's time becomes the first argument of the definition, as in the other
			// branches.
			internalEffect = new WaveformEffectDefinition(effect.getTime(), waveformParams);
			break;
		}
		
		
		// Set the effect using the internal buffer
		this.data.insertElement(effectIndex, internalEffect);
	}


	/**
	 * Reads one stored element and rebuilds an external element from it, keyed on the same type
	 * codes that insertElement writes.
	 */
	@Override
	public final TrackElement readElement(int effectIndex,
										int elementIndex) {
		
		// Get the effect and convert it back into an external format
		EffectDefinition internalEffect = this.data.getEffectDefinition(effectIndex, elementIndex);
		TrackElement externalEffect = null;
		
		switch(internalEffect.getType()) {
		default:
			// An unknown stored type returns null rather than throwing.
			externalEffect = null;
			break;
		
		case 0:
			// The rebuilt element takes the definition's id as its first argument, whereas
			// insertElement filled that position from the element's time.
			externalEffect = new PeriodicTrackElement(internalEffect.getId(), new EmulatorPeriodicEffect(((PeriodicEffectDefinition)internalEffect).getParams()));
			break;
		
		case 1:
			externalEffect = new MagSweepTrackElement(internalEffect.getId(), new EmulatorMagSweepEffect(((MagSweepEffectDefinition)internalEffect).getParams()));
			break;
		
		case 2:
			externalEffect = new RepeatTrackElement(internalEffect.getId(), ((RepeatEffectDefinition)internalEffect).getRepeatCount(), ((RepeatEffectDefinition)internalEffect).getDuration());
			break;
		
		case 3:
			// The waveform parameters, including their sample data, are wrapped in an
			// EmulatorWaveformEffect.
			externalEffect = new WaveformTrackElement(internalEffect.getId(), new EmulatorWaveformEffect(((WaveformEffectDefinition)internalEffect).getParams()));
			break;
		}
		
		
		// Return the created element
		return externalEffect;
	}


	@Override
	public final void removeElement(int effectIndex, int elementIndex) {
		// Element indices are those of the IvtBuffer; removing one may shift the ones after it,
		// depending on IvtBuffer.
		this.data.removeElement(effectIndex, elementIndex);
	}

	
	@Override
	public final void saveHapticTrack(String path) {
		// Writes the current buffer through IvtBuffer.saveFile, so a buffer must be loaded or
		// created first.
		this.data.saveFile(path);
	}


}
