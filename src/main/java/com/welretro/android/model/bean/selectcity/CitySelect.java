package com.welretro.android.model.bean.selectcity;

/**
 * One region row (province, city or county) of the region table; id is the key its children refer to.
 */
public class CitySelect {
    private String id;
    private String name;

    public CitySelect(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getid() {
        return id;
    }

    public String getName() {
        return name;
    }
}
