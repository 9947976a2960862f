package com.welretro.android.weight.date;

import android.app.Activity;
import android.view.View;

/**
 * Base of the wheel pickers: the look their WheelViews are given.
 */
public abstract class WheelPicker extends ConfirmPopup<View> {

    protected int textSize = 18;
    protected int textColorNormal = 0xFFBBBBBB;
    protected int textColorFocus = 0xFF0288CE;
    protected boolean lineVisible = true;
    protected int lineColor = 0xFF83CDE6;
    protected int offset = 2;

    public WheelPicker(Activity activity) {
        super(activity);
    }
}
