/*
 * Single-method callback interface; STARTACTIVITY takes no arguments and returns nothing.
 */
package com.welretro.android.controler;

public interface ServiceAdapterControler {

    void STARTACTIVITY();
}
