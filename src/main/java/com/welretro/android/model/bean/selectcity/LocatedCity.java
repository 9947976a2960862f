/*
 * A City whose third constructor argument is fixed to 定位城市.
 */
package com.welretro.android.model.bean.selectcity;

/**
 * 定位城市
 */
public class LocatedCity extends City {
    public LocatedCity(String name, String province, String code) {
        super(name,province, "定位城市", code);
    }
}
