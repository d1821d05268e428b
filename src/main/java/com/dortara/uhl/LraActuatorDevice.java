package com.dortara.uhl;

/**
 * A linear resonant actuator.
 */
final class LraActuatorDevice extends ActuatorDevice {
}
