/*
 * Carries a flat set of String and double values plus one boolean, with a plain getter and setter
 * for every private field and a public is_need flag. No field is checked, derived or cleared by
 * this class, so callers fill it in any order and read back exactly what they set. It is
 * Serializable so a whole instance travels as one object; it declares no serialVersionUID, so Java
 * derives one from the class shape and adding or removing a field makes previously serialized
 * instances unreadable.
 */
package com.welretro.android.model.bean;

import java.io.Serializable;

public class ParmsXiaDanBean implements Serializable {
    private String start_address;
    private String end_address;
    private String fahuoren_name;
    private String fahuoren_phone;
    private String shouhuoren_name;
    private String shouhuoren_phone;
    /**
     * goods_type_id and goods_type_comment are Strings set independently; this class does not look
     * either one up.
     */
    private String goods_type_id;
    private String goods_type_comment;
    /**
     * start_lat, start_lng, end_lat and end_lng read 0.0 until set, which is also a valid value,
     * so an unset point cannot be told apart from one at 0.0.
     */
    private double start_lat;
    private double start_lng;
    private double end_lat;
    private double end_lng;
    /**
     * daodadi, end_title and start_title are free Strings with no link to the address fields;
     * nothing keeps them consistent.
     */
    private String daodadi;
    private String end_title;
    private String start_title;
    /**
     * city_id, goods_type_id, line_id and start_station_id are held as Strings, so an int id such
     * as JiaGeBean's station id needs conversion, e.g. String.valueOf(20) gives "20".
     */
    private String city_id;

    private String start_adcode;
    private String end_adcode;
    /**
     * Three groups follow, start_near_*, end_near_* and near_*, each a pair of doubles plus name
     * Strings; they are set independently of each other and of start_lat and end_lat.
     */
    private double start_near_lat;
    private double start_near_lng;
    private String start_near_name;
    private String start_near_name_address;

    private String end_near_name_address;
    private double end_near_lat;
    private double end_near_lng;
    private String end_near_name;

    /**
     * near_lat, near_lng and near_name carry no start or end prefix, and this class does not tie
     * them to either group.
     */
    private double near_lat;
    private double near_lng;
    private String near_name;

    private String leixing;
    /**
     * weight, vol and price are Strings here, while DingDanDetailBean.DataBean holds weight,
     * volumn and amount as doubles and JiaGeBean.DataBean holds price as a double, so copying
     * needs conversion: String.valueOf(48.0) gives "48.0" and Double.parseDouble("48.0") reverses
     * it.
     */
    private String weight;
    private String vol;
    private String price;
    /**
     * trans_type is a String, unlike the int in JiaGeBean.DataBean and the Object in
     * DingDanDetailBean.DataBean.
     */
    private String trans_type;
    private String trans_stations;

    /**
     * driver_price, duration and distance are Strings like their JiaGeBean.DataBean counterparts,
     * so values can be copied across without conversion.
     */
    private String driver_price;
    private String jianshu_num;
    /**
     * packKind has the same name and String type as the field in HuoWuLeiXingBean, and jianshu_num
     * matches the String in DingDanDetailBean.DataBean.
     */
    private String packKind;
    private String duration;
    private String distance;

    private String line_id;
    private String start_station_id;

    /**
     * fahuoren_desc and shouhuoren_desc are kept apart from the name and phone fields and are null
     * until set.
     */
    private String fahuoren_desc;
    private String shouhuoren_desc;

    public String getStart_near_name_address() {
        return start_near_name_address;
    }

    public void setStart_near_name_address(String start_near_name_address) {
        this.start_near_name_address = start_near_name_address;
    }

    public String getEnd_near_name_address() {
        return end_near_name_address;
    }

    public void setEnd_near_name_address(String end_near_name_address) {
        this.end_near_name_address = end_near_name_address;
    }

    public double getEnd_near_lat() {
        return end_near_lat;
    }

    public void setEnd_near_lat(double end_near_lat) {
        this.end_near_lat = end_near_lat;
    }

    public double getEnd_near_lng() {
        return end_near_lng;
    }

    public void setEnd_near_lng(double end_near_lng) {
        this.end_near_lng = end_near_lng;
    }

    public String getEnd_near_name() {
        return end_near_name;
    }

    public void setEnd_near_name(String end_near_name) {
        this.end_near_name = end_near_name;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getPackKind() {
        return packKind;
    }

    public void setPackKind(String packKind) {
        this.packKind = packKind;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getStart_station_id() {
        return start_station_id;
    }

    public void setStart_station_id(String start_station_id) {
        this.start_station_id = start_station_id;
    }

    public String getLine_id() {
        return line_id;
    }

    public void setLine_id(String line_id) {
        this.line_id = line_id;
    }

    public String getJianshu_num() {
        return jianshu_num;
    }

    public void setJianshu_num(String jianshu_num) {
        this.jianshu_num = jianshu_num;
    }

    public String getDriver_price() {
        return driver_price;
    }

    public void setDriver_price(String driver_price) {
        this.driver_price = driver_price;
    }

    public String getFahuoren_desc() {
        return fahuoren_desc;
    }

    public void setFahuoren_desc(String fahuoren_desc) {
        this.fahuoren_desc = fahuoren_desc;
    }

    public String getShouhuoren_desc() {
        return shouhuoren_desc;
    }

    public void setShouhuoren_desc(String shouhuoren_desc) {
        this.shouhuoren_desc = shouhuoren_desc;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public double getStart_near_lat() {
        return start_near_lat;
    }

    public void setStart_near_lat(double start_near_lat) {
        this.start_near_lat = start_near_lat;
    }

    public double getStart_near_lng() {
        return start_near_lng;
    }

    public void setStart_near_lng(double start_near_lng) {
        this.start_near_lng = start_near_lng;
    }

    public String getStart_near_name() {
        return start_near_name;
    }

    public void setStart_near_name(String start_near_name) {
        this.start_near_name = start_near_name;
    }

    public double getNear_lat() {
        return near_lat;
    }

    public void setNear_lat(double near_lat) {
        this.near_lat = near_lat;
    }

    public double getNear_lng() {
        return near_lng;
    }

    public void setNear_lng(double near_lng) {
        this.near_lng = near_lng;
    }

    public String getTrans_type() {
        return trans_type;
    }

    public void setTrans_type(String trans_type) {
        this.trans_type = trans_type;
    }

    public String getTrans_stations() {
        return trans_stations;
    }

    public void setTrans_stations(String trans_stations) {
        this.trans_stations = trans_stations;
    }

    public String getStart_adcode() {
        return start_adcode;
    }

    public void setStart_adcode(String start_adcode) {
        this.start_adcode = start_adcode;
    }

    public String getEnd_adcode() {
        return end_adcode;
    }

    public void setEnd_adcode(String end_adcode) {
        this.end_adcode = end_adcode;
    }

    public String getNear_name() {
        return near_name;
    }

    public void setNear_name(String near_name) {
        this.near_name = near_name;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Stores the String as given, with no check that it parses as a number.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public String getLeixing() {
        return leixing;
    }

    public void setLeixing(String leixing) {
        this.leixing = leixing;
    }

    public String getVol() {
        return vol;
    }

    public void setVol(String vol) {
        this.vol = vol;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getStart_title() {
        return start_title;
    }

    public void setStart_title(String start_title) {
        this.start_title = start_title;
    }

    public String getEnd_title() {
        return end_title;
    }

    public void setEnd_title(String end_title) {
        this.end_title = end_title;
    }

    public String getDaodadi() {
        return daodadi;
    }

    public void setDaodadi(String daodadi) {
        this.daodadi = daodadi;
    }

    public double getStart_lat() {
        return start_lat;
    }

    public void setStart_lat(double start_lat) {
        this.start_lat = start_lat;
    }

    public double getStart_lng() {
        return start_lng;
    }

    public void setStart_lng(double start_lng) {
        this.start_lng = start_lng;
    }

    public double getEnd_lat() {
        return end_lat;
    }

    public void setEnd_lat(double end_lat) {
        this.end_lat = end_lat;
    }

    public double getEnd_lng() {
        return end_lng;
    }

    public void setEnd_lng(double end_lng) {
        this.end_lng = end_lng;
    }

    public String getGoods_type_comment() {
        return goods_type_comment;
    }

    public void setGoods_type_comment(String goods_type_comment) {
        this.goods_type_comment = goods_type_comment;
    }

    public String getGoods_type_id() {
        return goods_type_id;
    }

    public void setGoods_type_id(String goods_type_id) {
        this.goods_type_id = goods_type_id;
    }

    public String getStart_address() {
        return start_address;
    }

    public void setStart_address(String start_address) {
        this.start_address = start_address;
    }

    public String getEnd_address() {
        return end_address;
    }

    public void setEnd_address(String end_address) {
        this.end_address = end_address;
    }

    public String getFahuoren_name() {
        return fahuoren_name;
    }

    public void setFahuoren_name(String fahuoren_name) {
        this.fahuoren_name = fahuoren_name;
    }

    public String getFahuoren_phone() {
        return fahuoren_phone;
    }

    public void setFahuoren_phone(String fahuoren_phone) {
        this.fahuoren_phone = fahuoren_phone;
    }

    public String getShouhuoren_name() {
        return shouhuoren_name;
    }

    public void setShouhuoren_name(String shouhuoren_name) {
        this.shouhuoren_name = shouhuoren_name;
    }

    public String getShouhuoren_phone() {
        return shouhuoren_phone;
    }

    public void setShouhuoren_phone(String shouhuoren_phone) {
        this.shouhuoren_phone = shouhuoren_phone;
    }
    /**
     * The only public field and the only boolean; it has no getter or setter, starts false, is
     * read or written directly, and is included in Java serialization like the private fields.
     */
    public boolean is_need=false;
}
