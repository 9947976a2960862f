package com.welretro.android.model.bean.selectcity;

/**
 * A city of the city picker (base of HotCity and LocatedCity). It keeps none of its arguments, as
 * nothing reads them yet.
 */
public class City {

    public City(String name, String province, String pinyin, String code) {
    }
}
