package com.dortara.uhl.emulator.internal;

/**
 * MagSweep effect parameters of the emulator, in MagSweepEffect order: duration, magnitude, style,
 * attack time, attack level, fade time, fade level, actuator index.
 */
public final class MagSweepParams {

    private final int param1;
    private final int param2;
    private final int param3;
    private final int param4;
    private final int param5;
    private final int param6;
    private final int param7;
    private final int param8;

    /**
     * Creates the parameters
     */
    public MagSweepParams(int param1, int param2, int param3, int param4, int param5, int param6, int param7, int param8) {
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
        this.param4 = param4;
        this.param5 = param5;
        this.param6 = param6;
        this.param7 = param7;
        this.param8 = param8;
    }

    public final int getParam1() { return param1; }
    public final int getParam2() { return param2; }
    public final int getParam3() { return param3; }
    public final int getParam4() { return param4; }
    public final int getParam5() { return param5; }
    public final int getParam6() { return param6; }
    public final int getParam7() { return param7; }
    public final int getParam8() { return param8; }
}
