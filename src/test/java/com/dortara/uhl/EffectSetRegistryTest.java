/*
 * Checks which built-in effect set the registry picks for a player with given actuator types, a
 * given ERM kernel parameter and a given device maker and model. The registry's singleton is
 * cleared by reflection before each pick, so every `getBuiltInEffectSet` call builds its choice
 * again from the current player state. The tests cover one set per actuator kind, a maker and
 * model match, ties and no-match cases, and an ERM set refused when its kernel parameter does not
 * match. Teardown puts the player's actuator types and the build shadow back for later tests.
 */
package com.dortara.uhl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.dortara.uhl.emulator.internal.ImmEmulator;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class EffectSetRegistryTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Clearing before each test keeps a registry built by an earlier test class from deciding
        // this test's pick.
        resetRegistry();
    }

    @After
    public void tearDown() throws Exception {
        resetRegistry();
        // Puts the player back to two actuators of types 0 and 2, the setup later tests expect.
        ImmEmulator.setActuatorTypes(0, 2);
        ShadowBuild.reset();
    }

    /**
     * Sets the private static singleton to null so that the next built-in set request builds a new
     * registry.
     */
    private static void resetRegistry() throws Exception {
        Field instance = EffectSetRegistry.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    // Builds a fresh registry on a player whose actuators have the given types, the ERM's kernel
    // parameter 14 set to ermParameter, and checks the set it picks.
    private IVTBuffer assertPicks(EffectSet expected, int ermParameter, int... actuatorTypes) throws Exception {
        resetRegistry();
        ImmEmulator.setActuatorTypes(actuatorTypes);
        ImmEmulator.setDeviceKernelParameter(0, 14, ermParameter);
        IVTBuffer buffer = IVTBuffer.getBuiltInEffectSet(context);
        // The failure message names the expected set's class, so a wrong pick shows which case
        // failed.
        assertArrayEquals(expected.getClass().getSimpleName(), expected.getIVTBuffer().getBytes(), buffer.getBytes());
        return buffer;
    }

    @Test
    public void picksTheSetOfEachActuatorKindAndPlaysIt() throws Exception {
        Object[][] cases = {
            {0, new EffectSetSecondary()},
            {1, new EffectSetTertiary()},
            {2, new EffectSetQuaternary()},
            {4, new EffectSetQuinary()},
        };
        for (Object[] c : cases) {
            // Each case uses one actuator of the listed type with parameter 1, which the ERM case
            // needs; compare the last test, where parameter 0 gives the primary set.
            IVTBuffer buffer = assertPicks((EffectSet) c[1], 1, (Integer) c[0]);
            Device device = Device.newDevice(context);
            try {
                EffectHandle handle = device.playIVTEffect(buffer, buffer.getEffectIndex("Buzz"));
                // State 1 is the playing state; the other tests show 2 after a pause and 0 after a
                // stop.
                assertEquals(1, handle.getState());
            } finally {
                device.close();
            }
        }
    }

    @Test
    public void deviceModelPicksItsSet() throws Exception {
        ShadowBuild.setManufacturer("Dortara");
        ShadowBuild.setModel("DR-1");
        // The maker and model alone pick this set, though actuator type 3 matches no kind and the
        // parameter is 0.
        assertPicks(new EffectSetSenary(), 0, 3);
    }

    @Test
    public void noMatchAndTiesKeepTheFirstBestSet() throws Exception {
        // An unknown actuator type matches nothing: every set scores 0 and the primary set stays.
        assertPicks(new EffectSetPrimary(), 0, 3);
        // BLDC and LRA sets both score 1: the earlier one wins.
        assertPicks(new EffectSetTertiary(), 0, 1, 2);
    }

    @Test
    public void ermSetNeedsTheKernelParameterItIsTunedFor() throws Exception {
        // One ERM actuator with parameter 0, unlike the first case's 1, so the ERM set is not
        // picked and the primary one stays.
        assertPicks(new EffectSetPrimary(), 0, 0);
    }
}
