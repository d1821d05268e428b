package com.dortara.uhl;

/**
 * Process-wide entry point of one API version; initialize must be called before the other methods.
 */
public interface ImmVibeApi {
    /**
     * DeviceEnumerator calls this once, in its constructor, before any other method.
     */
    void initialize();

    int getDeviceCount();

    byte[] getBuiltInEffects();

    void deleteIVTFile(String path);
}
