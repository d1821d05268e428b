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
	public final void open() {
		this.emulator = ImmEmulator.getInstance();
	}
	
	
	@Override
	public final int getVersion() {
		return this.emulator.getVersion();
	}


	@Override
	public final byte[] getBuffer() {
		return this.emulator.getBuffer();
	}


	@Override
	public final void setDeviceName(String str) {
		this.emulator.setDeviceName(str);
	}

}
