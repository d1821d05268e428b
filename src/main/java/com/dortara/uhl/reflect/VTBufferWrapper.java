/*
 * Backs a HapticTrack with one bridge IvtData. Effect queries pass their index or name to the
 * data, and mag sweep and periodic reads wrap the returned definition in the matching parameter
 * wrapper. insertElement turns a public TrackElement into a bridge element by type code before
 * handing it to the data, and readElement turns one back. loadBuffer and createBuffer each replace
 * the whole data object, so edits to the previous one can no longer be reached through this
 * wrapper.
 */
package com.dortara.uhl.reflect;

import com.dortara.uhl.HapticTrack;
import com.dortara.uhl.MagSweepEffect;
import com.dortara.uhl.PeriodicEffect;
import com.dortara.uhl.TrackElement;
import com.dortara.uhl.MagSweepTrackElement;
import com.dortara.uhl.PeriodicTrackElement;
import com.dortara.uhl.RepeatTrackElement;
import com.dortara.uhl.WaveformTrackElement;
import com.dortara.uhl.bridge.IvtData;
import com.dortara.uhl.bridge.IvtElement;
import com.dortara.uhl.bridge.MagSweepDefinition;
import com.dortara.uhl.bridge.MagSweepElement;
import com.dortara.uhl.bridge.PauseElement;
import com.dortara.uhl.bridge.PeriodicDefinition;
import com.dortara.uhl.bridge.PeriodicElement;
import com.dortara.uhl.bridge.WaveformDefinition;
import com.dortara.uhl.bridge.WaveformElement;

/**
 * Wraps one IvtData. The buffer is null until loadBuffer or createBuffer runs. Until then
 * getBuffer returns null and every other method throws NullPointerException.
 */
public final class VTBufferWrapper implements HapticTrack {

    private IvtData buffer = null;

    @Override
    public final Object getBuffer() {
        // Returns the IvtData itself typed as Object, so callers must cast it to reach bridge
        // methods.
        return buffer;
    }

    @Override
    public final void loadBuffer(byte[] data) {
        // The bytes go to the IvtData constructor, and any buffer held before is replaced.
        buffer = new IvtData(data);
    }

    @Override
    public final void createBuffer(int capacity) {
        // capacity goes to the IvtData int constructor, and any earlier buffer is replaced.
        buffer = new IvtData(capacity);
    }

    @Override
    public final byte[] getBytes() {
        return buffer.getBytes();
    }

    @Override
    public final int getSize() {
        return buffer.getSize();
    }

    @Override
    public final int getEffectDuration(int index) {
        return buffer.getEffectDuration(index);
    }

    @Override
    public final int getEffectIndex(String name) {
        return buffer.findEffect(name);
    }

    @Override
    public final String getEffectName(int index) {
        return buffer.getEffectName(index);
    }

    @Override
    public final int getEffectType(int index) {
        return buffer.getEffectType(index);
    }

    @Override
    public final MagSweepEffect getMagSweepEffect(int index) {
        return new EffectParams8Wrapper(buffer.readMagSweep(index));
    }

    @Override
    public final PeriodicEffect getPeriodicEffect(int index) {
        return new EffectParams9Wrapper(buffer.readPeriodic(index));
    }

    @Override
    public final int getEffectCount() {
        return buffer.getEffectCount();
    }

    @Override
    public final void insertElement(int index, TrackElement element) {
        // Uses the same mapping as EffectDescriptor.toInternal, with the same minimum array
        // lengths per type.
        final int[] p = element.getParameters();
        IvtElement e;
        switch (element.getType()) {
        case 0:
            // Period sits at index 3 and magnitude at 4 in the array, but PeriodicDefinition
            // takes magnitude before period, hence p[4] before p[3].
            e = new PeriodicElement(
                    element.getTime(),
                    new PeriodicDefinition(p[2], p[4], p[3], p[5], p[6], p[7], p[8], p[9], p[10]));
            break;
        case 1:
            // Slots 2 to 9 are passed in order.
            e = new MagSweepElement(element.getTime(), new MagSweepDefinition(p[2], p[3], p[4], p[5], p[6], p[7], p[8], p[9]));
            break;
        case 2:
            // Passes slot 2 then slot 3, the REPEAT_COUNT and REPEAT_DURATION positions.
            e = new PauseElement(element.getTime(), p[2], p[3]);
            break;
        case 3:
            final WaveformDefinition def = new WaveformDefinition(
                    null, p[3], p[4], p[5], p[6], p[7]);
            // Samples come from the element's effect, not the array, and a type 3 element that is
            // not a WaveformTrackElement throws ClassCastException here.
            def.setSamples(((WaveformTrackElement) element).getEffect().getData());
            e = new WaveformElement(element.getTime(), def);
            break;
        default:
            e = null;
            break;
        }
        // For an unknown type code, e is still null when it reaches the data's insertElement.
        buffer.insertElement(index, e);
    }

    @Override
    public final TrackElement readElement(int effectIndex, int elementIndex) {
        // This is the same mapping as EffectDescriptor.toApi. A missing element or an unknown type
        // returns null, and each cast assumes the element class matches its type code.
        final IvtElement effect = buffer.readElement(effectIndex, elementIndex);
        if (effect == null) {
            return null;
        }
        TrackElement e;
        switch (effect.getType()) {
        case 0:
            // A type 0 element with value 250 becomes a PeriodicTrackElement whose first argument
            // is 250, the value insertElement later reads back with getTime.
            e = new PeriodicTrackElement(effect.getValue(),
                    new EffectParams9Wrapper(((PeriodicElement) effect).getDefinition()));
            break;
        case 1:
            e = new MagSweepTrackElement(effect.getValue(),
                    new EffectParams8Wrapper(((MagSweepElement) effect).getDefinition()));
            break;
        case 2:
            e = new RepeatTrackElement(effect.getValue(), ((PauseElement) effect).getFirstValue(),
                    ((PauseElement) effect).getSecondValue());
            break;
        case 3:
            e = new WaveformTrackElement(effect.getValue(),
                    new EffectParamsBytesWrapper(((WaveformElement) effect).getDefinition()));
            break;
        default:
            e = null;
            break;
        }
        return e;
    }

    @Override
    public final void removeElement(int effectIndex, int elementIndex) {
        // Takes the same pair of effect and element indices as readElement.
        buffer.removeElement(effectIndex, elementIndex);
    }

    @Override
    public final void saveHapticTrack(String path) {
        // path is passed to IvtData.save unchanged.
        buffer.save(path);
    }
}
