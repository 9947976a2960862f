/*
 * Holds the message categories as parsed data: a list of rows, each with an int type, its unread
 * count, and the title, text and time of a message.
 */
package com.welretro.android.model.bean;

import java.util.List;

/**
 * Whole reply of get_msg_type_list.
 */
public class XiaoXiBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {
            /**
             * An int, so a missing type reads as 0.
             */
            private int msg_type;
            /**
             * A missing count reads as 0, which looks the same as having no unread messages.
             */
            private int unread_count;
            private String msg_title;
            private String content;
            private String add_time;

            public int getMsg_type() {
                return msg_type;
            }

            public int getUnread_count() {
                return unread_count;
            }

            public String getMsg_title() {
                return msg_title;
            }

            public String getContent() {
                return content;
            }

            public String getAdd_time() {
                return add_time;
            }
        }
    }
}
