package com.dortara.uhl.singleton;

import com.dortara.android.ImmVibe;

/**
 * Singleton class containing our ImmVibe instance.
 */
public final class ImmVibeHolder {

    /**
     * Only the instance handed out by getInstance is initialized; finalize terminates the ImmVibe
     * only for that one.
     */
    private static ImmVibeHolder instance = null;
    private ImmVibe vibe = null;

    private ImmVibeHolder(){
        vibe = new ImmVibe();
    }

    /**
     * If an instance already exists, return it.
     * Otherwise, instantiate a new instance and initialize it.
     *
     * @return  The instance of ImmVibeHolder.
     */
    public static synchronized ImmVibeHolder getInstance() {
        if (instance == null) {
            // The holder is published only after initialize returns, so a failing initialize
            // leaves instance null and the next call tries again.
            ImmVibeHolder holder = new ImmVibeHolder();
            holder.getVibe().initialize();
            instance = holder;
        }

        return instance;
    }

    /**
     * Instantiate a new, uninitialized instance of ImmVibeHolder.
     *
     * @return  A new instance of ImmVibeHolder.
     */
    public static ImmVibeHolder createInstance() {
        // Unlike getInstance, this neither initializes the ImmVibe nor registers the holder, so
        // finalize never terminates it.
        return new ImmVibeHolder();
    }

    /**
     * Return our ImmVibe.
     *
     * @return  Our ImmVibe.
     */
    public final ImmVibe getVibe() {
        return vibe;
    }

    @Override
    public final void finalize() {
        // Copies from createInstance share no state with the singleton and must not terminate the
        // shared ImmVibe.
        if (this == instance) {
            vibe.terminate();
        }
    }
}
