/*
 * Declares what the library needs from a haptic device: opening the whole device or one actuator,
 * and reading capabilities and reading or writing properties by integer id. It also covers playing
 * IVT, magnitude-sweep, periodic and waveform effects, each returning an EffectHandle, creating a
 * streaming effect, stopping all effects, and closing.
 */
package com.dortara.uhl;

import android.content.Context;

public interface HapticDevice {
    void close();

    EffectHandle createStreamingEffect();

    boolean getCapabilityBool(int capability);

    int getCapabilityInt32(int capability);

    String getCapabilityString(int capability);

    boolean getPropertyBool(int property);

    int getPropertyInt32(int property);

    String getPropertyString(int property);

    int getState();

    void open(Context context);

    void openSingleActuator(Context context, int actuatorIndex);

    EffectHandle playIVTEffect(IVTBuffer effectLibrary, int effectIndex);

    EffectHandle playIVTEffectRepeat(IVTBuffer effectLibrary, int effectIndex, byte repeat);

    EffectHandle playMagSweepEffect(MagSweepEffect magSweepEffect);

    EffectHandle playPeriodicEffect(PeriodicEffect periodicEffect);

    EffectHandle playWaveformEffect(WaveformEffect waveformEffect);

    void setPropertyBool(int property, boolean value);

    void setPropertyInt32(int property, int value);

    void setPropertyString(int property, String value);

    void stopAllEffects();
}
