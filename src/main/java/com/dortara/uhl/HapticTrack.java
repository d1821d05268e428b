package com.dortara.uhl;

/**
 * An IVT effect library as one API version keeps it; loadBuffer or createBuffer must be called
 * before the other methods.
 */
public interface HapticTrack {
    /**
     * Typed Object because each API version keeps its own buffer class. Only a device of the same
     * version can take it.
     */
    Object getBuffer();

    /**
     * One of these two must come first and set up the buffer the other methods use.
     */
    void loadBuffer(byte[] data);

    void createBuffer(int size);

    byte[] getBytes();

    int getEffectCount();

    int getEffectDuration(int effectIndex);

    int getEffectIndex(String effectName);

    String getEffectName(int effectIndex);

    int getEffectType(int effectIndex);

    MagSweepEffect getMagSweepEffect(int effectIndex);

    PeriodicEffect getPeriodicEffect(int effectIndex);

    int getSize();

    void insertElement(int effectIndex, TrackElement element);

    TrackElement readElement(int effectIndex, int elementIndex);

    void removeElement(int effectIndex, int elementIndex);

    void saveHapticTrack(String path);
}
