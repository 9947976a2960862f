/*
 * Field-name strings that RealmHelper passes to Realm queries; each must match a RealmCityBean
 * field.
 */
package com.welretro.android.model.db;

public class RealmCons {

    public final static String RD_PRO_PAD="province_adcode";
    public final static String RD_CITY_PAD="city_adcode";
    public final static String RD_CITY_LEVRL="level";
}
