package com.dortara.uhl;

import java.nio.charset.StandardCharsets;

/**
 * Effects tuned for one device model.
 */
final class EffectSetSenary extends EffectSet {

    // One effect a line, name=element;element..., each element its parameter array joined by ','.
    private static final String IVT =
            "Click=1,0,25,9500,1,0,0,0,0,0\n"
            + "Buzz=0,0,220,15,8500,1,0,0,20,3000,0\n"
            + "Pulse=0,0,50,15,9500,1,0,0,15,0,0;2,0,3,120";

    EffectSetSenary() {
        super(IVT.getBytes(StandardCharsets.UTF_8));
        // Adds 1 only for a phone whose registered manufacturer and model strings are exactly
        // these.
        this.scorer.addDeviceModel("Dortara", "DR-1");
    }
}
