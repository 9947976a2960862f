package com.welretro.android.model.db.db;

import com.welretro.android.model.ModelManager;
import com.welretro.android.model.bean.RealmCityBean;
import com.welretro.android.model.bean.selectcity.CitySelect;
import com.welretro.android.model.db.RealmCons;

import java.util.ArrayList;
import java.util.List;

/**
 * Region lookups over the region table kept in Realm (rows of RealmCityBean: level 1 province,
 * 2 city, 3 district).
 */
public class DBManager2 {

    /** The provinces; id = the province's adcode. */
    public List<CitySelect> getShengCity() {
        List<CitySelect> provinces = new ArrayList<>();
        for (RealmCityBean row : ModelManager.newInstance().getCity(RealmCons.RD_CITY_LEVRL, 1)) {
            provinces.add(new CitySelect(String.valueOf(row.getAdcode()), row.getProvince_name()));
        }
        return provinces;
    }

    /**
     * The regions one level below the one whose adcode is {@code parentId}: a province's cities or
     * a city's districts; id = the region's adcode.
     */
    public List<CitySelect> getShiCity(String parentId) {
        List<CitySelect> cities = new ArrayList<>();
        int adcode = Integer.parseInt(parentId);
        for (RealmCityBean row : ModelManager.newInstance().getCityShi(adcode, 2)) {
            cities.add(new CitySelect(String.valueOf(row.getAdcode()), row.getCity_name()));
        }
        for (RealmCityBean row : ModelManager.newInstance().getCityQu(adcode, 3)) {
            cities.add(new CitySelect(String.valueOf(row.getAdcode()), row.getRegion_name()));
        }
        return cities;
    }
}
