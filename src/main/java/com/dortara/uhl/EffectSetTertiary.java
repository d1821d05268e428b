package com.dortara.uhl;

import java.nio.charset.StandardCharsets;

/**
 * Effects tuned for a BLDC actuator: smooth, with long periods and soft edges.
 */
final class EffectSetTertiary extends EffectSet {

    // One effect a line, name=element;element..., each element its parameter array joined by ','.
    private static final String IVT =
            "Click=1,0,60,9000,0,10,10000,0,0,0\n"
            + "Buzz=0,0,300,40,8000,0,40,4000,40,4000,0\n"
            + "Pulse=0,0,100,40,9000,0,0,0,40,0,0;2,0,2,250";

    EffectSetTertiary() {
        // Buzz has a 40 ms attack and a 40 ms fade, both at level 4000, and a 40 ms period.
        super(IVT.getBytes(StandardCharsets.UTF_8));
        // A BLDC on the phone gives this set a score of 1.
        this.scorer.addActuator(new BldcActuatorDevice());
    }
}
