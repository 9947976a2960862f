/*
 * Holds one page of orders as parsed data. The outer object wraps a DataBean, which carries the
 * next page number and the list of order rows. Every class here has only getters, so reading it
 * never changes it, and any field left unset stays null or zero.
 */
package com.welretro.android.model.bean;

import java.util.List;

/**
 * Whole reply of driver_order_list and get_station_order.
 */
public class JieDanListBean {
    /**
     * Stays null when never set, so getData().getResult() then throws NullPointerException.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int field, so a missing value reads as 0, the same as a literal 0.
         */
        private int next_page;
        /**
         * Null when never set, which is not the same as an empty list for a for-each loop.
         */
        private List<ResultBean> result;

        public int getNext_page() {
            return next_page;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {
            private String id;
            /**
             * amount is a double while distance below is text, so amount can be formatted or
             * summed directly but distance can only be shown as given.
             */
            private double amount;
            private String car_type_name;
            private String distance;
            private String start_title;
            private String start_address;
            private String end_title;
            private String end_address;
            private String jiehuo_time;
            private String order_type_name;
            /**
             * start_lat and start_lng are plain doubles, so an unset pair reads as 0.0, 0.0;
             * nothing here rejects that point.
             */
            private double start_lat;
            private double start_lng;
            private String truck_name;
            /**
             * volumn and weight are doubles, so a missing value reads as 0.0 rather than null,
             * unlike the text fields.
             */
            private double volumn;
            private double weight;

            public String getId() {
                return id;
            }

            public double getAmount() {
                return amount;
            }

            public String getCar_type_name() {
                return car_type_name;
            }

            public String getDistance() {
                return distance;
            }

            public String getStart_title() {
                return start_title;
            }

            public String getStart_address() {
                return start_address;
            }

            public String getEnd_title() {
                return end_title;
            }

            public String getEnd_address() {
                return end_address;
            }

            public String getJiehuo_time() {
                return jiehuo_time;
            }

            public String getOrder_type_name() {
                return order_type_name;
            }

            public double getStart_lat() {
                return start_lat;
            }

            public double getStart_lng() {
                return start_lng;
            }

            public String getTruck_name() {
                return truck_name;
            }

            public double getVolumn() {
                return volumn;
            }

            public double getWeight() {
                return weight;
            }
        }
    }
}
