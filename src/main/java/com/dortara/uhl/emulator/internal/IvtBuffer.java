/*
 * Holds IVT bytes and answers queries about them by passing the current array to the emulator
 * engine. Reads of effect count, names, types and parameters leave the array alone, while
 * insertElement and removeElement replace it with the array the engine returns, so a reference
 * taken from getData before an edit can be stale. Elements cross to the engine as int arrays whose
 * first two slots are type and time; getEffectDefinition turns them back into the typed definition
 * classes, with waveform samples moving in a separate byte array.
 */
package com.dortara.uhl.emulator.internal;

/**
 * IVT bytes of the emulator engine. Elements travel to and from the engine as parameter arrays
 * [type, time, fields...], a waveform's samples beside them.
 */
public final class IvtBuffer {

    private final ImmEmulator emulator;
    /**
     * Not final because each edit swaps in a new array from the engine; the length of the current
     * array is what the engine is told as buffer size.
     */
    private byte[] data;

    /**
     * Wraps existing IVT bytes
     */
    public IvtBuffer(byte[] data) {
        this.emulator = ImmEmulator.getInstance();
        this.data = data;
    }

    /**
     * Creates an empty IVT buffer of the given size
     */
    public IvtBuffer(int size) {
        this.emulator = ImmEmulator.getInstance();
        // The starting bytes come from the engine rather than from a zeroed Java array.
        this.data = emulator.initializeIVTBuffer(size);
    }

    public final byte[] getData() {
        return data;
    }

    public final int getSize() {
        return emulator.getIVTSize(data, data.length);
    }

    public final int getEffectCount() {
        return emulator.getIVTEffectCount(data);
    }

    public final int getEffectLength(int effectIndex) {
        return emulator.getIVTEffectDuration(data, effectIndex);
    }

    public final int findEffect(String name) {
        return emulator.getIVTEffectIndexFromName(data, name);
    }

    public final String getEffectName(int effectIndex) {
        return emulator.getIVTEffectName(data, effectIndex);
    }

    public final int getEffectType(int effectIndex) {
        return emulator.getIVTEffectType(data, effectIndex);
    }

    public final MagSweepParams getMagSweepParams(int effectIndex) {
        // One-element arrays act as out parameters: the engine writes each value into slot 0, and
        // the values are read back below in constructor order.
        int[] duration = new int[1];
        int[] magnitude = new int[1];
        int[] style = new int[1];
        int[] attackTime = new int[1];
        int[] attackLevel = new int[1];
        int[] fadeTime = new int[1];
        int[] fadeLevel = new int[1];
        int[] actuatorIndex = new int[1];
        emulator.getIVTMagSweepEffectDefinition(data, effectIndex, duration, magnitude, style, attackTime, attackLevel, fadeTime, fadeLevel, actuatorIndex);
        return new MagSweepParams(duration[0], magnitude[0], style[0], attackTime[0], attackLevel[0], fadeTime[0], fadeLevel[0], actuatorIndex[0]);
    }

    public final PeriodicParams getPeriodicParams(int effectIndex) {
        int[] duration = new int[1];
        int[] magnitude = new int[1];
        int[] period = new int[1];
        int[] styleAndWaveType = new int[1];
        int[] attackTime = new int[1];
        int[] attackLevel = new int[1];
        int[] fadeTime = new int[1];
        int[] fadeLevel = new int[1];
        int[] actuatorIndex = new int[1];
        emulator.getIVTPeriodicEffectDefinition(data, effectIndex, duration, magnitude, period, styleAndWaveType, attackTime, attackLevel, fadeTime, fadeLevel, actuatorIndex);
        return new PeriodicParams(duration[0], magnitude[0], period[0], styleAndWaveType[0], attackTime[0], attackLevel[0], fadeTime[0], fadeLevel[0], actuatorIndex[0]);
    }

    /**
     * Inserts the element into the effect at the given index; the engine returns the new bytes
     */
    public final void insertElement(int effectIndex, EffectDefinition effect) {
        int[] element = null;
        switch (effect.getType()) {
        case 0:
            // The array holds the period before the magnitude
            PeriodicParams p = ((PeriodicEffectDefinition) effect).getParams();
            element = new int[] {0, effect.getId(), p.getDuration(), p.getPeriod(), p.getMagnitude(), p.getStyleAndWaveType(), p.getAttackTime(),
                    p.getAttackLevel(), p.getFadeTime(), p.getFadeLevel(), p.getActuatorIndex()};
            break;
        case 1:
            MagSweepParams m = ((MagSweepEffectDefinition) effect).getParams();
            element = new int[] {1, effect.getId(), m.getDuration(), m.getMagnitude(), m.getStyle(), m.getAttackTime(), m.getAttackLevel(),
                    m.getFadeTime(), m.getFadeLevel(), m.getActuatorIndex()};
            break;
        case 2:
            RepeatEffectDefinition c = (RepeatEffectDefinition) effect;
            element = new int[] {2, effect.getId(), c.getRepeatCount(), c.getDuration()};
            break;
        case 3:
            WaveformParams w = ((WaveformEffectDefinition) effect).getParams();
            // Slot 2 is written as 0 and skipped when read back; the samples go to the engine as a
            // separate argument, and the early return keeps the four-argument insert below from
            // also running.
            element = new int[] {3, effect.getId(), 0, w.getDataSize(), w.getSampleRate(), w.getBitDepth(), w.getMagnitude(), w.getActuatorIndex()};
            data = emulator.insertIVTElement(data, data.length, effectIndex, element, w.getData());
            return;
        }
        data = emulator.insertIVTElement(data, data.length, effectIndex, element);
    }

    /**
     * Reads the element at elementIndex of the effect at effectIndex; null for an unknown type
     */
    public final EffectDefinition getEffectDefinition(int effectIndex, int elementIndex) {
        int[] e = emulator.readIVTElement(data, data.length, effectIndex, elementIndex);
        switch (e[0]) {
        case 0:
            // Slots 3 and 4 are swapped back here: an element inserted from PeriodicParams(300,
            // 9000, 40, ...) is stored as {0, id, 300, 40, 9000, ...}, and reading e[4] as
            // magnitude and e[3] as period restores 9000 and 40.
            return new PeriodicEffectDefinition(e[1], new PeriodicParams(e[2], e[4], e[3], e[5], e[6], e[7], e[8], e[9], e[10]));
        case 1:
            return new MagSweepEffectDefinition(e[1], new MagSweepParams(e[2], e[3], e[4], e[5], e[6], e[7], e[8], e[9]));
        case 2:
            // Slots are id, repeat count and duration, the same order insertElement writes.
            return new RepeatEffectDefinition(e[1], e[2], e[3]);
        case 3:
            // Samples come from a second engine call; e[3] is the size and e[2] is not used.
            byte[] samples = emulator.readIVTElementData(data, data.length, effectIndex, elementIndex);
            return new WaveformEffectDefinition(e[1], new WaveformParams(samples, e[3], e[4], e[5], e[6], e[7]));
        default:
            return null;
        }
    }

    /**
     * Removes the element at elementIndex of the effect at effectIndex
     */
    public final void removeElement(int effectIndex, int elementIndex) {
        // Replaces the array as insertElement does, telling the engine the current length.
        data = emulator.removeIVTElement(data, data.length, effectIndex, elementIndex);
    }

    public final void saveFile(String path) {
        emulator.saveIVTFile(data, path);
    }
}
