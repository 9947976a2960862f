/*
 * Holds one page of coupons as parsed data: the next page number and rows with an id, a type, two
 * amounts, a title and a description.
 */
package com.welretro.android.model.bean;

import java.util.List;

/**
 * Whole reply of the coupon list. coupon_type "dazhe" = discount ratio in decrese_amount.
 */
public class YouHuiQuanBean {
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

        public static class ResultBean {
            private String id;
            /**
             * Text, so a check against "dazhe" needs equals, not ==.
             */
            private String coupon_type;
            /**
             * This class does not set out what decrese_amount means for coupon types other than
             * "dazhe"; the getter keeps the same spelling.
             */
            private double decrese_amount;
            /**
             * A double, so a missing value reads as 0.0.
             */
            private double total_amount;
            private String title;
            private String description;

            public String getId() {
                return id;
            }

            public String getCoupon_type() {
                return coupon_type;
            }

            public double getDecrese_amount() {
                return decrese_amount;
            }

            public double getTotal_amount() {
                return total_amount;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }
        }
    }
}
