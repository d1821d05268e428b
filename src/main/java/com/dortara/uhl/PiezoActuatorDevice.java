package com.dortara.uhl;

/**
 * A piezoelectric actuator.
 */
final class PiezoActuatorDevice extends ActuatorDevice {
}
