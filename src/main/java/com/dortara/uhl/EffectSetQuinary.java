package com.dortara.uhl;

import java.nio.charset.StandardCharsets;

/**
 * Effects tuned for a piezo actuator: very short, with high frequencies.
 */
final class EffectSetQuinary extends EffectSet {

    // One effect a line, name=element;element..., each element its parameter array joined by ','.
    private static final String IVT =
            "Click=1,0,8,10000,2,0,0,0,0,0\n"
            + "Buzz=0,0,150,3,9000,2,0,0,0,0,0\n"
            + "Pulse=0,0,20,3,10000,2,0,0,5,0,0;2,0,5,60";

    EffectSetQuinary() {
        // Here Buzz runs 150 ms with a 3 ms period, and Click lasts only 8 ms.
        super(IVT.getBytes(StandardCharsets.UTF_8));
        // A piezo on the phone gives this set a score of 1.
        this.scorer.addActuator(new PiezoActuatorDevice());
    }
}
