package com.dortara.uhl.wrapper;

import android.content.Context;
import android.util.Log;

import com.dortara.uhl.EffectHandle;
import com.dortara.uhl.HapticDevice;
import com.dortara.uhl.IVTBuffer;
import com.dortara.uhl.MagSweepEffect;
import com.dortara.uhl.PeriodicEffect;
import com.dortara.uhl.WaveformEffect;
import com.dortara.uhl.singleton.ImmVibeHolder;

/**
 * Wrapper Class around the 3.3 version of the Immersion API
 */
public final class DeviceWrapper implements HapticDevice {
    private final static String logTag = "com.dortara.uhl.three_three.Device";

    /**
     * Placeholder keys. If opening with the primary key throws a RuntimeException, the fallback is
     * tried.
     */
    final static private String primaryKee = "YOUR_PRIMARY_LICENSE_KEY";
    final static private String fallbackKee = "YOUR_FALLBACK_LICENSE_KEY";

    /**
     * -1 means not open. finalize calls close only when this is not -1.
     */
    private int handle;

    /**
     * -1 for a composite device. Capability and state queries then pass -1.
     */
    private int actuatorIndex;

    private ImmVibeHolder session;

    /**
     * Constructor
     */
    public DeviceWrapper() {
        Log.d(logTag, "New 3.3 Device Wrapper created");

        handle = -1;
        actuatorIndex = -1;
        session = null;
    }

    /*
     * Opening a composite device
     *
     * @param context
     */
    @Override
    public final void open(Context context) {
        Log.d(logTag, "New 3.3 Composite Device opened");

        // The holder initializes itself on first use. Each open reassigns session and
        // handle without closing an earlier handle.
        session = ImmVibeHolder.getInstance();
        actuatorIndex = -1;

        int deviceCount = session.getVibe().getDeviceCount();
        // Indices 0 to deviceCount-1 are combined. For a count of 2 this gives {0, 1}.
        int[] devices = new int[deviceCount];
        for (int index = 0; index < deviceCount; index++) {
            devices[index] = index;
        }

        // Only a RuntimeException triggers the fallback. A failure with the fallback key
        // propagates.
        try {
            /* Primary key */
            handle = session.getVibe().openCompositeDevice(devices, deviceCount, primaryKee);
        } catch (RuntimeException e) {
            /* Fallback key */
            handle = session.getVibe().openCompositeDevice(devices, deviceCount, fallbackKee);
        }
    }

    /*
     * Opening a device at a given index
     *
     * @param context
     * @param index: device index
     */
    @Override
    public final void openSingleActuator(Context context, int index) {
        Log.d(logTag, "New 3.3 single actuator Device opened");

        session = ImmVibeHolder.getInstance();
        actuatorIndex = index;

        try {
            /* Primary key */
            handle = session.getVibe().openDevice(actuatorIndex, primaryKee);
        } catch (RuntimeException e) {
            /* Fallback key */
            handle = session.getVibe().openDevice(actuatorIndex, fallbackKee);
        }
    }

    /*
     * Close the vibe device
     */
    @Override
    public final void close() {
        // If neither open method ran, session is null and this throws NullPointerException.
        session.getVibe().closeDevice(handle);
        handle = -1;
        actuatorIndex = -1;
    }

    /*
     * Gets the status Of the vibe device.
     */
    @Override
    public final int getState() {
        return session.getVibe().getDeviceState(actuatorIndex);
    }

    /*
     * Used to retrieve status information regarding the boolean capabilities of the vibe devices.
     *
     * @return boolean value indicating whether the capability is supported or not supported
     */
    @Override
    public final boolean getCapabilityBool(int capability) {
        return session.getVibe().getDeviceCapabilityBool(actuatorIndex, capability);
    }

    /*
     * Used to retrieve status information regarding the int capabilities of the vibe devices.
     *
     * @return int value of the capability
     */
    @Override
    public final int getCapabilityInt32(int capability) {
        return session.getVibe().getDeviceCapabilityInt32(actuatorIndex, capability);
    }

    /*
     * Used to retrieve status information regarding the string capabilities of the vibe devices.
     *
     * @return string value of the capability
     */
    @Override
    public final String getCapabilityString(int capability) {
        return session.getVibe().getDeviceCapabilityString(actuatorIndex, capability);
    }

    /*
     * Retrieves the boolean value associated with the Device Property
     */
    @Override
    public final boolean getPropertyBool(int property) {
        return session.getVibe().getDevicePropertyBool(handle, property);
    }

    /*
     * Sets the boolean value associated with the Device Property
     */
    @Override
    public final void setPropertyBool(int property, boolean value) {
        session.getVibe().setDevicePropertyBool(handle, property, value);
    }

    /*
     * Retrieves the integer value associated with the Device Property
     */
    @Override
    public final int getPropertyInt32(int property) {
        return session.getVibe().getDevicePropertyInt32(handle, property);
    }

    /*
     * Sets the integer value associated with the Device Property
     */
    @Override
    public final void setPropertyInt32(int property, int value) {
        session.getVibe().setDevicePropertyInt32(handle, property, value);
    }

    /*
     * Retrieves the string value associated with the Device Property
     */
    @Override
    public final String getPropertyString(int property) {
        return session.getVibe().getDevicePropertyString(handle, property);
    }

    /*
     * Sets the string value associated with the Device Property
     */
    @Override
    public final void setPropertyString(int property, String value) {
        session.getVibe().setDevicePropertyString(handle, property, value);
    }

    /*
     * Plays the IVT Effect
     *
     * @param buffer IVT of effects
     * @param effectIndex index of effect to be played
     * @return effectHandle the playing effect
     */
    @Override
    public final EffectHandle playIVTEffect(final IVTBuffer buffer, final int effectIndex) {
        // The wrapper records the device handle as it is now. A later close does not update it.
        int effectHandle = session.getVibe().playIVTEffect(handle, buffer.getBytes(), effectIndex);
        return new EffectHandleWrapper(handle, effectHandle);
    }

    /*
     * Play the IVT Effect effect with Repeats
     *
     * @param buffer
     * @param effectIndex
     * @param repeatCount
     */
    @Override
    public final EffectHandle playIVTEffectRepeat(final IVTBuffer buffer, final int effectIndex,
            final byte repeatCount) {
        int effectHandle = session.getVibe().playIVTEffectRepeat(handle, buffer.getBytes(), effectIndex, repeatCount);
        return new EffectHandleWrapper(handle, effectHandle);
    }

    /*
     * Play The MagSweep effect
     *
     * @param effect the definition of magsweep effect
     */
    @Override
    public final EffectHandle playMagSweepEffect(MagSweepEffect effect) {
        int effectHandle = session.getVibe().playMagSweepEffect(handle, effect.getDuration(), effect.getMagnitude(), effect.getStyle(),
        effect.getAttackTime(), effect.getAttackLevel(), effect.getFadeTime(), effect.getFadeLevel());

        return new EffectHandleWrapper(handle, effectHandle);
    }

    /*
     * Plays The Periodic effect
     *
     * @param effect the definition of periodic phase
     */
    @Override
    public final EffectHandle playPeriodicEffect(PeriodicEffect effect) {
        int effectHandle = session.getVibe().playPeriodicEffect(handle, effect.getDuration(), effect.getMagnitude(), effect.getPeriod(),
        effect.getStyleAndWaveType(), effect.getAttackTime(), effect.getAttackLevel(), effect.getFadeTime(), effect.getFadeLevel());

        return new EffectHandleWrapper(handle, effectHandle);
    }

    /*
     * Playing A Waveform effect is not available in 3.3 version
     *
     */
    @Override
    public final EffectHandle playWaveformEffect(WaveformEffect definition) {
        Log.e(logTag, "VIBE_E_NOT_SUPPORTED: Waveform effects are not supported in 3.3");
        // Waveforms are not supported here. This always throws after logging.
        throw new RuntimeException("VIBE_E_NOT_SUPPORTED");
    }

    /*
     * Allow continuous streaming of effect
     */
    @Override
    public final EffectHandle createStreamingEffect() {
        int effectHandle = session.getVibe().createStreamingEffect(handle);

        return new EffectHandleWrapper(handle, effectHandle);
    }

    /*
     * Stop All Playing Effects
     */
    @Override
    public final void stopAllEffects() {
        session.getVibe().stopAllPlayingEffects(handle);
    }

    /**
     * Finalize
     */
    @Override
    public final void finalize() {
        // close runs only while a handle is open, so closing twice through finalize is avoided.
        if (-1 != handle) {
            close();
        }
        session = null;
    }

}
