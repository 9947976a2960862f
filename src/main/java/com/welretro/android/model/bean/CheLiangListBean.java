/*
 * Models the vehicle list reply: data holds one entry per vehicle with id, card_no, truck_name,
 * car_weight, tiji and car_img2, all kept as Strings and exposed through getters only.
 */
package com.welretro.android.model.bean;

import java.util.List;

/**
 * Whole reply of driver_auth_car. id, tiji and car_weight are Strings: they travel as String extras.
 */
public class CheLiangListBean {
    /**
     * getData returns this list itself; it is null if the reply had no data array.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String card_no;
        private String truck_name;
        private String car_weight;
        private String tiji;
        private String car_img2;

        public String getId() {
            return id;
        }

        public String getCard_no() {
            return card_no;
        }

        public String getTruck_name() {
            return truck_name;
        }

        public String getCar_weight() {
            return car_weight;
        }

        public String getTiji() {
            return tiji;
        }

        public String getCar_img2() {
            return car_img2;
        }
    }
}
