package com.dortara.uhl;

/**
 * The haptic APIs a phone may offer.
 */
public enum ApiType {
    /**
     * UNKNOWN means not detected yet and NOT_FOUND means none was found. The factories index
     * ApiTypeSwitchMap by ordinal(), so reordering shifts their cases.
     */
    UNKNOWN,
    NOT_FOUND,
    THREE_FOUR_EMULATOR,
    THREE_FOUR_REFLECTION,
    THREE_FOUR,
    THREE_THREE_REFLECTION,
    THREE_THREE,
    TWO_ZERO
}
