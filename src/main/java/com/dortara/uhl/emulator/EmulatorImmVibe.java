package com.dortara.uhl.emulator;

import android.util.Log;

import com.dortara.uhl.ImmVibeApi;
import com.dortara.uhl.emulator.internal.ImmEmulator;

/**
 * <p>Emulator implementation of the ImmVibe interface</p>
 *
 */
public final class EmulatorImmVibe implements ImmVibeApi {
	
	// Tag for log messages
	private static final String TAG = "com.dortara.uhl.emulator.ImmVibe";
	
	
	private ImmEmulator emulator;
	
	/**
	 * <p>Standard Constructor</p>
	 */
	public EmulatorImmVibe() {
		// emulator stays null until open is called. getVersion, getBuffer and setDeviceName throw
		// NullPointerException before that.
		Log.d(TAG, "New Emulator ImmVibe Wrapper created");
		
		// Set the emulator to null right now, since we haven't initialized it yet
		this.emulator = null;
	}

	
	@Override
	public final void initialize() {
		this.emulator = ImmEmulator.getInstance();
	}
	
	
	@Override
	public final int getDeviceCount() {
		return this.emulator.getDeviceCount();
	}


	@Override
	public final byte[] getBuiltInEffects() {
		return this.emulator.getBuiltInEffects();
	}


	@Override
	public final void deleteIVTFile(String path) {
		this.emulator.deleteIVTFile(path);
	}

}
