/*
 * Turns TextWatcher into a single callback: onTextChanged forwards its four arguments unchanged to
 * the abstract TextChanged, while beforeTextChanged and afterTextChanged do nothing.
 */
package com.welretro.android.Lister;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher where only the change itself matters: subclasses implement TextChanged.
 */
public abstract class MyTextChangedListener implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        TextChanged(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public abstract void TextChanged(CharSequence s, int start, int before, int count);
}
