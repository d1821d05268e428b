/*
 * Creates at most one bridge per run through getInstance; its constructor loads the ImmVibe class
 * through its own PathClassLoader, creates one instance, and calls initialize on it before storing
 * it. Every public wrapper then follows the same path. On its first call it looks up its target
 * Method by name and exact parameter types and caches it in its own field. It then passes that
 * Method, the shared instance and a boxed argument array to MethodInvoker.invokeHooked, and casts
 * the result back to the wrapper's return type. The wrappers share only the loaded class, the
 * instance and their cached Method fields, so the one required order is that getInstance runs
 * before any wrapper.
 */
package com.dortara.uhl.bridge;

import hook.MethodInvoker;

import dalvik.system.PathClassLoader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reflection bridge to com.dortara.android.ImmVibe, loaded from two system framework jars. Each
 * public method forwards its arguments unchanged to the ImmVibe method of the same name on one
 * shared instance. If the ImmVibe method itself throws (InvocationTargetException), the bridge
 * rethrows a RuntimeException that carries only the cause's message. Any other failure, such as a
 * missing method, a bad cast or a null receiver class, is printed and the wrapper returns its
 * preset default.
 */
public final class ImmVibeBridge {
    /**
     * Stays null until a constructor call returns normally. If the constructor throws, the
     * assignment in getInstance never happens, so the next getInstance call tries the whole load
     * again.
     */
    private static ImmVibeBridge instance = null;
    /**
     * Stays null when the constructor fails before loadClass returns with something other than
     * ClassNotFoundException. In that case every wrapper's getMethod call throws
     * NullPointerException, which the generic catch prints before the wrapper returns its default.
     */
    private Class immVibeClass = null;
    /**
     * Kept for the bridge's lifetime next to the class it loaded. The wrappers reflect through
     * immVibeClass directly and never go back to this loader.
     */
    private ClassLoader classLoader;
    /**
     * The receiver passed on every invocation. It is assigned only after initialize has returned
     * normally, so it stays null when newInstance or the initialize lookup fails through the
     * generic catch.
     */
    private Object immVibeInstance;

    // Reflected ImmVibe methods, looked up lazily on first use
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
    private Method deleteIVTFileMethod = null;
    private Method getIVTPeriodicEffectDefinitionMethod = null;
    private Method getIVTMagSweepEffectDefinitionMethod = null;
    private Method insertIVTElementMethod = null;
    /**
     * Holds the three-argument overload of ImmVibe's insertIVTElement (byte[], int, int[]). It is
     * separate from insertIVTElementMethod because a Method object identifies exactly one
     * signature, and sharing one field would let whichever wrapper ran first fix the overload for
     * both.
     */
    private Method insertIVTElementSimpleMethod = null;
    private Method removeIVTElementMethod = null;
    /**
     * Holds the four-argument overload of removeIVTElement (byte[], int, int, int), kept apart
     * from removeIVTElementMethod for the same one-signature-per-Method reason.
     */
    private Method removeIVTElementRangeMethod = null;
    private Method readIVTElementMethod = null;

    private Method readIVTElementDataMethod = null;

    // Loads the ImmVibe class from the system framework jars and initializes an instance of it
    private ImmVibeBridge() {
        try {
            // The parent is the loader that defined Object, not the application's loader. As a
            // result, classes that ImmVibe references outside the two jars resolve against the
            // core classes and not against the app's own classes.
            ClassLoader parentClassLoader = new Object().getClass().getClassLoader();
            // The two jar paths are joined by ':' and searched in order. If both jars contained
            // com.dortara.android.ImmVibe, the copy in ImmVibe.jar would be the one loaded.
            classLoader = new PathClassLoader("/system/framework/ImmVibe.jar:/system/framework/ImmVibeAndroid.jar", parentClassLoader);
            // Throws ClassNotFoundException when neither jar has the class. That exception is
            // turned into a RuntimeException below, so getInstance fails and no bridge is cached.
            immVibeClass = classLoader.loadClass("com.dortara.android.ImmVibe");

            // Class.newInstance needs an accessible no-argument constructor. Any exception that
            // constructor throws propagates unwrapped, so it lands in the catch clause matching
            // its own type rather than in the InvocationTargetException handler.
            Object instance = immVibeClass.newInstance();

            if (null != instance) {
                // initialize is looked up as a public no-argument method and invoked before the
                // instance is published in immVibeInstance. No wrapper can therefore run against
                // an instance whose initialize call has not returned normally.
                Method initializeMethod = immVibeClass.getMethod("initialize");
                MethodInvoker.invokeHooked(initializeMethod, instance, new Object[0]);
            }
            immVibeInstance = instance;

        } catch (InvocationTargetException e) {
            // Reached when initialize itself throws. The constructor then aborts, immVibeInstance
            // is never set, and getInstance leaves its singleton null. Only the cause's message
            // survives; its type and stack trace are dropped.
            throw new RuntimeException(e.getCause().getMessage());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e.getMessage());
        } catch (UnsatisfiedLinkError e) {
            // UnsatisfiedLinkError is an Error, not an Exception, so the generic clause below
            // would not see it. This clause converts it into a RuntimeException with the same
            // message, so getInstance fails instead of caching a bridge.
            throw new RuntimeException(e.getMessage());
        } catch (Exception e) {
            // Other failures, such as NoSuchMethodException for initialize or
            // InstantiationException, are only printed. The constructor still returns, so
            // getInstance caches a bridge whose class or instance field may be null, and that
            // bridge is never rebuilt.
            e.printStackTrace();
        }
    }

    /**
     * The first call performs the class load, instance creation and initialize. Every later call
     * returns the same object, including one built through the constructor's printed-exception
     * path.
     */
    public static ImmVibeBridge getInstance() {
        if (instance == null) {
            instance = new ImmVibeBridge();
        }
        return instance;
    }

    /**
     * Returns 0 when the call fails without an InvocationTargetException, which is the same value
     * as a count of zero devices.
     */
    public final int getDeviceCount() {
        int returnCode = 0;
        try {
            if (getDeviceCountMethod == null) {
                // A lookup with no parameter types finds only the public no-argument overload,
                // which may be declared on ImmVibe or inherited.
                getDeviceCountMethod = immVibeClass.getMethod("getDeviceCount");
            }
            // The cast to Integer is followed by unboxing to int. If the call yields null,
            // unboxing throws NullPointerException before the assignment, the generic catch prints
            // it, and 0 is returned.
            returnCode = (Integer) MethodInvoker.invokeHooked(getDeviceCountMethod, immVibeInstance, new Object[0]);
        } catch (InvocationTargetException e) {
            // If the cause carries no message, the new RuntimeException's message is null as well.
            // The same handler shape appears in every wrapper below.
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnCode;
    }

    /**
     * Unlike the int wrappers, a null result passes straight through here, because casting null to
     * byte[] succeeds. Callers can get null from ImmVibe itself or a fresh zero-length array from
     * the fallback.
     */
    public final byte[] getBuiltInEffects() {
        byte[] returnCode = new byte[0];
        try {
            if (getBuiltInEffectsMethod == null) {
                getBuiltInEffectsMethod = immVibeClass.getMethod("getBuiltInEffects");
            }
            returnCode = (byte[]) MethodInvoker.invokeHooked(getBuiltInEffectsMethod, immVibeInstance, new Object[0]);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnCode;
    }

    /**
     * Whatever ImmVibe's deleteIVTFile returns is discarded. The caller learns of a failure only
     * through a thrown RuntimeException or a printed stack trace.
     */
    public final void deleteIVTFile(String name) {
        try {
            if (deleteIVTFileMethod == null) {
                // getMethod matches parameter types exactly, so this resolves only a public
                // deleteIVTFile declared with one String parameter.
                Class[] param = {String.class};
                deleteIVTFileMethod = immVibeClass.getMethod("deleteIVTFile", param);
            }
            MethodInvoker.invokeHooked(deleteIVTFileMethod, immVibeInstance, new Object[]{name});
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The default of 0 is returned on non-throwing failures. Callers cannot tell it apart from a
     * real state value of 0.
     */
    public final int getDeviceState(int deviceIndex) {
        int returnCode = 0;
        try {
            if (getDeviceStateMethod == null) {
                Class[] param = {int.class};
                getDeviceStateMethod = immVibeClass.getMethod("getDeviceState", param);
            }
            // deviceIndex is autoboxed into an Integer because the argument array holds Objects.
            // The lookup used int.class, so the target is the int-parameter overload, not one
            // taking Integer.
            returnCode = (Integer) MethodInvoker.invokeHooked(getDeviceStateMethod, immVibeInstance, new Object[]{deviceIndex});
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnCode;
    }

    /**
     * A null Boolean result fails while unboxing, and false is returned the same way as for any
     * other non-throwing failure.
     */
    public final boolean getDeviceCapabilityBool(int deviceIndex, int capabilityCode) {
        boolean returnCode = false;
        try {
            if (getDeviceCapabilityBoolMethod == null) {
                Class[] param = {int.class, int.class};
                getDeviceCapabilityBoolMethod = immVibeClass.getMethod("getDeviceCapabilityBool", param);
            }
            // The two ints are forwarded in the order deviceIndex, capabilityCode. Swapping them
            // would still compile and still match the same (int, int) method.
            returnCode = (Boolean) MethodInvoker.invokeHooked(getDeviceCapabilityBoolMethod, immVibeInstance, new Object[]{deviceIndex, capabilityCode});
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnCode;
    }

    /**
     * Falls back to 0 on the generic failure path, just as getDeviceCapabilityBool falls back to
     * false.
     */
    public final int getDeviceCapabilityInt32(int deviceIndex, int capabilityCode) {
        int returnCode = 0;
        try {
            if (getDeviceCapabilityInt32Method == null) {
                Class[] param = {int.class, int.class};
                getDeviceCapabilityInt32Method = immVibeClass.getMethod("getDeviceCapabilityInt32", param);
            }
            returnCode = (Integer) MethodInvoker.invokeHooked(getDeviceCapabilityInt32Method, immVibeInstance, new Object[]{deviceIndex, capabilityCode});
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnCode;
    }

    /**
     * Starts from the empty string, but an actual null from ImmVibe is returned as null, because
     * casting null to String succeeds.
     */
    public final String getDeviceCapabilityString(int deviceIndex, int capabilityCode) {
        String returnCode = "";
        try {
            if (getDeviceCapabilityStringMethod == null) {
                Class[] param = {int.class, int.class};
                getDeviceCapabilityStringMethod = immVibeClass.getMethod("getDeviceCapabilityString", param);
            }
            returnCode = (String) MethodInvoker.invokeHooked(getDeviceCapabilityStringMethod, immVibeInstance, new Object[]{deviceIndex, capabilityCode});
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnCode;
    }

    /**
     * Starts from getInvalidValue, so a failed open returns -1 rather than the 0 that the count
     * and property getters fall back to.
     */
    public final int openDevice(int deviceIndex) {
        int returnCode = getInvalidValue();
        try {
            if (openDeviceMethod == null) {
                Class[] param = {int.class};
                openDeviceMethod = immVibeClass.getMethod("openDevice", param);
            }
            returnCode = (Integer) MethodInvoker.invokeHooked(openDeviceMethod, immVibeInstance, new Object[]{deviceIndex});
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnCode;
    }

    /**
     * Supplies -1 to openDevice and openCompositeDevice. The play, streaming and effect-state
     * wrappers write the literal -1 instead of calling this method.
     */
    private static int getInvalidValue() {
        return -1;
    }

    /**
     * The argument goes to ImmVibe's openCompositeDevice as its single int, looked up with
     * int.class.
     */
    public final int openCompositeDevice(int index) {
        int returnCode = getInvalidValue();
        try {
            if (openCompositeDeviceMethod == null) {
                Class[] param = {int.class};
                openCompositeDeviceMethod = immVibeClass.getMethod("openCompositeDevice", param);
            }
            returnCode = (Integer) MethodInvoker.invokeHooked(openCompositeDeviceMethod, immVibeInstance, new Object[]{index});
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnCode;
    }

    /**
     * The int is forwarded as the only argument. The wrapper does not check it against any value
     * returned by openDevice.
     */
    public final void closeDevice(int index) {
        try {
            if (closeDeviceMethod == null) {
                Class[] param = {int.class};
                closeDeviceMethod = immVibeClass.getMethod("closeDevice", param);
            }
            MethodInvoker.invokeHooked(closeDeviceMethod, immVibeInstance, new Object[]{index});
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Falls back to false when the lookup, the cast or the unboxing fails.
     */
    public final boolean getDevicePropertyBool(int deviceIndex, int propertyCode) {
        boolean returnCode = false;
        try {
            if (getDevicePropertyBoolMethod == null) {
                Class[] param = {int.class, int.class};
                getDevicePropertyBoolMethod = immVibeClass.getMethod("getDevicePropertyBool", param);
            }
            returnCode = (Boolean) MethodInvoker.invokeHooked(getDevicePropertyBoolMethod, immVibeInstance, new Object[]{deviceIndex, propertyCode});
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnCode;
    }

    /**
     * value is boxed into a Boolean, and the boolean.class entry in the lookup selects the
     * primitive overload.
     */
    public final void setDevicePropertyBool(int deviceIndex, int propertyCode, boolean value) {
        try {
            if (setDevicePropertyBoolMethod == null) {
                Class[] param = {int.class, int.class, boolean.class};
                setDevicePropertyBoolMethod = immVibeClass.getMethod("setDevicePropertyBool", param);
            }
            MethodInvoker.invokeHooked(setDevicePropertyBoolMethod, immVibeInstance, new Object[]{deviceIndex, propertyCode, value});
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 on the generic failure path.
     */
    public final int getDevicePropertyInt32(int deviceIndex, int propertyCode) {
        int returnCode = 0;
        try {
            if (getDevicePropertyInt32Method == null) {
                Class[] param = {int.class, int.class};
                getDevicePropertyInt32Method = immVibeClass.getMethod("getDevicePropertyInt32", param);
            }
            returnCode = (Integer) MethodInvoker.invokeHooked(getDevicePropertyInt32Method, immVibeInstance, new Object[]{deviceIndex, propertyCode});
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnCode;
    }

    /**
     * The second argument is named capabilityCode but is forwarded in the same position that
     * getDevicePropertyInt32 uses for propertyCode.
     */
    public final void setDevicePropertyInt32(int deviceIndex, int capabilityCode, int value) {
        try {
            if (setDevicePropertyInt32Method == null) {
                Class[] param = {int.class, int.class, int.class};
                setDevicePropertyInt32Method = immVibeClass.getMethod("setDevicePropertyInt32", param);
            }
            MethodInvoker.invokeHooked(setDevicePropertyInt32Method, immVibeInstance, new Object[]{deviceIndex, capabilityCode, value});
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Falls back to an empty string on generic failure, while a real null result passes through
     * unchanged.
     */
    public final String getDevicePropertyString(int deviceIndex, int capabilityCode) {
        String returnCode = "";
        try {
            if (getDevicePropertyStringMethod == null) {
                Class[] param = {int.class, int.class};
                getDevicePropertyStringMethod = immVibeClass.getMethod("getDevicePropertyString", param);
            }
            returnCode = (String) MethodInvoker.invokeHooked(getDevicePropertyStringMethod, immVibeInstance, new Object[]{deviceIndex, capabilityCode});
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnCode;
    }

    /**
     * The third parameter is looked up as String.class, so the overload taking a String value is
     * the one called.
     */
    public final void setDevicePropertyString(int deviceIndex, int capabilityCode, String value) {
        try {
            if (setDevicePropertyStringMethod == null) {
                Class[] param = {int.class, int.class, String.class};
                setDevicePropertyStringMethod = immVibeClass.getMethod("setDevicePropertyString", param);
            }
            MethodInvoker.invokeHooked(setDevicePropertyStringMethod, immVibeInstance, new Object[]{deviceIndex, capabilityCode, value});
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The ivtData array reference is placed in the argument array as is. A null array is passed
     * along unchanged, and -1 is returned when the call fails without an
     * InvocationTargetException.
     */
    public final int playIVTEffect(int deviceIndex, byte[] ivtData, int effectIndex) {
        int returnCode = -1;
        try {
            if (playIVTEffectMethod == null) {
                Class[] param = {int.class, byte[].class, int.class};
                playIVTEffectMethod = immVibeClass.getMethod("playIVTEffect", param);
            }
            returnCode = (Integer) MethodInvoker.invokeHooked(playIVTEffectMethod, immVibeInstance, new Object[]{deviceIndex, ivtData, effectIndex});
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnCode;
    }

    /**
     * repeatCount is a Java byte, so only -128 to 127 can be passed. It is boxed into a Byte to
     * match byte.class, and a caller holding an int must cast it, for example (byte) 3.
     */
    public final int playIVTEffectRepeat(int deviceIndex, byte[] ivtData, int effectIndex, byte repeatCount) {
        int handle = -1;
        try {
            if (playIVTEffectRepeatMethod == null) {
                Class[] param = {int.class, byte[].class, int.class, byte.class};
                playIVTEffectRepeatMethod = immVibeClass.getMethod("playIVTEffectRepeat", param);
            }

            handle = (Integer) MethodInvoker.invokeHooked(playIVTEffectRepeatMethod, immVibeInstance, new Object[]{deviceIndex, ivtData, effectIndex, repeatCount});

        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return handle;
    }

    /**
     * The target is found by types alone: eight int.class entries. Any two int arguments could be
     * swapped by mistake and the same method would still be found, so the order shown must match
     * ImmVibe's own parameter order.
     */
    public final int playMagSweepEffect(int deviceIndex, int affectIndex, int duration, int magnitude, int attackTime, int attackLevel, int fadeTime, int fadeLevel) {
        int handle = -1;
        try {
            if (playMagSweepEffectMethod == null) {
                Class[] param = {int.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class};
                playMagSweepEffectMethod = immVibeClass.getMethod("playMagSweepEffect", param);
            }
            handle = (Integer) MethodInvoker.invokeHooked(playMagSweepEffectMethod, immVibeInstance, new Object[]{deviceIndex, affectIndex, duration, magnitude, attackTime, attackLevel, fadeTime, fadeLevel});

        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return handle;
    }

    /**
     * Needs an overload with nine int parameters. The arguments go through in declaration order,
     * with period last.
     */
    public final int playPeriodicEffect(int deviceIndex, int effectIndex, int duration, int magnitude, int offset, int phase, int attackTime, int attackLevel, int period) {
        int handle = -1;
        try {
            if (playPeriodicEffectMethod == null) {
                Class[] param = {int.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class};
                playPeriodicEffectMethod = immVibeClass.getMethod("playPeriodicEffect", param);
            }
            handle = (Integer) MethodInvoker.invokeHooked(playPeriodicEffectMethod, immVibeInstance, new Object[]{deviceIndex, effectIndex, duration, magnitude, offset, phase, attackTime, attackLevel, period});

        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return handle;
    }

    /**
     * The signature (int, byte[], int, int, int, int) mixes the effect data array with five ints,
     * so only that exact overload resolves.
     */
    public final int playWaveformEffect(int deviceIndex, byte[] ivtData, int effectIndex, int affectIndex, int startLevel, int endLevel) {
        int handle = -1;
        try {
            if (playWaveformEffectMethod == null) {
                Class[] param = {int.class, byte[].class, int.class, int.class, int.class, int.class};
                playWaveformEffectMethod = immVibeClass.getMethod("playWaveformEffect", param);
            }
            handle = (Integer) MethodInvoker.invokeHooked(playWaveformEffectMethod, immVibeInstance, new Object[]{deviceIndex, ivtData, effectIndex, affectIndex, startLevel, endLevel});

        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return handle;
    }

    /**
     * The result of the invocation is discarded. handle is forwarded as the ninth and last int,
     * after the same eight values that playMagSweepEffect takes.
     */
    public final void modifyPlayingMagSweepEffect(int deviceIndex, int affectIndex, int duration, int magnitude, int attackTime, int attackLevel, int fadeTime, int fadeLevel, int handle) {
        try {
            if (modifyPlayingMagSweepEffectMethod == null) {
                Class[] param = {int.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class};
                modifyPlayingMagSweepEffectMethod = immVibeClass.getMethod("modifyPlayingMagSweepEffect", param);
            }
            MethodInvoker.invokeHooked(modifyPlayingMagSweepEffectMethod, immVibeInstance, new Object[]{deviceIndex, affectIndex, duration, magnitude, attackTime, attackLevel, fadeTime, fadeLevel, handle});

        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves only an overload declared with exactly ten int parameters. handle is forwarded
     * last.
     */
    public final void modifyPlayingPeriodicEffect(int deviceIndex, int effectIndex, int duration, int magnitude, int offset, int phase, int attackTime, int attackLevel, int fadeTime, int handle) {
        try {
            if (modifyPlayingPeriodicEffectMethod == null) {
                Class[] param = {int.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class};
                modifyPlayingPeriodicEffectMethod = immVibeClass.getMethod("modifyPlayingPeriodicEffect", param);
            }
            MethodInvoker.invokeHooked(modifyPlayingPeriodicEffectMethod, immVibeInstance, new Object[]{deviceIndex, effectIndex, duration, magnitude, offset, phase, attackTime, attackLevel, fadeTime, handle});

        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Defaults to -1 rather than the 0 used by the other int getters, so a generic failure returns
     * a different sentinel here.
     */
    public final int getEffectState(int deviceIndex, int handle) {
        int returnCode = -1;
        try {
            if (getEffectStateMethod == null) {
                Class[] param = {int.class, int.class};
                getEffectStateMethod = immVibeClass.getMethod("getEffectState", param);
            }
            returnCode = (Integer) MethodInvoker.invokeHooked(getEffectStateMethod, immVibeInstance, new Object[]{deviceIndex, handle});
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnCode;
    }

    /**
     * The pair deviceIndex, handle is forwarded in that order, and any return value is discarded.
     */
    public final void pausePlayingEffect(int deviceIndex, int handle) {
        try {
            if (pausePlayingEffectMethod == null) {
                Class[] param = {int.class, int.class};
                pausePlayingEffectMethod = immVibeClass.getMethod("pausePlayingEffect", param);
            }
            MethodInvoker.invokeHooked(pausePlayingEffectMethod, immVibeInstance, new Object[]{deviceIndex, handle});
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same (int, int) forwarding as pausePlayingEffect, aimed at resumePausedEffect.
     */
    public final void resumePausedEffect(int deviceIndex, int handle) {
        try {
            if (resumePausedEffectMethod == null) {
                Class[] param = {int.class, int.class};
                resumePausedEffectMethod = immVibeClass.getMethod("resumePausedEffect", param);
            }
            MethodInvoker.invokeHooked(resumePausedEffectMethod, immVibeInstance, new Object[]{deviceIndex, handle});
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards deviceIndex and handle to stopPlayingEffect. A generic failure leaves no trace
     * except the printed stack trace.
     */
    public final void stopPlayingEffect(int deviceIndex, int handle) {
        try {
            if (stopPlayingEffectMethod == null) {
                Class[] param = {int.class, int.class};
                stopPlayingEffectMethod = immVibeClass.getMethod("stopPlayingEffect", param);
            }
            MethodInvoker.invokeHooked(stopPlayingEffectMethod, immVibeInstance, new Object[]{deviceIndex, handle});
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes only deviceIndex; no handle is involved.
     */
    public final void stopAllPlayingEffects(int deviceIndex) {
        try {
            if (stopAllPlayingEffectsMethod == null) {
                Class[] param = {int.class};
                stopAllPlayingEffectsMethod = immVibeClass.getMethod("stopAllPlayingEffects", param);
            }
            MethodInvoker.invokeHooked(stopAllPlayingEffectsMethod, immVibeInstance, new Object[]{deviceIndex});
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns -1 on generic failure. The handle it returns is what destroyStreamingEffect and the
     * playStreamingSample wrappers expect as their second argument.
     */
    public final int createStreamingEffect(int deviceIndex) {
        int handle = -1;
        try {
            if (createStreamingEffectMethod == null) {
                Class[] param = {int.class};
                createStreamingEffectMethod = immVibeClass.getMethod("createStreamingEffect", param);
            }
            handle = (Integer) MethodInvoker.invokeHooked(createStreamingEffectMethod, immVibeInstance, new Object[]{deviceIndex});

        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return handle;
    }

    /**
     * Forwards the handle from createStreamingEffect along with deviceIndex. Nothing here records
     * that the handle has been destroyed.
     */
    public final void destroyStreamingEffect(int deviceIndex, int handle) {
        try {
            if (destroyStreamingEffectMethod == null) {
                Class[] param = {int.class, int.class};
                destroyStreamingEffectMethod = immVibeClass.getMethod("destroyStreamingEffect", param);
            }
            MethodInvoker.invokeHooked(destroyStreamingEffectMethod, immVibeInstance, new Object[]{deviceIndex, handle});
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * size travels as a separate int next to the sample array. The wrapper does not compare it
     * with sample.length.
     */
    public final void playStreamingSample(int deviceIndex, int handle, byte[] sample, int size) {
        try {
            if (playStreamingSampleMethod == null) {
                Class[] param = {int.class, int.class, byte[].class, int.class};
                playStreamingSampleMethod = immVibeClass.getMethod("playStreamingSample", param);
            }
            MethodInvoker.invokeHooked(playStreamingSampleMethod, immVibeInstance, new Object[]{deviceIndex, handle, sample, size});

        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like playStreamingSample, with offset appended as a fifth int. The lookup needs all five
     * types in this order.
     */
    public final void playStreamingSampleWithOffset(int deviceIndex, int handle, byte[] sample, int size, int offset) {
        try {
            if (playStreamingSampleWithOffsetMethod == null) {
                Class[] param = {int.class, int.class, byte[].class, int.class, int.class};
                playStreamingSampleWithOffsetMethod = immVibeClass.getMethod("playStreamingSampleWithOffset", param);
            }
            MethodInvoker.invokeHooked(playStreamingSampleWithOffsetMethod, immVibeInstance, new Object[]{deviceIndex, handle, sample, size, offset});
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 on generic failure, the same value as an effect data array holding no effects.
     */
    public final int getIVTEffectCount(byte[] ivtData) {
        int count = 0;
        try {
            if (getIVTEffectCountMethod == null) {
                Class[] param = {byte[].class};
                getIVTEffectCountMethod = immVibeClass.getMethod("getIVTEffectCount", param);
            }
            count = (Integer) MethodInvoker.invokeHooked(getIVTEffectCountMethod, immVibeInstance, new Object[]{ivtData});
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Falls back to the empty string, but returns null if ImmVibe returns null.
     */
    public final String getIVTEffectName(byte[] ivtData, int index) {
        String name = "";
        try {
            if (getIVTEffectNameMethod == null) {
                Class[] param = {byte[].class, int.class};
                getIVTEffectNameMethod = immVibeClass.getMethod("getIVTEffectName", param);
            }
            name = (String) MethodInvoker.invokeHooked(getIVTEffectNameMethod, immVibeInstance, new Object[]{ivtData, index});

        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Defaults to 0, which is also what a successful lookup yielding index 0 returns.
     */
    public final int getIVTEffectIndexFromName(byte[] ivtData, String name) {
        int index = 0;
        try {
            if (getIVTEffectIndexFromNameMethod == null) {
                Class[] param = {byte[].class, String.class};
                getIVTEffectIndexFromNameMethod = immVibeClass.getMethod("getIVTEffectIndexFromName", param);
            }
            index = (Integer) MethodInvoker.invokeHooked(getIVTEffectIndexFromNameMethod, immVibeInstance, new Object[]{ivtData, name});

        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return index;
    }

    /**
     * Returns 0 on generic failure, which cannot be told apart from a real type code of 0.
     */
    public final int getIVTEffectType(byte[] ivtData, int index) {
        int effectType = 0;
        try {
            if (getIVTEffectTypeMethod == null) {
                Class[] param = {byte[].class, int.class};
                getIVTEffectTypeMethod = immVibeClass.getMethod("getIVTEffectType", param);
            }
            effectType = (Integer) MethodInvoker.invokeHooked(getIVTEffectTypeMethod, immVibeInstance, new Object[]{ivtData, index});
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return effectType;
    }

    /**
     * The fallback of 0 is the same as a reported duration of zero.
     */
    public final int getIVTEffectDuration(byte[] ivtData, int index) {
        int duration = 0;
        try {
            if (getIVTEffectDurationMethod == null) {
                Class[] param = {byte[].class, int.class};
                getIVTEffectDurationMethod = immVibeClass.getMethod("getIVTEffectDuration", param);
            }
            duration = (Integer) MethodInvoker.invokeHooked(getIVTEffectDurationMethod, immVibeInstance, new Object[]{ivtData, index});

        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return duration;
    }

    /**
     * The wrapper returns void, so the definition can reach the caller only through the passed
     * int[] arrays. Any values ImmVibe writes into them are visible to the caller because the
     * arrays are passed by reference.
     */
    public final void getIVTMagSweepEffectDefinition(byte[] ivtData, int effectIndex, int[] duration, int[] iMagnitudeStart, int[] iMagnitudeEnd, int[] iAttackTime, int[] iAttackLevel, int[] iFadeTime, int[] iFadeLevel) {
        try {
            if (getIVTMagSweepEffectDefinitionMethod == null) {
                Class[] param = {byte[].class, int.class, int[].class, int[].class, int[].class, int[].class, int[].class, int[].class, int[].class};
                getIVTMagSweepEffectDefinitionMethod = immVibeClass.getMethod("getIVTMagSweepEffectDefinition", param);
            }
            MethodInvoker.invokeHooked(getIVTMagSweepEffectDefinitionMethod, immVibeInstance, new Object[]{ivtData, effectIndex, duration, iMagnitudeStart, iMagnitudeEnd, iAttackTime, iAttackLevel, iFadeTime, iFadeLevel});
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ten parameters, the effect data and index followed by eight int[] arrays. As with the
     * mag-sweep variant, any output comes back only through those arrays.
     */
    public final void getIVTPeriodicEffectDefinition(byte[] ivtData, int effectIndex, int[] duration, int[] iMagnitude, int[] iOffset, int[] iPhase, int[] iAttackTime, int[] iAttackLevel, int[] iFadeTime, int[] iFadeLevel) {
        try {
            if (getIVTPeriodicEffectDefinitionMethod == null) {
                Class[] param = {byte[].class, int.class, int[].class, int[].class, int[].class, int[].class, int[].class, int[].class, int[].class, int[].class};
                getIVTPeriodicEffectDefinitionMethod = immVibeClass.getMethod("getIVTPeriodicEffectDefinition", param);
            }
            MethodInvoker.invokeHooked(getIVTPeriodicEffectDefinitionMethod, immVibeInstance, new Object[]{ivtData, effectIndex, duration, iMagnitude, iOffset, iPhase, iAttackTime, iAttackLevel, iFadeTime, iFadeLevel});
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any return value from ImmVibe's saveIVTFile is discarded.
     */
    public final void saveIVTFile(byte[] ivtData, String path) {
        try {
            if (saveIVTFileMethod == null) {
                Class[] param = {byte[].class, String.class};
                saveIVTFileMethod = immVibeClass.getMethod("saveIVTFile", param);
            }
            MethodInvoker.invokeHooked(saveIVTFileMethod, immVibeInstance, new Object[]{ivtData, path});
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the array ImmVibe produces for len, or a zero-length array on generic failure. A
     * caller can test for length 0, but that test cannot distinguish a failure from a zero-length
     * result.
     */
    public final byte[] initializeIVTBuffer(int len) {
        byte[] ivtBuffer = new byte[0];
        try {
            if (initializeIVTBufferMethod == null) {
                Class[] param = {int.class};
                initializeIVTBufferMethod = immVibeClass.getMethod("initializeIVTBuffer", param);
            }
            ivtBuffer = (byte[]) MethodInvoker.invokeHooked(initializeIVTBufferMethod, immVibeInstance, new Object[]{len});
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ivtBuffer;
    }

    /**
     * Returns 0 on generic failure.
     */
    public final int getIVTSize(byte[] ivtData) {
        int eSize = 0;
        try {
            if (getIVTSizeMethod == null) {
                Class[] param = {byte[].class};
                getIVTSizeMethod = immVibeClass.getMethod("getIVTSize", param);
            }
            eSize = (Integer) MethodInvoker.invokeHooked(getIVTSizeMethod, immVibeInstance, new Object[]{ivtData});
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eSize;
    }

    /**
     * The returned array, not ivtData, is what this method yields. On generic failure it is a
     * fresh zero-length array, so callers that replace their data with the result would end up
     * with an empty buffer.
     */
    public final byte[] insertIVTElement(byte[] ivtData, int effectIndex, int[] elementDefinition, byte[] elementData) {
        byte[] eSize = new byte[0];
        try {
            if (insertIVTElementMethod == null) {
                Class[] param = {byte[].class, int.class, int[].class, byte[].class};
                insertIVTElementMethod = immVibeClass.getMethod("insertIVTElement", param);
            }
            eSize = (byte[]) MethodInvoker.invokeHooked(insertIVTElementMethod, immVibeInstance, new Object[]{ivtData, effectIndex, elementDefinition, elementData});
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eSize;
    }

    /**
     * Uses the three-argument insertIVTElement overload. Its Method is cached in
     * insertIVTElementSimpleMethod, so the two insert wrappers never share a cached lookup.
     */
    private byte[] insertIVTElementSimple(byte[] ivtData, int elementIndex, int[] elementDefinition) {
        byte[] eSize = new byte[0];
        try {
            if (insertIVTElementSimpleMethod == null) {
                Class[] param = {byte[].class, int.class, int[].class};
                insertIVTElementSimpleMethod = immVibeClass.getMethod("insertIVTElement", param);
            }
            eSize = (byte[]) MethodInvoker.invokeHooked(insertIVTElementSimpleMethod, immVibeInstance, new Object[]{ivtData, elementIndex, elementDefinition});
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eSize;
    }

    /**
     * Like insertIVTElement, the result comes back as a new byte[] return value, with a
     * zero-length array on generic failure.
     */
    public final byte[] removeIVTElement(byte[] ivtData, int effectIndex, int elementIndex) {
        byte[] data = new byte[0];
        try {
            if (removeIVTElementMethod == null) {
                Class[] param = {byte[].class, int.class, int.class};
                removeIVTElementMethod = immVibeClass.getMethod("removeIVTElement", param);
            }
            data = (byte[]) MethodInvoker.invokeHooked(removeIVTElementMethod, immVibeInstance, new Object[]{ivtData, effectIndex, elementIndex});
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Looks up removeIVTElement again, this time with four parameter types. elementIndex and
     * elementIndex2 go through in that order.
     */
    private byte[] removeIVTElementRange(byte[] ivtData, int effectIndex, int elementIndex, int elementIndex2) {
        byte[] data = new byte[0];
        try {
            if (removeIVTElementRangeMethod == null) {
                Class[] param = {byte[].class, int.class, int.class, int.class};
                removeIVTElementRangeMethod = immVibeClass.getMethod("removeIVTElement", param);
            }
            data = (byte[]) MethodInvoker.invokeHooked(removeIVTElementRangeMethod, immVibeInstance, new Object[]{ivtData, effectIndex, elementIndex, elementIndex2});
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Falls back to a zero-length int[]; a null result from ImmVibe is returned as null.
     */
    public final int[] readIVTElement(byte[] ivtData, int effectIndex, int elementIndex) {
        int[] data = new int[0];
        try {
            if (readIVTElementMethod == null) {
                Class[] param = {byte[].class, int.class, int.class};
                readIVTElementMethod = immVibeClass.getMethod("readIVTElement", param);
            }
            data = (int[]) MethodInvoker.invokeHooked(readIVTElementMethod, immVibeInstance, new Object[]{ivtData, effectIndex, elementIndex});
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Uses the same (byte[], int, int) signature as readIVTElement, but calls readIVTElementData
     * and casts the result to byte[].
     */
    public final byte[] readIVTElementData(byte[] ivtData, int effectIndex, int elementIndex) {
        byte[] data = new byte[0];
        try {
            if (readIVTElementDataMethod == null) {
                Class[] param = {byte[].class, int.class, int.class};
                readIVTElementDataMethod = immVibeClass.getMethod("readIVTElementData", param);
            }
            data = (byte[]) MethodInvoker.invokeHooked(readIVTElementDataMethod, immVibeInstance, new Object[]{ivtData, effectIndex, elementIndex});
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
}
