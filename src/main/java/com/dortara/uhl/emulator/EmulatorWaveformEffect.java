package com.dortara.uhl.emulator;

import com.dortara.uhl.WaveformEffect;
import com.dortara.uhl.emulator.internal.WaveformParams;

/**
 * <p>The internal representation of a waveform effect.</p>
 *
 */
public final class EmulatorWaveformEffect extends WaveformEffect {


	/**
	 * <p>Standard constructor.</p>
	 * @param data raw byte array of waveform data
	 * @param dataSize size of the data
	 * @param sampleRate sample rate of the data
	 * @param bitDepth bit depth of the data
	 * @param magnitude magnitude of the waveform
	 * @param actuatorIndex actuator that plays it
	 */
	private EmulatorWaveformEffect(byte[] data, int dataSize, int sampleRate, int bitDepth, int magnitude, int actuatorIndex) {
		// This constructor is private, so outside code builds this class only from WaveformParams.
		super(data, dataSize, sampleRate, bitDepth, magnitude, actuatorIndex);
	}

	/**
	 * <p>Builds an effect from parameters already existing.</p>
	 * @param params the WaveformParams representing the params for this class
	 * @see com.dortara.uhl.WaveformEffect
	 */
	public EmulatorWaveformEffect(WaveformParams params) {
		// Fields are taken in the order data, size, sample rate, bit depth, magnitude, actuator
		// index. This is the same order toInternal passes to WaveformParams.
		super(params.getData(), params.getDataSize(), params.getSampleRate(), params.getBitDepth(), params.getMagnitude(), params.getActuatorIndex());
	}
	
	
	/**
	 * Any WaveformEffect is accepted. dataSize is passed on as given and is not compared with the
	 * array length here.
	 */
	public static WaveformParams toInternal(WaveformEffect params) {
		// This reverses the constructor above, and it must keep the same argument order or the
		// fields swap in a round trip.
		return new WaveformParams(params.getData(), params.getDataSize(), params.getSampleRate(), params.getBitDepth(), params.getMagnitude(), params.getActuatorIndex());
	}
}
