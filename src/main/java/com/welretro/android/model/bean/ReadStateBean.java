/*
 * Persists one record of place and location data with Realm, and it can also be passed around
 * through Java serialization. Each public getter and setter forwards to a matching realmGet$ or
 * realmSet$ accessor. On a plain instance those accessors just read or write the private field of
 * the same name. Routing every access through the accessors lets a Realm proxy subclass take over
 * storage while callers keep the same getters and setters. The constructor gives each new instance
 * an ENENT_TYPE of 108.
 */
package com.welretro.android.model.bean;

import io.realm.ReadStateBeanRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class ReadStateBean extends RealmObject implements Serializable, ReadStateBeanRealmProxyInterface {

    /**
     * Public, and read or written directly by its accessor pair. Unlike the other fields it has no
     * public getter or setter, so outside code reaches it only through the field or the accessors.
     */
    public int ENENT_TYPE;

    private String adcode;
    private String city;
    private String city_code;
    private String details;
    private boolean isChuFa;
    /**
     * Three independent coordinate pairs are stored: lat/lon, lat1/lon1 and latitude/longitude. No
     * method here converts between them or keeps them in step, so each pair must be set on its
     * own.
     */
    private double lat;
    private double lat1;
    private double latitude;
    private double lon;
    private double lon1;
    private double longitude;
    private String name;
    private String phone;
    private String polyStr;
    private long time;
    private String selectCity;
    /**
     * Realm identifies the row by this key, so two objects with the same id cannot both be
     * inserted as new rows. Once an object is managed, Realm does not allow its primary key to be
     * changed, including through setId.
     */
    @PrimaryKey
    private String id;

    public ReadStateBean() {
        // Only a Realm proxy instance gets its object context injected. This runs first so the
        // accessor call below already has that context. A plain instance skips it and keeps its
        // values in its own fields.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The value is set through the accessor rather than the field, so whichever
        // realmSet$ENENT_TYPE the instance has receives it. A plain new instance therefore reads
        // 108 until the value is changed.
        realmSet$ENENT_TYPE(108);
    }

    public String getSelectCity() {
        return realmGet$selectCity();
    }

    public void setSelectCity(String selectCity) {
        realmSet$selectCity(selectCity);
    }

    public String getPolyStr() {
        return realmGet$polyStr();
    }

    public void setPolyStr(String polyStr) {
        realmSet$polyStr(polyStr);
    }

    public String getCity_code() {
        return realmGet$city_code();
    }

    public void setCity_code(String city_code) {
        realmSet$city_code(city_code);
    }

    /**
     * The getter keeps the "is" prefix, while the setter below is named setChuFa. Both work on the
     * single isChuFa field through its accessors.
     */
    public boolean isChuFa() {
        return realmGet$isChuFa();
    }

    public void setChuFa(boolean chuFa) {
        realmSet$isChuFa(chuFa);
    }

    public double getLat() {
        return realmGet$lat();
    }

    public void setLat(double lat) {
        realmSet$lat(lat);
    }

    public double getLon() {
        return realmGet$lon();
    }

    public void setLon(double lon) {
        realmSet$lon(lon);
    }

    public double getLat1() {
        return realmGet$lat1();
    }

    public void setLat1(double lat1) {
        realmSet$lat1(lat1);
    }

    public double getLon1() {
        return realmGet$lon1();
    }

    public void setLon1(double lon1) {
        realmSet$lon1(lon1);
    }

    public String getAdcode() {
        return realmGet$adcode();
    }

    public void setAdcode(String adcode) {
        realmSet$adcode(adcode);
    }

    public String getPhone() {
        return realmGet$phone();
    }

    public void setPhone(String phone) {
        realmSet$phone(phone);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getDetails() {
        return realmGet$details();
    }

    public void setDetails(String details) {
        realmSet$details(details);
    }

    public double getLatitude() {
        return realmGet$latitude();
    }

    public void setLatitude(double latitude) {
        realmSet$latitude(latitude);
    }

    public double getLongitude() {
        return realmGet$longitude();
    }

    public void setLongitude(double longitude) {
        realmSet$longitude(longitude);
    }

    public String getCity() {
        return realmGet$city();
    }

    public void setCity(String city) {
        realmSet$city(city);
    }

    public long getTime() {
        return realmGet$time();
    }

    public void setTime(long time) {
        realmSet$time(time);
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    /**
     * This accessor and each one below only read or write one field on a plain instance. No
     * validation, defaulting or null check happens here, so null strings and zero numbers are
     * stored exactly as given.
     */
    @Override
    public int realmGet$ENENT_TYPE() {
        return ENENT_TYPE;
    }

    @Override
    public String realmGet$adcode() {
        return adcode;
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public String realmGet$city_code() {
        return city_code;
    }

    @Override
    public String realmGet$details() {
        return details;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isChuFa() {
        return isChuFa;
    }

    @Override
    public double realmGet$lat() {
        return lat;
    }

    @Override
    public double realmGet$lat1() {
        return lat1;
    }

    @Override
    public double realmGet$latitude() {
        return latitude;
    }

    @Override
    public double realmGet$lon() {
        return lon;
    }

    @Override
    public double realmGet$lon1() {
        return lon1;
    }

    @Override
    public double realmGet$longitude() {
        return longitude;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public String realmGet$polyStr() {
        return polyStr;
    }

    @Override
    public String realmGet$selectCity() {
        return selectCity;
    }

    @Override
    public long realmGet$time() {
        return time;
    }

    @Override
    public void realmSet$ENENT_TYPE(int eventType) {
        ENENT_TYPE = eventType;
    }

    @Override
    public void realmSet$adcode(String adcode) {
        this.adcode = adcode;
    }

    @Override
    public void realmSet$city(String city) {
        this.city = city;
    }

    @Override
    public void realmSet$city_code(String city_code) {
        this.city_code = city_code;
    }

    @Override
    public void realmSet$details(String details) {
        this.details = details;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$isChuFa(boolean isChuFa) {
        this.isChuFa = isChuFa;
    }

    @Override
    public void realmSet$lat(double lat) {
        this.lat = lat;
    }

    @Override
    public void realmSet$lat1(double lat1) {
        this.lat1 = lat1;
    }

    @Override
    public void realmSet$latitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public void realmSet$lon(double lon) {
        this.lon = lon;
    }

    @Override
    public void realmSet$lon1(double lon1) {
        this.lon1 = lon1;
    }

    @Override
    public void realmSet$longitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    @Override
    public void realmSet$polyStr(String polyStr) {
        this.polyStr = polyStr;
    }

    @Override
    public void realmSet$selectCity(String selectCity) {
        this.selectCity = selectCity;
    }

    @Override
    public void realmSet$time(long time) {
        this.time = time;
    }
}
