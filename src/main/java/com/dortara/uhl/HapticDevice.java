package com.dortara.uhl;

import android.content.Context;

/**
 * Common device interface; open or openSingleActuator must be called before the other methods.
 */
public interface HapticDevice {
    void close();

    EffectHandle createStreamingEffect();

    boolean getCapabilityBool(int i);

    int getCapabilityInt32(int i);

    String getCapabilityString(int i);

    boolean getPropertyBool(int i);

    int getPropertyInt32(int i);

    String getPropertyString(int i);

    int getState();

    void open(Context context);

    void openSingleActuator(Context context, int i);

    /**
     * The int is the effect's index within the IVT buffer.
     */
    EffectHandle playIVTEffect(IVTBuffer iVTBuffer, int i);

    /**
     * The byte is the repeat count passed through to the device.
     */
    EffectHandle playIVTEffectRepeat(IVTBuffer iVTBuffer, int i, byte b);

    EffectHandle playMagSweepEffect(MagSweepEffect magSweepEffect);

    EffectHandle playPeriodicEffect(PeriodicEffect periodicEffect);

    EffectHandle playWaveformEffect(WaveformEffect waveformEffect);

    void setPropertyBool(int i, boolean z);

    void setPropertyInt32(int i, int i2);

    void setPropertyString(int i, String str);

    void stopAllEffects();
}
