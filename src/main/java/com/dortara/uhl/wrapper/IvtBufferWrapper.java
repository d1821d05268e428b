package com.dortara.uhl.wrapper;

import android.util.Log;

import com.dortara.uhl.HapticTrack;
import com.dortara.uhl.MagSweepEffect;
import com.dortara.uhl.PeriodicEffect;
import com.dortara.uhl.TrackElement;
import com.dortara.uhl.singleton.ImmVibeHolder;

/**
 * IVTData class, represents an opened Integrator's Vibe File (IVT).
 */
public final class IvtBufferWrapper implements HapticTrack {
    private final static String logTag = "com.dortara.uhl.three_three.IVTBuffer";

    /**
     * Null until setData or initialize runs. getSize, insertElement, readElement and removeElement
     * read data.length and throw while it is null.
     */
    private byte[] data;

    private ImmVibeHolder session;

    /**
     * Constructor
     */
    public IvtBufferWrapper() {
        // The holder is initialized in the constructor, so any buffer can call the native layer.
        session = ImmVibeHolder.getInstance();
    }

    @Override
    public final Object getBuffer() {
        // Returns the internal array itself, not a copy.
        return data;
    }

    @Override
    public final void loadBuffer(byte[] d) {
        data = d;
    }

    /**
     * Initialize the IVT buffer
     */
    @Override
    public final void createBuffer(int size) {
        data = session.getVibe().initializeIVTBuffer(size);
    }

    /**
     * gets the Ivt bytes
     * @return the byte array
     */
    @Override
    public final byte[] getBytes() {
        return data;
    }

    /**
     * gets the total number of effects in the IVT
     * @return the total of effects in the IVT
     */
    @Override
    public final int getEffectCount() {
        return session.getVibe().getIVTEffectCount(data);
    }

    /**
     * retrieves the total duration of an effect stored at the specified position in the IVT buffer.
     * @param index the effects index
     * @return the effects duration
     */
    @Override
    public final int getEffectDuration(int index) {
        return session.getVibe().getIVTEffectDuration(data, index);
    }

    /**
     * Get the IVT effects, that can be obtained by a string Name
     * @param name name of effect
     * @return index in the IVT buffer
     */
    @Override
    public final int getEffectIndex(String name) {
        return session.getVibe().getIVTEffectIndexFromName(data, name);
    }

    /**
     * Gets the name of the effect at the given index
     * @param index the effects index
     */
    @Override
    public final String getEffectName(int index) {
        return session.getVibe().getIVTEffectName(data, index);
    }

    /**
     * Gets the type of the effect at the given index
     *
     * @param index The effects index in the IVT buffer
     * @return The effect type
     */
    @Override
    public final int getEffectType(int index) {
        return  session.getVibe().getIVTEffectType(data, index);
    }

    /**
     * gets the magSweep Effect stored at the specified index in the IVT buffer
     *
     * @param index The index in the IVT buffer
     * @return The magSweep instance
     */
    @Override
    public final MagSweepEffect getMagSweepEffect(int index) {
        int[] duration = new int[1];
        int[] magnitude = new int[1];
        int[] style = new int[1];
        int[] attackTime = new int[1];
        int[] attackLevel = new int[1];
        int[] fadeTime = new int[1];
        int[] fadeLevel = new int[1];

        session.getVibe().getIVTMagSweepEffectDefinition(
                data, index, duration, magnitude, style, attackTime, attackLevel, fadeTime, fadeLevel);

        return new MagSweepEffect(duration[0], magnitude[0], style[0], attackTime[0], attackLevel[0], fadeTime[0], fadeLevel[0], 0);
    }

    /**
     * gets the Periodic effect stored at the specified index in the IVT buffer
     *
     * @param index The index in the IVT buffer
     * @return The periodic instance
     */
    @Override
    public final PeriodicEffect getPeriodicEffect(int index) {
        int[] duration = new int[1];
        int[] magnitude = new int[1];
        int[] period = new int[1];
        int[] styleAndWaveType = new int[1];
        int[] attackTime = new int[1];
        int[] attackLevel = new int[1];
        int[] fadeTime = new int[1];
        int[] fadeLevel = new int[1];

        session.getVibe().getIVTPeriodicEffectDefinition(
                data, index, duration, magnitude, period, styleAndWaveType, attackTime, attackLevel, fadeTime, fadeLevel);

        return
            new PeriodicEffect(
                    duration[0], magnitude[0], period[0], styleAndWaveType[0], attackTime[0], attackLevel[0], fadeTime[0], fadeLevel[0], 0);
    }

    /**
     * gets the size of the IVT buffer.
     * @return the size
     */
    @Override
    public final int getSize() {
        // The array length is passed as the capacity, and the native layer reports the used size.
        return session.getVibe().getIVTSize(data, data.length);
    }

    /**
     * Inserting an element to the IVT buffer at an index
     * @param index
     * @param element
     */
    @Override
    public final void insertElement(int index, TrackElement element) {
        // Type 3 is a waveform. It is rejected before any native call, so data is left unchanged.
        if (element.getType() == 3) {
            // waveform element
            Log.e(logTag, "VIBE_E_NOT_SUPPORTED: Waveform effects are not supported in 3.3");
            throw new RuntimeException("VIBE_E_NOT_SUPPORTED");
        } else {
            // The native call returns a new array, which replaces data.
            data = session.getVibe().insertIVTElement(
                    data, data.length, index, element.getParameters());
        }
    }

    /**
     * gets the effect stored at a specified index in the IVT buffer
     * @param effectIndex The effects index in the IVT buffer
     * @param elementIndex The elements index in the effect
     * @return The instance of The TrackElement aka effect
     */
    @Override
    public final TrackElement readElement(int effectIndex, int elementIndex) {
        // Decoding is left to TrackElement.parse, which may return null for a null result.
        return TrackElement.parse(
                session.getVibe().readIVTElement(data, data.length, effectIndex, elementIndex));
    }

    /**
     * removes an effects from the IVT buffer at the specified index.
     * @param effectIndex The effects index in the IVT buffer
     * @param elementIndex The elements index in the effect
     */
    @Override
    public final void removeElement(int effectIndex, int elementIndex) {
        // data is replaced with the returned array, so references taken earlier go stale.
        data = session.getVibe().removeIVTElement(data, data.length, effectIndex, elementIndex);
    }

    /**
     * Saving The IVT file to the storage
     * @param filename name of file
     */
    @Override
    public final void saveHapticTrack(String filename) {
        session.getVibe().saveIVTFile(data, filename);
    }

    /**
     * Finalize
     */
    @Override
    public final void finalize() {
        // Only drops the holder reference. data is kept.
        session = null;
    }
}
