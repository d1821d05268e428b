/*
 * Each play method turns its public effect into a bridge definition, starts it on the session and
 * wraps the returned PlayingEffect in a new EffectHandleWrapper, so playback is then controlled
 * through that handle. Capability and property getters and setters pass their integer selector and
 * value straight to a matching session method. open builds a composite session and
 * openSingleActuator builds one for a given actuator, and either one overwrites the stored
 * reference. close releases the session but keeps the reference.
 */
package com.dortara.uhl.reflect;

import android.content.Context;
import android.util.Log;

import com.dortara.uhl.EffectHandle;
import com.dortara.uhl.HapticDevice;
import com.dortara.uhl.IVTBuffer;
import com.dortara.uhl.MagSweepEffect;
import com.dortara.uhl.PeriodicEffect;
import com.dortara.uhl.WaveformEffect;
import com.dortara.uhl.bridge.IvtData;
import com.dortara.uhl.bridge.PlayingEffect;
import com.dortara.uhl.bridge.Session;
import com.dortara.uhl.bridge.WaveformDefinition;

/**
 * Adapts a bridge Session to the HapticDevice interface. Every method except the constructor and
 * the two open methods dereferences the session, so open or openSingleActuator must run first.
 */
public final class ReflectionDevice implements HapticDevice {

    private static final String TAG = "com.dortara.uhl.three_four.Device";

    /**
     * Stays null until open or openSingleActuator runs. Calls made before then throw
     * NullPointerException.
     */
    private Session device;

    public ReflectionDevice() {
        super();
        Log.d(TAG, "New 3.4 Reflection Device Wrapper created");
        device = null;
    }

    @Override
    public final void open(Context unused) {
        Log.d(TAG, "New 3.4 Reflection Composite Device opened");
        // The context argument is not used, and the session comes from Session.create alone.
        device = Session.create();
    }

    @Override
    public final void openSingleActuator(Context unused, int actuatorId) {
        Log.d(TAG, "New 3.4 Reflection single actuator Device opened");
        // actuatorId is passed to Session.createAt unchanged.
        device = Session.createAt(actuatorId);
    }

    @Override
    public final void close() {
        // The field is not cleared, so later calls reach the released session instead of throwing
        // NullPointerException.
        device.release();
    }

    @Override
    public final int getState() {
        return device.getState();
    }

    @Override
    public final boolean getCapabilityBool(int capability) {
        // Capability reads go through hasFlag, getCapabilityValue and getStringProperty, while the
        // property reads and writes below use a separate group of session methods.
        return device.hasFlag(capability);
    }

    @Override
    public final int getCapabilityInt32(int capability) {
        return device.getCapabilityValue(capability);
    }

    @Override
    public final String getCapabilityString(int capability) {
        return device.getStringProperty(capability);
    }

    @Override
    public final boolean getPropertyBool(int what) {
        return device.isEnabled(what);
    }

    @Override
    public final void setPropertyBool(int flag, boolean active) {
        device.setFlag(flag, active);
    }

    @Override
    public final int getPropertyInt32(int param) {
        return device.getIntProperty(param);
    }

    @Override
    public final void setPropertyInt32(int param, int value) {
        device.setIntProperty(param, value);
    }

    @Override
    public final String getPropertyString(int param) {
        return device.readString(param);
    }

    @Override
    public final void setPropertyString(int param, String value) {
        device.setStringProperty(param, value);
    }

    @Override
    public final EffectHandle playIVTEffect(IVTBuffer data, int effect) {
        // The buffer's native object must be a bridge IvtData, or the cast throws
        // ClassCastException before anything plays.
        final PlayingEffect handle = device.playIvt((IvtData) data.getNativeBuffer(), effect);
        return new EffectHandleWrapper(handle);
    }

    @Override
    public final EffectHandle playIVTEffectRepeat(IVTBuffer data, int effect, byte repeat) {
        // Same cast rule as playIVTEffect. The repeat count goes to playIvtRepeat as given.
        final PlayingEffect handle = device.playIvtRepeat((IvtData) data.getNativeBuffer(), effect, repeat);
        return new EffectHandleWrapper(handle);
    }

    @Override
    public final EffectHandle playMagSweepEffect(MagSweepEffect effect) {
        // Every call builds a fresh MagSweepDefinition from the effect's current getter values.
        final PlayingEffect handle = device.playMagSweep(EffectParams8Wrapper.toInternal(effect));
        return new EffectHandleWrapper(handle);
    }

    @Override
    public final EffectHandle playPeriodicEffect(PeriodicEffect effect) {
        final PlayingEffect handle = device.playPeriodic(EffectParams9Wrapper.toInternal(effect));
        return new EffectHandleWrapper(handle);
    }

    @Override
    public final EffectHandle playWaveformEffect(WaveformEffect effect) {
        // The definition is built inline rather than through EffectParamsBytesWrapper.toInternal.
        final WaveformDefinition effectInternal = new WaveformDefinition(effect.getData(), effect.getDataSize(),
                effect.getSampleRate(), effect.getBitDepth(), effect.getMagnitude(), effect.getActuatorIndex());
        final PlayingEffect handle = device.playWaveform(effectInternal);
        return new EffectHandleWrapper(handle);
    }

    private EffectHandleWrapper newDefaultHandle() {
        final PlayingEffect handle = device.createStreaming();
        return new EffectHandleWrapper(handle);
    }
    
    @Override
    public final void stopAllEffects() {
        // Acts on the session as a whole, not through any handle returned earlier.
        device.stopAll();
    }

    @Override
    public final EffectHandle createStreamingEffect() {
        // The streaming effect starts with no samples. Feed it through playStreamingSample or
        // playStreamingSampleWithOffset on the returned handle.
        final PlayingEffect handle = device.createStreaming();
        return new EffectHandleWrapper(handle);
    }
}
