package com.dortara.uhl;

import java.util.Vector;

/**
 * Collects device models and actuators; an effect set's scorer holds what the set is tuned for, the
 * registry's scorer what was found on the device.
 */
final class CompatibilityScorer {

    private final Vector deviceModels = new Vector();

    private final Vector actuators = new Vector();

    void addDeviceModel(String manufacturer, String model) {
        // The key is "manufacturer/model" and must match exactly, case included.
        this.deviceModels.add(manufacturer + "/" + model);
    }

    // A null actuator (an unknown type) is kept too; it never matches.
    void addActuator(ActuatorDevice actuatorDevice) {
        this.actuators.add(actuatorDevice);
    }

    // Counts each of this scorer's models and actuators that the device's scorer also holds; 0 when
    // nothing matches.
    int score(CompatibilityScorer device) {
        // Worked example: a set tuned for an LRA, scored against a device holding an LRA and an
        // ERM, gets 1.
        int matches = 0;
        for (int i = 0; i < this.deviceModels.size(); i++) {
            if (device.deviceModels.contains(this.deviceModels.elementAt(i))) {
                matches++;
            }
        }
        for (int i = 0; i < this.actuators.size(); i++) {
            ActuatorDevice actuatorDevice = (ActuatorDevice) this.actuators.elementAt(i);
            for (int j = 0; j < device.actuators.size(); j++) {
                // The break counts each of this scorer's actuators once, even when several device
                // actuators match it.
                if (actuatorDevice.matches((ActuatorDevice) device.actuators.elementAt(j))) {
                    matches++;
                    break;
                }
            }
        }
        return matches;
    }
}
