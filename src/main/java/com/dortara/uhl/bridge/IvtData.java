package com.dortara.uhl.bridge;

/**
 * IVTData class, represents an opened Integrator Vibe File (IVT).
 */
public final class IvtData {

    /**
     * The IVT bytes. insertElement and removeElement replace this array with the one the native
     * layer returns, so a reference taken earlier from getBytes may go stale.
     */
    private byte[] _data;

    /**
     * Create the IVT buffer
     */
    private static IvtData create() {

        IvtData data = new IvtData(ImmVibeBridge.getInstance().getBuiltInEffects());
        return data;
    }

    /**
     * Constructor
     * @param data of bytes
     */
    public IvtData(byte[] data) {
        // The array is kept as given, not copied. Outside changes to it show through here.
        _data = data;
    }

    /**
     * Constructor, takes the IVT bytes from the native layer
     */
    public IvtData(int id) {
        _data = ImmVibeBridge.getInstance().initializeIVTBuffer(id);
    }

    /**
     * gets the size of the IVT data.
     * @return the size
     */
    public final int getSize() {
        // Size is asked of the native layer and may differ from _data.length.
        return ImmVibeBridge.getInstance().getIVTSize(_data);
    }

    /**
     * Gets the name of the effect at the given index
     * @param effectIndex the effects index
     */
    public final String getEffectName(int effectIndex) {
        return ImmVibeBridge.getInstance().getIVTEffectName(_data, effectIndex);
    }

    /**
     * Get the IVT effects, that can be obtained by a string Name
     * @param name name of effect
     * @return index in the IVT buffer
     */
    public final int findEffect(String name) {
        return ImmVibeBridge.getInstance().getIVTEffectIndexFromName(_data, name);
    }

    /**
     * Retrieves the type of effect at the specified position in the IVT buffer.
     * @param elementIndex the effects index
     * @return the effect type
     */
    public final int getEffectType(int elementIndex) {
        return ImmVibeBridge.getInstance().getIVTEffectType(_data, elementIndex);
    }

    /**
     * retrieves the total duration of an effect stored at the specified position in the IVT buffer.
     * @param effectIndex the effects index
     * @return the effects duration
     */
    public final int getEffectDuration(int effectIndex) {
        return ImmVibeBridge.getInstance().getIVTEffectDuration(_data, effectIndex);
    }

    /**
     * gets the total number of effects in the IVT
     * @return the total of effects in the IVT
     */
    public final int getEffectCount() {
        return ImmVibeBridge.getInstance().getIVTEffectCount(_data);
    }

    /**
     * Saving The IVT file to the storage
     */
    public final void save(String path) {
        ImmVibeBridge.getInstance().saveIVTFile(_data, path);
    }

    /**
     * delete a file
     */
    private static void deleteFile(String path) {
        ImmVibeBridge.getInstance().deleteIVTFile(path);
    }

    /**
     * gets the Ivt bytes
     * @return the byte array
     */
    public final byte[] getBytes() {
        return _data;
    }

    /**
     * Inserting element to the IVT buffer at an index
     * @param effectIndex The effects index
     * @param elementInfo The information of the effect to be inserted in the IVT buffer
     */
    public final void insertElement(int effectIndex, IvtElement elementInfo) {
        // Type 3 is a waveform. Only that type carries sample bytes, so the cast to
        // WaveformElement relies on getType matching the subclass.
        if (elementInfo.getType() == 3) {
            _data = ImmVibeBridge.getInstance().insertIVTElement(_data, effectIndex, elementInfo.toIntArray(), ((WaveformElement)elementInfo).getDefinition().getSamples());
        } else {
            // Non-waveform elements send null in place of samples.
            _data = ImmVibeBridge.getInstance().insertIVTElement(_data, effectIndex, elementInfo.toIntArray(),null);
        }
    }

    /**
     * removes an effects from the IVT buffer at the specified index.
     * @param effectIndex The effects index in the IVT buffer
     * @param elementIndex The elements index in the effect
     */
    public final void removeElement(int effectIndex, int elementIndex) {
        _data = ImmVibeBridge.getInstance().removeIVTElement(_data, effectIndex, elementIndex);
    }

    /**
     * gets the effect stored at a specified index in the IVT buffer
     * @param effectIndex The effects index in the IVT buffer
     * @param elementIndex The elements index in the effect
     * @return The instance of The IvtElement aka effect
     */
    public final IvtElement readElement(int effectIndex, int elementIndex) {
        // Layout of the returned array: [0] is the type, [1] is the element value, and the rest
        // are definition fields. The waveform case skips [2].
        int ivtElementInfo[] = ImmVibeBridge.getInstance().readIVTElement(_data, effectIndex, elementIndex);
        // If the native result is null or its type is not 0 to 3, defn stays null and null is
        // returned.
        IvtElement defn = null;
        if (ivtElementInfo != null) {
            switch (ivtElementInfo[0]) {
                case 0:
                    defn = new PeriodicElement(ivtElementInfo[1], new PeriodicDefinition(ivtElementInfo[2], ivtElementInfo[3],
                            ivtElementInfo[4], ivtElementInfo[5], ivtElementInfo[6], ivtElementInfo[7], ivtElementInfo[8],
                            ivtElementInfo[9], ivtElementInfo[10]));
                    break;

                case 1:
                    defn = new MagSweepElement(ivtElementInfo[1], new MagSweepDefinition(ivtElementInfo[2], ivtElementInfo[3],
                            ivtElementInfo[4], ivtElementInfo[5], ivtElementInfo[6], ivtElementInfo[7], ivtElementInfo[8], ivtElementInfo[9]));
                    break;

                case 2:
                    defn = new PauseElement(ivtElementInfo[1], ivtElementInfo[2], ivtElementInfo[3]);
                    break;

                case 3:
                    // Samples start as null and are filled in by the separate readSamples call
                    // below.
                    defn = new WaveformElement(ivtElementInfo[1], new WaveformDefinition(null, ivtElementInfo[3], ivtElementInfo[4],
                            ivtElementInfo[5], ivtElementInfo[6], ivtElementInfo[7]));
                    break;
            }
        }


        //If the effect is waveform then read the samples of waveform
        if (defn != null && defn.getType() == 3) {
            ((WaveformElement)defn).getDefinition().setSamples(ImmVibeBridge.getInstance().readIVTElementData(_data, effectIndex, elementIndex));
        }

        return defn;
    }

    /**
     * gets the magSweep Effect stored at the specified index in the IVT buffer
     * @param effectIndex The index in the IVT buffer
     * @return The magSweep instance
     */
    public final MagSweepDefinition readMagSweep(int effectIndex) {
        int[] duration = new int[1];
        int[] magnitude = new int[1];
        int[] style = new int[1];
        int[] attackTime = new int[1];
        int[] attackLevel = new int[1];
        int[] fadeTime = new int[1];
        int[] fadeLevel = new int[1];

        ImmVibeBridge.getInstance().getIVTMagSweepEffectDefinition(_data, effectIndex, duration, magnitude, style, attackTime, attackLevel, fadeTime, fadeLevel);

        // The actuator index is not read back and is set to 0.
        return new MagSweepDefinition(duration[0], magnitude[0], style[0], attackTime[0],
                attackLevel[0], fadeTime[0], fadeLevel[0], 0);
    }

    /**
     * gets the Periodic effect stored at the specified index in the IVT buffer
     * @param effectIndex The index in the IVT buffer
     * @return The periodic instance
     */
    public final PeriodicDefinition readPeriodic(int effectIndex) {
        int[] duration = new int[1];
        int[] magnitude = new int[1];
        int[] period = new int[1];
        int[] styleAndWaveType = new int[1];
        int[] attackTime = new int[1];
        int[] attackLevel = new int[1];
        int[] fadeTime = new int[1];
        int[] fadeLevel = new int[1];

        ImmVibeBridge.getInstance().getIVTPeriodicEffectDefinition(_data, effectIndex, duration, magnitude, period, styleAndWaveType, attackTime, attackLevel, fadeTime, fadeLevel);

        // The IVT read supplies no actuator index, so 0 is passed.
        return new PeriodicDefinition(duration[0], magnitude[0], period[0], styleAndWaveType[0], attackTime[0],
                attackLevel[0], fadeTime[0], fadeLevel[0], 0);
    }
}
