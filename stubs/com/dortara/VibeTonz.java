// Stand-in for the 2.0 device SDK's com.dortara.VibeTonz: thin forwards to the engine stand-in
// (com.dortara.uhl.emulator.internal.ImmEmulator). Its keyed open always refuses: no licence key
// passes here.
package com.dortara;

import android.util.Log;

import com.dortara.uhl.emulator.internal.ImmEmulator;

public class VibeTonz {
    private static final String LOG_TAG = "com.dortara.VibeTonz";

    private final ImmEmulator emulator;

    public VibeTonz() {
        emulator = ImmEmulator.getInstance();
    }

    /**
     * The engine needs no setup; calls work before and after this.
     */
    public void initialize() {
        Log.d(LOG_TAG, "initialize: " + emulator.getDeviceCount() + " devices");
    }

    public void terminate() {
        Log.d(LOG_TAG, "terminate");
    }

    public int getDeviceCount() {
        return emulator.getDeviceCount();
    }

    /**
     * Always refuses: no licence key is accepted.
     */
    public int openDevice(int deviceIndex, String licenseKey) {
        Log.e(LOG_TAG, "VIBE_E_FAIL: licence key refused");
        throw new RuntimeException("VIBE_E_FAIL");
    }

    public void closeDevice(int deviceHandle) {
        emulator.closeDevice(deviceHandle);
    }

    public int getDeviceState(int deviceIndex) {
        return emulator.getDeviceState(deviceIndex);
    }

    public boolean getDeviceCapabilityBool(int deviceIndex, int capability) {
        return emulator.getDeviceCapabilityBool(deviceIndex, capability);
    }

    public int getDeviceCapabilityInt32(int deviceIndex, int capability) {
        return emulator.getDeviceCapabilityInt32(deviceIndex, capability);
    }

    public String getDeviceCapabilityString(int deviceIndex, int capability) {
        return emulator.getDeviceCapabilityString(deviceIndex, capability);
    }

    public boolean getDevicePropertyBool(int deviceHandle, int property) {
        return emulator.getDevicePropertyBool(deviceHandle, property);
    }

    public void setDevicePropertyBool(int deviceHandle, int property, boolean value) {
        emulator.setDevicePropertyBool(deviceHandle, property, value);
    }

    public int getDevicePropertyInt32(int deviceHandle, int property) {
        return emulator.getDevicePropertyInt32(deviceHandle, property);
    }

    public void setDevicePropertyInt32(int deviceHandle, int property, int value) {
        emulator.setDevicePropertyInt32(deviceHandle, property, value);
    }

    public String getDevicePropertyString(int deviceHandle, int property) {
        return emulator.getDevicePropertyString(deviceHandle, property);
    }

    public void setDevicePropertyString(int deviceHandle, int property, String value) {
        emulator.setDevicePropertyString(deviceHandle, property, value);
    }

    public int playIVTEffect(int deviceHandle, byte[] ivt, int effectIndex) {
        return emulator.playIVTEffect(deviceHandle, ivt, effectIndex);
    }

    public int playIVTEffectRepeat(int deviceHandle, byte[] ivt, int effectIndex, byte repeat) {
        return emulator.playIVTEffectRepeat(deviceHandle, ivt, effectIndex, repeat);
    }

    public int playMagSweepEffect(int deviceHandle, int duration, int magnitude, int style, int attackTime, int attackLevel,
            int fadeTime, int fadeLevel) {
        return emulator.playMagSweepEffect(deviceHandle, duration, magnitude, style, attackTime, attackLevel, fadeTime, fadeLevel);
    }

    public int playPeriodicEffect(int deviceHandle, int duration, int magnitude, int period, int styleAndWaveType,
            int attackTime, int attackLevel, int fadeTime, int fadeLevel) {
        return emulator.playPeriodicEffect(deviceHandle, duration, magnitude, period, styleAndWaveType, attackTime, attackLevel,
                fadeTime, fadeLevel);
    }

    public int createStreamingEffect(int deviceHandle) {
        return emulator.createStreamingEffect(deviceHandle);
    }

    public void stopAllPlayingEffects(int deviceHandle) {
        emulator.stopAllPlayingEffects(deviceHandle);
    }

    public void modifyPlayingMagSweepEffect(int deviceHandle, int effectHandle, int duration, int magnitude, int style,
            int attackTime, int attackLevel, int fadeTime, int fadeLevel) {
        emulator.modifyPlayingMagSweepEffect(deviceHandle, effectHandle, duration, magnitude, style, attackTime, attackLevel,
                fadeTime, fadeLevel);
    }

    public void modifyPlayingPeriodicEffect(int deviceHandle, int effectHandle, int duration, int magnitude, int period,
            int styleAndWaveType, int attackTime, int attackLevel, int fadeTime, int fadeLevel) {
        emulator.modifyPlayingPeriodicEffect(deviceHandle, effectHandle, duration, magnitude, period, styleAndWaveType,
                attackTime, attackLevel, fadeTime, fadeLevel);
    }

    public int getEffectState(int deviceHandle, int effectHandle) {
        return emulator.getEffectState(deviceHandle, effectHandle);
    }

    public void pausePlayingEffect(int deviceHandle, int effectHandle) {
        emulator.pausePlayingEffect(deviceHandle, effectHandle);
    }

    public void resumePausedEffect(int deviceHandle, int effectHandle) {
        emulator.resumePausedEffect(deviceHandle, effectHandle);
    }

    public void stopPlayingEffect(int deviceHandle, int effectHandle) {
        emulator.stopPlayingEffect(deviceHandle, effectHandle);
    }

    public void playStreamingSample(int deviceHandle, int effectHandle, byte[] data, int size) {
        emulator.playStreamingSample(deviceHandle, effectHandle, data, size);
    }

    public void playStreamingSampleWithOffset(int deviceHandle, int effectHandle, byte[] data, int size, int offset) {
        emulator.playStreamingSampleWithOffset(deviceHandle, effectHandle, data, size, offset);
    }

    public void destroyStreamingEffect(int deviceHandle, int effectHandle) {
        emulator.destroyStreamingEffect(deviceHandle, effectHandle);
    }

    public void deleteIVTFile(String path) {
        emulator.deleteIVTFile(path);
    }

    public int getIVTEffectCount(byte[] ivt) {
        return emulator.getIVTEffectCount(ivt);
    }

    public int getIVTEffectDuration(byte[] ivt, int effectIndex) {
        return emulator.getIVTEffectDuration(ivt, effectIndex);
    }

    public int getIVTEffectIndexFromName(byte[] ivt, String name) {
        return emulator.getIVTEffectIndexFromName(ivt, name);
    }

    public String getIVTEffectName(byte[] ivt, int effectIndex) {
        return emulator.getIVTEffectName(ivt, effectIndex);
    }

    public int getIVTEffectType(byte[] ivt, int effectIndex) {
        return emulator.getIVTEffectType(ivt, effectIndex);
    }

    public void getIVTMagSweepEffectDefinition(byte[] ivt, int effectIndex, int[] duration, int[] magnitude, int[] style,
            int[] attackTime, int[] attackLevel, int[] fadeTime, int[] fadeLevel) {
        emulator.getIVTMagSweepEffectDefinition(ivt, effectIndex, duration, magnitude, style, attackTime, attackLevel,
                fadeTime, fadeLevel);
    }

    public void getIVTPeriodicEffectDefinition(byte[] ivt, int effectIndex, int[] duration, int[] magnitude, int[] period,
            int[] styleAndWaveType, int[] attackTime, int[] attackLevel, int[] fadeTime, int[] fadeLevel) {
        emulator.getIVTPeriodicEffectDefinition(ivt, effectIndex, duration, magnitude, period, styleAndWaveType, attackTime,
                attackLevel, fadeTime, fadeLevel);
    }

    public void saveIVTFile(byte[] ivt, String path) {
        emulator.saveIVTFile(ivt, path);
    }
}
