/*
 * Carries one public int, postion, filled in by its only constructor.
 */
package com.welretro.android.model.bean.event;

public class SwitchFragmentBean {
    public SwitchFragmentBean(int postion) {
        this.postion = postion;
    }

    public int postion;

}
