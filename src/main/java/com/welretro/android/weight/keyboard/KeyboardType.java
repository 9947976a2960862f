package com.welretro.android.weight.keyboard;

/**
 * Keyboard pages of the security keyboards; the code picks the page and the highlighted tab.
 */
public enum KeyboardType {
    LETTER(0),
    SYMBOL(2);

    private final int code;

    KeyboardType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
