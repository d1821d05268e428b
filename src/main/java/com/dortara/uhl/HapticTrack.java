package com.dortara.uhl;

/**
 * An IVT effect library as one API version keeps it; loadBuffer or createBuffer must be called
 * before the other methods.
 */
public interface HapticTrack {
    Object getBuffer();

    void loadBuffer(byte[] bArr);

    void createBuffer(int i);

    byte[] getBytes();

    int getEffectCount();

    int getEffectDuration(int i);

    int getEffectIndex(String str);

    String getEffectName(int i);

    int getEffectType(int i);

    MagSweepEffect getMagSweepEffect(int i);

    PeriodicEffect getPeriodicEffect(int i);

    int getSize();

    void insertElement(int i, TrackElement trackElement);

    TrackElement readElement(int i, int i2);

    void removeElement(int i, int i2);

    void saveHapticTrack(String str);
}
