/*
 * Lazily builds one registry that picks the bundled effect set to use. It tries six effect sets,
 * dropping any whose constructor throws a RuntimeException. It then describes this device to a
 * CompatibilityScorer with its manufacturer, its model and, when a device API is detected, an
 * actuator entry for each device it can open. It keeps the index of the best-scoring set, and
 * getIVTBuffer returns that set's IVT data.
 */
package com.dortara.uhl;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.dortara.uhl.emulator.internal.ImmEmulator;

import java.util.Vector;

final class EffectSetRegistry {

    private static EffectSetRegistry instance = null;

    protected Vector effectSets = new Vector();

    /**
     * Index into effectSets of the chosen set; 0 when no set scores above 0.
     */
    protected int selectedIndex;

    private EffectSetRegistry(Context context) {
        try {
            // A set whose construction throws is left out, which shifts the indices of the sets
            // after it.
            this.effectSets.add(new EffectSetPrimary());
        } catch (RuntimeException e) {
        }
        try {
            this.effectSets.add(new EffectSetSecondary());
        } catch (RuntimeException e2) {
        }
        try {
            this.effectSets.add(new EffectSetTertiary());
        } catch (RuntimeException e3) {
        }
        try {
            this.effectSets.add(new EffectSetQuaternary());
        } catch (RuntimeException e4) {
        }
        try {
            this.effectSets.add(new EffectSetQuinary());
        } catch (RuntimeException e5) {
        }
        try {
            this.effectSets.add(new EffectSetSenary());
        } catch (RuntimeException e6) {
        }
        CompatibilityScorer compatibilityScorer = new CompatibilityScorer();
        compatibilityScorer.addDeviceModel(Build.MANUFACTURER, Build.MODEL);
        // Actuators are only probed when a real device API is available.
        switch (PlatformDetector.getApiType()) {
            case UNKNOWN:
            case NOT_FOUND:
            case THREE_FOUR_EMULATOR:
                break;
            default:
                try {
                    DeviceEnumerator enumerator = DeviceEnumerator.getInstance();
                    for (int i = 0; i < enumerator.getDeviceCount(); i++) {
                        // Device.newDevice may return null; such an index adds nothing to the
                        // scorer.
                        Device device = Device.newDevice(context, i);
                        if (device != null) {
                            ActuatorDevice actuatorDevice = null;
                            // Type codes per the log messages: 0 ERM, 1 BLDC, 2 LRA, 4 Piezo; any
                            // other code leaves actuatorDevice null, and that null still goes to
                            // addActuator.
                            switch (device.getActuatorType()) {
                                case 0:
                                    // ERM actuators are built with a kernel parameter queried from
                                    // ImmEmulator first; the arguments are passed as they stand.
                                    int kernelParameter = ImmEmulator.GetDeviceKernelParameter(0, 14);
                                    Log.i("UHL", "Detected ERM actuator.");
                                    actuatorDevice = new ErmActuatorDevice(kernelParameter);
                                    break;
                                case 1:
                                    Log.i("UHL", "Detected BLDC actuator.");
                                    actuatorDevice = new BldcActuatorDevice();
                                    break;
                                case 2:
                                    Log.i("UHL", "Detected LRA actuator.");
                                    actuatorDevice = new LraActuatorDevice();
                                    break;
                                case 4:
                                    Log.i("UHL", "Detected Piezo actuator.");
                                    actuatorDevice = new PiezoActuatorDevice();
                                    break;
                            }
                            compatibilityScorer.addActuator(actuatorDevice);
                        }
                    }
                    break;
                } catch (RuntimeException e7) {
                    break;
                }
        }
        // With no set constructed, index 0 comes back and elementAt below throws
        // ArrayIndexOutOfBoundsException.
        this.selectedIndex = selectBestEffectSet(compatibilityScorer);
        Log.i("UHL", "Using effectset: " + ((EffectSet) this.effectSets.elementAt(this.selectedIndex)).getClass().getName());
    }

    /**
     * Only the first call's Context is used for probing; later calls return the same instance
     * whatever Context they pass.
     */
    public static EffectSetRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new EffectSetRegistry(context);
        }
        return instance;
    }

    // Returns the index of the first effect set with the highest score.
    private int selectBestEffectSet(CompatibilityScorer compatibilityScorer) {
        int bestScore = 0;
        int bestIndex = 0;
        for (int index = 0; index < this.effectSets.size(); index++) {
            int score = ((EffectSet) this.effectSets.elementAt(index)).score(compatibilityScorer);
            // Strict > keeps the earliest of tied sets, and a set must score above 0 to replace
            // the default. Example: scores 0, 3, 3 give index 1; scores that are all 0 or below
            // give 0.
            if (score > bestScore) {
                bestScore = score;
                bestIndex = index;
            }
        }
        return bestIndex;
    }

    public final IVTBuffer getIVTBuffer() {
        return ((EffectSet) this.effectSets.elementAt(this.selectedIndex)).getIVTBuffer();
    }
}
