/*
 * Holds keyboard settings behind getters only; with no setter, every instance reports both tabs
 * enabled, the letter page first and the same two tab colours.
 */
package com.welretro.android.weight.keyboard;

import android.graphics.Color;

/**
 * Settings of the security keyboards: both tabs shown, letter page first, tab text colours.
 */
public class SecurityConfigure {

    private boolean letterEnabled = true;
    private boolean symbolEnabled = true;
    private KeyboardType defaultKeyboardType = KeyboardType.LETTER;
    /**
     * Colours are ARGB ints parsed from hex strings when the instance is built.
     */
    private int selectedColor = Color.parseColor("#0288CE");
    private int unselectedColor = Color.parseColor("#333333");

    public boolean isLetterEnabled() {
        return letterEnabled;
    }

    public boolean isSymbolEnabled() {
        return symbolEnabled;
    }

    public KeyboardType getDefaultKeyboardType() {
        return defaultKeyboardType;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public int getUnselectedColor() {
        return unselectedColor;
    }
}
