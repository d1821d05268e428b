/*
 * Holds a raw IVT byte array and answers queries about its effects by passing that array to the
 * VibeTonz engine. loadBuffer must come before any query or save, since the array starts null.
 * createBuffer, getSize, insertElement, readElement and removeElement always log and throw. Effect
 * definitions come back through one-element int arrays that the engine fills, which are then
 * copied into MagSweepEffect or PeriodicEffect objects.
 */
package com.dortara.uhl.legacy;

import android.util.Log;

import com.dortara.uhl.HapticTrack;
import com.dortara.uhl.MagSweepEffect;
import com.dortara.uhl.PeriodicEffect;
import com.dortara.uhl.TrackElement;
import com.dortara.uhl.legacy.vibetonz.VibeTonzHolder;

/**
 * A Legacy 2.0 version of the IvtBuffer wrapper.
 */
public final class Legacy20IvtBuffer implements HapticTrack {

    private static final String LOG_TAG = "com.dortara.uhl.two_zero.IVTBuffer";
    /**
     * Null until loadBuffer. The same reference is returned by getBuffer and getBytes and passed
     * to every engine call.
     */
    private byte[] data = null;
    private VibeTonzHolder vibe;

    /**
     * Obtain a VibeTonzHolder instance.
     */
    public Legacy20IvtBuffer() {
        VibeTonzHolder.getInstance();
        // The getInstance result is discarded; every engine call uses the holder returned by
        // create.
        vibe = VibeTonzHolder.create();
    }

    @Override
    public final Object getBuffer() {
        return data;
    }

    @Override
    public final void loadBuffer(final byte[] buffer) {
        // Stores the caller's array itself, not a copy, so later changes the caller makes to it
        // show up in every query.
        data = buffer;
    }

    @Override
    public final void createBuffer(final int size) {
        Log.e(LOG_TAG, "VIBE_E_NOT_SUPPORTED: IVT buffer manipulation is not supported in 2.0");
        throw new RuntimeException("VIBE_E_NOT_SUPPORTED");
    }

    @Override
    public final byte[] getBytes() {
        return data;
    }

    @Override
    public final int getEffectCount() {
        return vibe.getVibe().getIVTEffectCount(data);
    }

    @Override
    public final int getEffectDuration(final int effectIndex) {
        return vibe.getVibe().getIVTEffectDuration(data, effectIndex);
    }

    @Override
    public final int getEffectIndex(final String effectName) {
        return vibe.getVibe().getIVTEffectIndexFromName(data, effectName);
    }

    @Override
    public final String getEffectName(final int effectIndex) {
        return vibe.getVibe().getIVTEffectName(data, effectIndex);
    }

    @Override
    public final int getEffectType(final int effectIndex) {
        return vibe.getVibe().getIVTEffectType(data, effectIndex);
    }

    @Override
    public final MagSweepEffect getMagSweepEffect(final int effectIndex) {
        // Each one-element array serves as an output parameter: the engine writes index 0, which
        // is read after the call returns.
        int[] dur = new int[1];
        int[] magnitude = new int[1];
        int[] style = new int[1];
        int[] attackTime = new int[1];
        int[] attackLevel = new int[1];
        int[] fadeTime = new int[1];
        int[] fadeLevel = new int[1];

        vibe.getVibe().getIVTMagSweepEffectDefinition(data, effectIndex, dur, magnitude, style, attackTime, attackLevel, fadeTime, fadeLevel);

        // The final constructor argument is always 0 and is not read from the buffer.
        return new MagSweepEffect(dur[0], magnitude[0], style[0], attackTime[0], attackLevel[0], fadeTime[0], fadeLevel[0], 0);
    }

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

        // The value written into frequency becomes the third argument of the PeriodicEffect
        // constructor.
        vibe.getVibe().getIVTPeriodicEffectDefinition(data, effectIndex, dur, magnitude, frequency, style, attackTime, attackLevel, fadeTime, fadeLevel);

        return new PeriodicEffect(dur[0], magnitude[0], frequency[0], style[0], attackTime[0], attackLevel[0], fadeTime[0], fadeLevel[0], 0);
    }

    @Override
    public final int getSize() {
        Log.e(LOG_TAG, "VIBE_E_NOT_SUPPORTED: IVT buffer manipulation is not supported in 2.0");
        throw new RuntimeException("VIBE_E_NOT_SUPPORTED");
    }

    @Override
    public final void insertElement(final int effectIndex, final TrackElement trackElement) {
        Log.e(LOG_TAG, "VIBE_E_NOT_SUPPORTED: IVT buffer manipulation is not supported in 2.0");
        throw new RuntimeException("VIBE_E_NOT_SUPPORTED");
    }

    @Override
    public final TrackElement readElement(final int effectIndex, final int elementIndex) {
        Log.e(LOG_TAG, "VIBE_E_NOT_SUPPORTED: IVT buffer manipulation is not supported in 2.0");
        throw new RuntimeException("VIBE_E_NOT_SUPPORTED");
    }

    @Override
    public final void removeElement(final int effectIndex, final int elementIndex) {
        Log.e(LOG_TAG, "VIBE_E_NOT_SUPPORTED: IVT buffer manipulation is not supported in 2.0");
        throw new RuntimeException("VIBE_E_NOT_SUPPORTED");
    }

    @Override
    public final void saveHapticTrack(final String fileName) {
        // Saves the array as currently loaded; if nothing was loaded, null is passed to the
        // engine.
        vibe.getVibe().saveIVTFile(data, fileName);
    }

    @Override
    public final void finalize() {
        // Drops only the holder; the data array stays referenced.
        vibe = null;
    }
}
