/*
 * Converts one track element at a time between the public TrackElement form and the bridge
 * IvtElement form, choosing the classes by an integer type code: 0 periodic, 1 mag sweep, 2 repeat
 * (a bridge pause element), 3 waveform. toApi wraps a bridge element's definition in the matching
 * parameter wrapper. toInternal picks values out of the track element's parameter array at the
 * positions the constants below name. Both return null for any other type code. VTBufferWrapper
 * performs the same two mappings inline when it reads and inserts elements.
 */
package com.dortara.uhl.reflect;

import com.dortara.uhl.TrackElement;
import com.dortara.uhl.MagSweepTrackElement;
import com.dortara.uhl.PeriodicTrackElement;
import com.dortara.uhl.RepeatTrackElement;
import com.dortara.uhl.WaveformTrackElement;
import com.dortara.uhl.bridge.IvtElement;
import com.dortara.uhl.bridge.MagSweepDefinition;
import com.dortara.uhl.bridge.MagSweepElement;
import com.dortara.uhl.bridge.PauseElement;
import com.dortara.uhl.bridge.PeriodicDefinition;
import com.dortara.uhl.bridge.PeriodicElement;
import com.dortara.uhl.bridge.WaveformDefinition;
import com.dortara.uhl.bridge.WaveformElement;

public final class EffectDescriptor extends TrackElement {

    private EffectDescriptor(int type, int value) {
        super(type, value);
    }

    private EffectDescriptor(TrackElement src) {
        super(src.getType(), src.getTime());
    }

    /**
     * Each cast assumes the bridge element's class matches its type code, or a ClassCastException
     * is thrown. The element's value becomes the first constructor argument, which is the slot
     * toInternal fills from getTime.
     */
    public static TrackElement toApi(IvtElement effect) {
        TrackElement e = null;
        switch (effect.getType()) {
        case 0:
            e = new PeriodicTrackElement(effect.getValue(),
                    new EffectParams9Wrapper(((PeriodicElement) effect).getDefinition()));
            break;
        case 1:
            e = new MagSweepTrackElement(effect.getValue(),
                    new EffectParams8Wrapper(((MagSweepElement) effect).getDefinition()));
            break;
        case 2:
            // The pause element's first and second values become the repeat element's second and
            // third arguments, and toInternal reads them back from parameter slots 2 and 3.
            e = new RepeatTrackElement(effect.getValue(), ((PauseElement) effect).getFirstValue(),
                    ((PauseElement) effect).getSecondValue());
            break;
        case 3:
            e = new WaveformTrackElement(effect.getValue(),
                    new EffectParamsBytesWrapper(((WaveformElement) effect).getDefinition()));
            break;
        default:
            break;
        }
        return e;
    }

    /**
     * Each case indexes the array directly, so it must hold at least 11 entries for periodic, 10
     * for mag sweep, 4 for repeat and 8 for waveform, or ArrayIndexOutOfBoundsException is thrown.
     */
    public static IvtElement toInternal(TrackElement src) {
        final int[] p = src.getParameters();
        IvtElement e;
        switch (src.getType()) {
        case 0:
            // Slot 4 is passed before slot 3. With 50 in slot 3 and 8000 in slot 4, the definition
            // receives 8000 then 50, matching the duration, magnitude, period order that
            // EffectParams9Wrapper reads.
            e = new PeriodicElement(
                    src.getTime(),
                    new PeriodicDefinition(p[2], p[4], p[3], p[5], p[6], p[7], p[8], p[9], p[10]));
            break;
        case 1:
            e = new MagSweepElement(src.getTime(), new MagSweepDefinition(p[2], p[3], p[4], p[5], p[6], p[7], p[8], p[9]));
            break;
        case 2:
            e = new PauseElement(src.getTime(), p[2], p[3]);
            break;
        case 3:
            // Samples start as null and are then filled from the element's effect data, so a type
            // 3 element must be a WaveformTrackElement. Slot 2 is not read.
            final WaveformDefinition def = new WaveformDefinition(
                    null, p[3], p[4], p[5], p[6], p[7]);
            def.setSamples(((WaveformTrackElement) src).getEffect().getData());
            e = new WaveformElement(src.getTime(), def);
            break;
        default:
            e = null;
            break;
        }
        return e;
    }

    // Positions of the values inside a track element's parameter array, per element kind.
    public static final int MAG_SWEEP_DURATION = 2;
    public static final int MAG_SWEEP_MAGNITUDE = 3;
    public static final int MAG_SWEEP_ATTACK_TIME = 4;
    public static final int MAG_SWEEP_ATTACK_LEVEL = 5;
    public static final int MAG_SWEEP_FADE_TIME = 6;
    public static final int MAG_SWEEP_FADE_LEVEL = 7;
    public static final int MAG_SWEEP_FREQ_START = 8;
    public static final int MAG_SWEEP_FREQ_END = 9;
    public static final int PERIODIC_DURATION = 2;
    public static final int PERIODIC_FREQUENCY = 3;
    public static final int PERIODIC_MAGNITUDE = 4;
    public static final int PERIODIC_PHASE = 5;
    public static final int PERIODIC_ATTACK_TIME = 6;
    public static final int PERIODIC_ATTACK_LEVEL = 7;
    public static final int PERIODIC_FADE_TIME = 8;
    public static final int PERIODIC_FADE_LEVEL = 9;
    public static final int PERIODIC_ENVELOPE = 10;
    public static final int WAVEFORM_BUFFER_LENGTH = 3;
    public static final int WAVEFORM_SAMPLE_PERIOD = 4;
    public static final int WAVEFORM_START_POSITION = 5;
    public static final int WAVEFORM_END_POSITION = 6;
    public static final int WAVEFORM_REPEAT_COUNT = 7;
    public static final int REPEAT_COUNT = 2;
    public static final int REPEAT_DURATION = 3;
}
