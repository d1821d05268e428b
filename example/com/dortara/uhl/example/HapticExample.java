package com.dortara.uhl.example;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts HapticExampleActivity under Robolectric; run it with the command in README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class HapticExample {

    /**
     * setup() takes the activity through create, start and resume, so the whole example in
     * onCreate runs.
     */
    @Test
    public void run() {
        Robolectric.buildActivity(HapticExampleActivity.class).setup();
    }
}
