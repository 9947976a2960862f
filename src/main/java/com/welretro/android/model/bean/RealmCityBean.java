/*
 * Holds one administrative-area record for Realm storage: province, city and region names, their
 * numeric codes, a level, and a combined coordinate string. Public getters and setters forward to
 * realmGet$ and realmSet$ accessors, which on a plain instance read and write the private fields.
 * That routing lets a Realm proxy subclass take over storage behind the same calls. Nothing here
 * parses, validates or links the values.
 */
package com.welretro.android.model.bean;

import io.realm.RealmCityBeanRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Unlike ReadStateBean, this class declares no primary key, so Realm does not enforce that id is
 * unique. It also does not implement Serializable.
 */
public class RealmCityBean extends RealmObject implements RealmCityBeanRealmProxyInterface {

    /**
     * id : 1
     * province_name : 北京市
     * city_name : 北京市
     * region_name : 东城区
     * province_adcode : 11
     * city_adcode : 110100
     * adcode : 110101
     * level : 3
     * lat_lng : 39.928353,116.416338
     */

    private int id;
    /**
     * Not among the keys in the sample above. It is stored like the other strings and stays null
     * until set.
     */
    private String pick_up_area;
    private String province_name;
    private String city_name;
    private String region_name;
    /**
     * The sample shows the codes nesting: province 11, city 110100 and adcode 110101. The city
     * code starts with the province digits, and the adcode shares the city's first four digits,
     * but nothing here checks that. Because these are ints, any leading zero in a code would be
     * lost.
     */
    private int province_adcode;
    private int city_adcode;
    private int adcode;
    private int level;
    /**
     * One string holds both coordinates. In the sample 39.928353,116.416338 the first value must
     * be the latitude, because 116 is past the 90-degree limit. Callers split and parse the string
     * themselves.
     */
    private String lat_lng;

    public RealmCityBean(){
        super();
        // The object context is injected only for a Realm proxy. A plain instance built with new
        // skips this step and stores values in its own fields.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getPick_up_area() {
        return realmGet$pick_up_area();
    }

    public void setPick_up_area(String pick_up_area) {
        realmSet$pick_up_area(pick_up_area);
    }
    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getProvince_name() {
        return realmGet$province_name();
    }

    public void setProvince_name(String province_name) {
        realmSet$province_name(province_name);
    }

    public String getCity_name() {
        return realmGet$city_name();
    }

    public void setCity_name(String city_name) {
        realmSet$city_name(city_name);
    }

    public String getRegion_name() {
        return realmGet$region_name();
    }

    public void setRegion_name(String region_name) {
        realmSet$region_name(region_name);
    }

    public int getProvince_adcode() {
        return realmGet$province_adcode();
    }

    public void setProvince_adcode(int province_adcode) {
        realmSet$province_adcode(province_adcode);
    }

    public int getCity_adcode() {
        return realmGet$city_adcode();
    }

    public void setCity_adcode(int city_adcode) {
        realmSet$city_adcode(city_adcode);
    }

    public int getAdcode() {
        return realmGet$adcode();
    }

    public void setAdcode(int adcode) {
        realmSet$adcode(adcode);
    }

    public int getLevel() {
        return realmGet$level();
    }

    public void setLevel(int level) {
        realmSet$level(level);
    }

    public String getLat_lng() {
        return realmGet$lat_lng();
    }

    public void setLat_lng(String lat_lng) {
        realmSet$lat_lng(lat_lng);
    }

    /**
     * Each accessor from here down reads or writes one field directly with no checks. Int codes
     * therefore read 0 and strings read null until they are set.
     */
    @Override
    public int realmGet$adcode() {
        return adcode;
    }

    @Override
    public int realmGet$city_adcode() {
        return city_adcode;
    }

    @Override
    public String realmGet$city_name() {
        return city_name;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$lat_lng() {
        return lat_lng;
    }

    @Override
    public int realmGet$level() {
        return level;
    }

    @Override
    public String realmGet$pick_up_area() {
        return pick_up_area;
    }

    @Override
    public int realmGet$province_adcode() {
        return province_adcode;
    }

    @Override
    public String realmGet$province_name() {
        return province_name;
    }

    @Override
    public String realmGet$region_name() {
        return region_name;
    }

    @Override
    public void realmSet$adcode(int adcode) {
        this.adcode = adcode;
    }

    @Override
    public void realmSet$city_adcode(int city_adcode) {
        this.city_adcode = city_adcode;
    }

    @Override
    public void realmSet$city_name(String city_name) {
        this.city_name = city_name;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$lat_lng(String lat_lng) {
        this.lat_lng = lat_lng;
    }

    @Override
    public void realmSet$level(int level) {
        this.level = level;
    }

    @Override
    public void realmSet$pick_up_area(String pick_up_area) {
        this.pick_up_area = pick_up_area;
    }

    @Override
    public void realmSet$province_adcode(int province_adcode) {
        this.province_adcode = province_adcode;
    }

    @Override
    public void realmSet$province_name(String province_name) {
        this.province_name = province_name;
    }

    @Override
    public void realmSet$region_name(String region_name) {
        this.region_name = region_name;
    }
}
