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
import com.dortara.uhl.emulator.internal.UhlPacket;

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
		// device stays null until open or openIndex is called. Every other method here
		// dereferences it, so calling one first throws NullPointerException.
		Log.d(TAG, "New Emulator Device Wrapper created");
		
		// Set to null right now
		this.device = null;
		
	}

	
	/**
	 * <p>Opens the device and prepares it for playback for all actuators.</p>
	 * <p><b>Note:</b> Remember to call close once finished</p>
	 * @param context The application's context (Activity Context)
	 * @see #openIndex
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
	 * @see #openIndex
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
	 * @see com.dortara.uhl.emulator.internal.DeviceHandle#isActive
	 */
	@Override
	public final boolean getCapabilityBool(int index) {
		return this.device.isActive(index);
	}
	
	
	/**
	 * @see com.dortara.uhl.emulator.internal.DeviceHandle#getStatus
	 */
	@Override
	public final int getCapabilityInt32(int type) {
		return this.device.getStatus(type);
	}

	
	/**
	 * @see com.dortara.uhl.emulator.internal.DeviceHandle#getName
	 */
	@Override
	public final String getCapabilityString(int index) {
		return this.device.getName(index);
	}


	/**
	 * @see com.dortara.uhl.emulator.internal.DeviceHandle#hasProperty
	 */
	@Override
	public final boolean getPropertyBool(int index) {
		return this.device.hasProperty(index);
	}


	/**
	 * @see com.dortara.uhl.emulator.internal.DeviceHandle#setFlag
	 */
	@Override
	public final void setPropertyBool(int index, boolean flag) {
		this.device.setFlag(index, flag);
	}


	/**
	 * @see com.dortara.uhl.emulator.internal.DeviceHandle#getPropertyInt
	 */
	@Override
	public final int getPropertyInt32(int index) {
		return this.device.getPropertyInt(index);
	}


	/**
	 * @see com.dortara.uhl.emulator.internal.DeviceHandle#setValue
	 */
	@Override
	public final void setPropertyInt32(int index, int value) {
		this.device.setValue(index, value);
	}


	/**
	 * @see com.dortara.uhl.emulator.internal.DeviceHandle#getPropertyString
	 */
	@Override
	public final String getPropertyString(int index) {
		return this.device.getPropertyString(index);
	}


	/**
	 * @see com.dortara.uhl.emulator.internal.DeviceHandle#setProperty
	 */
	@Override
	public final void setPropertyString(int index, String value) {
		this.device.setProperty(index, value);
	}


	/**
	 * @see com.dortara.uhl.emulator.internal.DeviceHandle#createEffect(IvtBuffer, int)
	 * @see com.dortara.uhl.IVTBuffer
	 */
	@Override
	public final EffectHandle playIVTEffect(IVTBuffer buffer, int index) {
		// The track must return an IvtBuffer from getBuffer, as EmulatorBuffer does. Any other
		// buffer object throws ClassCastException here.
		EffectHandle2 effect = this.device.createEffect((IvtBuffer)buffer.getNativeBuffer(), index);
		return new EmulatorEffectHandle(effect);
	}


	/**
	 * @see com.dortara.uhl.emulator.internal.DeviceHandle#createEffect(IvtBuffer, int, byte)
	 * @see com.dortara.uhl.IVTBuffer
	 */
	@Override
	public final EffectHandle playIVTEffectRepeat(IVTBuffer buffer, int index, byte loop) {
		// This has the same cast rule as the overload above. The loop value is passed on
		// unchanged.
		EffectHandle2 effect = this.device.createEffect((IvtBuffer)buffer.getNativeBuffer(), index, loop);
		return new EmulatorEffectHandle(effect);
	}


	/**
	 * @see com.dortara.uhl.emulator.internal.DeviceHandle#createEffect(MagSweepParams)
	 * @see com.dortara.uhl.MagSweepEffect
	 */
	@Override
	public final EffectHandle playMagSweepEffect(MagSweepEffect params) {
		// MagSweep values are converted by EmulatorPeriodicEffect.toInternal, which copies param1
		// to param8 into a new MagSweepParams.
		EffectHandle2 effect = this.device.createEffect(EmulatorPeriodicEffect.toInternal(params));
		return new EmulatorEffectHandle(effect);
	}


	/**
	 * @see com.dortara.uhl.emulator.internal.DeviceHandle#createEffect(PeriodicParams)
	 * @see com.dortara.uhl.PeriodicEffect
	 */
	@Override
	public final EffectHandle playPeriodicEffect(PeriodicEffect params) {
		// Periodic values go through EmulatorPeriodicWrapper instead.
		// EmulatorPeriodicEffect.toInternal only accepts a MagSweepEffect.
		EffectHandle2 effect = this.device.createEffect(EmulatorPeriodicWrapper.toInternal(params));
		return new EmulatorEffectHandle(effect);
	}


	/**
	 * @see com.dortara.uhl.emulator.internal.DeviceHandle#createEffect(UhlPacket)
	 * @see com.dortara.uhl.WaveformEffect
	 */
	@Override
	public final EffectHandle playWaveformEffect(WaveformEffect params) {
		// The packet fields are taken in the order data, offset, length, stride, channel, mode.
		// This matches EmulatorCustomEffect.toInternal, so keep both in step.
		EffectHandle2 effect = this.device.createEffect(new UhlPacket(params.getData(), params.getDataSize(), params.getSampleRate(), params.getBitDepth(), params.getMagnitude(), params.getActuatorIndex()));
		return new EmulatorEffectHandle(effect);
	}
	
	
	/**
	 * @see com.dortara.uhl.emulator.internal.DeviceHandle#playEffect
	 */
	private EmulatorEffectHandle newEffectHandle() {
		// Each call asks the device for a fresh handle and wraps it in a new EmulatorEffectHandle.
		// Nothing is cached.
		EffectHandle2 handle = this.device.playEffect();
		return new EmulatorEffectHandle(handle);
	}
	
	/**
	 * @see com.dortara.uhl.emulator.internal.DeviceHandle#stopAll
	 */
	@Override
	public final void stopAllEffects(){
		this.device.stopAll();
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
