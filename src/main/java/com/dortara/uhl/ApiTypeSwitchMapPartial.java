/*
 * Same kind of ordinal-to-case lookup, but only UNKNOWN, NOT_FOUND and THREE_FOUR_EMULATOR get
 * numbers, 1 to 3; every other ApiType ordinal stays 0.
 */
package com.dortara.uhl;

final class ApiTypeSwitchMapPartial {

    static final int[] apiTypeOrdinals = new int[ApiType.values().length];

    static {
        try {
            apiTypeOrdinals[ApiType.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            apiTypeOrdinals[ApiType.NOT_FOUND.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            apiTypeOrdinals[ApiType.THREE_FOUR_EMULATOR.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
    }
}
