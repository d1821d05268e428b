package com.dortara.uhl;

/**
 * An eccentric rotating mass actuator, with the kernel parameter the device reports for it.
 */
final class ErmActuatorDevice extends ActuatorDevice {

    private final int kernelParameter;

    ErmActuatorDevice(int kernelParameter) {
        this.kernelParameter = kernelParameter;
    }

    // Same kind and the same kernel parameter.
    @Override
    boolean matches(ActuatorDevice other) {
        // super.matches runs first; it rejects null and other kinds before the cast.
        return super.matches(other) && ((ErmActuatorDevice) other).kernelParameter == this.kernelParameter;
    }
}
