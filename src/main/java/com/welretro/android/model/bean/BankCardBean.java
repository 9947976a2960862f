/*
 * Models the bank card list reply, with field names mirroring the reply's keys. The top-level data
 * object holds two flags, for whether Alipay and WeChat are bound, and the list of bound cards.
 * Each card carries an id, bank name, card number and logo value, all as Strings.
 */
package com.welretro.android.model.bean;

import java.util.List;

/**
 * Whole reply of bankcard_list.
 */
public class BankCardBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The boolean getters read isIs_… because the field names themselves start with is_.
         */
        private boolean is_bind_alipay;
        private boolean is_bind_weixin;
        /**
         * Returned as held; it stays null if the reply carried no list, so callers should check
         * before iterating.
         */
        private List<BankListBean> bank_list;

        public boolean isIs_bind_alipay() {
            return is_bind_alipay;
        }

        public boolean isIs_bind_weixin() {
            return is_bind_weixin;
        }

        public List<BankListBean> getBank_list() {
            return bank_list;
        }

        /**
         * Unlike the outer classes, card entries have setters, so code can build or edit them.
         */
        public static class BankListBean {
            private String id;
            private String bank_name;
            private String card_no;
            private String bank_logo;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBank_name() {
                return bank_name;
            }

            public void setBank_name(String bank_name) {
                this.bank_name = bank_name;
            }

            public String getCard_no() {
                return card_no;
            }

            public void setCard_no(String card_no) {
                this.card_no = card_no;
            }

            public String getBank_logo() {
                return bank_logo;
            }

            public void setBank_logo(String bank_logo) {
                this.bank_logo = bank_logo;
            }
        }
    }
}
