/*
 * Declares realmGet$/realmSet$ accessor pairs for ten fields of one Realm model: five int and five
 * String.
 */
package io.realm;

public interface RealmCityBeanRealmProxyInterface {

    public int realmGet$id();
    public void realmSet$id(int value);
    /**
     * adcode values here are int, while the adcode in ReadStateBeanRealmProxyInterface is a
     * String.
     */
    public int realmGet$adcode();
    public void realmSet$adcode(int value);
    public String realmGet$region_name();
    public void realmSet$region_name(String value);
    public int realmGet$level();
    public void realmSet$level(int value);
    public String realmGet$province_name();
    public void realmSet$province_name(String value);
    public int realmGet$province_adcode();
    public void realmSet$province_adcode(int value);
    public String realmGet$city_name();
    public void realmSet$city_name(String value);
    public int realmGet$city_adcode();
    public void realmSet$city_adcode(int value);
    public String realmGet$pick_up_area();
    public void realmSet$pick_up_area(String value);
    /**
     * lat_lng is stored as a single String, unlike the separate double fields in
     * ReadStateBeanRealmProxyInterface.
     */
    public String realmGet$lat_lng();
    public void realmSet$lat_lng(String value);
}
