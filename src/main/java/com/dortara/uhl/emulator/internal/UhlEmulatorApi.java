/*
 * Holds a flat pool of int constants and the abstract operations an implementation of the emulator
 * must provide; no logic runs here. Fields declared in an interface are implicitly public, static
 * and final, so every implementing class can use these constants unqualified. Because they are
 * compile-time constants, their values are inlined wherever they are used, and changing one means
 * recompiling every user. Several names share a value, so a switch cannot list two of them as
 * separate cases, and an equality test against one also matches the others. Callers reach the
 * implementation only through the method signatures, which work on plain ints, byte arrays and
 * strings.
 */
package com.dortara.uhl.emulator.internal;

/**
 * Internal API of the UHL emulator.
 */
public interface UhlEmulatorApi {

    /**
     * STATUS_A to STATUS_C are 3, 4 and 5, while STATUS_D to STATUS_F below are 0, 1 and 2, so
     * declaration order does not follow numeric order.
     */
    public static final int STATUS_A = 0x3;

    public static final int STATUS_B = 0x4;

    public static final int STATUS_C = 0x5;

    public static final int STATUS_D = 0x0;

    public static final int STATUS_E = 0x1;

    public static final int STATUS_F = 0x2;

    /**
     * STATUS_G and STATUS_H both equal STATUS_B (4), so a value of 4 cannot tell these three names
     * apart.
     */
    public static final int STATUS_G = 0x4;

    public static final int STATUS_H = 0x4;

    /**
     * This is the largest value a 4-bit field holds, and x & NIBBLE_MAX keeps only the low nibble;
     * for example, 0xAB & 0xf gives 0xB.
     */
    public static final int NIBBLE_MAX = 0xf;

    public static final int FLAG_J = 0x0;

    public static final int FLAG_K = 0x1;

    public static final int FLAG_L = 0x2;

    public static final int FLAG_M = 0x1;

    /**
     * This is 65535, the largest unsigned 16-bit value, and masking with it drops the higher bits;
     * for example, 0x12345 & 0xffff gives 0x2345.
     */
    public static final int UNSIGNED_16_MAX = 0xffff;

    /**
     * FLAG_O, FLAG_P and FLAG_Q are the distinct single bits 0, 1 and 2, so OR-ing them gives a
     * combined mask (7). FLAG_R repeats FLAG_Q's bit.
     */
    public static final int FLAG_O = 0x1;

    public static final int FLAG_P = 0x2;

    public static final int FLAG_Q = 0x4;

    public static final int FLAG_R = 0x4;

    /** Bitmask for the upper nibble of a byte */
    public static final int HIGH_NIBBLE_MASK = 0xf0;

    /**
     * These sizes step by 16 (16, 32, 48, 64, 80), and SIZE_16_B repeats SIZE_16.
     */
    public static final int SIZE_16 = 0x10;

    public static final int SIZE_32 = 0x20;

    public static final int SIZE_48 = 0x30;

    public static final int SIZE_64 = 0x40;

    public static final int SIZE_80 = 0x50;

    public static final int SIZE_16_B = 0x10;

    /** Upper 16 bits mask */
    public static final int HIGH_16_MASK = 0xffff0000;

    /**
     * MODE_A through MODE_R run consecutively from 0 to 17 (0x11), with some in-between names
     * spelled by value, such as FOUR_G and ELEVEN_G.
     */
    public static final int MODE_A = 0x0;

    public static final int MODE_B = 0x1;

    public static final int MODE_C = 0x2;

    public static final int MODE_D = 0x3;

    public static final int FOUR_G = 0x4;

    public static final int FIVE_G = 0x5;

    public static final int MODE_G = 0x6;

    public static final int MODE_H = 0x7;

    public static final int EIGHT_G = 0x8;

    public static final int MODE_J = 0x9;

    public static final int MODE_K = 0xa;

    public static final int ELEVEN_G = 0xb;

    public static final int MODE_M = 0xc;

    public static final int MODE_N = 0xd;

    public static final int FOURTEEN_G = 0xe;

    public static final int FIFTEEN_G = 0xf;

    public static final int MODE_Q = 0x10;

    public static final int MODE_R = 0x11;

    /**
     * This series restarts at 0, and so do the MODE_X and later groups. Their values overlap the
     * one starting at MODE_A, so a number alone does not show which series it came from.
     */
    public static final int MODE_S = 0x0;

    public static final int MODE_T = 0x1;

    public static final int MODE_U = 0x2;

    public static final int MODE_V = 0x3;

    public static final int FOUR_I = 0x4;

    public static final int MODE_X = 0x0;

    public static final int MODE_Y = 0x1;

    public static final int MODE_Z = 0x2;

    public static final int ONE_A = 0x1;

    public static final int TWO_A = 0x2;

    public static final int ZERO_B = 0x0;

    public static final int ONE_B = 0x1;

    public static final int TWO_B = 0x2;

    public static final int THREE_B = 0x3;

    public static final int ZERO_C = 0x0;

    public static final int ONE_C = 0x1;

    public static final int TWO_C = 0x2;

    public static final int THREE_C = 0x3;

    public static final int FOUR_C = 0x4;

    public static final int FIVE_C = 0x5;

    public static final int SIX_C = 0x6;

    public static final int SEVEN_C = 0x7;

    public static final int EIGHT_C = 0x8;

    public static final int NINE_C = 0x9;

    public static final int TEN_C = 0xa;

    public static final int ELEVEN_C = 0xb;

    /**
     * All three no-value markers are -1, which lies outside the non-negative ranges of every
     * numbered series above.
     */
    public static final int NO_VALUE_A = -1;

    public static final int NO_VALUE_B = -1;

    public static final int NO_VALUE_C = -1;

    /**
     * 0x2710 is 10000 in decimal, matching the name. TIMEOUT_3000, TIMEOUT_4000 and TIMEOUT_5000
     * below are likewise 3000, 4000 and 5000.
     */
    public static final int TIMEOUT_10000 = 0x2710;

    public static final int ZERO_D = 0x0;

    /**
     * These equal Integer.MAX_VALUE and Integer.MIN_VALUE, and the literal 0x80000000 is the
     * negative int -2147483648.
     */
    public static final int INT_MAX_VALUE = 0x7fffffff;

    public static final int INT_MIN_VALUE = 0x80000000;

    /** Byte mask for unsigned byte parsing */
    public static final int BYTE_MASK = 0xff;

    /**
     * These are the single bits 17 to 21 (1<<17 is 131072 and 1<<21 is 2097152). They overlap
     * neither each other nor the low BIT_ constants, so OR-ing any of them builds a mask without
     * collisions.
     */
    public static final int FLAG_131072 = 0x20000;

    public static final int FLAG_262144 = 0x40000;

    public static final int FLAG_524288 = 0x80000;

    public static final int FLAG_1048576 = 0x100000;

    public static final int FLAG_2097152 = 0x200000;

    public static final int ZERO_E = 0x0;

    public static final int ONE_E = 0x1;

    public static final int TWO_E = 0x2;

    public static final int THREE_E = 0x3;

    public static final int FOUR_E = 0x4;

    /**
     * BIT_1 to BIT_16 are bits 0 to 4; for example, BIT_1 | BIT_4 | BIT_16 is 0x15, or 21.
     */
    public static final int BIT_1 = 0x1;

    public static final int BIT_2 = 0x2;

    public static final int BIT_4 = 0x4;

    public static final int BIT_8 = 0x8;

    public static final int BIT_16 = 0x10;

    public static final int TIMEOUT_3000 = 0xbb8;

    public static final int TIMEOUT_4000 = 0xfa0;

    public static final int TIMEOUT_5000 = 0x1388;

    public static final int ZERO_F = 0x0;

    public static final int SEVEN_D = 0x7;

    public static final int FIFTEEN_A = 0xf;

    public static final int ZERO_G = 0x0;

    public static final int FIFTEEN_B = 0xf;

    public static final int ONE_F = 0x1;

    public static final int TWO_F = 0x2;

    public static final int ZERO_H = 0x0;

    /**
     * SIZE_64_B, SIZE_64_C and SIZE_64_D all equal 64, and SIZE_128 is twice that.
     */
    public static final int SIZE_64_B = 0x40;

    public static final int SIZE_128 = 0x80;

    public static final int SIZE_64_C = 0x40;

    public static final int SIZE_64_D = 0x40;

    /**
     * This repeats BYTE_MASK. Masking a byte with it turns a negative value such as (byte)0x80,
     * which is -128, into 128.
     */
    public static final int BYTE_MASK_B = 0xff;

    public static final int SIZE_16_C = 0x10;

    /**
     * Every implementing class must supply all of the abstract methods below.
     */
    void scheduleEffect(int effectId, int delay);
    void adjustLevel(int channel, int level);
    void changeTiming(int channel, int timing);
    void writeFile(byte[] data, String path);
    int getBuffer();
    void setGain(int gain);
    void setEffectParamsB(int handle, int effectType, int magnitude, int period, int duration, int attackTime, int attackLevel, int fadeTime, int fadeLevel);
    void reset();
    int getEffectStatus(int effectId);
    int getValueAt(int index, int offset);
    void stop();
    void setMode(int mode);
    void setRegisterValue(int bank, int address, int value);
    void configureEffect(int handle, int effectId, int effectType, int magnitude, int period, int duration, int attackTime, int attackLevel, int fadeTime, int fadeLevel);
    void setNamedValue(int handle, int key, String value);
    int getLimit(int index);
    String getName(int handle, int index);
    void setFlag(int handle, int flag, boolean enabled);
    int setEffectParams8(int handle, int effectType, int magnitude, int period, int duration, int attackTime, int attackLevel, int fadeTime);
    int setEffectParams9(int handle, int effectType, int magnitude, int period, int duration, int attackTime, int attackLevel, int fadeTime, int fadeLevel);
    boolean compareValues(int left, int right);
    int getDelta(int from, int to);
    byte[] getPayload(int id);
    byte[] extractBytes(byte[] data, int length);
    int computeOffset(int base, int index);
    byte[] getData();
    void uploadData(int handle, int offset, byte[] data, int length);
    void pulse(int duration, int magnitude);
    void uploadDataRange(int handle, int offset, byte[] data, int start, int length);
    void setDeviceName(String name);
    int writeBuffer(int handle, byte[] buffer, int length);
    void processFrame(byte[] frame, int length, int[] types, int[] magnitudes, int[] periods, int[] durations, int[] attackTimes, int[] fadeTimes, int[] styles);
    void processFrameExt(byte[] frame, int length, int[] types, int[] magnitudes, int[] periods, int[] durations, int[] attackTimes, int[] fadeTimes, int[] styles, int[] channels);
    int writeBufferByte(int handle, byte[] buffer, int offset, byte value);
    boolean isSupported(int feature, int mode);
    int getRegister(int address);
    int writeBufferRegion(int handle, byte[] buffer, int offset, int start, int length, int stride);
    byte[] transformBytes(byte[] data, int offset, int length);
    byte[] transformWithTable(byte[] data, int length, int[] table, byte[] key);
    int readByteAt(byte[] data, int offset);
    int readInt(byte[] data, int offset);
    int getChecksum(byte[] data);
    int[] splitValues(byte[] data, int offset, int count);
    String describeCode(int code, int detail);
    String formatBytes(byte[] data, int length);
    int computeChecksum(byte[] data);
    int getStatusCode(int handle);
    int verifyKey(byte[] key, String name);
}
