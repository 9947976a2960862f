package com.welretro.android.model.bean.selectcity;

/**
 * A city of the city picker (base of HotCity and LocatedCity). Nothing reads a city's fields yet.
 */
public class City {
    private final String name;
    private final String province;
    private final String pinyin;
    private final String code;

    public City(String name, String province, String pinyin, String code) {
        this.name = name;
        this.province = province;
        this.pinyin = pinyin;
        this.code = code;
    }
}
