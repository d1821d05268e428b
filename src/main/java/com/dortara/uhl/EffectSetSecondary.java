package com.dortara.uhl;

import java.nio.charset.StandardCharsets;

/**
 * Effects tuned for an ERM actuator: longer and stronger, to cover the motor's spin-up.
 */
final class EffectSetSecondary extends EffectSet {

    // One effect a line, name=element;element..., each element its parameter array joined by ','.
    private static final String IVT =
            "Click=1,0,50,10000,1,0,0,0,0,0\n"
            + "Buzz=0,0,300,30,9000,1,20,10000,0,0,0\n"
            + "Pulse=0,0,80,30,10000,1,0,0,30,0,0;2,0,3,200";

    /**
     * Only an ERM reporting kernel parameter 1 adds to this set's score; an ERM with any other
     * value scores 0. Buzz has a 20 ms attack from level 10000 over its 300 ms.
     */
    EffectSetSecondary() {
        super(IVT.getBytes(StandardCharsets.UTF_8));
        // Tuned for the ERM whose kernel parameter is 1.
        this.scorer.addActuator(new ErmActuatorDevice(1));
    }
}
