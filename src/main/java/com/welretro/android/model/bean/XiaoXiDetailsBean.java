/*
 * Holds one page of a category's messages as parsed data: the next page number and rows of title,
 * content, time and image URL.
 */
package com.welretro.android.model.bean;

import java.util.List;

/**
 * Whole reply of get_msg_list.
 */
public class XiaoXiDetailsBean {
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
         * image_url is a full URL or empty.
         */
        public static class ResultBean {
            private String title;
            private String content;
            private String add_time;
            /**
             * Besides a full URL or empty, it is null when never set, so calling isEmpty() on it
             * can throw; TextUtils.isEmpty covers both cases.
             */
            private String image_url;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getImage_url() {
                return image_url;
            }
        }
    }
}
