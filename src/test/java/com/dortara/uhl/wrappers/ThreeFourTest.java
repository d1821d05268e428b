/*
 * Tests the 3.4 backend's IVT track editing and its effect conversions, under Robolectric. One
 * test puts one element of each kind into effect 0 and reads each back by index. It then removes
 * them one at a time and checks that later indices move down and that a read past the end fails.
 * The other test turns a periodic and a mag-sweep effect into SDK definitions and back, checking
 * each named field. Both tests share the constant effects below, and assertInvalid checks the
 * failure that an out-of-range read must raise.
 */
package com.dortara.uhl.wrappers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.dortara.MagSweepEffectDefinition;
import com.dortara.PeriodicEffectDefinition;
import com.dortara.uhl.MagSweepEffect;
import com.dortara.uhl.MagSweepTrackElement;
import com.dortara.uhl.PeriodicEffect;
import com.dortara.uhl.PeriodicTrackElement;
import com.dortara.uhl.RepeatTrackElement;
import com.dortara.uhl.TrackElement;
import com.dortara.uhl.WaveformEffect;
import com.dortara.uhl.WaveformTrackElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The 3.4 backend: IVT element editing and the effect conversions.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreeFourTest {
    private static final byte[] SAMPLES = {1, -2, 3, -4, 5, -6};
    private static final PeriodicEffect PERIODIC = new PeriodicEffect(500, 8000, 20, 3, 40, 50, 60, 70, 1);
    private static final MagSweepEffect MAG_SWEEP = new MagSweepEffect(300, 9000, 2, 11, 12, 13, 14, 1);
    /**
     * The size argument is taken from SAMPLES.length, so it always matches the six bytes given.
     */
    private static final WaveformEffect WAVEFORM = new WaveformEffect(SAMPLES, SAMPLES.length, 8000, 8, 7000, 1);

    /**
     * fail() throws AssertionError, which is an Error and not a RuntimeException, so the catch
     * below can't swallow it. A RuntimeException with any other message fails at the assertEquals
     * instead.
     */
    private static void assertInvalid(Runnable call) {
        try {
            call.run();
            fail("expected VIBE_E_INVALID_ARGUMENT");
        } catch (RuntimeException e) {
            assertEquals("VIBE_E_INVALID_ARGUMENT", e.getMessage());
        }
    }

    @Test
    public void elementsInsertedAreReadBackAndRemoved() {
        // One element of each kind, at times 10, 20, 30 and 40; the waveform is last, at index 3.
        TrackElement[] elements = {new PeriodicTrackElement(10, PERIODIC), new MagSweepTrackElement(20, MAG_SWEEP),
                new RepeatTrackElement(30, 4, 250), new WaveformTrackElement(40, WAVEFORM)};
        IVTTrackWrapper track = new IVTTrackWrapper();
        track.createBuffer(64);
        for (TrackElement element : elements) {
            // Every insert targets effect 0, so the test expects a single effect holding the four
            // elements in insertion order.
            track.insertElement(0, element);
        }
        assertEquals(1, track.getEffectCount());
        for (int index = 0; index < elements.length; index++) {
            // Element i must read back with the same parameter array as the i-th element inserted.
            assertArrayEquals(elements[index].getParameters(), track.readElement(0, index).getParameters());
        }
        // The waveform's sample bytes are checked on their own, apart from its parameter array.
        assertArrayEquals(SAMPLES, ((WaveformTrackElement) track.readElement(0, 3)).getEffect().getData());

        // Removing index 1, the mag sweep, moves the repeat from 2 to 1 and the waveform from 3 to
        // 2. Index 3 is then past the end, so reading it must fail with the invalid-argument
        // message.
        track.removeElement(0, 1);
        assertArrayEquals(elements[2].getParameters(), track.readElement(0, 1).getParameters());
        assertArrayEquals(elements[3].getParameters(), track.readElement(0, 2).getParameters());
        assertInvalid(() -> track.readElement(0, 3));
        // Three removals at index 0 delete the periodic, the repeat and the waveform in turn. With
        // its last element gone, the effect itself disappears and the count drops to 0.
        track.removeElement(0, 0);
        track.removeElement(0, 0);
        track.removeElement(0, 0);
        assertEquals(0, track.getEffectCount());
    }

    @Test
    public void conversionsKeepEverySlot() {
        // Each value is read back through its named getter and compared in constructor order, so a
        // value stored under the wrong getter fails the test.
        PeriodicEffectDefinition p = ThreeFourPeriodicEffect.toPeriodicDefinition(PERIODIC);
        assertArrayEquals(new int[] {500, 8000, 20, 3, 40, 50, 60, 70, 1}, new int[] {p.getDuration(), p.getMagnitude(),
                p.getPeriod(), p.getStyleAndWaveType(), p.getAttackTime(), p.getAttackLevel(), p.getFadeTime(),
                p.getFadeLevel(), p.getActuatorIndex()});
        // The reverse direction: wrapping the definition again must give the same track parameters
        // as the original effect.
        assertArrayEquals(new PeriodicTrackElement(0, PERIODIC).getParameters(),
                new PeriodicTrackElement(0, new ThreeFourPeriodicEffect(p)).getParameters());

        // The same two checks for the mag sweep, which has eight slots and no period.
        MagSweepEffectDefinition m = ThreeFourMagSweepEffect.toMagSweepDefinition(MAG_SWEEP);
        assertArrayEquals(new int[] {300, 9000, 2, 11, 12, 13, 14, 1}, new int[] {m.getDuration(), m.getMagnitude(),
                m.getStyle(), m.getAttackTime(), m.getAttackLevel(), m.getFadeTime(), m.getFadeLevel(),
                m.getActuatorIndex()});
        assertArrayEquals(new MagSweepTrackElement(0, MAG_SWEEP).getParameters(),
                new MagSweepTrackElement(0, new ThreeFourMagSweepEffect(m)).getParameters());
    }
}
