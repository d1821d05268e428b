package com.dortara.uhl;

import java.nio.charset.StandardCharsets;

/**
 * Effects tuned for an LRA actuator: short and sharp, with a period near its resonance.
 */
final class EffectSetQuaternary extends EffectSet {

    // One effect a line, name=element;element..., each element its parameter array joined by ','.
    private static final String IVT =
            "Click=1,0,15,10000,2,0,0,0,0,0\n"
            + "Buzz=0,0,200,5,8000,2,0,0,0,0,0\n"
            + "Pulse=0,0,40,5,10000,2,0,0,10,0,0;2,0,4,100";

    EffectSetQuaternary() {
        // In TrackElement's layout, Buzz runs 200 ms with a 5 ms period at 8000, and Pulse's
        // 2,0,4,100 repeats the last 100 ms 4 times.
        super(IVT.getBytes(StandardCharsets.UTF_8));
        // An LRA on the phone gives this set a score of 1.
        this.scorer.addActuator(new LraActuatorDevice());
    }
}
