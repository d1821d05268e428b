package com.dortara.uhl;

/**
 * An actuator kind, as found on a device or as an effect set is tuned for.
 */
abstract class ActuatorDevice {

    // Two actuators match when they are of the same kind.
    boolean matches(ActuatorDevice other) {
        // Exact class comparison, so only the same concrete kind matches; a null other never does.
        return other != null && other.getClass() == getClass();
    }
}
