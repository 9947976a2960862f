package com.welretro.android.model.bean;

import java.util.List;

/**
 * Whole reply of GET public/get_dest_data: the destination cities with their pinyin.
 */
public class TYZCityBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String city_name;
        private String pinyin;

        public String getId() {
            return id;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getPinyin() {
            return pinyin;
        }

        /**
         * Index letter of the city: the upper-cased first letter of the pinyin, "#" when it is not a letter.
         */
        public String getSection() {
            if (pinyin == null || pinyin.length() == 0) return "#";
            char c = Character.toUpperCase(pinyin.charAt(0));
            return (c >= 'A' && c <= 'Z') ? String.valueOf(c) : "#";
        }
    }
}
