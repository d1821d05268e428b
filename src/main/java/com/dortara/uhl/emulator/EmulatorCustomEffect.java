package com.dortara.uhl.emulator;

import com.dortara.uhl.WaveformEffect;
import com.dortara.uhl.emulator.internal.UhlPacket;

/**
 * <p>The internal representation of a waveform effect.</p>
 *
 */
public final class EmulatorCustomEffect extends WaveformEffect {


	/**
	 * <p>Standard constructor.</p>
	 * @param _data raw byte array of waveform data
	 * @param _offset offset into the data for the new waveform
	 * @param _length length of the data
	 * @param _stride stride of the data
	 * @param _channel channel of the data
	 * @param _mode mode of the data
	 */
	private EmulatorCustomEffect(byte[] _data, int _offset, int _length, int _stride, int _channel, int _mode) {
		super(_data, _offset, _length, _stride, _channel, _mode);
	}

	/**
	 * <p>Builds an effect from parameters already existing.</p>
	 * @param params the UhlPacket representing the params for this class
	 * @see com.dortara.uhl.WaveformEffect
	 */
	public EmulatorCustomEffect(UhlPacket params) {
		// Fields are taken in the order data, offset, length, stride, channel, mode. This is the
		// same order toInternal passes to UhlPacket.
		super(params.getData(), params.getOffset(), params.getLength(), params.getStride(), params.getChannel(), params.getMode());
	}
	
	
	public static UhlPacket toInternal(WaveformEffect params) {
		// This reverses the constructor above, and it must keep the same argument order or the
		// fields swap in a round trip.
		UhlPacket newParams = new UhlPacket(params.getData(), params.getDataSize(), params.getSampleRate(), params.getBitDepth(), params.getMagnitude(), params.getActuatorIndex());
		return newParams;
	}
}
