/*
 * Builds a lookup from ApiType ordinals to case numbers 1 to 6 for six constants, so a switch over
 * ApiType can run on plain ints.
 */
package com.dortara.uhl;

final class ApiTypeSwitchMap {

    /**
     * Sized from ApiType.values(), so every constant has a slot; constants not assigned below keep
     * 0.
     */
    static final int[] apiTypeOrdinals = new int[ApiType.values().length];

    static {
        // Each assignment has its own try, so a constant missing at run time (NoSuchFieldError)
        // leaves only its slot at 0 while the rest still fill.
        try {
            apiTypeOrdinals[ApiType.THREE_FOUR_EMULATOR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            apiTypeOrdinals[ApiType.THREE_FOUR_REFLECTION.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            apiTypeOrdinals[ApiType.THREE_FOUR.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            apiTypeOrdinals[ApiType.THREE_THREE_REFLECTION.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            apiTypeOrdinals[ApiType.THREE_THREE.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            apiTypeOrdinals[ApiType.TWO_ZERO.ordinal()] = 6;
        } catch (NoSuchFieldError e6) {
        }
    }
}
