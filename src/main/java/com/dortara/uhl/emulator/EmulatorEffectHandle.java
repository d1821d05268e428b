package com.dortara.uhl.emulator;

import com.dortara.uhl.EffectHandle;
import com.dortara.uhl.MagSweepEffect;
import com.dortara.uhl.PeriodicEffect;
import com.dortara.uhl.emulator.internal.EffectHandle2;

/**
 * A class that wraps an actual EffectHandle2.
 */
public final class EmulatorEffectHandle implements EffectHandle {
	/**
	 * The handle for this class.
	 */
	private EffectHandle2 handle = null;

	/**
	 * Creates an EmulatorEffectHandle object using the given handle
	 * @param e EffectHandle for this EmulatorEffectHandle.
	 */
	public EmulatorEffectHandle(EffectHandle2 e) {
		// The handle is stored as given. If it is null, every method below throws
		// NullPointerException.
		this.handle = e;
	}

	/**
	 * @see com.dortara.uhl.emulator.internal.EffectHandle2#setMagSweepParams
	 * @see com.dortara.uhl.MagSweepEffect
	 */
	@Override
	public final void modifyMagSweepEffect(MagSweepEffect params) {
		// The values are copied into a new MagSweepParams before being passed to the handle.
		this.handle.setMagSweepParams(EmulatorMagSweepEffect.toInternal(params));
	}

	/**
	 * @see com.dortara.uhl.emulator.internal.EffectHandle2#setPeriodicParams
	 * @see com.dortara.uhl.PeriodicEffect
	 */
	@Override
	public final void modifyPeriodicEffect(PeriodicEffect params) {
		this.handle.setPeriodicParams(EmulatorPeriodicEffect.toInternal(params));
	}

	/**
	 * @see com.dortara.uhl.emulator.internal.EffectHandle2#getState
	 */
	@Override
	public final int getState() {
		return this.handle.getState();
	}


	/**
	 * @see com.dortara.uhl.emulator.internal.EffectHandle2#getState
	 */
	@Override
	public final boolean isPlaying() {
		// A state of 1 counts as playing and 2 as paused. Any other value makes both isPlaying and
		// isPaused return false.
		return (this.handle.getState() == 1);
	}
	
	/**
	 * @see com.dortara.uhl.emulator.internal.EffectHandle2#getState
	 */
	@Override
	public final boolean isPaused() {
		return this.handle.getState() == 2;
	}
	
	
	/**
	 * @see com.dortara.uhl.emulator.internal.EffectHandle2#pause
	 */
	@Override
	public final void pause() {
		this.handle.pause();
	}


	
	/**
	 * @see com.dortara.uhl.emulator.internal.EffectHandle2#resume
	 */
	@Override
	public final void resume() {
		this.handle.resume();
	}


	/**
	 * @see com.dortara.uhl.emulator.internal.EffectHandle2#stop
	 */
	@Override
	public final void stop() {
		this.handle.stop();
	}


	/**
	 * @see com.dortara.uhl.emulator.internal.EffectHandle2#uploadData
	 */
	@Override
	public final void playStreamingSample(byte[] data, int size) {
		this.handle.uploadData(data, size);
	}


	/**
	 * @see com.dortara.uhl.emulator.internal.EffectHandle2#uploadDataRange
	 */
	@Override
	public final void playStreamingSampleWithOffset(byte[] data, int size, int offset) {
		this.handle.uploadDataRange(data, size, offset);
	}


	/**
	 * @see com.dortara.uhl.emulator.internal.EffectHandle2#destroy
	 */
	@Override
	public final void destroy() {
		this.handle.destroy();
	}
}
