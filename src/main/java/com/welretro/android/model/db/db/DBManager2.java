package com.welretro.android.model.db.db;

import com.welretro.android.model.bean.RealmCityBean;
import com.welretro.android.model.bean.selectcity.CitySelect;
import com.welretro.android.model.db.RealmCons;
import com.welretro.android.model.db.RealmDBUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Region lookups over the region table kept in Realm (rows of RealmCityBean: level 1 province,
 * 2 city, 3 district).
 */
public class DBManager2 {

    /** The cities of the province whose adcode is {@code provinceId}; id = the city's adcode. */
    public List<CitySelect> getShiCity(String provinceId) {
        List<CitySelect> cities = new ArrayList<>();
        int adcode = Integer.parseInt(provinceId);
        List<RealmCityBean> rows = RealmDBUtil.newInstance().initRetrofit()
                .where(RealmCityBean.class)
                .equalTo(RealmCons.RD_PRO_PAD, adcode)
                .equalTo(RealmCons.RD_CITY_LEVRL, 2)
                .findAll();
        for (RealmCityBean row : rows) {
            cities.add(new CitySelect(String.valueOf(row.getAdcode()), row.getCity_name()));
        }
        return cities;
    }
}
