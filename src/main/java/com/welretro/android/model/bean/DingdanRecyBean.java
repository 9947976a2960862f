/*
 * Models one page of an order list: next_page tells whether more pages follow, and result holds
 * this page's orders. Each order pairs display strings with numeric codes. The strings cover
 * titles, addresses, the status and type names and the time text. The codes cover status, type,
 * is_need_quhuo, pay status and pay type.
 */
package com.welretro.android.model.bean;

import java.util.List;

/**
 * The "data" value of order_list / siji_order_list (not the whole reply). next_page 0 = last page.
 */
public class DingdanRecyBean {
    /**
     * An int field is 0 if the reply never sets it, which reads as the last page.
     */
    private int next_page;
    /**
     * Null if the reply carried no result array; the getter returns the list itself.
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
        private String add_time;
        /**
         * Holds a separate time text next to add_time; the model does no conversion between the
         * two.
         */
        private String add_time_str;
        private String start_title;
        private String end_title;
        private String start_address;
        private String end_address;
        private String order_status_name;
        private String order_type_name;
        private String order_no;
        /**
         * Codes are kept as ints, so a missing key reads as 0; order_status_name and
         * order_type_name carry the matching readable text.
         */
        private int order_status;
        private int order_type;
        private int is_need_quhuo;
        private int pay_status;
        private int pay_type;

        public String getId() {
            return id;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getAdd_time_str() {
            return add_time_str;
        }

        public String getStart_title() {
            return start_title;
        }

        public String getEnd_title() {
            return end_title;
        }

        public String getStart_address() {
            return start_address;
        }

        public String getEnd_address() {
            return end_address;
        }

        public String getOrder_status_name() {
            return order_status_name;
        }

        public String getOrder_type_name() {
            return order_type_name;
        }

        public String getOrder_no() {
            return order_no;
        }

        public int getOrder_status() {
            return order_status;
        }

        public int getOrder_type() {
            return order_type;
        }

        public int getIs_need_quhuo() {
            return is_need_quhuo;
        }

        public int getPay_status() {
            return pay_status;
        }

        public int getPay_type() {
            return pay_type;
        }
    }
}
