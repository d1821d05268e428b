package com.dortara.uhl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dortara.uhl.emulator.internal.ImmEmulator;
import com.dortara.uhl.legacy.Legacy20Device;
import com.dortara.uhl.legacy.Legacy20EffectHandle;
import com.dortara.uhl.legacy.Legacy20ImmVibe;
import com.dortara.uhl.legacy.Legacy20IvtBuffer;
import com.dortara.uhl.wrapper.DeviceWrapper;
import com.dortara.uhl.wrapper.EffectHandleWrapper;
import com.dortara.uhl.wrapper.ImmVibeWrapper;
import com.dortara.uhl.wrapper.IvtBufferWrapper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BiFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The 3.3 (wrapper/) and 2.0 (legacy/) backends: their licence-checked opens are refused here, so
 * the rest is driven from behind the check, on device handles opened in the player.
 */
@RunWith(RobolectricTestRunner.class)
public class LicensedBackendsTest {
    /** Periodic "P" and mag sweep "M" with distinct fields (actuator 0: these APIs read none), and a timeline "T". */
    private static final byte[] IVT = ("P=0,0,500,20,8000,3,40,50,60,70,0\nM=1,0,300,9000,2,11,12,13,14,0\n"
            + "T=0,0,100,50,9000,0,0,0,0,0,0;2,0,2,200").getBytes(StandardCharsets.UTF_8);
    /**
     * Used only to be refused: no backend here plays or inserts waveforms.
     */
    private static final WaveformEffect WAVEFORM = new WaveformEffect(new byte[] {1, 2}, 2, 8000, 8, 5000, 0);

    /**
     * Only a RuntimeException is caught, so the AssertionError from fail() is not caught when no
     * exception comes. The exception message must equal the expected error name exactly.
     */
    private static void assertThrows(String message, Runnable call) {
        try {
            call.run();
            fail("expected " + message);
        } catch (RuntimeException e) {
            assertEquals(message, e.getMessage());
        }
    }

    /** Runs the open and returns how many keys the SDK stand-in refused meanwhile. */
    private static int refusedKeys(String sdkTag, Runnable open) {
        // Counts the log entries under the tag before and after the open; the difference is how
        // many refusals that open logged.
        int before = ShadowLog.getLogsForTag(sdkTag).size();
        assertThrows("VIBE_E_FAIL", open);
        return ShadowLog.getLogsForTag(sdkTag).size() - before;
    }

    @Test
    public void licensedOpensFailAfterTheFallbackKey() {
        String tag33 = "com.dortara.android.ImmVibe";
        // Both 3.3 opens log two refused keys before failing, so the fallback key is tried after
        // the first.
        assertEquals(2, refusedKeys(tag33, () -> new DeviceWrapper().open(RuntimeEnvironment.getApplication())));
        assertEquals(2, refusedKeys(tag33, () -> new DeviceWrapper().openSingleActuator(RuntimeEnvironment.getApplication(), 0)));
        // The 2.0 stand-in is the 3.3 one under its name, so it logs under the same tag.
        assertEquals(2, refusedKeys(tag33, () -> new Legacy20Device().openSingleActuator(RuntimeEnvironment.getApplication(), 0)));
        // The 2.0 family has no composite open, so it is refused outright instead of failing a key
        // check.
        assertThrows("VIBE_E_NOT_SUPPORTED", () -> new Legacy20Device().open(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void capabilitiesAfterARefusedOpenAnswerTheOneAsked() {
        // Capabilities are keyed by the actuator index, which the refused open has already stored.
        for (HapticDevice device : new HapticDevice[] {new DeviceWrapper(), new Legacy20Device()}) {
            assertThrows("VIBE_E_FAIL", () -> device.openSingleActuator(RuntimeEnvironment.getApplication(), 1));
            // Actuator 1 answers 2 for capability 3 and 4 for capability 1; the emulator test gets
            // the same numbers from a real single-actuator open.
            assertEquals(2, device.getCapabilityInt32(3));
            assertEquals(4, device.getCapabilityInt32(1));
        }
    }

    @Test
    public void waveformsAreRefused() {
        assertThrows("VIBE_E_NOT_SUPPORTED", () -> new DeviceWrapper().playWaveformEffect(WAVEFORM));
        assertThrows("VIBE_E_NOT_SUPPORTED", () -> new Legacy20Device().playWaveformEffect(WAVEFORM));
        IvtBufferWrapper track = new IvtBufferWrapper();
        // A copy is loaded, so the comparison below against the untouched constant shows whether
        // the refused insert changed the track's bytes.
        track.loadBuffer(IVT.clone());
        assertThrows("VIBE_E_NOT_SUPPORTED", () -> track.insertElement(0, new WaveformTrackElement(0, WAVEFORM)));
        assertArrayEquals(IVT, track.getBytes());
    }

    @Test
    public void legacyEditsAreRefusedWhileReadsWork() {
        Legacy20IvtBuffer track = new Legacy20IvtBuffer();
        // The player's built-in library has five effects, the first named "Short Click".
        track.loadBuffer(ImmEmulator.getInstance().getBuiltInEffects());
        assertEquals(5, track.getEffectCount());
        assertEquals("Short Click", track.getEffectName(0));
        assertThrows("VIBE_E_NOT_SUPPORTED", () -> track.createBuffer(64));
        assertThrows("VIBE_E_NOT_SUPPORTED", track::getSize);
        assertThrows("VIBE_E_NOT_SUPPORTED", () -> track.insertElement(0, new RepeatTrackElement(0, 1, 100)));
        assertThrows("VIBE_E_NOT_SUPPORTED", () -> track.readElement(0, 0));
        assertThrows("VIBE_E_NOT_SUPPORTED", () -> track.removeElement(0, 0));
    }

    @Test
    public void effectHandlesDrivePlayerEffects() {
        ImmEmulator player = ImmEmulator.getInstance();
        // Both constructors take a device handle and a player effect id, so one loop body tests
        // both handle families.
        BiFunction<Integer, Integer, EffectHandle> wrapper = EffectHandleWrapper::new;
        BiFunction<Integer, Integer, EffectHandle> legacy = Legacy20EffectHandle::new;
        for (BiFunction<Integer, Integer, EffectHandle> family : List.of(wrapper, legacy)) {
            // A new device is opened on actuator 0 for each family and closed in the finally
            // block, even when an assertion fails.
            int device = player.openDevice(0);
            try {
                // The long first argument keeps the effect playing through the pause and resume
                // checks.
                EffectHandle periodic = family.apply(device, player.playPeriodicEffect(device, 60000, 8000, 20, 0, 0, 0, 0, 0));
                assertTrue(periodic.isPlaying());
                periodic.pause();
                assertTrue(periodic.isPaused());
                assertEquals(2, periodic.getState());
                periodic.resume();
                assertEquals(1, periodic.getState());
                // A duration of 0 ends the effect at once, so the duration slot reached the player.
                periodic.modifyPeriodicEffect(new PeriodicEffect(0, 7000, 30, 1, 2, 3, 4, 5, 0));
                assertEquals(0, periodic.getState());
                EffectHandle magSweep = family.apply(device, player.playMagSweepEffect(device, 60000, 9000, 0, 0, 0, 0, 0));
                // As for the periodic effect, a duration of 0 in the new parameters ends the sweep
                // at once.
                magSweep.modifyMagSweepEffect(new MagSweepEffect(0, 7000, 1, 2, 3, 4, 5, 0));
                assertEquals(0, magSweep.getState());

                EffectHandle streaming = family.apply(device, player.createStreamingEffect(device));
                streaming.playStreamingSample(new byte[8], 8);
                assertTrue(streaming.isPlaying());
                streaming.playStreamingSampleWithOffset(new byte[8], 4, 2);
                streaming.stop();
                assertFalse(streaming.isPlaying());
                streaming.destroy();
                // Once destroyed, the streaming id is unknown to the player, so reading its state
                // gives an invalid argument error.
                assertThrows("VIBE_E_INVALID_ARGUMENT", streaming::getState);
            } finally {
                player.closeDevice(device);
            }
        }
    }

    @Test
    public void ivtReadsThroughBothFamilies() {
        for (HapticTrack track : new HapticTrack[] {new IvtBufferWrapper(), new Legacy20IvtBuffer()}) {
            // The constant is loaded without a copy, since this test only reads.
            track.loadBuffer(IVT);
            assertEquals(3, track.getEffectCount());
            assertEquals("M", track.getEffectName(1));
            assertEquals(2, track.getEffectIndex("T"));
            assertEquals(0, track.getEffectType(0));
            assertEquals(2, track.getEffectType(2));
            assertEquals(600, track.getEffectDuration(2));
            // The periodic parameters come back as the P line's fields in order, so every slot,
            // the actuator one included, went through.
            assertArrayEquals(new int[] {0, 0, 500, 20, 8000, 3, 40, 50, 60, 70, 0},
                    new PeriodicTrackElement(0, track.getPeriodicEffect(0)).getParameters());
            assertArrayEquals(new int[] {1, 0, 300, 9000, 2, 11, 12, 13, 14, 0},
                    new MagSweepTrackElement(0, track.getMagSweepEffect(1)).getParameters());
        }
    }

    @Test
    public void ivtEditSaveCountAndDelete() throws Exception {
        TrackElement periodic = new PeriodicTrackElement(0, new PeriodicEffect(500, 8000, 20, 3, 40, 50, 60, 70, 0));
        TrackElement magSweep = new MagSweepTrackElement(100, new MagSweepEffect(300, 9000, 2, 11, 12, 13, 14, 0));
        IvtBufferWrapper track = new IvtBufferWrapper();
        track.createBuffer(64);
        track.insertElement(0, periodic);
        // Inserting into effect 0 again appends, so the mag sweep is read back at element 1, after
        // the periodic one.
        track.insertElement(0, magSweep);
        assertArrayEquals(periodic.getParameters(), track.readElement(0, 0).getParameters());
        assertArrayEquals(magSweep.getParameters(), track.readElement(0, 1).getParameters());
        // Removing element 0 shifts the mag sweep down to index 0.
        track.removeElement(0, 0);
        assertArrayEquals(magSweep.getParameters(), track.readElement(0, 0).getParameters());

        File file = File.createTempFile("track", ".ivt");
        track.saveHapticTrack(file.getPath());
        // The saved file holds exactly as many bytes as the buffer reports as its size.
        assertEquals(track.getSize(), file.length());
        IvtBufferWrapper saved = new IvtBufferWrapper();
        saved.loadBuffer(Files.readAllBytes(file.toPath()));
        assertArrayEquals(magSweep.getParameters(), saved.readElement(0, 0).getParameters());

        for (ImmVibeApi api : new ImmVibeApi[] {new ImmVibeWrapper(), new Legacy20ImmVibe()}) {
            api.initialize();
            assertEquals(2, api.getDeviceCount());
            // The file exists on the first pass, since createTempFile made it. After that it is
            // made again because the previous API deleted it.
            file.createNewFile();
            api.deleteIVTFile(file.getPath());
            assertFalse(file.exists());
        }
    }
}
