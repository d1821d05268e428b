// Stand-in for the emulator's native haptic engine and the phone's actuators. One plain
// player in memory: every device SDK stand-in and the emulator backend forward to it.
package com.dortara.uhl.emulator.internal;

import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A few actuators (each with an actuator type: 0 ERM, 1 BLDC, 2 LRA, 4 piezo), device handles,
 * their properties, effect ids with state 1 playing / 2 paused / 0 stopped, streaming effects, and
 * the IVT functions.
 *
 * IVT layout (this engine's own): UTF-8 text ending at the first zero byte, one effect a line,
 * "name=element;element...", an element being its parameter array joined by "," and, for a
 * waveform, ":" and its samples in hex. Parameter arrays: periodic
 * [0,t,duration,period,magnitude,styleAndWaveType,attackTime,attackLevel,fadeTime,fadeLevel,actuatorIndex],
 * mag sweep [1,t,duration,magnitude,style,attackTime,attackLevel,fadeTime,fadeLevel,actuatorIndex],
 * repeat [2,t,repeatCount,duration], waveform [3,t,0,dataSize,sampleRate,bitDepth,magnitude,actuatorIndex].
 *
 * Capabilities of an actuator (index -1, a composite device, answers for actuator 0):
 * int 0 its index, 1 effect slots (4), 2 longest effect in ms, 3 actuator type, 4 supported effect
 * kinds as bits; bool c = bit c of those kinds (0 periodic, 1 mag sweep, 2 IVT, 3 streaming,
 * 4 waveform); string 0 device name, 1 actuator type name.
 * Device state: 1 (attached), plus 2 while an effect of a device holding the actuator plays.
 */
public final class ImmEmulator {

    private static final int STATE_STOPPED = 0;
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSED = 2;

    private static final int KIND_IVT = 0;
    private static final int KIND_MAG_SWEEP = 1;
    private static final int KIND_PERIODIC = 2;
    private static final int KIND_WAVEFORM = 3;
    private static final int KIND_STREAMING = 4;

    private static final int EFFECT_SLOTS = 4;
    private static final int MAX_EFFECT_DURATION = 60000;
    private static final int SUPPORTED_KINDS = 0x1f;

    /** Parameter array length by element type (0 periodic, 1 mag sweep, 2 repeat, 3 waveform). */
    private static final int[] ELEMENT_LENGTHS = {11, 10, 4, 8};

    private static final String[] BUILT_IN_NAMES = {"Short Click", "Double Click", "Buzz", "Ramp Up", "Triple Pulse"};
    private static final int[][][] BUILT_IN_ELEMENTS = {
        {{1, 0, 30, 10000, 0, 0, 0, 0, 0, 0}},
        {{1, 0, 30, 10000, 0, 0, 0, 0, 0, 0}, {1, 120, 30, 10000, 0, 0, 0, 0, 0, 0}},
        {{0, 0, 500, 20, 8000, 0, 0, 0, 0, 0, 0}},
        {{1, 0, 1000, 10000, 0, 800, 0, 0, 0, 0}},
        {{0, 0, 100, 50, 9000, 0, 0, 0, 0, 0, 0}, {2, 0, 2, 200}},
    };

    private static ImmEmulator instance = null;

    private int[] actuatorTypes = {0, 2};
    private ArrayList<HashMap<Integer, Integer>> kernelParameters = newKernelParameters(2);
    private final HashMap<Integer, OpenDevice> devices = new HashMap<Integer, OpenDevice>();
    private final HashMap<Integer, Effect> effects = new HashMap<Integer, Effect>();
    private int nextDeviceHandle = 1;
    private int nextEffectHandle = 1;

    /** An open device: the actuators it drives and its properties. */
    private static final class OpenDevice {
        final int[] actuators;
        final HashMap<Integer, Boolean> boolProperties = new HashMap<Integer, Boolean>();
        final HashMap<Integer, Integer> intProperties = new HashMap<Integer, Integer>();
        final HashMap<Integer, String> stringProperties = new HashMap<Integer, String>();

        OpenDevice(int[] actuators) {
            this.actuators = actuators;
        }
    }

    /** A played effect; duration -1 never ends by itself. */
    private static final class Effect {
        final int deviceHandle;
        final int kind;
        long duration;
        int state;
        long startedAt;
        long playedBefore;

        Effect(int deviceHandle, int kind, long duration, int state) {
            this.deviceHandle = deviceHandle;
            this.kind = kind;
            this.duration = duration;
            this.state = state;
            this.startedAt = SystemClock.uptimeMillis();
            this.playedBefore = 0;
        }
    }

    /** One effect of an IVT: its name, its elements in time order and their samples. */
    private static final class IvtEffect {
        final String name;
        final ArrayList<int[]> elements = new ArrayList<int[]>();
        final ArrayList<byte[]> samples = new ArrayList<byte[]>();

        IvtEffect(String name) {
            this.name = name;
        }
    }

    private ImmEmulator() {
    }

    public static synchronized ImmEmulator getInstance() {
        if (instance == null) {
            instance = new ImmEmulator();
        }
        return instance;
    }

    /**
     * Test hook: one actuator per entry, with that actuator type. Open devices, effects and kernel
     * parameters are forgotten.
     */
    public static void setActuatorTypes(int... types) {
        ImmEmulator emulator = getInstance();
        synchronized (emulator) {
            emulator.actuatorTypes = types.clone();
            emulator.kernelParameters = newKernelParameters(types.length);
            emulator.devices.clear();
            emulator.effects.clear();
        }
    }

    /** A kernel parameter of an actuator: the value set for it, else 0. */
    public static int GetDeviceKernelParameter(int deviceIndex, int parameter) {
        ImmEmulator emulator = getInstance();
        synchronized (emulator) {
            emulator.checkDeviceIndex(deviceIndex);
            Integer value = emulator.kernelParameters.get(deviceIndex).get(parameter);
            return value == null ? 0 : value;
        }
    }

    public static void setDeviceKernelParameter(int deviceIndex, int parameter, int value) {
        ImmEmulator emulator = getInstance();
        synchronized (emulator) {
            emulator.checkDeviceIndex(deviceIndex);
            emulator.kernelParameters.get(deviceIndex).put(parameter, value);
        }
    }

    // ---------------------------------------------------------------- devices

    public synchronized int getDeviceCount() {
        return actuatorTypes.length;
    }

    public synchronized int openDevice(int deviceIndex) {
        checkDeviceIndex(deviceIndex);
        return addDevice(new int[] {deviceIndex});
    }

    public synchronized int openCompositeDevice(int[] devices, int count) {
        if (devices == null || count <= 0 || count > devices.length) {
            throw new RuntimeException("VIBE_E_INVALID_ARGUMENT");
        }
        for (int index = 0; index < count; index++) {
            checkDeviceIndex(devices[index]);
        }
        return addDevice(Arrays.copyOf(devices, count));
    }

    public synchronized void closeDevice(int deviceHandle) {
        device(deviceHandle);
        devices.remove(deviceHandle);
        Iterator<Effect> iterator = effects.values().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().deviceHandle == deviceHandle) {
                iterator.remove();
            }
        }
    }

    /** 1 (attached), plus 2 while an effect plays on the actuator; -1 asks about all of them. */
    public synchronized int getDeviceState(int deviceIndex) {
        if (deviceIndex != -1) {
            checkDeviceIndex(deviceIndex);
        }
        int state = 1;
        for (Effect effect : effects.values()) {
            if (refresh(effect).state != STATE_PLAYING) {
                continue;
            }
            for (int actuator : devices.get(effect.deviceHandle).actuators) {
                if (deviceIndex == -1 || actuator == deviceIndex) {
                    state |= 2;
                }
            }
        }
        return state;
    }

    public synchronized boolean getDeviceCapabilityBool(int deviceIndex, int capability) {
        capabilityActuator(deviceIndex);
        if (capability < 0 || capability > 4) {
            throw new RuntimeException("VIBE_E_INVALID_ARGUMENT");
        }
        return (SUPPORTED_KINDS & (1 << capability)) != 0;
    }

    public synchronized int getDeviceCapabilityInt32(int deviceIndex, int capability) {
        int actuator = capabilityActuator(deviceIndex);
        switch (capability) {
            case 0:
                return actuator;
            case 1:
                return EFFECT_SLOTS;
            case 2:
                return MAX_EFFECT_DURATION;
            case 3:
                return actuatorTypes[actuator];
            case 4:
                return SUPPORTED_KINDS;
            default:
                throw new RuntimeException("VIBE_E_INVALID_ARGUMENT");
        }
    }

    public synchronized String getDeviceCapabilityString(int deviceIndex, int capability) {
        int actuator = capabilityActuator(deviceIndex);
        switch (capability) {
            case 0:
                return "Emulated " + typeName(actuatorTypes[actuator]) + " " + actuator;
            case 1:
                return typeName(actuatorTypes[actuator]);
            default:
                throw new RuntimeException("VIBE_E_INVALID_ARGUMENT");
        }
    }

    public synchronized boolean getDevicePropertyBool(int deviceHandle, int property) {
        Boolean value = device(deviceHandle).boolProperties.get(property);
        return value != null && value;
    }

    public synchronized void setDevicePropertyBool(int deviceHandle, int property, boolean value) {
        device(deviceHandle).boolProperties.put(property, value);
    }

    public synchronized int getDevicePropertyInt32(int deviceHandle, int property) {
        Integer value = device(deviceHandle).intProperties.get(property);
        return value == null ? 0 : value;
    }

    public synchronized void setDevicePropertyInt32(int deviceHandle, int property, int value) {
        device(deviceHandle).intProperties.put(property, value);
    }

    public synchronized String getDevicePropertyString(int deviceHandle, int property) {
        String value = device(deviceHandle).stringProperties.get(property);
        return value == null ? "" : value;
    }

    public synchronized void setDevicePropertyString(int deviceHandle, int property, String value) {
        device(deviceHandle).stringProperties.put(property, value);
    }

    // ---------------------------------------------------------------- effects

    public synchronized int playIVTEffect(int deviceHandle, byte[] ivt, int effectIndex) {
        return playIVTEffectRepeat(deviceHandle, ivt, effectIndex, (byte) 0);
    }

    /** Plays the effect once and then repeat (unsigned) more times. */
    public synchronized int playIVTEffectRepeat(int deviceHandle, byte[] ivt, int effectIndex, byte repeat) {
        device(deviceHandle);
        long duration = effectDuration(ivtEffect(parse(ivt, -1), effectIndex));
        return addEffect(new Effect(deviceHandle, KIND_IVT, duration * ((repeat & 0xff) + 1), STATE_PLAYING));
    }

    public synchronized int playMagSweepEffect(int deviceHandle, int duration, int magnitude, int style, int attackTime, int attackLevel, int fadeTime, int fadeLevel) {
        device(deviceHandle);
        // Magnitude, style, attack and fade arguments are ignored here and no actuator moves: the
        // stub only keeps the duration as a timer that refresh later compares against
        // SystemClock.uptimeMillis, whereas the native engine shapes the vibration with these
        // values.
        return addEffect(new Effect(deviceHandle, KIND_MAG_SWEEP, checkDuration(duration), STATE_PLAYING));
    }

    public synchronized int playPeriodicEffect(int deviceHandle, int duration, int magnitude, int period, int styleAndWaveType, int attackTime, int attackLevel, int fadeTime, int fadeLevel) {
        device(deviceHandle);
        // Period, magnitude, wave type and envelope are ignored as well, so this stub only times
        // the effect by its duration, where the native engine drives the actuator with them.
        return addEffect(new Effect(deviceHandle, KIND_PERIODIC, checkDuration(duration), STATE_PLAYING));
    }

    /** Lasts as long as dataSize bytes of bitDepth-bit samples take at sampleRate samples a second. */
    public synchronized int playWaveformEffect(int deviceHandle, byte[] data, int dataSize, int sampleRate, int bitDepth, int magnitude) {
        device(deviceHandle);
        if (data == null || dataSize < 0 || dataSize > data.length || sampleRate <= 0 || bitDepth <= 0) {
            throw new RuntimeException("VIBE_E_INVALID_ARGUMENT");
        }
        // The sample bytes in data and the magnitude are never read here; only their count sets
        // how long the effect counts as playing. For example, 800 bytes of 8-bit samples at 8000
        // samples a second give 800*8*1000/(8*8000) = 100 ms.
        return addEffect(new Effect(deviceHandle, KIND_WAVEFORM, waveformDuration(dataSize, sampleRate, bitDepth), STATE_PLAYING));
    }

    /** A streaming effect is stopped until its first samples and stays until destroyed. */
    public synchronized int createStreamingEffect(int deviceHandle) {
        device(deviceHandle);
        return addEffect(new Effect(deviceHandle, KIND_STREAMING, -1, STATE_STOPPED));
    }

    public synchronized void stopAllPlayingEffects(int deviceHandle) {
        device(deviceHandle);
        for (Effect effect : effects.values()) {
            if (effect.deviceHandle == deviceHandle) {
                effect.state = STATE_STOPPED;
            }
        }
    }

    public synchronized void modifyPlayingMagSweepEffect(int deviceHandle, int effectHandle, int duration, int magnitude, int style, int attackTime, int attackLevel, int fadeTime, int fadeLevel) {
        modify(effect(deviceHandle, effectHandle), KIND_MAG_SWEEP, duration);
    }

    public synchronized void modifyPlayingPeriodicEffect(int deviceHandle, int effectHandle, int duration, int magnitude, int period, int styleAndWaveType, int attackTime, int attackLevel, int fadeTime, int fadeLevel) {
        modify(effect(deviceHandle, effectHandle), KIND_PERIODIC, duration);
    }

    public synchronized int getEffectState(int deviceHandle, int effectHandle) {
        return effect(deviceHandle, effectHandle).state;
    }

    public synchronized void pausePlayingEffect(int deviceHandle, int effectHandle) {
        Effect effect = effect(deviceHandle, effectHandle);
        if (effect.state == STATE_PLAYING) {
            effect.playedBefore += SystemClock.uptimeMillis() - effect.startedAt;
            effect.state = STATE_PAUSED;
        }
    }

    public synchronized void resumePausedEffect(int deviceHandle, int effectHandle) {
        Effect effect = effect(deviceHandle, effectHandle);
        if (effect.state == STATE_PAUSED) {
            effect.startedAt = SystemClock.uptimeMillis();
            effect.state = STATE_PLAYING;
        }
    }

    public synchronized void stopPlayingEffect(int deviceHandle, int effectHandle) {
        effect(deviceHandle, effectHandle).state = STATE_STOPPED;
    }

    public synchronized void playStreamingSample(int deviceHandle, int effectHandle, byte[] data, int size) {
        playStreamingSampleWithOffset(deviceHandle, effectHandle, data, size, 0);
    }

    /** Plays size bytes of data from offset on; the streaming effect is then playing. */
    public synchronized void playStreamingSampleWithOffset(int deviceHandle, int effectHandle, byte[] data, int size, int offset) {
        Effect effect = streamingEffect(deviceHandle, effectHandle);
        if (data == null || size < 0 || offset < 0 || (long) offset + size > data.length) {
            throw new RuntimeException("VIBE_E_INVALID_ARGUMENT");
        }
        // The samples are only range-checked and never played, and the effect is just marked
        // playing. Its duration stays -1, so it remains playing until it is stopped or destroyed,
        // unlike the native engine, which outputs each sample it is given.
        effect.state = STATE_PLAYING;
    }

    public synchronized void destroyStreamingEffect(int deviceHandle, int effectHandle) {
        streamingEffect(deviceHandle, effectHandle);
        effects.remove(effectHandle);
    }

    // ---------------------------------------------------------------- IVT

    /** The built-in library: a few constant effects written in the IVT layout. */
    public byte[] getBuiltInEffects() {
        ArrayList<IvtEffect> library = new ArrayList<IvtEffect>();
        for (int index = 0; index < BUILT_IN_NAMES.length; index++) {
            IvtEffect effect = new IvtEffect(BUILT_IN_NAMES[index]);
            for (int[] element : BUILT_IN_ELEMENTS[index]) {
                effect.elements.add(element.clone());
                effect.samples.add(null);
            }
            library.add(effect);
        }
        return encode(library, 0);
    }

    public void deleteIVTFile(String path) {
        if (path == null) {
            throw new RuntimeException("VIBE_E_INVALID_ARGUMENT");
        }
        if (!new File(path).delete()) {
            throw new RuntimeException("VIBE_E_FAIL");
        }
    }

    /** Writes the text of the IVT (up to its first zero byte) to the file. */
    public void saveIVTFile(byte[] ivt, String path) {
        if (ivt == null || path == null) {
            throw new RuntimeException("VIBE_E_INVALID_ARGUMENT");
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            out.write(ivt, 0, textLength(ivt, -1));
        } catch (IOException e) {
            throw new RuntimeException("VIBE_E_FAIL");
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // The bytes are written; a failing close changes nothing here.
                }
            }
        }
    }

    /** An empty IVT of that capacity: size zero bytes. */
    public byte[] initializeIVTBuffer(int size) {
        if (size < 0) {
            throw new RuntimeException("VIBE_E_INVALID_ARGUMENT");
        }
        return new byte[size];
    }

    /** The byte count of the IVT's text within its first size bytes. */
    public int getIVTSize(byte[] ivt, int size) {
        return textLength(ivt, size);
    }

    public int getIVTEffectCount(byte[] ivt) {
        return parse(ivt, -1).size();
    }

    public String getIVTEffectName(byte[] ivt, int effectIndex) {
        return ivtEffect(parse(ivt, -1), effectIndex).name;
    }

    public int getIVTEffectIndexFromName(byte[] ivt, String name) {
        ArrayList<IvtEffect> ivtEffects = parse(ivt, -1);
        for (int index = 0; index < ivtEffects.size(); index++) {
            if (ivtEffects.get(index).name.equals(name)) {
                return index;
            }
        }
        throw new RuntimeException("VIBE_E_INVALID_ARGUMENT");
    }

    /** A one-element effect has its element's type; any other is 2, a timeline. */
    public int getIVTEffectType(byte[] ivt, int effectIndex) {
        IvtEffect effect = ivtEffect(parse(ivt, -1), effectIndex);
        return effect.elements.size() == 1 ? effect.elements.get(0)[0] : 2;
    }

    public int getIVTEffectDuration(byte[] ivt, int effectIndex) {
        return (int) Math.min(Integer.MAX_VALUE, effectDuration(ivtEffect(parse(ivt, -1), effectIndex)));
    }

    public void getIVTMagSweepEffectDefinition(byte[] ivt, int effectIndex, int[] duration, int[] magnitude, int[] style, int[] attackTime, int[] attackLevel, int[] fadeTime, int[] fadeLevel) {
        getIVTMagSweepEffectDefinition(ivt, effectIndex, duration, magnitude, style, attackTime, attackLevel, fadeTime, fadeLevel, new int[1]);
    }

    /** The first mag-sweep element of the effect. */
    public void getIVTMagSweepEffectDefinition(byte[] ivt, int effectIndex, int[] duration, int[] magnitude, int[] style, int[] attackTime, int[] attackLevel, int[] fadeTime, int[] fadeLevel, int[] actuatorIndex) {
        int[] element = firstElement(ivtEffect(parse(ivt, -1), effectIndex), 1);
        duration[0] = element[2];
        magnitude[0] = element[3];
        style[0] = element[4];
        attackTime[0] = element[5];
        attackLevel[0] = element[6];
        fadeTime[0] = element[7];
        fadeLevel[0] = element[8];
        actuatorIndex[0] = element[9];
    }

    public void getIVTPeriodicEffectDefinition(byte[] ivt, int effectIndex, int[] duration, int[] magnitude, int[] period, int[] styleAndWaveType, int[] attackTime, int[] attackLevel, int[] fadeTime, int[] fadeLevel) {
        getIVTPeriodicEffectDefinition(ivt, effectIndex, duration, magnitude, period, styleAndWaveType, attackTime, attackLevel, fadeTime, fadeLevel, new int[1]);
    }

    /** The first periodic element of the effect. */
    public void getIVTPeriodicEffectDefinition(byte[] ivt, int effectIndex, int[] duration, int[] magnitude, int[] period, int[] styleAndWaveType, int[] attackTime, int[] attackLevel, int[] fadeTime, int[] fadeLevel, int[] actuatorIndex) {
        int[] element = firstElement(ivtEffect(parse(ivt, -1), effectIndex), 0);
        duration[0] = element[2];
        period[0] = element[3];
        magnitude[0] = element[4];
        styleAndWaveType[0] = element[5];
        attackTime[0] = element[6];
        attackLevel[0] = element[7];
        fadeTime[0] = element[8];
        fadeLevel[0] = element[9];
        actuatorIndex[0] = element[10];
    }

    public byte[] insertIVTElement(byte[] ivt, int size, int effectIndex, int[] element) {
        return insertIVTElement(ivt, size, effectIndex, element, null);
    }

    /**
     * Inserts the element (a waveform with its first dataSize samples) into effect effectIndex,
     * after the elements that start no later; effectIndex == the effect count appends a new effect.
     * Returns the new IVT, at least size bytes long.
     */
    public byte[] insertIVTElement(byte[] ivt, int size, int effectIndex, int[] element, byte[] samples) {
        ArrayList<IvtEffect> ivtEffects = parse(ivt, size);
        checkElement(element);
        byte[] data = null;
        if (element[0] == 3) {
            if (samples == null) {
                data = new byte[0];
            } else if (samples.length < element[3]) {
                throw new RuntimeException("VIBE_E_INVALID_ARGUMENT");
            } else {
                data = Arrays.copyOf(samples, element[3]);
            }
        }
        IvtEffect effect;
        if (effectIndex == ivtEffects.size()) {
            effect = new IvtEffect(newEffectName(ivtEffects));
            ivtEffects.add(effect);
        } else {
            effect = ivtEffect(ivtEffects, effectIndex);
        }
        int position = 0;
        while (position < effect.elements.size() && effect.elements.get(position)[1] <= element[1]) {
            position++;
        }
        effect.elements.add(position, element.clone());
        effect.samples.add(position, data);
        return encode(ivtEffects, size);
    }

    public int[] readIVTElement(byte[] ivt, int size, int effectIndex, int elementIndex) {
        IvtEffect effect = ivtEffect(parse(ivt, size), effectIndex);
        checkElementIndex(effect, elementIndex);
        return effect.elements.get(elementIndex).clone();
    }

    /** The samples of a waveform element. */
    public byte[] readIVTElementData(byte[] ivt, int size, int effectIndex, int elementIndex) {
        IvtEffect effect = ivtEffect(parse(ivt, size), effectIndex);
        checkElementIndex(effect, elementIndex);
        if (effect.elements.get(elementIndex)[0] != 3) {
            throw new RuntimeException("VIBE_E_INVALID_ARGUMENT");
        }
        return effect.samples.get(elementIndex).clone();
    }

    /** Removes element elementIndex of the effect; an effect left empty is removed too. */
    public byte[] removeIVTElement(byte[] ivt, int size, int effectIndex, int elementIndex) {
        ArrayList<IvtEffect> ivtEffects = parse(ivt, size);
        IvtEffect effect = ivtEffect(ivtEffects, effectIndex);
        checkElementIndex(effect, elementIndex);
        effect.elements.remove(elementIndex);
        effect.samples.remove(elementIndex);
        if (effect.elements.isEmpty()) {
            ivtEffects.remove(effectIndex);
        }
        return encode(ivtEffects, size);
    }

    // ---------------------------------------------------------------- helpers

    private static ArrayList<HashMap<Integer, Integer>> newKernelParameters(int count) {
        ArrayList<HashMap<Integer, Integer>> parameters = new ArrayList<HashMap<Integer, Integer>>();
        for (int index = 0; index < count; index++) {
            parameters.add(new HashMap<Integer, Integer>());
        }
        return parameters;
    }

    private static String typeName(int actuatorType) {
        switch (actuatorType) {
            case 0:
                return "ERM";
            case 1:
                return "BLDC";
            case 2:
                return "LRA";
            case 4:
                return "Piezo";
            default:
                return "Type" + actuatorType;
        }
    }

    private void checkDeviceIndex(int deviceIndex) {
        if (deviceIndex < 0 || deviceIndex >= actuatorTypes.length) {
            throw new RuntimeException("VIBE_E_INVALID_ARGUMENT");
        }
    }

    /** The actuator a capability query is about; -1 (a composite device) means actuator 0. */
    private int capabilityActuator(int deviceIndex) {
        int actuator = deviceIndex == -1 ? 0 : deviceIndex;
        checkDeviceIndex(actuator);
        return actuator;
    }

    private int addDevice(int[] actuators) {
        int handle = nextDeviceHandle++;
        devices.put(handle, new OpenDevice(actuators));
        return handle;
    }

    private OpenDevice device(int deviceHandle) {
        OpenDevice device = devices.get(deviceHandle);
        if (device == null) {
            throw new RuntimeException("VIBE_E_INVALID_ARGUMENT");
        }
        return device;
    }

    private int addEffect(Effect effect) {
        int handle = nextEffectHandle++;
        effects.put(handle, effect);
        return handle;
    }

    /** The effect of that device, its state brought up to the clock. */
    private Effect effect(int deviceHandle, int effectHandle) {
        device(deviceHandle);
        Effect effect = effects.get(effectHandle);
        if (effect == null || effect.deviceHandle != deviceHandle) {
            throw new RuntimeException("VIBE_E_INVALID_ARGUMENT");
        }
        return refresh(effect);
    }

    private Effect streamingEffect(int deviceHandle, int effectHandle) {
        Effect effect = effect(deviceHandle, effectHandle);
        if (effect.kind != KIND_STREAMING) {
            throw new RuntimeException("VIBE_E_INVALID_ARGUMENT");
        }
        return effect;
    }

    /** A playing effect with a duration stops once it has played that long. */
    private static Effect refresh(Effect effect) {
        if (effect.state == STATE_PLAYING && effect.duration >= 0
                && effect.playedBefore + SystemClock.uptimeMillis() - effect.startedAt >= effect.duration) {
            effect.state = STATE_STOPPED;
        }
        return effect;
    }

    private static void modify(Effect effect, int kind, int duration) {
        if (effect.kind != kind || effect.state == STATE_STOPPED) {
            throw new RuntimeException("VIBE_E_INVALID_ARGUMENT");
        }
        effect.duration = checkDuration(duration);
    }

    private static int checkDuration(int duration) {
        if (duration < 0) {
            throw new RuntimeException("VIBE_E_INVALID_ARGUMENT");
        }
        return duration;
    }

    private static long waveformDuration(int dataSize, int sampleRate, int bitDepth) {
        return (long) dataSize * 8 * 1000 / ((long) bitDepth * sampleRate);
    }

    /**
     * The latest end of its elements, plus for each repeat element its span played repeatCount
     * more times.
     */
    private static long effectDuration(IvtEffect effect) {
        long end = 0;
        long repeated = 0;
        for (int[] element : effect.elements) {
            long length;
            switch (element[0]) {
                case 2:
                    length = element[3];
                    repeated += (long) element[2] * element[3];
                    break;
                case 3:
                    length = waveformDuration(element[3], element[4], element[5]);
                    break;
                default:
                    length = element[2];
                    break;
            }
            end = Math.max(end, element[1] + length);
        }
        return end + repeated;
    }

    private static IvtEffect ivtEffect(ArrayList<IvtEffect> ivtEffects, int effectIndex) {
        if (effectIndex < 0 || effectIndex >= ivtEffects.size()) {
            throw new RuntimeException("VIBE_E_INVALID_ARGUMENT");
        }
        return ivtEffects.get(effectIndex);
    }

    private static void checkElementIndex(IvtEffect effect, int elementIndex) {
        if (elementIndex < 0 || elementIndex >= effect.elements.size()) {
            throw new RuntimeException("VIBE_E_INVALID_ARGUMENT");
        }
    }

    private static int[] firstElement(IvtEffect effect, int type) {
        for (int[] element : effect.elements) {
            if (element[0] == type) {
                return element;
            }
        }
        throw new RuntimeException("VIBE_E_INVALID_ARGUMENT");
    }

    private static void checkElement(int[] element) {
        if (element == null || element.length < 2 || element[0] < 0 || element[0] > 3
                || element.length != ELEMENT_LENGTHS[element[0]] || element[1] < 0) {
            throw new RuntimeException("VIBE_E_INVALID_ARGUMENT");
        }
        if (element[0] == 3 && (element[3] < 0 || element[4] <= 0 || element[5] <= 0)) {
            throw new RuntimeException("VIBE_E_INVALID_ARGUMENT");
        }
    }

    private static String newEffectName(ArrayList<IvtEffect> ivtEffects) {
        int number = ivtEffects.size() + 1;
        while (true) {
            String name = "Effect" + number;
            boolean used = false;
            for (IvtEffect effect : ivtEffects) {
                used |= effect.name.equals(name);
            }
            if (!used) {
                return name;
            }
            number++;
        }
    }

    /** Length of the text: the bytes before the first zero within the first size (-1: all) bytes. */
    private static int textLength(byte[] ivt, int size) {
        if (ivt == null || size < -1) {
            throw new RuntimeException("VIBE_E_INVALID_ARGUMENT");
        }
        int limit = size == -1 ? ivt.length : Math.min(size, ivt.length);
        int length = 0;
        while (length < limit && ivt[length] != 0) {
            length++;
        }
        return length;
    }

    private static ArrayList<IvtEffect> parse(byte[] ivt, int size) {
        int length = textLength(ivt, size);
        String text = new String(ivt, 0, length, StandardCharsets.UTF_8);
        ArrayList<IvtEffect> ivtEffects = new ArrayList<IvtEffect>();
        try {
            for (String line : text.split("\n")) {
                if (line.isEmpty()) {
                    continue;
                }
                int equals = line.indexOf('=');
                if (equals < 0) {
                    throw new RuntimeException("VIBE_E_INVALID_ARGUMENT");
                }
                IvtEffect effect = new IvtEffect(line.substring(0, equals));
                for (String item : line.substring(equals + 1).split(";")) {
                    int colon = item.indexOf(':');
                    String[] fields = (colon < 0 ? item : item.substring(0, colon)).split(",");
                    int[] element = new int[fields.length];
                    for (int index = 0; index < fields.length; index++) {
                        element[index] = Integer.parseInt(fields[index].trim());
                    }
                    checkElement(element);
                    effect.elements.add(element);
                    effect.samples.add(element[0] == 3 ? fromHex(colon < 0 ? "" : item.substring(colon + 1)) : null);
                }
                ivtEffects.add(effect);
            }
        } catch (NumberFormatException e) {
            throw new RuntimeException("VIBE_E_INVALID_ARGUMENT");
        }
        return ivtEffects;
    }

    /** The IVT's text, padded with zero bytes up to size. */
    private static byte[] encode(ArrayList<IvtEffect> ivtEffects, int size) {
        StringBuilder text = new StringBuilder();
        for (IvtEffect effect : ivtEffects) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(effect.name).append('=');
            for (int index = 0; index < effect.elements.size(); index++) {
                int[] element = effect.elements.get(index);
                if (index > 0) {
                    text.append(';');
                }
                for (int field = 0; field < element.length; field++) {
                    if (field > 0) {
                        text.append(',');
                    }
                    text.append(element[field]);
                }
                if (element[0] == 3) {
                    text.append(':').append(toHex(effect.samples.get(index)));
                }
            }
        }
        byte[] bytes = text.toString().getBytes(StandardCharsets.UTF_8);
        return Arrays.copyOf(bytes, Math.max(size, bytes.length));
    }

    private static String toHex(byte[] data) {
        StringBuilder hex = new StringBuilder();
        for (byte value : data) {
            hex.append(Character.forDigit((value >> 4) & 0xf, 16)).append(Character.forDigit(value & 0xf, 16));
        }
        return hex.toString();
    }

    private static byte[] fromHex(String hex) {
        if (hex.length() % 2 != 0) {
            throw new RuntimeException("VIBE_E_INVALID_ARGUMENT");
        }
        byte[] data = new byte[hex.length() / 2];
        for (int index = 0; index < data.length; index++) {
            int high = Character.digit(hex.charAt(2 * index), 16);
            int low = Character.digit(hex.charAt(2 * index + 1), 16);
            if (high < 0 || low < 0) {
                throw new RuntimeException("VIBE_E_INVALID_ARGUMENT");
            }
            data[index] = (byte) ((high << 4) | low);
        }
        return data;
    }
}
