/*
 * A City whose third constructor argument is fixed to 热门城市.
 */
package com.welretro.android.model.bean.selectcity;

/**
 * 热门城市
 */
public class HotCity extends City {

    public HotCity(String name, String province, String code) {
        super(name, province, "热门城市", code);
    }
}
