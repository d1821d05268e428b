package com.dortara.uhl.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dortara.uhl.EffectHandle;
import com.dortara.uhl.MagSweepEffect;
import com.dortara.uhl.MagSweepTrackElement;
import com.dortara.uhl.PeriodicEffect;
import com.dortara.uhl.PeriodicTrackElement;
import com.dortara.uhl.RepeatTrackElement;
import com.dortara.uhl.TrackElement;
import com.dortara.uhl.WaveformEffect;
import com.dortara.uhl.WaveformTrackElement;
import com.dortara.uhl.emulator.internal.ImmEmulator;
import com.dortara.uhl.reflect.EffectDescriptor;
import com.dortara.uhl.reflect.EffectHandleWrapper;
import com.dortara.uhl.reflect.EffectParams8Wrapper;
import com.dortara.uhl.reflect.EffectParams9Wrapper;
import com.dortara.uhl.reflect.EffectParamsBytesWrapper;
import com.dortara.uhl.reflect.ReflectionDevice;
import com.dortara.uhl.reflect.VTBufferWrapper;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 3.4 reflection family (reflect/ over bridge/): its converters and its effect handle. */
@RunWith(RobolectricTestRunner.class)
public class ReflectTest {
    /**
     * The same array is passed into the bytes wrapper and checked by identity, so the wrapper must
     * hand back this array, not a copy.
     */
    private static final byte[] SAMPLES = {1, 2, 3, 4};
    /**
     * The bridge singleton found before each test, restored afterwards.
     */
    private Object found;

    /** Answers the bridge's IVT element calls by handing back what it was given. */
    public static final class Recorder {
        int[] element;
        byte[] samples;

        public byte[] insertIVTElement(byte[] ivt, int index, int[] element, byte[] samples) {
            this.element = element;
            this.samples = samples;
            return ivt;
        }

        public int[] readIVTElement(byte[] ivt, int effectIndex, int elementIndex) {
            return element;
        }

        public byte[] readIVTElementData(byte[] ivt, int effectIndex, int elementIndex) {
            return samples;
        }
    }

    private static Field field(String name) throws Exception {
        Field field = ImmVibeBridge.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Puts a bridge over the given player in place of the one the system jars would give. */
    private static void installBridge(Object player) throws Exception {
        // Unsafe.allocateInstance makes a bridge without running its constructor. The player class
        // and instance fields are then set by hand.
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        Object bridge = unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, ImmVibeBridge.class);
        field("immVibeClass").set(bridge, player.getClass());
        field("immVibeInstance").set(bridge, player);
        // Setting the static singleton makes every reflect class that asks for the bridge reach
        // this player.
        field("instance").set(null, bridge);
    }

    @Before
    public void keepBridge() throws Exception {
        found = field("instance").get(null);
    }

    @After
    public void restoreBridge() throws Exception {
        field("instance").set(null, found);
    }

    private static byte[] samplesOf(TrackElement e) {
        // Gives null for elements without samples; assertArrayEquals treats two nulls as equal.
        return e instanceof WaveformTrackElement ? ((WaveformTrackElement) e).getEffect().getData() : null;
    }

    @Test
    public void descriptorAndBufferMapEachElementTypeAlike() throws Exception {
        Recorder recorder = new Recorder();
        installBridge(recorder);
        for (TrackElement x : new TrackElement[] {
                new PeriodicTrackElement(11, new PeriodicEffect(101, 102, 103, 104, 105, 106, 107, 108, 1)),
                new MagSweepTrackElement(12, new MagSweepEffect(201, 202, 203, 204, 205, 206, 207, 1)),
                new RepeatTrackElement(13, 3, 301),
                new WaveformTrackElement(14, new WaveformEffect(SAMPLES, 4, 8000, 8, 9000, 1))}) {
            // Converting to the internal form and back must keep every parameter and the samples.
            IvtElement internal = EffectDescriptor.toInternal(x);
            TrackElement back = EffectDescriptor.toApi(internal);
            assertArrayEquals(x.getParameters(), back.getParameters());
            assertArrayEquals(samplesOf(x), samplesOf(back));

            VTBufferWrapper buffer = new VTBufferWrapper();
            // The recorder ignores the IVT bytes, so an empty buffer is enough.
            buffer.loadBuffer(new byte[0]);
            buffer.insertElement(0, x);
            // The bridge receives the same int array that the descriptor's internal form produces.
            assertArrayEquals(internal.toIntArray(), recorder.element);
            assertArrayEquals(samplesOf(x), recorder.samples);
            TrackElement read = buffer.readElement(0, 0);
            // The read must rebuild the element as its original API type, not just its parameters.
            assertEquals(x.getClass(), read.getClass());
            assertArrayEquals(x.getParameters(), read.getParameters());
            assertArrayEquals(samplesOf(x), samplesOf(read));
        }
    }

    @Test
    public void paramsWrappersKeepEverySlot() {
        MagSweepEffect m = new MagSweepEffect(1, 2, 3, 4, 5, 6, 7, 8);
        assertArrayEquals(new MagSweepTrackElement(0, m).getParameters(),
                new MagSweepTrackElement(0, new EffectParams8Wrapper(EffectParams8Wrapper.toInternal(m))).getParameters());
        PeriodicEffect p = new PeriodicEffect(1, 2, 3, 4, 5, 6, 7, 8, 9);
        assertArrayEquals(new PeriodicTrackElement(0, p).getParameters(),
                new PeriodicTrackElement(0, new EffectParams9Wrapper(EffectParams9Wrapper.toInternal(p))).getParameters());
        WaveformEffect w = new WaveformEffect(SAMPLES, 1, 2, 3, 4, 5);
        WaveformEffect wBack = new EffectParamsBytesWrapper(EffectParamsBytesWrapper.toInternal(w));
        assertArrayEquals(new WaveformTrackElement(0, w).getParameters(), new WaveformTrackElement(0, wBack).getParameters());
        assertSame(SAMPLES, wBack.getData());
    }

    @Test
    public void deviceAnswersTheCapabilityAsked() throws Exception {
        installBridge(ImmEmulator.getInstance());
        ReflectionDevice device = new ReflectionDevice();
        // No context is passed; the single-actuator open here reaches the player through the
        // installed bridge.
        device.openSingleActuator(null, 1);
        assertEquals(2, device.getCapabilityInt32(3));
        assertEquals(4, device.getCapabilityInt32(1));
        device.close();
    }

    @Test
    public void effectHandleReportsPlayingAndPausedAndControlsTheEffect() throws Exception {
        // The effects are started directly on the emulator engine and wrapped in PlayingEffect, so
        // only the handle's control calls go through the bridge.
        installBridge(new com.dortara.android.ImmVibe());
        ImmEmulator engine = ImmEmulator.getInstance();
        int device = engine.openDevice(0);
        try {
            EffectHandle h = new EffectHandleWrapper(new PlayingEffect(device,
                    engine.playMagSweepEffect(device, 60000, 5000, 0, 0, 0, 0, 0)));
            assertTrue(h.isPlaying() && !h.isPaused());
            h.pause();
            assertEquals(2, h.getState());
            assertTrue(h.isPaused() && !h.isPlaying());
            // The sweep is changed while paused, and the resume after it must still bring it back
            // to playing.
            h.modifyMagSweepEffect(new MagSweepEffect(30000, 4000, 0, 0, 0, 0, 0, 0));
            h.resume();
            assertTrue(h.isPlaying());
            h.stop();
            assertEquals(0, h.getState());
            assertFalse(h.isPlaying() || h.isPaused());

            // The handle is not kept; the call only has to go through the bridge without throwing.
            new EffectHandleWrapper(new PlayingEffect(device, engine.playPeriodicEffect(device, 60000, 5000, 20, 0, 0, 0, 0, 0)))
                    .modifyPeriodicEffect(new PeriodicEffect(30000, 4000, 25, 0, 0, 0, 0, 0, 0));

            EffectHandle s = new EffectHandleWrapper(new PlayingEffect(device, engine.createStreamingEffect(device)));
            s.playStreamingSample(new byte[8], 8);
            s.playStreamingSampleWithOffset(new byte[8], 4, 4);
            assertTrue(s.isPlaying());
            // The streaming effect is destroyed before the finally block closes the device.
            s.destroy();
        } finally {
            engine.closeDevice(device);
        }
    }
}
