/*
 * Adapts the generic HapticTrack to a com.dortara.IVTBuffer. Most methods forward to that buffer,
 * while the effect and element accessors translate between the generic effect and TrackElement
 * classes and the 3.4 definitions and IVT elements. The buffer starts null and is set by
 * loadBuffer or createBuffer, so one of them must run before any method that reads it.
 * insertElement reads a fixed parameter layout from TrackElement.getParameters(), and readElement
 * maps back by each IVT element's type.
 */
package com.dortara.uhl.wrappers;

import com.dortara.IVTBuffer;
import com.dortara.IVTElement;
import com.dortara.IVTMagSweepElement;
import com.dortara.IVTPeriodicElement;
import com.dortara.IVTRepeatElement;
import com.dortara.IVTWaveformElement;
import com.dortara.MagSweepEffectDefinition;
import com.dortara.PeriodicEffectDefinition;
import com.dortara.WaveformEffectDefinition;
import com.dortara.uhl.HapticTrack;
import com.dortara.uhl.MagSweepEffect;
import com.dortara.uhl.MagSweepTrackElement;
import com.dortara.uhl.PeriodicEffect;
import com.dortara.uhl.PeriodicTrackElement;
import com.dortara.uhl.RepeatTrackElement;
import com.dortara.uhl.TrackElement;
import com.dortara.uhl.WaveformTrackElement;

public final class IVTTrackWrapper implements HapticTrack {
    /**
     * Replaced, not modified, by each loadBuffer or createBuffer call; getBuffer returns null
     * before either.
     */
    private IVTBuffer buffer = null;

    @Override
    public final Object getBuffer() {
        return this.buffer;
    }

    @Override
    public final void loadBuffer(byte[] data) {
        this.buffer = new IVTBuffer(data);
    }

    @Override
    public final void createBuffer(int size) {
        this.buffer = new IVTBuffer(size);
    }

    @Override
    public final byte[] getBytes() {
        return this.buffer.getBuffer();
    }

    @Override
    public final int getEffectCount() {
        return this.buffer.getEffectCount();
    }

    @Override
    public final int getEffectDuration(int effectIndex) {
        return this.buffer.getEffectDuration(effectIndex);
    }

    @Override
    public final int getEffectIndex(String effectName) {
        return this.buffer.getEffectIndexFromName(effectName);
    }

    @Override
    public final String getEffectName(int effectIndex) {
        return this.buffer.getEffectName(effectIndex);
    }

    @Override
    public final int getEffectType(int effectIndex) {
        return this.buffer.getEffectType(effectIndex);
    }

    @Override
    public final MagSweepEffect getMagSweepEffect(int effectIndex) {
        // The stored 3.4 definition is wrapped in the generic type through
        // ThreeFourMagSweepEffect's definition constructor; getPeriodicEffect does the same for
        // periodic effects.
        return new ThreeFourMagSweepEffect(this.buffer.getMagSweepEffectDefinitionAtIndex(effectIndex));
    }

    @Override
    public final PeriodicEffect getPeriodicEffect(int effectIndex) {
        return new ThreeFourPeriodicEffect(this.buffer.getPeriodicEffectDefinitionAtIndex(effectIndex));
    }

    @Override
    public final int getSize() {
        return this.buffer.getSize();
    }

    /**
     * Turns a generic TrackElement into the matching 3.4 element and inserts it into the given
     * effect.
     */
    @Override
    public final void insertElement(int effectIndex, TrackElement trackElement) {
        IVTElement element;
        // Indices 0 and 1 are not read here; every case starts at 2, and the element's time comes
        // from getTime() instead.
        int[] params = trackElement.getParameters();
        // Element types: 0 periodic, 1 mag sweep, 2 repeat, 3 waveform
        switch (trackElement.getType()) {
            case 0:
                // The constructor takes duration, magnitude, then period, so the array holds
                // duration at 2, period at 3 and magnitude at 4, with the remaining indices 5 to
                // 10 in the constructor's order.
                element = new IVTPeriodicElement(trackElement.getTime(), new PeriodicEffectDefinition(params[2], params[4], params[3], params[5], params[6], params[7], params[8], params[9], params[10]));
                break;
            case 1:
                // Indices 2 to 9 map in order to duration, magnitude, style, attack time, attack
                // level, fade time, fade level and actuator index.
                element = new IVTMagSweepElement(trackElement.getTime(), new MagSweepEffectDefinition(params[2], params[3], params[4], params[5], params[6], params[7], params[8], params[9]));
                break;
            case 2:
                element = new IVTRepeatElement(trackElement.getTime(), params[2], params[3]);
                break;
            case 3:
                // Index 2 is skipped; 3 to 7 give data size, sample rate, bit depth, magnitude and
                // actuator index. The sample bytes come from the effect object rather than the int
                // array, so a type-3 element must be a WaveformTrackElement or the cast throws.
                WaveformEffectDefinition waveformEffectDefinition = new WaveformEffectDefinition(null, params[3], params[4], params[5], params[6], params[7]);
                waveformEffectDefinition.setData(((WaveformTrackElement) trackElement).getEffect().getData());
                element = new IVTWaveformElement(trackElement.getTime(), waveformEffectDefinition);
                break;
            default:
                // An unknown type code reaches insertElement as null.
                element = null;
                break;
        }
        this.buffer.insertElement(effectIndex, element);
    }

    @Override
    public final TrackElement readElement(int effectIndex, int elementIndex) {
        IVTElement readElement = this.buffer.readElement(effectIndex, elementIndex);
        // Reverse of insertElement: each IVT element's definition is wrapped in the matching
        // ThreeFour effect and track element, and an unknown type gives null.
        switch (readElement.getType()) {
            case 0:
                return new PeriodicTrackElement(readElement.getTime(), new ThreeFourPeriodicEffect(((IVTPeriodicElement) readElement).getDefinition()));
            case 1:
                return new MagSweepTrackElement(readElement.getTime(), new ThreeFourMagSweepEffect(((IVTMagSweepElement) readElement).getDefinition()));
            case 2:
                return new RepeatTrackElement(readElement.getTime(), ((IVTRepeatElement) readElement).getRepeatCount(), ((IVTRepeatElement) readElement).getDuration());
            case 3:
                return new WaveformTrackElement(readElement.getTime(), new ThreeFourWaveformEffect(((IVTWaveformElement) readElement).getDefinition()));
            default:
                return null;
        }
    }

    @Override
    public final void removeElement(int effectIndex, int elementIndex) {
        this.buffer.removeElement(effectIndex, elementIndex);
    }

    @Override
    public final void saveHapticTrack(String path) {
        this.buffer.saveHapticTrack(path);
    }
}
