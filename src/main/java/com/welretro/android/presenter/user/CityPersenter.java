/*
 * Declares an empty presenter class with no fields or methods.
 */
package com.welretro.android.presenter.user;

public class CityPersenter {
}
