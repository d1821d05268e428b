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
    protected final boolean g() {
        if (this.u == null) {
            // 12344 is EGL10.EGL_NONE, so a missing list is treated as an empty, terminated one.
            this.u = new int[]{12344};
        }
        int[] inArray = this.u;
        // The old terminator is dropped and five entries are added, so the length grows by 4. For
        // example, a list of length 1 becomes length 5.
        this.u = new int[((inArray.length + 5) - 1)];
        int i = 0;
        while (true) {
            // Copying stops one short so the old EGL_NONE terminator is overwritten by the new
            // entries.
            if (i >= inArray.length - 1) {
                break;
            }
            this.u[i] = inArray[i];
            i++;
        }
        this.u[i] = RENDERABLE_TYPE_ATTRIB;
        int i3 = i + 1;
        this.u[i3] = OPENGL_ES2_BIT;
        this.u[i3 + 1] = FIRST_EXTRA_ATTRIB;
        this.u[i3 + 2] = SECOND_EXTRA_ATTRIB;
        this.u[i3 + 3] = EGL10.EGL_NONE;
        // The context attributes request client version 2, terminated by EGL_NONE.
        this.v = new int[]{CONTEXT_CLIENT_VERSION_ATTRIB, 2, EGL10.EGL_NONE};
        return super.g();
    }
}
