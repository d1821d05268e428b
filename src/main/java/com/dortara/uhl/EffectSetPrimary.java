package com.dortara.uhl;

import java.nio.charset.StandardCharsets;

/**
 * The generic effect set; it is tuned for nothing, so it is kept on ties and zero scores.
 */
final class EffectSetPrimary extends EffectSet {

    // One effect a line, name=element;element..., each element its parameter array joined by ','.
    private static final String IVT =
            "Click=1,0,30,8000,0,0,0,0,0,0\n"
            + "Buzz=0,0,250,20,7000,0,0,0,0,0,0\n"
            + "Pulse=0,0,60,20,9000,0,0,0,20,0,0;2,0,3,150";

    /**
     * No models or actuators are added, so this set scores 0 against every phone and wins only by
     * default.
     */
    EffectSetPrimary() {
        super(IVT.getBytes(StandardCharsets.UTF_8));
    }
}
