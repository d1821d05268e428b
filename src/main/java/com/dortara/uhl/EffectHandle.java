package com.dortara.uhl;

/**
 * A playing, paused or streaming effect; state 1 is playing, 2 paused, 0 neither.
 */
public interface EffectHandle {
    void modifyMagSweepEffect(MagSweepEffect magSweepEffect);

    void modifyPeriodicEffect(PeriodicEffect periodicEffect);

    /**
     * Compare with 1 and 2; any other value means neither playing nor paused.
     */
    int getState();

    boolean isPlaying();

    boolean isPaused();

    void pause();

    void resume();

    void stop();

    void playStreamingSample(byte[] data, int size);

    void playStreamingSampleWithOffset(byte[] data, int size, int offset);

    void destroy();
}
