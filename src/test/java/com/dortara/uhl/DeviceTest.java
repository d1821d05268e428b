/*
 * Robolectric tests driving the public device API end to end: opening devices, playing and
 * controlling each effect kind, streaming, delayed plays, and building, reading and saving IVT
 * data. Failures from the API surface as RuntimeExceptions whose message is a VIBE error code,
 * which assertFails compares. Delayed plays run on the main looper, so the tests advance it with
 * shadowOf(...).idleFor. The last test overrides the detected API type and restores it in finally,
 * so later tests see the detected value again.
 */
package com.dortara.uhl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The façade's jobs on the API detected here (3.4, over the player stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static IVTBuffer builtIn() {
        // The built-in library is expected to hold five effects, with the periodic Buzz at index 2
        // and a MagSweep at index 3.
        return new IVTBuffer(DeviceEnumerator.getInstance().getBuiltInEffects());
    }

    private static void assertFails(String code, Runnable call) {
        // fail throws AssertionError, which is not a RuntimeException, so it escapes the catch and
        // the test fails when the call does not throw.
        try {
            call.run();
            fail("expected " + code);
        } catch (RuntimeException e) {
            assertEquals(code, e.getMessage());
        }
    }

    @Test
    public void opensDevicesAndReadsStateCapabilitiesAndProperties() {
        Device all = Device.newDevice(context);
        // Without an index all actuators form one device, whose actuator type is expected as 0;
        // index 1 is expected to be the LRA, type 2.
        Device lra = Device.newDevice(context, 1);
        assertEquals(1, all.getState());
        assertEquals(0, all.getActuatorType());
        assertEquals(2, lra.getActuatorType());
        assertEquals(4, lra.getCapabilityInt32(1));
        assertEquals("LRA", lra.getCapabilityString(1));
        assertTrue(lra.getCapabilityBool(4));

        lra.setPropertyBool(1, true);
        lra.setPropertyInt32(2, 7000);
        lra.setPropertyString(3, "game");
        assertTrue(lra.getPropertyBool(1));
        assertEquals(7000, lra.getPropertyInt32(2));
        assertEquals("game", lra.getPropertyString(3));
        // Expects a property set through one opened device not to show through another.
        assertFalse(all.getPropertyBool(1));

        lra.close();
        // A closed device must refuse further calls with VIBE_E_INVALID_ARGUMENT.
        assertFails("VIBE_E_INVALID_ARGUMENT", () -> lra.getPropertyInt32(2));
        all.close();
    }

    @Test
    public void playsEveryKindAndControlsIt() {
        Device device = Device.newDevice(context);
        IVTBuffer library = builtIn();
        EffectHandle ivt = device.playIVTEffect(library, library.getEffectIndex("Buzz"));
        EffectHandle repeated = device.playIVTEffectRepeat(library, 0, (byte) 3);
        EffectHandle sweep = device.playMagSweepEffect(new MagSweepEffect(1000, 8000, 0, 0, 0, 0, 0, 0));
        EffectHandle periodic = device.playPeriodicEffect(new PeriodicEffect(1000, 8000, 50, 0, 0, 0, 0, 0, 0));
        EffectHandle waveform = device.playWaveformEffect(new WaveformEffect(new byte[800], 800, 8000, 8, 10000, 0));
        for (EffectHandle effect : new EffectHandle[]{ivt, repeated, sweep, periodic, waveform}) {
            assertTrue(effect.isPlaying());
        }

        periodic.pause();
        assertTrue(periodic.isPaused());
        // State 2 means paused; after resume and modify it is back at 1, and stop makes it 0.
        assertEquals(2, periodic.getState());
        periodic.resume();
        periodic.modifyPeriodicEffect(new PeriodicEffect(2000, 5000, 80, 0, 0, 0, 0, 0, 0));
        sweep.modifyMagSweepEffect(new MagSweepEffect(2000, 5000, 0, 0, 0, 0, 0, 0));
        assertEquals(1, periodic.getState());
        periodic.stop();
        assertEquals(0, periodic.getState());

        device.stopAllEffects();
        assertFalse(ivt.isPlaying() || sweep.isPlaying() || waveform.isPlaying());
        // An effect stopped by stopAllEffects is expected to reject later modification.
        assertFails("VIBE_E_INVALID_ARGUMENT", () -> sweep.modifyMagSweepEffect(new MagSweepEffect(1, 1, 0, 0, 0, 0, 0, 0)));
        device.close();
    }

    @Test
    public void streamsSamples() {
        Device device = Device.newDevice(context, 0);
        EffectHandle stream = device.createStreamingEffect();
        // A streaming effect reports 0 until samples are sent, and playing after them.
        assertEquals(0, stream.getState());
        stream.playStreamingSample(new byte[]{10, 20, 30}, 3);
        stream.playStreamingSampleWithOffset(new byte[]{10, 20, 30}, 2, 1);
        assertTrue(stream.isPlaying());
        stream.destroy();
        assertFails("VIBE_E_INVALID_ARGUMENT", stream::getState);
        device.close();
    }

    @Test
    public void delayedEffectIsCreatedOnlyWhenItsDelayPassesUnstopped() {
        Device device = Device.newDevice(context);
        IVTBuffer library = builtIn();
        // Both plays schedule effect 2 after 100 ms; until then a handle has state 0, is neither
        // playing nor paused, and control calls fail with VIBE_E_EFFECT_IS_PENDING.
        EffectHandle delayed = device.playIVTEffectDelayed(library, 2, 100);
        EffectHandle cancelled = device.playIVTEffectDelayed(library, 2, 100);

        assertEquals(0, delayed.getState());
        assertFalse(delayed.isPlaying() || delayed.isPaused());
        assertFails("VIBE_E_EFFECT_IS_PENDING", delayed::pause);

        cancelled.stop();
        // Advancing the main looper by 100 ms runs the pending start; the cancelled one was
        // stopped first, so it stays at state 0 and still rejects resume as pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(delayed.isPlaying());
        assertEquals(0, cancelled.getState());
        assertFails("VIBE_E_EFFECT_IS_PENDING", cancelled::resume);

        EffectHandle stoppedByDevice = device.playIVTEffectDelayed(library, 2, 50);
        // stopAllEffects is expected both to stop the started delayed effect and to keep the
        // pending one from starting when its 50 ms pass.
        device.stopAllEffects();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertFalse(delayed.isPlaying());
        assertFails("VIBE_E_EFFECT_IS_PENDING", stoppedByDevice::pause);
        device.close();
    }

    @Test
    public void readsEditsAndSavesAnIvtLibrary() throws Exception {
        IVTBuffer library = builtIn();
        assertEquals(5, library.getEffectCount());
        assertEquals("Buzz", library.getEffectName(2));
        assertEquals(0, library.getEffectType(2));
        assertEquals(500, library.getEffectDuration(2));
        assertEquals(20, library.getPeriodicEffect(2).getPeriod());
        assertEquals(800, library.getMagSweepEffect(3).getAttackTime());

        IVTBuffer track = new IVTBuffer(512);
        PeriodicTrackElement periodic = new PeriodicTrackElement(0, new PeriodicEffect(300, 9000, 40, 1, 10, 20, 30, 40, 0));
        track.insertElement(0, periodic);
        // The periodic element at time 0 lasts 300 ms and the sweep starts at 300 and lasts 200,
        // so the effect lasts 300 + 200 = 500 ms; removing element 1 below leaves 300.
        track.insertElement(0, new MagSweepTrackElement(300, new MagSweepEffect(200, 7000, 2, 11, 21, 31, 41, 0)));
        assertEquals(1, track.getEffectCount());
        assertEquals(500, track.getEffectDuration(0));
        // Reading element 0 back must give the same parameter array as the inserted periodic
        // element.
        assertArrayEquals(periodic.getParameters(), track.readElement(0, 0).getParameters());
        // Type 9 is unknown, so parse yields null, as it does for a null array.
        assertNull(TrackElement.parse(new int[]{9, 0}));
        assertNull(TrackElement.parse(null));
        track.removeElement(0, 1);
        assertEquals(300, track.getEffectDuration(0));
        assertEquals(0, track.getEffectIndex(track.getEffectName(0)));

        File file = File.createTempFile("track", ".ivt");
        track.saveHapticTrack(file.getPath());
        // The saved file is expected to hold exactly getSize bytes and to load back as one effect.
        assertEquals(track.getSize(), Files.readAllBytes(file.toPath()).length);
        assertEquals(1, new IVTBuffer(Files.readAllBytes(file.toPath())).getEffectCount());
        DeviceEnumerator.getInstance().deleteIVTFile(file.getPath());
        assertFalse(file.exists());
    }

    @Test
    public void countsDevices() {
        // Two devices, matching the indices 0 and 1 opened above.
        assertEquals(2, DeviceEnumerator.getInstance().getDeviceCount());
    }

    @Test
    public void anApiWithNoBackendIsRefused() {
        ApiType detected = PlatformDetector.getApiType();
        PlatformDetector.apiType = ApiType.NOT_FOUND;
        try {
            assertFails("VIBE_E_NOT_SUPPORTED", () -> Device.newDevice(context));
            assertFails("VIBE_E_NOT_SUPPORTED", () -> new IVTBuffer(16));
        } finally {
            PlatformDetector.apiType = detected;
        }
    }
}
