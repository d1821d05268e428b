/*
 * Implements HapticDevice on the 3.4 com.dortara.Device. open or openSingleActuator creates the
 * underlying device, and every other method forwards to it, so one of them must run first. The
 * play methods turn the generic effect objects into 3.4 definitions, and pass an IVT library as
 * its native buffer. Each returned 3.4 handle is then wrapped in a ThreeFourEffectHandle. Neither
 * open method uses the Android Context.
 */
package com.dortara.uhl.wrappers;

import android.content.Context;
import android.util.Log;

import com.dortara.Device;
import com.dortara.WaveformEffectDefinition;
import com.dortara.uhl.EffectHandle;
import com.dortara.uhl.HapticDevice;
import com.dortara.uhl.IVTBuffer;
import com.dortara.uhl.MagSweepEffect;
import com.dortara.uhl.PeriodicEffect;
import com.dortara.uhl.WaveformEffect;

public final class ThreeFourDeviceWrapper implements HapticDevice {
    private static final String LOG_TAG = "com.dortara.uhl.three_four.Device";
    /**
     * Null until open or openSingleActuator; a call before that throws NullPointerException.
     */
    private Device device = null;

    public ThreeFourDeviceWrapper() {
        Log.d(LOG_TAG, "New 3.4 Device Wrapper created");
        this.device = null;
    }

    @Override
    public final void open(Context androidContext) {
        Log.d(LOG_TAG, "New 3.4 Composite Device opened");
        // Opening again replaces the held device; the earlier one is not closed here.
        this.device = Device.newDevice();
    }

    @Override
    public final void openSingleActuator(Context androidContext, int actuatorIndex) {
        Log.d(LOG_TAG, "New 3.4 single actuator Device opened");
        this.device = Device.newDevice(actuatorIndex);
    }

    @Override
    public final void close() {
        this.device.close();
    }

    @Override
    public final int getState() {
        return this.device.getState();
    }

    @Override
    public final boolean getCapabilityBool(int capability) {
        return this.device.getCapabilityBool(capability);
    }

    @Override
    public final int getCapabilityInt32(int capability) {
        return this.device.getCapabilityInt32(capability);
    }

    @Override
    public final String getCapabilityString(int capability) {
        return this.device.getCapabilityString(capability);
    }

    @Override
    public final boolean getPropertyBool(int property) {
        return this.device.getPropertyBool(property);
    }

    @Override
    public final void setPropertyBool(int property, boolean value) {
        this.device.setPropertyBool(property, value);
    }

    @Override
    public final int getPropertyInt32(int property) {
        return this.device.getPropertyInt32(property);
    }

    @Override
    public final void setPropertyInt32(int property, int value) {
        this.device.setPropertyInt32(property, value);
    }

    @Override
    public final String getPropertyString(int property) {
        return this.device.getPropertyString(property);
    }

    @Override
    public final void setPropertyString(int property, String value) {
        this.device.setPropertyString(property, value);
    }

    @Override
    public final EffectHandle playIVTEffect(IVTBuffer effectLibrary, int effectIndex) {
        // getNativeBuffer() must yield a com.dortara.IVTBuffer, or the cast throws
        // ClassCastException.
        return new ThreeFourEffectHandle(this.device.playIVTEffect((com.dortara.IVTBuffer) effectLibrary.getNativeBuffer(), effectIndex));
    }

    @Override
    public final EffectHandle playIVTEffectRepeat(IVTBuffer effectLibrary, int effectIndex, byte repeat) {
        // The repeat byte is passed to the 3.4 device unchanged.
        return new ThreeFourEffectHandle(this.device.playIVTEffectRepeat((com.dortara.IVTBuffer) effectLibrary.getNativeBuffer(), effectIndex, repeat));
    }

    @Override
    public final EffectHandle playMagSweepEffect(MagSweepEffect magSweepEffect) {
        return new ThreeFourEffectHandle(this.device.playMagSweepEffect(ThreeFourMagSweepEffect.toMagSweepDefinition(magSweepEffect)));
    }

    @Override
    public final EffectHandle playPeriodicEffect(PeriodicEffect periodicEffect) {
        return new ThreeFourEffectHandle(this.device.playPeriodicEffect(ThreeFourPeriodicEffect.toPeriodicDefinition(periodicEffect)));
    }

    @Override
    public final EffectHandle playWaveformEffect(WaveformEffect waveformEffect) {
        // The waveform is copied field by field into a new 3.4 definition, the same mapping
        // ThreeFourWaveformEffect.toWaveformDefinition performs.
        return new ThreeFourEffectHandle(this.device.playWaveformEffect(new WaveformEffectDefinition(waveformEffect.getData(), waveformEffect.getDataSize(), waveformEffect.getSampleRate(), waveformEffect.getBitDepth(), waveformEffect.getMagnitude(), waveformEffect.getActuatorIndex())));
    }

    @Override
    public final void stopAllEffects() {
        this.device.stopAllPlayingEffects();
    }

    @Override
    public final EffectHandle createStreamingEffect() {
        return new ThreeFourEffectHandle(this.device.createStreamingEffect());
    }

    private ThreeFourEffectHandle createStreamingEffectHandle() {
        return new ThreeFourEffectHandle(this.device.createStreamingEffect());
    }
}
