package com.jalnozo.devtech;

import javax.microedition.khronos.egl.EGL10;

/**
 * NvGLES2Activity - Activity for OpenGL ES 2.0
 */
public abstract class NvGLES2Activity extends NvGLESActivity {
    private static final int CONTEXT_CLIENT_VERSION_ATTRIB = 0x3098;
    private static final int RENDERABLE_TYPE_ATTRIB = 0x3040;
    private static final int FIRST_EXTRA_ATTRIB = 0x30E2;
    private static final int SECOND_EXTRA_ATTRIB = 0x30E3;
    private static final int OPENGL_ES2_BIT = 0x0004;

    // Extends the config attribute list with the ES2 renderable type and extra
    // attributes, and requests a version 2 context.
    @Override
    protected final boolean initializeEGL() {
        if (this.configAttributes == null) {
            // A missing list is treated as an empty, terminated one.
            this.configAttributes = new int[]{EGL10.EGL_NONE};
        }
        int[] inArray = this.configAttributes;
        // The old terminator is dropped and five entries are added, so the length grows by 4. For
        // example, a list of length 1 becomes length 5.
        this.configAttributes = new int[((inArray.length + 5) - 1)];
        int i;
        // Copying stops one short so the old EGL_NONE terminator is overwritten by the new
        // entries.
        for (i = 0; i < inArray.length - 1; i++) {
            this.configAttributes[i] = inArray[i];
        }
        this.configAttributes[i] = RENDERABLE_TYPE_ATTRIB;
        this.configAttributes[i + 1] = OPENGL_ES2_BIT;
        this.configAttributes[i + 2] = FIRST_EXTRA_ATTRIB;
        this.configAttributes[i + 3] = SECOND_EXTRA_ATTRIB;
        this.configAttributes[i + 4] = EGL10.EGL_NONE;
        // The context attributes request client version 2, terminated by EGL_NONE.
        this.contextAttributes = new int[]{CONTEXT_CLIENT_VERSION_ATTRIB, 2, EGL10.EGL_NONE};
        return super.initializeEGL();
    }
}
