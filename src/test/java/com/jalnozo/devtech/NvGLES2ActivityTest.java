/*
 * Checks what NvGLES2Activity.initializeEGL does to an app's attribute arrays before it reaches
 * native EGL. A subclass sets only configAttributes. The helper then runs initializeEGL, and the
 * test reads the config and context arrays that the base has written.
 */
package com.jalnozo.devtech;

import static org.junit.Assert.assertArrayEquals;

import javax.microedition.khronos.egl.EGL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NvGLES2ActivityTest {

    // What an app writes: its own config attributes, the rest from the base.
    public static class AppActivity extends NvGLES2Activity {
        AppActivity(int[] config) {
            this.configAttributes = config;
        }
    }

    // Runs initializeEGL(); under Robolectric EGL has no native library, so the base's part throws.
    private static AppActivity runInitializeEGL(int[] config) {
        AppActivity activity = new AppActivity(config);
        try {
            activity.initializeEGL();
        } catch (LinkageError e) {
        }
        return activity;
    }

    @Test
    public void initializeEGLAddsEs2AttributesAndContextVersion() {
        // The same context array is expected whether the app gave a config or null.
        int[] context = {0x3098, 2, EGL10.EGL_NONE};
        AppActivity activity = runInitializeEGL(new int[] {EGL10.EGL_RED_SIZE, 8, EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_NONE});
        // The app's pairs keep their order, and 0x3040, 4 and 0x30E2, 0x30E3 are added before the
        // closing EGL_NONE, so the five entries become nine.
        assertArrayEquals(new int[] {EGL10.EGL_RED_SIZE, 8, EGL10.EGL_DEPTH_SIZE, 16, 0x3040, 4, 0x30E2, 0x30E3,
                EGL10.EGL_NONE}, activity.configAttributes);
        assertArrayEquals(context, activity.contextAttributes);

        // With a null config the result holds only the added pairs and EGL_NONE, so initializeEGL
        // handles null as an empty list.
        activity = runInitializeEGL(null);
        assertArrayEquals(new int[] {0x3040, 4, 0x30E2, 0x30E3, EGL10.EGL_NONE}, activity.configAttributes);
        assertArrayEquals(context, activity.contextAttributes);
    }
}
