/*
 * Declares realmGet$/realmSet$ accessor pairs for eighteen fields of one Realm model: nine String,
 * six double, one long, one int and one boolean. Each getter returns the same type its matching
 * setter takes.
 */
package io.realm;

public interface ReadStateBeanRealmProxyInterface {

    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$city_code();
    public void realmSet$city_code(String value);
    public String realmGet$adcode();
    public void realmSet$adcode(String value);
    public String realmGet$selectCity();
    public void realmSet$selectCity(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$details();
    public void realmSet$details(String value);
    /**
     * The double fields come in three name pairs, latitude/longitude, lat1/lon1 and lat/lon, each
     * with its own getter and setter.
     */
    public double realmGet$latitude();
    public void realmSet$latitude(double value);
    public double realmGet$longitude();
    public void realmSet$longitude(double value);
    /**
     * time is held as a long, so it keeps values beyond the int range.
     */
    public long realmGet$time();
    public void realmSet$time(long value);
    public int realmGet$ENENT_TYPE();
    public void realmSet$ENENT_TYPE(int value);
    public double realmGet$lat1();
    public void realmSet$lat1(double value);
    public double realmGet$lon1();
    public void realmSet$lon1(double value);
    public double realmGet$lat();
    public void realmSet$lat(double value);
    public double realmGet$lon();
    public void realmSet$lon(double value);
    public String realmGet$polyStr();
    public void realmSet$polyStr(String value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
    /**
     * The boolean field keeps the realmGet$ prefix rather than an is prefix.
     */
    public boolean realmGet$isChuFa();
    public void realmSet$isChuFa(boolean value);
}
