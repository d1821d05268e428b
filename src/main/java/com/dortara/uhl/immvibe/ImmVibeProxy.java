/*
 * Loads a vibration class from a jar under /system/framework through its own class loader and
 * exposes that class's methods through plain Java calls made by reflection. One object of the
 * loaded class is created per proxy, and every public or private wrapper forwards its arguments to
 * that object. Each wrapper looks up its Method by name and parameter types on first use and keeps
 * it in a per-instance field, so later calls skip the lookup. getInstance builds a shared proxy
 * and calls the target's initialize once. finalize calls terminate only for that shared proxy.
 * Failures inside the target surface as RuntimeException carrying only the cause's message, while
 * lookup or loading failures are printed and the wrapper returns a default value.
 */
package com.dortara.uhl.immvibe;

import reflection.Invoker;

import dalvik.system.PathClassLoader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

// Reflective wrapper around the system's com.dortara.android.ImmVibe class; looked-up methods are cached.
public final class ImmVibeProxy {

    /**
     * Shared proxy created lazily by getInstance; stays null until a getInstance call finishes
     * without an InvocationTargetException, and finalize compares against it to decide whether to
     * call terminate.
     */
    private static ImmVibeProxy instance = null;

    /**
     * Loader that reads classes from the system framework jar; set in the constructor and kept so
     * the loaded class stays tied to it.
     */
    private ClassLoader loader;
    /**
     * Loaded class whose methods every wrapper looks up; remains null if loading failed, in which
     * case every later getMethod call throws NullPointerException, which the generic catch prints.
     */
    private Class immVibeClass = null;

    /**
     * Target object on which every reflective call is made; created once per proxy with the
     * class's no-argument constructor.
     */
    private Object immVibe;

    /**
     * Loads the class and creates the target, but does not call initialize; that step is done by
     * getInstance, so proxies built through create() skip it.
     */
    private ImmVibeProxy() {
        try {
            Object obj = new Object();
            // The parent is the loader that defined java.lang.Object, so with parent-first
            // delegation the jar's classes resolve against core library classes and not against
            // the application's own classes.
            loader = new PathClassLoader("/system/framework/ImmVibeAndroid.jar", obj.getClass().getClassLoader());
            immVibeClass = loader.loadClass("com.dortara.android.ImmVibe");
            // Class.newInstance needs an accessible no-argument constructor; any exception it
            // throws is caught below and leaves immVibe null.
            immVibe = immVibeClass.newInstance();
        } catch (Exception e) {
            // Loading or construction failures are only printed, so the proxy is still returned
            // with null fields and the wrappers fall back to their default results.
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so two threads cannot both see a null instance and each build and initialize a
     * proxy; the first call creates the proxy and initializes it, and later calls return the
     * stored one.
     */
    public static synchronized ImmVibeProxy getInstance() {
        ImmVibeProxy proxy;
        if (instance == null) {
            proxy = new ImmVibeProxy();
            try {
                // Same lazy lookup as the private initialize method, repeated inline so the new
                // proxy is initialized before it is published.
                if (proxy.initializeMethod == null) {
                    proxy.initializeMethod = proxy.immVibeClass.getMethod("initialize");
                }
                // Calls the target's initialize with an empty argument array, matching the
                // zero-parameter Method found above.
                Invoker.invoke(proxy.initializeMethod, proxy.immVibe, new Object[0]);
            } catch (InvocationTargetException e) {
                // A failure thrown by the target escapes before instance is assigned, so the next
                // getInstance call retries with a brand-new proxy.
                throw new RuntimeException(e.getCause().getMessage());
            } catch (Exception e) {
                // Lookup or access errors are printed and the proxy is still stored, so
                // getInstance does not retry initialization after this kind of failure.
                e.printStackTrace();
            }
            instance = proxy;
        } else {
            proxy = instance;
        }
        return proxy;
    }

    /**
     * Returns a new, separate proxy each time, with its own target object and its own empty method
     * caches, and does not call the target's initialize.
     */
    public static ImmVibeProxy create() {
        return new ImmVibeProxy();
    }

    /**
     * Looks up and calls the target's zero-argument initialize on this proxy's target, using the
     * same cache field as getInstance.
     */
    private void initialize() {
        try {
            if (initializeMethod == null) {
                initializeMethod = immVibeClass.getMethod("initialize");
            }
            Invoker.invoke(initializeMethod, immVibe, new Object[0]);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the target's terminate, sharing terminateMethod with finalize so the lookup happens at
     * most once per proxy when it succeeds.
     */
    private void terminate() {
        try {
            if (terminateMethod == null) {
                terminateMethod = immVibeClass.getMethod("terminate");
            }
            Invoker.invoke(terminateMethod, immVibe, new Object[0]);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the target's getDeviceCount result, or 0 when the lookup or call fails in a way that
     * is only printed.
     */
    public final int getDeviceCount()
    {
        int result = 0;
        try {
            if (getDeviceCountMethod == null) {
                getDeviceCountMethod = immVibeClass.getMethod("getDeviceCount");
            }
            // The Object result is cast to Integer and unboxed; a null return throws
            // NullPointerException before the assignment, which the generic catch prints, leaving
            // result at 0.
            result = (Integer) Invoker.invoke(getDeviceCountMethod, immVibe, new Object[0]);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Fetches a byte array from the target's getBuiltInEffects, falling back to an empty array
     * rather than null on printed failures.
     */
    private byte[] getBuiltInEffects()
    {
        byte[] result = new byte[0];

        try {
            if (getBuiltInEffectsMethod == null) {
                getBuiltInEffectsMethod = immVibeClass.getMethod("getBuiltInEffects");
            }
            result = (byte[]) Invoker.invoke(getBuiltInEffectsMethod, immVibe, new Object[0]);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Passes the file name through unchanged to the target's deleteIVTFile; nothing is returned,
     * so a printed failure is invisible to the caller.
     */
    public final void deleteIVTFile(String file)
    {
        try {
            if (deleteIVTFileMethod == null) {
                // Parameter types must match exactly: String.class here selects the one-String
                // overload on the target class.
                deleteIVTFileMethod = immVibeClass.getMethod("deleteIVTFile", new Class[] { String.class });
            }
            Invoker.invoke(deleteIVTFileMethod, immVibe, new Object[] { file });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the target's state code for the handle, or 0 on a printed failure, which a caller
     * cannot tell apart from a real 0.
     */
    public final int getDeviceState(int deviceHandle)
    {
        int result = 0;
        try {
            if (getDeviceStateMethod == null) {
                getDeviceStateMethod = immVibeClass.getMethod("getDeviceState", new Class[] { Integer.TYPE });
            }
            // The int handle is autoboxed into an Integer for the Object array, and reflection
            // unboxes it again to match the primitive int parameter.
            result = (Integer) Invoker.invoke(getDeviceStateMethod, immVibe, new Object[] { deviceHandle });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the target's boolean capability value, or false on printed failures; the Boolean
     * result is unboxed after the cast.
     */
    public final boolean getDeviceCapabilityBool(int deviceHandle, int capability)
    {
        boolean result = false;
        try {
            if (getDeviceCapabilityBoolMethod == null) {
                // Integer.TYPE is int.class, so this finds a method taking two primitive ints; a
                // method declared with Integer parameters would not match.
                getDeviceCapabilityBoolMethod = immVibeClass.getMethod("getDeviceCapabilityBool", Integer.TYPE, Integer.TYPE );
            }
            result = (Boolean) Invoker.invoke(getDeviceCapabilityBoolMethod, immVibe, new Object[] { deviceHandle, capability });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same pattern as the boolean variant, but looks up getDeviceCapabilityInt32 and unboxes an
     * Integer, defaulting to 0.
     */
    public final int getDeviceCapabilityInt32(int deviceHandle, int capability)
    {
        int result = 0;

        try {
            if (getDeviceCapabilityInt32Method == null) {
                getDeviceCapabilityInt32Method = immVibeClass.getMethod("getDeviceCapabilityInt32", Integer.TYPE, Integer.TYPE );
            }
            result = (Integer) Invoker.invoke(getDeviceCapabilityInt32Method, immVibe, new Object[] { deviceHandle, capability });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the target's capability string, or the empty string on a printed failure; a null
     * returned by the target is passed back as null, since casting null to String succeeds.
     */
    public final String getDeviceCapabilityString(int deviceHandle, int capability)
    {
        String result = "";
        try {
            if (getDeviceCapabilityStringMethod == null) {
                getDeviceCapabilityStringMethod = immVibeClass.getMethod("getDeviceCapabilityString", Integer.TYPE, Integer.TYPE );
            }
            result = (String) Invoker.invoke(getDeviceCapabilityStringMethod, immVibe, new Object[] { deviceHandle, capability });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the handle produced by the target's openDevice; the -1 fallback equals
     * getInvalidId(), so callers can test for that value.
     */
    public final int openDevice(int deviceIndex)
    {
        // Starts at -1 so a printed lookup or call failure returns the same value that
        // getInvalidId reports.
        int result = -1;
        try {
            if (openDeviceMethod == null) {
                openDeviceMethod = immVibeClass.getMethod("openDevice", Integer.TYPE);
            }
            result = (Integer) Invoker.invoke(openDeviceMethod, immVibe, new Object[] { deviceIndex });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Fixed value -1, the same default that openDevice, openCompositeDevice and the play and
     * create methods return when they fail without throwing.
     */
    public static int getInvalidId() {
        return -1;
    }

    /**
     * Forwards the index array, count and configuration string unchanged; the array reference
     * itself is passed, so nothing is copied here.
     */
    public final int openCompositeDevice(int[] indices, int count, String configuration)
    {
        int result = -1;
        try {
            if (openCompositeDeviceMethod == null) {
                // int[].class matches a primitive int array parameter, Integer.TYPE the count, and
                // String.class the configuration.
                openCompositeDeviceMethod = immVibeClass.getMethod("openCompositeDevice", int[].class, Integer.TYPE, String.class);
            }
            result = (Integer) Invoker.invoke(openCompositeDeviceMethod, immVibe, new Object[] { indices, count, configuration });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Closes the given handle through the target; as a void wrapper it reports only failures
     * thrown by the target, through RuntimeException.
     */
    public final void closeDevice(int deviceHandle)
    {
        try {
            if (closeDeviceMethod == null) {
                closeDeviceMethod = immVibeClass.getMethod("closeDevice", Integer.TYPE);
            }
            Invoker.invoke(closeDeviceMethod, immVibe, new Object[] { deviceHandle });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a boolean device property, defaulting to false when the lookup or call fails and the
     * error is only printed.
     */
    public final boolean getDevicePropertyBool(int deviceHandle, int property)
    {
        boolean result = false;
        try {
            if (getDevicePropertyBoolMethod == null) {
                getDevicePropertyBoolMethod = immVibeClass.getMethod("getDevicePropertyBool", Integer.TYPE, Integer.TYPE );
            }
            result = (Boolean) Invoker.invoke(getDevicePropertyBoolMethod, immVibe, new Object[] { deviceHandle, property });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Boolean.TYPE is boolean.class, so the value is boxed for the array and matched against a
     * primitive boolean parameter.
     */
    public final void setDevicePropertyBool(int deviceHandle, int property, boolean value)
    {
        try {
            if (setDevicePropertyBoolMethod == null) {
                setDevicePropertyBoolMethod = immVibeClass.getMethod("setDevicePropertyBool", Integer.TYPE, Integer.TYPE, Boolean.TYPE );
            }
            Invoker.invoke(setDevicePropertyBoolMethod, immVibe, new Object[] { deviceHandle, property, value });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads an int property; 0 is returned both for a real 0 and for a printed failure.
     */
    public final int getDevicePropertyInt32(int deviceHandle, int property)
    {
        int result = 0;
        try { 
            if (getDevicePropertyInt32Method == null) {
                getDevicePropertyInt32Method = immVibeClass.getMethod("getDevicePropertyInt32", Integer.TYPE, Integer.TYPE );
            }
            result = (Integer) Invoker.invoke(getDevicePropertyInt32Method, immVibe, new Object[] { deviceHandle, property });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Writes an int property; all three ints are boxed into the argument array and unboxed by
     * reflection.
     */
    public final void setDevicePropertyInt32(int deviceHandle, int property, int value)
    {
        try {
            if (setDevicePropertyInt32Method == null) {
                setDevicePropertyInt32Method = immVibeClass.getMethod("setDevicePropertyInt32", Integer.TYPE, Integer.TYPE, Integer.TYPE );
            }
            Invoker.invoke(setDevicePropertyInt32Method, immVibe, new Object[] { deviceHandle, property, value });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a string property, returning the empty string when the call fails and is only printed.
     */
    public final String getDevicePropertyString(int deviceHandle, int property)
    {
        String result = "";
        try {
            if (getDevicePropertyStringMethod == null) {
                getDevicePropertyStringMethod = immVibeClass.getMethod("getDevicePropertyString", Integer.TYPE, Integer.TYPE );
            }
            result = (String) Invoker.invoke(getDevicePropertyStringMethod, immVibe, new Object[] { deviceHandle, property });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Writes a string property; the String is passed as is, including null.
     */
    public final void setDevicePropertyString(int deviceHandle, int property, String value)
    {
        try {
            if (setDevicePropertyStringMethod == null) {
                setDevicePropertyStringMethod = immVibeClass.getMethod("setDevicePropertyString", Integer.TYPE, Integer.TYPE, String.class );
            }
            Invoker.invoke(setDevicePropertyStringMethod, immVibe, new Object[] { deviceHandle, property, value });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays one effect from a buffer and returns the target's effect handle, or -1 on a printed
     * failure.
     */
    public final int playIVTEffect(int deviceHandle, byte[] ivtBuffer, int definionIndex)
    {
        int result = -1;
        try {
            if (playIVTEffectMethod == null) {
                playIVTEffectMethod = immVibeClass.getMethod("playIVTEffect", Integer.TYPE, byte[].class, Integer.TYPE );
            }
            result = (Integer) Invoker.invoke(playIVTEffectMethod, immVibe, new Object[] { deviceHandle, ivtBuffer, definionIndex });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Like playIVTEffect with an added repeat count passed as a primitive byte.
     */
    public final int playIVTEffectRepeat(int deviceHandle, byte[] ivtBuffer, int definionIndex, byte repeatCount)
    {
        int result = -1;
        try {
            if (playIVTEffectRepeatMethod == null) {
                // Byte.TYPE matches a primitive byte parameter; the byte repeatCount argument is
                // boxed to Byte for the call.
                playIVTEffectRepeatMethod = immVibeClass.getMethod("playIVTEffectRepeat", Integer.TYPE, byte[].class, Integer.TYPE ,Byte.TYPE);
            }
            result = (Integer) Invoker.invoke(playIVTEffectRepeatMethod, immVibe,
                    new Object[] { deviceHandle, ivtBuffer, definionIndex, repeatCount });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Forwards eight ints in the declared order; the order in the lookup, the argument array and
     * the target's signature must agree, because reflection matches only by type and every
     * argument here is an int.
     */
    public final int playMagSweepEffect(int deviceHandle, int magnitude, int sharpness, int durationMs, int attackTimeMs, int attackLevel, int fadeTimeMs, int fadeLevel)
    {
        int result = -1;
        try {
            if (playMagSweepEffectMethod == null) {
                playMagSweepEffectMethod = immVibeClass.getMethod("playMagSweepEffect", Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE );
            }
            result = (Integer) Invoker.invoke(playMagSweepEffectMethod, immVibe, new Object[] { deviceHandle, magnitude, sharpness, durationMs, attackTimeMs, attackLevel, fadeTimeMs, fadeLevel });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same as playMagSweepEffect with frequency inserted third; swapping any two int arguments in
     * the array would still match the signature and pass wrong values silently.
     */
    public final int playPeriodicEffect(int deviceHandle, int magnitude, int frequency, int sharpness, int durationMs, int attackTimeMs, int attackLevel, int fadeTimeMs, int fadeLevel)
    {
        int result = -1;
        try { 
            if (playPeriodicEffectMethod == null) {
                playPeriodicEffectMethod = immVibeClass.getMethod("playPeriodicEffect", Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE );
            }
            result = (Integer) Invoker.invoke(playPeriodicEffectMethod, immVibe, new Object[] { deviceHandle, magnitude, frequency, sharpness, durationMs, attackTimeMs, attackLevel, fadeTimeMs, fadeLevel });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Forwards a waveform buffer and four timing or strength ints to the target, returning its
     * handle or -1.
     */
    private int playWaveformEffect(int deviceHandle, byte[] ivtBuffer, int magnitude, int sharpness, int durationMs, int repeatDelayMs)
    {
        int result = -1;
        try {
            if (playWaveformEffectMethod == null) {
                playWaveformEffectMethod = immVibeClass.getMethod("playWaveformEffect", Integer.TYPE, byte[].class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE );
            }
            result = (Integer) Invoker.invoke(playWaveformEffectMethod, immVibe,
                    new Object[] { deviceHandle, ivtBuffer, magnitude, sharpness, durationMs, repeatDelayMs });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Changes a playing effect identified by effectHandle; all nine ints must stay in the same
     * order as the target's parameters.
     */
    public final void modifyPlayingMagSweepEffect(int deviceHandle, int effectHandle, int magnitude, int sharpness, int durationMs, int attackTimeMs, int attackLevel, int fadeTimeMs, int fadeLevel)
    {
        try {
            if (modifyPlayingMagSweepEffectMethod == null) {
                modifyPlayingMagSweepEffectMethod = immVibeClass.getMethod("modifyPlayingMagSweepEffect", Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE );
            }
            Invoker.invoke(modifyPlayingMagSweepEffectMethod, immVibe, new Object[] { deviceHandle, effectHandle, magnitude, sharpness, durationMs, attackTimeMs, attackLevel, fadeTimeMs, fadeLevel });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Periodic counterpart of modifyPlayingMagSweepEffect with frequency as the fourth int, giving
     * ten primitive int parameters.
     */
    public final void modifyPlayingPeriodicEffect(int deviceHandle, int effectHandle, int magnitude, int frequency, int sharpness, int durationMs, int attackTimeMs, int attackLevel, int fadeTimeMs, int fadeLevel)
    {
        try {
            if (modifyPlayingPeriodicEffectMethod == null) {
                modifyPlayingPeriodicEffectMethod = immVibeClass.getMethod("modifyPlayingPeriodicEffect", Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE );
            }
            Invoker.invoke(modifyPlayingPeriodicEffectMethod, immVibe, new Object[] { deviceHandle, effectHandle, magnitude, frequency, sharpness, durationMs, attackTimeMs, attackLevel, fadeTimeMs, fadeLevel });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the target's state code for an effect, defaulting to -1 instead of 0 on a printed
     * failure.
     */
    public final int getEffectState(int deviceHandle, int effectHandle)
    {
        int result = -1;
        try {
            if (getEffectStateMethod == null) {
                getEffectStateMethod = immVibeClass.getMethod("getEffectState", Integer.TYPE, Integer.TYPE );
            }
            result = (Integer) Invoker.invoke(getEffectStateMethod, immVibe, new Object[] { deviceHandle, effectHandle });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Pauses one effect on one device through the target.
     */
    public final void pausePlayingEffect(int deviceHandle, int effectHandle)
    {
        try {
            if (pausePlayingEffectMethod == null) {
                pausePlayingEffectMethod = immVibeClass.getMethod("pausePlayingEffect", Integer.TYPE, Integer.TYPE );
            }
            Invoker.invoke(pausePlayingEffectMethod, immVibe, new Object[] { deviceHandle, effectHandle });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resumes one paused effect through the target, with the same two-int signature as
     * pausePlayingEffect.
     */
    public final void resumePausedEffect(int deviceHandle, int effectHandle)
    {
        try {
            if (resumePausedEffectMethod == null) {
                resumePausedEffectMethod = immVibeClass.getMethod("resumePausedEffect", Integer.TYPE, Integer.TYPE );
            }
            Invoker.invoke(resumePausedEffectMethod, immVibe, new Object[] { deviceHandle, effectHandle });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops one effect through the target; each of pause, resume and stop keeps its own cache
     * field although their signatures match.
     */
    public final void stopPlayingEffect(int deviceHandle, int effectHandle)
    {
        try {
            if (stopPlayingEffectMethod == null) {
                stopPlayingEffectMethod = immVibeClass.getMethod("stopPlayingEffect", Integer.TYPE, Integer.TYPE );
            }
            Invoker.invoke(stopPlayingEffectMethod, immVibe, new Object[] { deviceHandle, effectHandle });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops every effect on the device handle with a single int argument.
     */
    public final void stopAllPlayingEffects(int deviceHandle)
    {
        try {
            if (stopAllPlayingEffectsMethod == null) {
                stopAllPlayingEffectsMethod = immVibeClass.getMethod("stopAllPlayingEffects", Integer.TYPE );
            }
            Invoker.invoke(stopAllPlayingEffectsMethod, immVibe, new Object[] { deviceHandle });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new streaming effect handle from the target, or -1 on a printed failure.
     */
    public final int createStreamingEffect(int deviceHandle)
    {
        int result = -1;
        try {
            if (createStreamingEffectMethod == null) {
                createStreamingEffectMethod = immVibeClass.getMethod("createStreamingEffect", Integer.TYPE );
            }
            result = (Integer) Invoker.invoke(createStreamingEffectMethod, immVibe, new Object[] { deviceHandle });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Releases a streaming effect handle obtained from createStreamingEffect on the same device
     * handle.
     */
    public final void destroyStreamingEffect(int deviceHandle, int effectHandle)
    {
        try {
            if (destroyStreamingEffectMethod == null) {
                destroyStreamingEffectMethod = immVibeClass.getMethod("destroyStreamingEffect", Integer.TYPE, Integer.TYPE );
            }
            Invoker.invoke(destroyStreamingEffectMethod, immVibe, new Object[] { deviceHandle, effectHandle });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends waveformData with an explicit size; the wrapper does not check that waveformDataSize
     * fits within the array.
     */
    public final void playStreamingSample(int deviceHandle, int effectHandle, byte[] waveformData, int waveformDataSize)
    {
        try {
            if (playStreamingSampleMethod == null) {
                playStreamingSampleMethod = immVibeClass.getMethod("playStreamingSample", Integer.TYPE, Integer.TYPE, byte[].class, Integer.TYPE );
            }
            Invoker.invoke(playStreamingSampleMethod, immVibe, new Object[] { deviceHandle, effectHandle, waveformData, waveformDataSize });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as playStreamingSample plus an int offset as the fifth primitive parameter.
     */
    public final void playStreamingSampleWithOffset(int deviceHandle, int effectHandle, byte[] waveformData, int waveformDataSize, int streamingBufferOffset)
    {
        try {
            if (playStreamingSampleWithOffsetMethod == null) {
                playStreamingSampleWithOffsetMethod = immVibeClass.getMethod("playStreamingSampleWithOffset", Integer.TYPE, Integer.TYPE, byte[].class, Integer.TYPE, Integer.TYPE );
            }
            Invoker.invoke(playStreamingSampleWithOffsetMethod, immVibe, new Object[] { deviceHandle, effectHandle, waveformData, waveformDataSize, streamingBufferOffset });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the target's effect count for the buffer, or 0 on a printed failure.
     */
    public final int getIVTEffectCount(byte[] ivtBuffer)
    {
        int result = 0;
        try { 
            if (getIVTEffectCountMethod == null) {
                getIVTEffectCountMethod = immVibeClass.getMethod("getIVTEffectCount", byte[].class );
            }
            result = (Integer) Invoker.invoke(getIVTEffectCountMethod, immVibe, new Object[] { ivtBuffer });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the name at the given index, or the empty string when the failure is only printed.
     */
    public final String getIVTEffectName(byte[] ivtBuffer, int definionIndex)
    {
        String result = "";
        try {
            if (getIVTEffectNameMethod == null) {
                getIVTEffectNameMethod = immVibeClass.getMethod("getIVTEffectName", byte[].class, Integer.TYPE );
            }
            result = (String) Invoker.invoke(getIVTEffectNameMethod, immVibe, new Object[] { ivtBuffer, definionIndex });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the target's index for the name; the 0 fallback is also a valid-looking index, so
     * only thrown failures are distinguishable.
     */
    public final int getIVTEffectIndexFromName(byte[] ivtBuffer, String effectName)
    {
        int result = 0;
        try {
            if (getIVTEffectIndexFromNameMethod == null) {
                getIVTEffectIndexFromNameMethod = immVibeClass.getMethod("getIVTEffectIndexFromName", byte[].class, String.class );
            }
            result = (Integer) Invoker.invoke(getIVTEffectIndexFromNameMethod, immVibe, new Object[] { ivtBuffer, effectName });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the target's type code for the effect at the index, defaulting to 0.
     */
    public final int getIVTEffectType(byte[] ivtBuffer, int definionIndex)
    {
        int result = 0;
        try {
            if (getIVTEffectTypeMethod == null) {
                getIVTEffectTypeMethod = immVibeClass.getMethod("getIVTEffectType", byte[].class, Integer.TYPE );
            }
            result = (Integer) Invoker.invoke(getIVTEffectTypeMethod, immVibe, new Object[] { ivtBuffer, definionIndex });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the duration the target reports for the effect at the index, defaulting to 0.
     */
    public final int getIVTEffectDuration(byte[] ivtBuffer, int definionIndex)
    {
        int result = 0;
        try {
            if (getIVTEffectDurationMethod == null) {
                getIVTEffectDurationMethod = immVibeClass.getMethod("getIVTEffectDuration", byte[].class, Integer.TYPE );
            }
            result = (Integer) Invoker.invoke(getIVTEffectDurationMethod, immVibe, new Object[] { ivtBuffer, definionIndex });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns nothing itself; the seven int[] arguments are passed by reference, so any values the
     * target writes into them are visible to the caller afterwards.
     */
    public final void getIVTMagSweepEffectDefinition(byte[] ivtBuffer, int definionIndex, int[] magnitude, int[] sharpness, int[] durationMs, int[] attackTimeMs, int[] attackLevel, int[] fadeTimeMs, int[] fadeLevel)
    {
        try {
            if (getIVTMagSweepEffectDefinitionMethod == null) {
                // byte[].class, Integer.TYPE and seven int[].class entries must line up with the
                // argument array order used below.
                getIVTMagSweepEffectDefinitionMethod = immVibeClass.getMethod("getIVTMagSweepEffectDefinition", byte[].class, Integer.TYPE, int[].class, int[].class, int[].class, int[].class, int[].class, int[].class, int[].class );
            }
            Invoker.invoke(getIVTMagSweepEffectDefinitionMethod, immVibe, new Object[] { ivtBuffer, definionIndex, magnitude, sharpness, durationMs, attackTimeMs, attackLevel, fadeTimeMs, fadeLevel });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Periodic counterpart of the mag-sweep reader with an extra frequency array, giving eight
     * int[] outputs.
     */
    public final void getIVTPeriodicEffectDefinition(byte[] ivtBuffer, int definionIndex, int[] magnitude, int[] frequency, int[] sharpness, int[] durationMs, int[] attackTimeMs, int[] attackLevel, int[] fadeTimeMs, int[] fadeLevel)
    {
        try {
            if (getIVTPeriodicEffectDefinitionMethod == null) {
                getIVTPeriodicEffectDefinitionMethod = immVibeClass.getMethod("getIVTPeriodicEffectDefinition", byte[].class, Integer.TYPE, int[].class, int[].class, int[].class, int[].class, int[].class, int[].class, int[].class, int[].class );
            }
            Invoker.invoke(getIVTPeriodicEffectDefinitionMethod, immVibe, new Object[] { ivtBuffer, definionIndex, magnitude, frequency, sharpness, durationMs, attackTimeMs, attackLevel, fadeTimeMs, fadeLevel });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the buffer and path to the target's saveIVTFile; a failure that is only printed
     * leaves the caller without any signal.
     */
    public final void saveIVTFile(byte[] ivtBuffer, String filePath)
    {
        try {
            if (saveIVTFileMethod == null) {
                saveIVTFileMethod = immVibeClass.getMethod("saveIVTFile", byte[].class, String.class );
            }
            Invoker.invoke(saveIVTFileMethod, immVibe, new Object[] { ivtBuffer, filePath });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the buffer the target creates for the requested capacity, or an empty array on
     * printed failures.
     */
    public final byte[] initializeIVTBuffer(int capacityInBytes)
    {
        byte[] result = new byte[0];
        try {
            if (initializeIVTBufferMethod == null) {
                initializeIVTBufferMethod = immVibeClass.getMethod("initializeIVTBuffer", Integer.TYPE );
            }
            result = (byte[]) Invoker.invoke(initializeIVTBufferMethod, immVibe, new Object[] { capacityInBytes });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the size the target reports for the buffer, given filledSize, defaulting to 0.
     */
    public final int getIVTSize(byte[] ivtBuffer, int filledSize)
    {
        int result = 0;
        try {
            if (getIVTSizeMethod == null) {
                getIVTSizeMethod = immVibeClass.getMethod("getIVTSize", byte[].class, Integer.TYPE );
            }
            result = (Integer) Invoker.invoke(getIVTSizeMethod, immVibe, new Object[] { ivtBuffer, filledSize });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Four-argument insertIVTElement overload; it uses insertIVTElementMethod, while the public
     * three-argument overload needs a separate cache because getMethod resolves by parameter list.
     */
    private byte[] insertIVTElement(byte[] elementBuffer, int count, int[] parameters, byte[] binaryDataBuffer)
    {
        byte[] result = new byte[0];
        try {
            if (insertIVTElementMethod == null) {
                insertIVTElementMethod = immVibeClass.getMethod("insertIVTElement", byte[].class, Integer.TYPE, int[].class, byte[].class );
            }
            result = (byte[]) Invoker.invoke(insertIVTElementMethod, immVibe, new Object[] { elementBuffer, count, parameters, binaryDataBuffer });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Three-argument insertIVTElement overload, cached in insertIVTElement2Method; returns the
     * target's resulting array, or an empty array on printed failures.
     */
    public final byte[] insertIVTElement(byte[] ivtBuffer, int maximumBufferSize, int[] magSweepParameters)
    {
        byte[] result = new byte[0];
        try {
            if (insertIVTElement2Method == null) {
                // The parameter list (byte[], int, int[]) is what selects this overload among the
                // target's methods sharing the name.
                insertIVTElement2Method = immVibeClass.getMethod("insertIVTElement", byte[].class, Integer.TYPE, int[].class );
            }
            result = (byte[]) Invoker.invoke(insertIVTElement2Method, immVibe, new Object[] { ivtBuffer, maximumBufferSize, magSweepParameters });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Three-int removeIVTElement overload cached in removeIVTElementMethod; it is distinct from
     * the four-argument version only by its parameter count.
     */
    private byte[] removeIVTElement(byte[] elementBuffer, int count, int numToRemove)
    {
        byte[] result = new byte[0];
        try {
            if (removeIVTElementMethod == null) {
                removeIVTElementMethod = immVibeClass.getMethod("removeIVTElement", byte[].class, Integer.TYPE , Integer.TYPE);
            }
            result = (byte[]) Invoker.invoke(removeIVTElementMethod, immVibe, new Object[] { elementBuffer, count, numToRemove });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Four-argument removeIVTElement overload, kept in removeIVTElement2Method so the two
     * overloads never reuse each other's Method.
     */
    public final byte[] removeIVTElement(byte[] elementBuffer, int count, int typeCode, int elementIndex)
    {
        byte[] result = new byte[0];
        try {
            if (removeIVTElement2Method == null) {
                // Three Integer.TYPE entries after byte[].class select the overload taking
                // typeCode and elementIndex.
                removeIVTElement2Method = immVibeClass.getMethod("removeIVTElement", byte[].class, Integer.TYPE , Integer.TYPE, Integer.TYPE);
            }
            result = (byte[]) Invoker.invoke(removeIVTElement2Method, immVibe, new Object[] { elementBuffer, count, typeCode, elementIndex });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the int array produced by the target for the element, or an empty array on printed
     * failures.
     */
    public final int[] readIVTElement(byte[] elementBuffer, int count, int typeCode, int elementIndex)
    {
        int[] result = new int[0];
        try {
            if (readIVTElementMethod == null) {
                readIVTElementMethod = immVibeClass.getMethod("readIVTElement", byte[].class, Integer.TYPE , Integer.TYPE, Integer.TYPE);
            }
            result = (int[]) Invoker.invoke(readIVTElementMethod, immVibe, new Object[] { elementBuffer, count, typeCode, elementIndex });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the binary data bytes for binaryDataIndex from the target, defaulting to an empty
     * array.
     */
    private byte[] readIVTElementData(byte[] elementBuffer, int count, int binaryDataIndex)
    {
        byte[] result = new byte[0];
        try {
            if (readIVTElementDataMethod == null) {
                readIVTElementDataMethod = immVibeClass.getMethod("readIVTElementData", byte[].class, Integer.TYPE , Integer.TYPE);
            }
            result = (byte[]) Invoker.invoke(readIVTElementDataMethod, immVibe, new Object[] { elementBuffer, count, binaryDataIndex });
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Runs when the garbage collector finalizes this proxy; a RuntimeException thrown here is
     * raised on the finalizer thread, not in any caller.
     */
    @Override
    public final void finalize()
    {
        // Only the proxy stored in instance calls terminate; proxies made with create() were never
        // initialized through getInstance and are left alone.
        if (instance == this) {
            try {
                if (terminateMethod == null) {
                    terminateMethod = immVibeClass.getMethod("terminate");
                }
                Invoker.invoke(terminateMethod, immVibe, new Object[0]);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause().getMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Per-instance Method caches, one per target method signature; null means not yet found, and a
     * failed lookup leaves the field null so the lookup is tried again on the next call.
     */
    private Method initializeMethod = null;
    private Method terminateMethod = null;
    private Method getDeviceCountMethod = null;
    private Method getBuiltInEffectsMethod = null;
    private Method getDeviceStateMethod = null;
    private Method getDeviceCapabilityBoolMethod = null;
    private Method getDeviceCapabilityInt32Method = null;
    private Method getDeviceCapabilityStringMethod = null;
    private Method openDeviceMethod = null;
    private Method openCompositeDeviceMethod = null;
    private Method closeDeviceMethod = null;
    private Method getDevicePropertyBoolMethod = null;
    private Method getDevicePropertyInt32Method = null;
    private Method setDevicePropertyBoolMethod = null;
    private Method setDevicePropertyInt32Method = null;
    private Method getDevicePropertyStringMethod = null;
    private Method setDevicePropertyStringMethod = null;
    private Method playIVTEffectMethod = null;
    private Method playIVTEffectRepeatMethod = null;
    private Method playMagSweepEffectMethod = null;
    private Method playPeriodicEffectMethod = null;
    private Method playWaveformEffectMethod = null;
    private Method modifyPlayingMagSweepEffectMethod = null;
    private Method modifyPlayingPeriodicEffectMethod = null;
    private Method getEffectStateMethod = null;
    private Method stopPlayingEffectMethod = null;
    private Method pausePlayingEffectMethod = null;
    private Method resumePausedEffectMethod = null;
    private Method stopAllPlayingEffectsMethod = null;
    private Method createStreamingEffectMethod = null;
    private Method destroyStreamingEffectMethod = null;
    private Method playStreamingSampleMethod = null;
    private Method playStreamingSampleWithOffsetMethod = null;
    private Method getIVTEffectCountMethod = null;
    private Method getIVTEffectNameMethod = null;
    private Method initializeIVTBufferMethod = null;
    private Method getIVTSizeMethod = null;
    private Method getIVTEffectDurationMethod = null;
    private Method getIVTEffectTypeMethod = null;
    private Method getIVTEffectIndexFromNameMethod = null;
    private Method saveIVTFileMethod = null;
    private Method getIVTPeriodicEffectDefinitionMethod = null;
    private Method getIVTMagSweepEffectDefinitionMethod = null;
    private Method insertIVTElementMethod = null;
    private Method insertIVTElement2Method = null;
    private Method removeIVTElementMethod = null;
    private Method removeIVTElement2Method = null;
    private Method readIVTElementMethod = null;
    private Method readIVTElementDataMethod = null;
    private Method deleteIVTFileMethod = null;

}
