/*
 * Holds four fields of one priced result: driver_price, duration and kilo_meters as strings and
 * price as a double, each with a getter and setter.
 */
package com.welretro.android.model.bean;

public class XiaDanJiaGeBean {

    private String driver_price;
    private String duration;
    private String kilo_meters;
    /**
     * The only numeric field; the three strings stay null when unset and must be parsed before
     * being used in sums.
     */
    private double price;

    public String getDriver_price() {
        return driver_price;
    }

    public void setDriver_price(String driver_price) {
        this.driver_price = driver_price;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getKilo_meters() {
        return kilo_meters;
    }

    public void setKilo_meters(String kilo_meters) {
        this.kilo_meters = kilo_meters;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
