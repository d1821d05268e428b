package com.jalnozo.devtech;

import android.app.Activity;
import android.os.Bundle;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * NvGLESActivity - Activity that initialises EGL with its config and context attribute lists
 */
public abstract class NvGLESActivity extends Activity {
    // EGL config attribute list, terminated by EGL_NONE.
    protected int[] configAttributes;

    // EGL context attribute list, terminated by EGL_NONE.
    protected int[] contextAttributes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses must set configAttributes and contextAttributes before this call, since
        // initializeEGL reads them at once.
        initializeEGL();
    }

    // Initialises the default display, chooses a config with configAttributes and creates a
    // context with contextAttributes; returns whether all of that worked.
    protected boolean initializeEGL() {
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        // The out array gets the EGL major and minor version, so it needs two slots.
        if (!egl.eglInitialize(display, new int[2])) {
            return false;
        }
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        // Only one config is requested. A count of 0 means failure even when the call itself
        // succeeds.
        if (!egl.eglChooseConfig(display, this.configAttributes, configs, 1, numConfigs) || numConfigs[0] == 0) {
            return false;
        }
        EGLContext context = egl.eglCreateContext(display, configs[0], EGL10.EGL_NO_CONTEXT, this.contextAttributes);
        // The context is neither made current nor given a surface here.
        return context != EGL10.EGL_NO_CONTEXT;
    }
}
