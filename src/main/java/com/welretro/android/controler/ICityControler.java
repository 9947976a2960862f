/*
 * Declares two standalone interfaces; neither extends the base view or presenter types, and
 * ICityPresenter declares no methods.
 */
package com.welretro.android.controler;

public interface ICityControler {
    interface ICityRecyView{
        void test();
    }
    interface ICityPresenter{
    }
}
