/*
 * Declares an empty class with no fields or methods.
 */
package com.welretro.android.presenter.user.fragment;

public class HomeHuoYunPresenter {
}
