/*
 * Keeps an IVT effect library in the HapticTrack class of the API that PlatformDetector found.
 * That class is chosen by the same switch map as Device and DeviceEnumerator, so the native buffer
 * matches the device that plays it. Each constructor first picks the track, then loads bytes or
 * makes an empty buffer of a given size, which HapticTrack needs before any other call. Every
 * other instance method forwards to the track, while getBuiltInEffectSet asks EffectSetRegistry
 * for a prepared buffer instead.
 */
package com.dortara.uhl;

import android.content.Context;
import android.util.Log;

import com.dortara.uhl.emulator.EmulatorBuffer;
import com.dortara.uhl.legacy.Legacy20IvtBuffer;
import com.dortara.uhl.reflect.VTBufferWrapper;
import com.dortara.uhl.reflection.Reflection33IvtBuffer;
import com.dortara.uhl.wrapper.IvtBufferWrapper;
import com.dortara.uhl.wrappers.IVTTrackWrapper;

/**
 * An IVT effect library, kept by the haptic API the phone offers.
 */
public final class IVTBuffer {
    private static final String LOG_TAG = "com.dortara.uhl.IVTBuffer";

    /**
     * Always loaded or created by the constructor before the object is returned.
     */
    private final HapticTrack track;

    /**
     * Wraps IVT bytes, e.g. read from a file or from DeviceEnumerator.getBuiltInEffects.
     */
    public IVTBuffer(byte[] data) {
        this.track = newTrack();
        // loadBuffer comes first because HapticTrack requires it before any effect can be read.
        this.track.loadBuffer(data);
    }

    /**
     * Makes an empty library of the given size in bytes, to be filled with insertElement.
     */
    public IVTBuffer(int size) {
        this.track = newTrack();
        // For example, new IVTBuffer(1024) gives an empty library of 1024 bytes for insertElement
        // to fill.
        this.track.createBuffer(size);
    }

    private static HapticTrack newTrack() {
        // Any value outside 1 to 6 throws VIBE_E_NOT_SUPPORTED before a track exists, so neither
        // constructor can finish without an API.
        switch (ApiTypeSwitchMap.apiTypeOrdinals[PlatformDetector.getApiType().ordinal()]) {
            case 1:
                return new EmulatorBuffer();
            case 2:
                return new VTBufferWrapper();
            case 3:
                return new IVTTrackWrapper();
            case 4:
                return new Reflection33IvtBuffer();
            case 5:
                return new IvtBufferWrapper();
            case 6:
                return new Legacy20IvtBuffer();
            default:
                Log.e(LOG_TAG, "VIBE_E_NOT_SUPPORTED: No haptic API found");
                throw new RuntimeException("VIBE_E_NOT_SUPPORTED");
        }
    }

    /**
     * The built-in effect set that best fits this phone.
     */
    public static IVTBuffer getBuiltInEffectSet(Context context) {
        return EffectSetRegistry.getInstance(context).getIVTBuffer();
    }

    public final byte[] getBytes() {
        return this.track.getBytes();
    }

    /**
     * The API's own buffer object, for the device of the same API.
     */
    public final Object getNativeBuffer() {
        // Returned as Object because its class differs from one API to another.
        return this.track.getBuffer();
    }

    public final int getEffectCount() {
        return this.track.getEffectCount();
    }

    public final int getEffectDuration(int effectIndex) {
        return this.track.getEffectDuration(effectIndex);
    }

    public final int getEffectIndex(String effectName) {
        return this.track.getEffectIndex(effectName);
    }

    public final String getEffectName(int effectIndex) {
        return this.track.getEffectName(effectIndex);
    }

    public final int getEffectType(int effectIndex) {
        return this.track.getEffectType(effectIndex);
    }

    public final MagSweepEffect getMagSweepEffect(int effectIndex) {
        return this.track.getMagSweepEffect(effectIndex);
    }

    public final PeriodicEffect getPeriodicEffect(int effectIndex) {
        return this.track.getPeriodicEffect(effectIndex);
    }

    public final int getSize() {
        return this.track.getSize();
    }

    public final void insertElement(int effectIndex, TrackElement element) {
        this.track.insertElement(effectIndex, element);
    }

    public final TrackElement readElement(int effectIndex, int elementIndex) {
        return this.track.readElement(effectIndex, elementIndex);
    }

    public final void removeElement(int effectIndex, int elementIndex) {
        this.track.removeElement(effectIndex, elementIndex);
    }

    public final void saveHapticTrack(String path) {
        this.track.saveHapticTrack(path);
    }
}
