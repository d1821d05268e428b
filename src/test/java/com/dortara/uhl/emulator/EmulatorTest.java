/*
 * Builds the emulator backend's device, buffer, API and mapper classes directly and uses them as
 * an app would. An API object is initialized before its built-in library or device count is read.
 * Devices are opened before any property, capability or play call and closed in finally blocks.
 * One test swaps the platform detector's static API type for the emulator type while playing and
 * restores it afterwards. The buffer and mapper tests check that every element type comes back
 * with the same class, parameters and samples.
 */
package com.dortara.uhl.emulator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.dortara.uhl.ApiType;
import com.dortara.uhl.EffectHandle;
import com.dortara.uhl.IVTBuffer;
import com.dortara.uhl.MagSweepEffect;
import com.dortara.uhl.MagSweepTrackElement;
import com.dortara.uhl.PeriodicEffect;
import com.dortara.uhl.PeriodicTrackElement;
import com.dortara.uhl.RepeatTrackElement;
import com.dortara.uhl.TrackElement;
import com.dortara.uhl.WaveformEffect;
import com.dortara.uhl.WaveformTrackElement;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The emulator backend, its Emulator* classes built directly and driven as an app would. */
@RunWith(RobolectricTestRunner.class)
public class EmulatorTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A new API object is initialized each time before it gives the built-in library bytes.
     */
    private static byte[] builtIns() {
        EmulatorImmVibe immVibe = new EmulatorImmVibe();
        immVibe.initialize();
        return immVibe.getBuiltInEffects();
    }

    /**
     * Passes for any RuntimeException whose message starts with the library's error prefix. The
     * AssertionError from fail() is not caught, so a call that does not throw still fails.
     */
    private static void assertRefused(Runnable call) {
        try {
            call.run();
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("VIBE_E_"));
        }
    }

    @Test
    public void opensAndClosesCompositeAndSingleDevices() {
        EmulatorDevice composite = new EmulatorDevice();
        composite.open(context);
        // The composite device answers 0 for capability 3, while a single open on actuator 1
        // answers 2.
        assertEquals(0, composite.getCapabilityInt32(3));
        assertTrue(composite.getCapabilityBool(4));
        composite.setPropertyBool(1, true);
        composite.setPropertyInt32(2, 7);
        composite.setPropertyString(3, "name");
        assertTrue(composite.getPropertyBool(1));
        assertEquals(7, composite.getPropertyInt32(2));
        assertEquals("name", composite.getPropertyString(3));
        composite.close();
        // After close the device refuses property reads.
        assertRefused(() -> composite.getPropertyInt32(2));

        EmulatorDevice single = new EmulatorDevice();
        single.openSingleActuator(context, 1);
        assertEquals(2, single.getCapabilityInt32(3));
        assertEquals(4, single.getCapabilityInt32(1));
        assertEquals("LRA", single.getCapabilityString(1));
        single.close();
    }

    @Test
    public void playsEveryKindAndControlsItsEffects() throws Exception {
        // The detected API type is read by reflection and restored in the finally block, so the
        // change does not reach later tests.
        Field apiType = Class.forName("com.dortara.uhl.PlatformDetector").getDeclaredField("apiType");
        apiType.setAccessible(true);
        Object detected = apiType.get(null);
        EmulatorDevice device = new EmulatorDevice();
        device.open(context);
        try {
            apiType.set(null, ApiType.THREE_FOUR_EMULATOR);
            IVTBuffer library = new IVTBuffer(builtIns());
            EffectHandle ivt = device.playIVTEffect(library, 2);
            // Plays built-in effect 0 with a repeat count of 2.
            EffectHandle repeat = device.playIVTEffectRepeat(library, 0, (byte) 2);

            EffectHandle sweep = device.playMagSweepEffect(new MagSweepEffect(1000, 5000, 0, 0, 0, 0, 0, 0));
            sweep.pause();
            assertEquals(2, sweep.getState());
            assertTrue(sweep.isPaused() && !sweep.isPlaying());
            // The sweep is changed while paused, and the resume after it must still bring it back
            // to playing.
            sweep.modifyMagSweepEffect(new MagSweepEffect(2000, 4000, 0, 0, 0, 0, 0, 0));
            sweep.resume();
            assertTrue(sweep.isPlaying() && !sweep.isPaused());
            sweep.stop();
            assertEquals(0, sweep.getState());

            EffectHandle periodic = device.playPeriodicEffect(new PeriodicEffect(1000, 5000, 20, 0, 0, 0, 0, 0, 0));
            periodic.modifyPeriodicEffect(new PeriodicEffect(2000, 4000, 25, 0, 0, 0, 0, 0, 0));
            EffectHandle waveform = device.playWaveformEffect(new WaveformEffect(new byte[100], 100, 8000, 8, 9000, 0));
            // All four handles are checked while they still play; the sweep was already stopped
            // above.
            for (EffectHandle h : new EffectHandle[] {ivt, repeat, periodic, waveform}) {
                assertTrue(h.isPlaying());
            }
            device.stopAllEffects();
            // After stopAllEffects the device itself reports state 1.
            assertEquals(1, device.getState());
        } finally {
            apiType.set(null, detected);
            device.close();
        }
    }

    @Test
    public void streamsSamplesUntilDestroyed() {
        EmulatorDevice device = new EmulatorDevice();
        device.openSingleActuator(context, 0);
        try {
            EffectHandle stream = device.createStreamingEffect();
            // A streaming effect reports state 0 until its first sample is played.
            assertEquals(0, stream.getState());
            stream.playStreamingSample(new byte[16], 16);
            assertTrue(stream.isPlaying());
            stream.playStreamingSampleWithOffset(new byte[16], 8, 8);
            stream.destroy();
            assertRefused(stream::getState);
        } finally {
            device.close();
        }
    }

    @Test
    public void readsEditsAndSavesAnIvt() throws Exception {
        EmulatorBuffer buffer = new EmulatorBuffer();
        buffer.loadBuffer(builtIns());
        assertEquals(5, buffer.getEffectCount());
        // The reported size equals the length of the byte array.
        assertEquals(buffer.getBytes().length, buffer.getSize());
        assertEquals("Buzz", buffer.getEffectName(2));
        assertEquals(3, buffer.getEffectIndex("Ramp Up"));
        assertEquals(2, buffer.getEffectType(4));
        assertEquals(1000, buffer.getEffectDuration(3));
        MagSweepEffect sweep = buffer.getMagSweepEffect(3);
        assertEquals(800, sweep.getAttackTime());
        assertEquals(20, buffer.getPeriodicEffect(2).getPeriod());

        // Creating a buffer drops the loaded library, so after the two inserts there is one
        // effect.
        buffer.createBuffer(0);
        buffer.insertElement(0, new MagSweepTrackElement(0, sweep));
        // The repeat element goes after the mag sweep at index 1, and type 2 is read back there.
        // After removing index 0 it moves to index 0.
        buffer.insertElement(0, new RepeatTrackElement(100, 2, 50));
        assertEquals(1, buffer.getEffectCount());
        assertEquals(2, buffer.readElement(0, 1).getType());
        buffer.removeElement(0, 0);
        assertEquals(2, buffer.readElement(0, 0).getType());

        File file = File.createTempFile("track", ".ivt");
        try {
            buffer.saveHapticTrack(file.getPath());
            // The saved file's length equals the buffer's reported size; the temp file is deleted
            // afterwards.
            assertEquals(buffer.getSize(), file.length());
        } finally {
            file.delete();
        }
    }

    @Test
    public void countsDevicesGivesBuiltInsAndDeletesFiles() throws Exception {
        EmulatorImmVibe immVibe = new EmulatorImmVibe();
        immVibe.initialize();
        assertEquals(2, immVibe.getDeviceCount());
        EmulatorBuffer buffer = new EmulatorBuffer();
        buffer.loadBuffer(immVibe.getBuiltInEffects());
        assertEquals("Short Click", buffer.getEffectName(0));
        File file = File.createTempFile("track", ".ivt");
        // The temp file exists at this point, so this first delete succeeds.
        immVibe.deleteIVTFile(file.getPath());
        assertFalse(file.exists());
        // Deleting the file again, now that it is gone, is refused.
        assertRefused(() -> immVibe.deleteIVTFile(file.getPath()));
    }

    @Test
    public void mapperAndBufferConvertEachElementTypeAlike() {
        byte[] samples = {1, 2, 3, 4};
        for (TrackElement x : new TrackElement[] {
                new PeriodicTrackElement(11, new PeriodicEffect(101, 102, 103, 104, 105, 106, 107, 108, 1)),
                new MagSweepTrackElement(12, new MagSweepEffect(201, 202, 203, 204, 205, 206, 207, 1)),
                new RepeatTrackElement(13, 3, 301),
                new WaveformTrackElement(14, new WaveformEffect(samples, 4, 8000, 8, 9000, 1))}) {
            EmulatorBuffer buffer = new EmulatorBuffer();
            buffer.createBuffer(0);
            buffer.insertElement(0, x);
            TrackElement read = buffer.readElement(0, 0);
            // The mapper's round trip, internal form and back, is checked the same way as the
            // buffer's insert and read.
            TrackElement mapped = EmulatorEffectMapper.toLibraryEffect(EmulatorEffectMapper.toInternalEffect(x));
            for (TrackElement back : new TrackElement[] {read, mapped}) {
                assertEquals(x.getClass(), back.getClass());
                assertArrayEquals(x.getParameters(), back.getParameters());
                // Only waveform elements carry samples, and those are compared apart from the
                // parameter array.
                if (x instanceof WaveformTrackElement) {
                    assertArrayEquals(samples, ((WaveformTrackElement) back).getEffect().getData());
                }
            }
        }
    }
}
