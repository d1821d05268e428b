package com.dortara.uhl;

/**
 * A brushless DC motor actuator.
 */
final class BldcActuatorDevice extends ActuatorDevice {
}
