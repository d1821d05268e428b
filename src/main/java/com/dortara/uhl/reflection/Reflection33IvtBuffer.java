package com.dortara.uhl.reflection;

import android.util.Log;

import com.dortara.uhl.HapticTrack;
import com.dortara.uhl.MagSweepEffect;
import com.dortara.uhl.PeriodicEffect;
import com.dortara.uhl.TrackElement;
import com.dortara.uhl.immvibe.ImmVibeProxy;

/**
 * A Reflection 3.3 version of the IvtBuffer wrapper.
 */
public final class Reflection33IvtBuffer implements HapticTrack {
    private static final String LOG_TAG = "com.dortara.uhl.three_three.reflection.IVTBuffer";
    private ImmVibeProxy vibe;
    /**
     * Null until setData, loadEffectBuffer or a successful edit; the queries pass it on as is, and
     * getDataLength, getEffectDefinition and removeEffect read data.length, so they throw
     * NullPointerException while it is null.
     */
    private byte[] data;


    /**
     * Create a ImmVibeProxy instance.
     */
    public Reflection33IvtBuffer() {
        ImmVibeProxy.getInstance();
        vibe = ImmVibeProxy.create();
        data = null;
    }

    /**
     * Return the data backing this handle.
     *
     * @return Data for this handle.
     */
    @Override
    public final Object getBuffer() {
        // Returns the same array reference as getBytes, not a copy.
        return data;
    }

    /**
     * Load in buffer into local data.
     *
     * @param buffer Data buffer to store into local data.
     */
    @Override
    public final void loadBuffer(final byte[] buffer) {
        // The caller's array is kept by reference, so later changes by the caller show up here.
        data = buffer;
    }

    /**
     * Create an empty effect buffer.
     *
     * @param size The size of the buffer in bytes.
     */
    @Override
    public final void createBuffer(final int size) {
        data = vibe.initializeIVTBuffer(size);
    }

    /**
     * Return the raw bytes of data.
     *
     * @return Returns the raw bytes of data.
     */
    @Override
    public final byte[] getBytes() {
        return data;
    }

    /**
     * Proxy for getIVTEffectCount.
     *
     * @return Number of effects encoded in the IVT.
     */
    @Override
    public final int getEffectCount() {
        return vibe.getIVTEffectCount(data);
    }

    /**
     * Proxy for getIVTEffectDuration.
     *
     * @param effectIndex The effect to be queried.
     * @return The duration of the effect.
     */
    @Override
    public final int getEffectDuration(final int effectIndex) {
        return vibe.getIVTEffectDuration(data, effectIndex);
    }

    /**
     * Proxy for getIVTEffectIndexFromName.
     *
     * @param effectName the name to search for.
     * @return The index of the effect in IVT.
     */
    @Override
    public final int getEffectIndex(final String effectName) {
        return vibe.getIVTEffectIndexFromName(data, effectName);
    }

    /**
     * Proxy for getIVTEffectName.
     *
     * @param effectIndex The effect to be queried.
     * @return The name of the effect in IVT.
     */
    @Override
    public final String getEffectName(final int effectIndex) {
        return vibe.getIVTEffectName(data, effectIndex);
    }

    /**
     * Proxy for getIVTEffectType.
     *
     * @param effectIndex The effect to be queried.
     * @return Returns the type of effect.
     */
    @Override
    public final int getEffectType(final int effectIndex) {
        return vibe.getIVTEffectType(data, effectIndex);
    }

    /**
     * Proxy for getIVTMagSweepEffectDefinition.
     *
     * @param effectIndex The effect to be queried.
     * @return The MagSweepEffect definition.
     */
    @Override
    public final MagSweepEffect getMagSweepEffect(final int effectIndex) {
        int[] dur = new int[1];
        int[] magnitude = new int[1];
        int[] style = new int[1];
        int[] attackTime = new int[1];
        int[] attackLevel = new int[1];
        int[] fadeTime = new int[1];
        int[] fadeLevel = new int[1];

        // Each single-element array receives one value written by the query; they start at 0.
        vibe.getIVTMagSweepEffectDefinition(data, effectIndex, dur, magnitude, style, attackTime, attackLevel, fadeTime, fadeLevel);

        // The last constructor argument is always 0, since the IVT query supplies no value for it.
        return new MagSweepEffect(dur[0], magnitude[0], style[0], attackTime[0], attackLevel[0], fadeTime[0], fadeLevel[0], 0);
    }

    /**
     * Proxy for getIVTPeriodicEffectDefinition.
     *
     * @param effectIndex The effect to be queried.
     * @return The PeriodicEffect definition.
     */
    @Override
    public final PeriodicEffect getPeriodicEffect(final int effectIndex) {
        int[] dur = new int[1];
        int[] magnitude = new int[1];
        int[] frequency = new int[1];
        int[] style = new int[1];
        int[] attackTime = new int[1];
        int[] attackLevel = new int[1];
        int[] fadeTime = new int[1];
        int[] fadeLevel = new int[1];

        vibe.getIVTPeriodicEffectDefinition(data, effectIndex, dur, magnitude, frequency, style, attackTime, attackLevel, fadeTime, fadeLevel);

        // As with mag sweeps, the last PeriodicEffect argument is fixed at 0.
        return new PeriodicEffect(dur[0], magnitude[0], frequency[0], style[0], attackTime[0], attackLevel[0], fadeTime[0], fadeLevel[0], 0);
    }

    /**
     * Proxy for getIVTSize.
     *
     * @return Returns the full size of the currently loaded IVT.
     */
    @Override
    public final int getSize() {
        // The current array length goes in as the buffer size, so the result can differ from
        // data.length.
        return vibe.getIVTSize(data, data.length);
    }

    /**
     * Proxy for insertIVTElement.
     *
     * @param effectIndex The effect to be replaced or added.
     * @param trackElement The TrackElement to insert.
     * @throws RuntimeException If the element is a waveform effect (type 3).
     */
    @Override
    public final void insertElement(final int effectIndex, final TrackElement trackElement) {
        // Type 3 is rejected before data is touched, so a refused insert leaves the buffer as it
        // was.
        if (3 == trackElement.getType()) {
            Log.e(LOG_TAG, "VIBE_E_NOT_SUPPORTED: Waveform effects are not supported in 3.3");
            throw new RuntimeException("VIBE_E_NOT_SUPPORTED");
        }
        // data is replaced by the returned array, so references taken earlier through getBytes or
        // getData no longer match the buffer.
        data = vibe.insertIVTElement(data, effectIndex, trackElement.getParameters());
    }

    /**
     * Proxy for readIVTElement.
     *
     * @param effectIndex  The effect holding the element.
     * @param elementIndex The index of the element to be read.
     * @return The full definition of the given effect.
     */
    @Override
    public final TrackElement readElement(final int effectIndex, final int elementIndex) {
        return TrackElement.parse(vibe.readIVTElement(data, data.length, effectIndex, elementIndex));
    }

    /**
     * Proxy for removeIVTElement.
     *
     * @param effectIndex  The effect holding the element.
     * @param elementIndex The index of the element to be removed.
     */
    @Override
    public final void removeElement(final int effectIndex, final int elementIndex) {
        // data then refers to the returned array.
        data = vibe.removeIVTElement(data, data.length, effectIndex, elementIndex);
    }

    /**
     * Proxy for saveIVTFile.
     *
     * @param fileName The name of a .ivt file to save IVT data to.
     */
    @Override
    public final void saveHapticTrack(final String fileName) {
        vibe.saveIVTFile(data, fileName);
    }

    @Override
    public final void finalize() {
        vibe = null;
    }
}
