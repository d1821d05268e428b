// Stand-in for the 3.4 device SDK's IVTBuffer; the bytes are in the engine stand-in's IVT layout
// and every query forwards to com.dortara.uhl.emulator.internal.ImmEmulator.
package com.dortara;

import com.dortara.uhl.emulator.internal.ImmEmulator;

public final class IVTBuffer {
    private final ImmEmulator emulator;

    /**
     * Edits replace this array with the one the engine returns.
     */
    private byte[] buffer;

    public IVTBuffer(byte[] data) {
        this.emulator = ImmEmulator.getInstance();
        this.buffer = data;
    }

    /**
     * An empty buffer with room for size bytes.
     */
    public IVTBuffer(int size) {
        this.emulator = ImmEmulator.getInstance();
        this.buffer = emulator.initializeIVTBuffer(size);
    }

    public byte[] getBuffer() {
        return buffer;
    }

    public int getEffectCount() {
        return emulator.getIVTEffectCount(buffer);
    }

    public int getEffectDuration(int effectIndex) {
        return emulator.getIVTEffectDuration(buffer, effectIndex);
    }

    public int getEffectIndexFromName(String effectName) {
        return emulator.getIVTEffectIndexFromName(buffer, effectName);
    }

    public String getEffectName(int effectIndex) {
        return emulator.getIVTEffectName(buffer, effectIndex);
    }

    public int getEffectType(int effectIndex) {
        return emulator.getIVTEffectType(buffer, effectIndex);
    }

    public MagSweepEffectDefinition getMagSweepEffectDefinitionAtIndex(int effectIndex) {
        int[] duration = new int[1];
        int[] magnitude = new int[1];
        int[] style = new int[1];
        int[] attackTime = new int[1];
        int[] attackLevel = new int[1];
        int[] fadeTime = new int[1];
        int[] fadeLevel = new int[1];
        int[] actuatorIndex = new int[1];
        emulator.getIVTMagSweepEffectDefinition(buffer, effectIndex, duration, magnitude, style, attackTime, attackLevel,
                fadeTime, fadeLevel, actuatorIndex);
        return new MagSweepEffectDefinition(duration[0], magnitude[0], style[0], attackTime[0], attackLevel[0], fadeTime[0],
                fadeLevel[0], actuatorIndex[0]);
    }

    public PeriodicEffectDefinition getPeriodicEffectDefinitionAtIndex(int effectIndex) {
        int[] duration = new int[1];
        int[] magnitude = new int[1];
        int[] period = new int[1];
        int[] styleAndWaveType = new int[1];
        int[] attackTime = new int[1];
        int[] attackLevel = new int[1];
        int[] fadeTime = new int[1];
        int[] fadeLevel = new int[1];
        int[] actuatorIndex = new int[1];
        emulator.getIVTPeriodicEffectDefinition(buffer, effectIndex, duration, magnitude, period, styleAndWaveType,
                attackTime, attackLevel, fadeTime, fadeLevel, actuatorIndex);
        return new PeriodicEffectDefinition(duration[0], magnitude[0], period[0], styleAndWaveType[0], attackTime[0],
                attackLevel[0], fadeTime[0], fadeLevel[0], actuatorIndex[0]);
    }

    /**
     * The byte count of the IVT's text.
     */
    public int getSize() {
        return emulator.getIVTSize(buffer, buffer.length);
    }

    /**
     * Inserts the element into effect effectIndex; effectIndex == getEffectCount() adds an effect.
     */
    public void insertElement(int effectIndex, IVTElement element) {
        byte[] samples = null;
        if (element instanceof IVTWaveformElement) {
            samples = ((IVTWaveformElement) element).getDefinition().getData();
        }
        buffer = emulator.insertIVTElement(buffer, buffer.length, effectIndex, element.getParameters(), samples);
    }

    /**
     * Element elementIndex of effect effectIndex.
     */
    public IVTElement readElement(int effectIndex, int elementIndex) {
        int[] p = emulator.readIVTElement(buffer, buffer.length, effectIndex, elementIndex);
        switch (p[0]) {
            case 0:
                return new IVTPeriodicElement(p[1], new PeriodicEffectDefinition(p[2], p[4], p[3], p[5], p[6], p[7], p[8], p[9], p[10]));
            case 1:
                return new IVTMagSweepElement(p[1], new MagSweepEffectDefinition(p[2], p[3], p[4], p[5], p[6], p[7], p[8], p[9]));
            case 2:
                return new IVTRepeatElement(p[1], p[2], p[3]);
            default:
                byte[] samples = emulator.readIVTElementData(buffer, buffer.length, effectIndex, elementIndex);
                return new IVTWaveformElement(p[1], new WaveformEffectDefinition(samples, p[3], p[4], p[5], p[6], p[7]));
        }
    }

    /**
     * Removes element elementIndex of effect effectIndex.
     */
    public void removeElement(int effectIndex, int elementIndex) {
        buffer = emulator.removeIVTElement(buffer, buffer.length, effectIndex, elementIndex);
    }

    public void saveHapticTrack(String path) {
        emulator.saveIVTFile(buffer, path);
    }
}
