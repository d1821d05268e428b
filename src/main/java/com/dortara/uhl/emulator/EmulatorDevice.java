package com.dortara.uhl.emulator;

import android.content.Context;
import android.util.Log;

import com.dortara.uhl.EffectHandle;
import com.dortara.uhl.HapticDevice;
import com.dortara.uhl.IVTBuffer;
import com.dortara.uhl.MagSweepEffect;
import com.dortara.uhl.PeriodicEffect;
import com.dortara.uhl.WaveformEffect;
import com.dortara.uhl.emulator.internal.DeviceHandle;
import com.dortara.uhl.emulator.internal.EffectHandle2;
import com.dortara.uhl.emulator.internal.IvtBuffer;

/**
 * <p>Wraps an emulator haptic device.</p>
 *
 */
public final class EmulatorDevice implements HapticDevice {

	// Logging Info
	private static final String TAG = "com.dortara.uhl.emulator.Device";
	
	
	// The actual device handle
	private DeviceHandle device = null;
	
	
	/**
	 * <p>Creates a new Device object.</p>
	 * @see com.dortara.uhl.emulator.internal.DeviceHandle
	 */
	public EmulatorDevice() {
		// device stays null until open or openSingleActuator is called. Every other method here
		// dereferences it, so calling one first throws NullPointerException.
		Log.d(TAG, "New Emulator Device Wrapper created");
		
		// Set to null right now
		this.device = null;
		
	}

	
	/**
	 * <p>Opens the device and prepares it for playback for all actuators.</p>
	 * <p><b>Note:</b> Remember to call close once finished</p>
	 * @param context The application's context (Activity Context)
	 * @see #openSingleActuator
	 * @see #close
	 */
	@Override
	public final void open(Context context) {
		// The handle opened here covers all actuators, and every later call on this wrapper goes
		// through it.
		Log.d(TAG, "New Emulator Composite Device opened");
		
		// Open the device
		this.device = DeviceHandle.open(context);
	}
	
	
	/**
	 * <p>Opens the device and prepares it for playback, but point to a single actuator.</p>
	 * <p><b>Note:</b> Remember to call close once finished</p>
	 * @param index Zero based index of actuator to open
	 * @param context The application's context (Activity Context)
	 * @see #open
	 * @see #close
	 */
	@Override
	public final void openSingleActuator(Context context, int index) {
		// The handle addresses only the actuator at this zero based index. The index is passed on
		// as given.
		Log.d(TAG, "New Emulator single actuator Device opened");
	
		// Open the device
		this.device = DeviceHandle.openIndex(context, index);
	}
	
	
	/**
	 * <p>Closes this device and cleans up any resources we may have allocated.</p>
	 * @see #open
	 * @see #openSingleActuator
	 */
	@Override
	public final void close() {
		// Close the device
		this.device.close();
	}
	
	
	/**
	 * @see com.dortara.uhl.emulator.internal.DeviceHandle#getState
	 */
	@Override
	public final int getState() {
		return this.device.getState();
	}
	
	
	/**
	 * @see com.dortara.uhl.emulator.internal.DeviceHandle#getCapabilityBool
	 */
	@Override
	public final boolean getCapabilityBool(int capability) {
		return this.device.getCapabilityBool(capability);
	}
	
	
	/**
	 * @see com.dortara.uhl.emulator.internal.DeviceHandle#getCapabilityInt32
	 */
	@Override
	public final int getCapabilityInt32(int capability) {
		return this.device.getCapabilityInt32(capability);
	}

	
	/**
	 * @see com.dortara.uhl.emulator.internal.DeviceHandle#getCapabilityString
	 */
	@Override
	public final String getCapabilityString(int capability) {
		return this.device.getCapabilityString(capability);
	}


	/**
	 * @see com.dortara.uhl.emulator.internal.DeviceHandle#getPropertyBool
	 */
	@Override
	public final boolean getPropertyBool(int property) {
		return this.device.getPropertyBool(property);
	}


	/**
	 * @see com.dortara.uhl.emulator.internal.DeviceHandle#setPropertyBool
	 */
	@Override
	public final void setPropertyBool(int property, boolean value) {
		this.device.setPropertyBool(property, value);
	}


	/**
	 * @see com.dortara.uhl.emulator.internal.DeviceHandle#getPropertyInt32
	 */
	@Override
	public final int getPropertyInt32(int property) {
		return this.device.getPropertyInt32(property);
	}


	/**
	 * @see com.dortara.uhl.emulator.internal.DeviceHandle#setPropertyInt32
	 */
	@Override
	public final void setPropertyInt32(int property, int value) {
		this.device.setPropertyInt32(property, value);
	}


	/**
	 * @see com.dortara.uhl.emulator.internal.DeviceHandle#getPropertyString
	 */
	@Override
	public final String getPropertyString(int property) {
		return this.device.getPropertyString(property);
	}


	/**
	 * @see com.dortara.uhl.emulator.internal.DeviceHandle#setPropertyString
	 */
	@Override
	public final void setPropertyString(int property, String value) {
		this.device.setPropertyString(property, value);
	}


	/**
	 * @see com.dortara.uhl.emulator.internal.DeviceHandle#playIVTEffect
	 * @see com.dortara.uhl.IVTBuffer
	 */
	@Override
	public final EffectHandle playIVTEffect(IVTBuffer buffer, int index) {
		// The track must return an IvtBuffer from getBuffer, as EmulatorBuffer does. Any other
		// buffer object throws ClassCastException here.
		EffectHandle2 effect = this.device.playIVTEffect((IvtBuffer)buffer.getNativeBuffer(), index);
		return new EmulatorEffectHandle(effect);
	}


	/**
	 * @see com.dortara.uhl.emulator.internal.DeviceHandle#playIVTEffectRepeat
	 * @see com.dortara.uhl.IVTBuffer
	 */
	@Override
	public final EffectHandle playIVTEffectRepeat(IVTBuffer buffer, int index, byte loop) {
		// This has the same cast rule as the overload above. The loop value is passed on
		// unchanged.
		EffectHandle2 effect = this.device.playIVTEffectRepeat((IvtBuffer)buffer.getNativeBuffer(), index, loop);
		return new EmulatorEffectHandle(effect);
	}


	/**
	 * @see com.dortara.uhl.emulator.internal.DeviceHandle#playMagSweepEffect
	 * @see com.dortara.uhl.MagSweepEffect
	 */
	@Override
	public final EffectHandle playMagSweepEffect(MagSweepEffect params) {
		// MagSweep values are converted by EmulatorMagSweepEffect.toInternal, which copies all
		// eight into a new MagSweepParams.
		EffectHandle2 effect = this.device.playMagSweepEffect(EmulatorMagSweepEffect.toInternal(params));
		return new EmulatorEffectHandle(effect);
	}


	/**
	 * @see com.dortara.uhl.emulator.internal.DeviceHandle#playPeriodicEffect
	 * @see com.dortara.uhl.PeriodicEffect
	 */
	@Override
	public final EffectHandle playPeriodicEffect(PeriodicEffect params) {
		// Periodic values go through EmulatorPeriodicEffect instead.
		// EmulatorMagSweepEffect.toInternal only accepts a MagSweepEffect.
		EffectHandle2 effect = this.device.playPeriodicEffect(EmulatorPeriodicEffect.toInternal(params));
		return new EmulatorEffectHandle(effect);
	}


	/**
	 * @see com.dortara.uhl.emulator.internal.DeviceHandle#playWaveformEffect
	 * @see com.dortara.uhl.WaveformEffect
	 */
	@Override
	public final EffectHandle playWaveformEffect(WaveformEffect params) {
		EffectHandle2 effect = this.device.playWaveformEffect(EmulatorWaveformEffect.toInternal(params));
		return new EmulatorEffectHandle(effect);
	}
	
	
	/**
	 * @see com.dortara.uhl.emulator.internal.DeviceHandle#createStreamingEffect
	 */
	private EmulatorEffectHandle newEffectHandle() {
		// Each call asks the device for a fresh handle and wraps it in a new EmulatorEffectHandle.
		// Nothing is cached.
		EffectHandle2 handle = this.device.createStreamingEffect();
		return new EmulatorEffectHandle(handle);
	}
	
	/**
	 * @see com.dortara.uhl.emulator.internal.DeviceHandle#stopAllEffects
	 */
	@Override
	public final void stopAllEffects(){
		this.device.stopAllEffects();
	}
	

	/**
	 * This returns a new wrapper on every call, so two calls never give the same object.
	 */
	@Override
	public final EffectHandle createStreamingEffect() {
		EmulatorEffectHandle effect = newEffectHandle();
		return effect;
	}
}
