/*
 * Holds one page of wallet entries as parsed data: the next page number and a list of rows, each
 * with a title, a time, the change amount and the resulting balance.
 */
package com.welretro.android.model.bean;

import java.util.List;

/**
 * Whole reply of acclog_list (wallet history).
 */
public class QianBaoMinfXIBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int, so a missing value reads as 0.
         */
        private int next_page;
        private List<ResultBean> result;

        public int getNext_page() {
            return next_page;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        /**
         * amount is shown as sent (a signed text), cur_amount is the balance after it.
         */
        public static class ResultBean {
            private String title;
            private String add_time;
            /**
             * Kept as text, so arithmetic on it needs parsing; Double.parseDouble accepts a
             * leading + or -.
             */
            private String amount;
            /**
             * A double, so a missing balance reads as 0.0.
             */
            private double cur_amount;

            public String getTitle() {
                return title;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getAmount() {
                return amount;
            }

            public double getCur_amount() {
                return cur_amount;
            }
        }
    }
}
