/*
 * Carries one place's address parts and coordinates in public fields, and is Serializable so it
 * can be written out as a whole object.
 */
package com.welretro.android.model.bean.event;

import java.io.Serializable;

public class LocationBean implements  Serializable{

    public  String address;
    public  String province;
    public String city;
    public double longitude;//经度
    public  double latitude;//纬度
    public String street;//街道名称
    public String adCode;
    public String adName;

}
