/*
 * Holds one page of consignment-station orders as parsed data. Each row has an id, a time, a city,
 * two "0"/"1" text flags and two int codes for status and payment way.
 */
package com.welretro.android.model.bean;

import java.util.List;

/**
 * Whole reply of tz_order_list (consignment-station orders).
 */
public class TYZRrcyBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int next_page;
        private List<ResultBean> result;

        public int getNext_page() {
            return next_page;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        /**
         * is_need_quhuo and is_pay are "0"/"1" texts.
         */
        public static class ResultBean {
            private String id;
            private String add_time;
            private String city_name;
            /**
             * "1".equals(getIs_need_quhuo()) is false for null, while
             * getIs_need_quhuo().equals("1") would throw.
             */
            private String is_need_quhuo;
            private String is_pay;
            /**
             * order_status and pay_way are ints, so a missing value reads as 0; this class does
             * not define what each number means.
             */
            private int order_status;
            private int pay_way;

            public String getId() {
                return id;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getCity_name() {
                return city_name;
            }

            public String getIs_need_quhuo() {
                return is_need_quhuo;
            }

            public String getIs_pay() {
                return is_pay;
            }

            public int getOrder_status() {
                return order_status;
            }

            public int getPay_way() {
                return pay_way;
            }
        }
    }
}
