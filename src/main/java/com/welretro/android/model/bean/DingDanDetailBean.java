/*
 * Holds one record with a status code, a message and a DataBean payload of mostly flat fields plus
 * one nested DriverInfoBean. Every member is a plain getter or setter with no checks, so whatever
 * callers set is returned unchanged. It repeats the status, message and data layout of
 * BaseResponseBean but does not extend it, so toJsonString and toBean are not available here.
 * Unset numeric fields read as 0 or 0.0 and unset object fields as null, which the class does not
 * tell apart from a value that was set.
 */
package com.welretro.android.model.bean;

public class DingDanDetailBean {

    /**
     * Plain int with no validation; it reads 0 both when never set and when set to 0.
     */
    private int status;
    private String message;
    /**
     * Null until setData is called, so chains such as getData().getAmount() need a null check
     * first.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload type; each of its fields is independent, with no derived or cross-checked values, so
     * for example amount is not recomputed from weight or volumn.
     */
    public static class DataBean {

        private String order_no;
        private String start_title;
        private String fahuoren_phone;
        /**
         * start_lat, start_lng, end_lat and end_lng are stored as separate doubles with no pairing
         * or range check; an unset one reads 0.0, which is also a valid number, so 0.0 cannot
         * signal absence.
         */
        private double end_lat;
        /**
         * volumn and weight are doubles, while jianshu_num, duration, jiehuo_time and add_time are
         * Strings, so numeric use of those needs parsing first, e.g. Integer.parseInt("3") gives
         * 3, and a null or empty string throws NumberFormatException.
         */
        private double volumn;
        private String order_type_name;
        private String goods_style_name;
        private String duration;
        /**
         * order_status, order_type and the pay_* fields are raw int codes; this class attaches no
         * meaning to them, and order_type_name is stored separately rather than derived from
         * order_type.
         */
        private int order_status;
        private double start_lng;
        private String end_title;
        /**
         * Null until set, and independent of the outer truck_name and truck_id even though
         * DriverInfoBean carries its own truck_name.
         */
        private DriverInfoBean driver_info;
        private double start_lat;
        private String jianshu_num;
        private String shouhuoren_name;
        /**
         * id and truck_id are ints, so they default to 0 and hold at most 2147483647.
         */
        private int id;
        private String truck_name;
        private int order_type;
        /**
         * Typed as Object, so it accepts any value; callers must check its runtime type with
         * instanceof before casting, because a wrong cast throws ClassCastException.
         * JiaGeBean.DataBean and ParmsXiaDanBean store their trans_type as int and String
         * respectively.
         */
        private Object trans_type;
        /**
         * is_shared_by_driver, is_shared_by_huozhu and is_need_quhuo are ints rather than
         * booleans; nothing here limits them to 0 and 1, so a caller treating them as flags must
         * decide how other values count.
         */
        private int is_shared_by_driver;
        private int truck_id;
        private String goods_name;
        /**
         * amount is a double like weight and volumn, while ParmsXiaDanBean keeps its numeric
         * values as Strings, so moving values between the two needs conversion, e.g.
         * String.valueOf(48.0) gives "48.0".
         */
        private double amount;
        private int is_need_quhuo;
        private double weight;
        private String jiehuo_time;
        private String start_address;
        private String shouhuoren_phone;
        private int pay_type;
        private double end_lng;
        private String end_address;
        private String add_time;
        private String fahuoren_name;
        private int is_shared_by_huozhu;
        private int pay_status;
        private int pay_way;

        public int getPay_way() {
            return pay_way;
        }

        public void setPay_way(int pay_way) {
            this.pay_way = pay_way;
        }

        public int getPay_type() {
            return pay_type;
        }

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }

        public int getPay_status() {
            return pay_status;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }

        public int getIs_shared_by_huozhu() {
            return is_shared_by_huozhu;
        }

        public void setIs_shared_by_huozhu(int is_shared_by_huozhu) {
            this.is_shared_by_huozhu = is_shared_by_huozhu;
        }

        public int getIs_shared_by_driver() {
            return is_shared_by_driver;
        }

        public void setIs_shared_by_driver(int is_shared_by_driver) {
            this.is_shared_by_driver = is_shared_by_driver;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getStart_title() {
            return start_title;
        }

        public void setStart_title(String start_title) {
            this.start_title = start_title;
        }

        public String getFahuoren_phone() {
            return fahuoren_phone;
        }

        public void setFahuoren_phone(String fahuoren_phone) {
            this.fahuoren_phone = fahuoren_phone;
        }

        public double getEnd_lat() {
            return end_lat;
        }

        public void setEnd_lat(double end_lat) {
            this.end_lat = end_lat;
        }

        public double getVolumn() {
            return volumn;
        }

        public void setVolumn(double volumn) {
            this.volumn = volumn;
        }

        public String getOrder_type_name() {
            return order_type_name;
        }

        public void setOrder_type_name(String order_type_name) {
            this.order_type_name = order_type_name;
        }

        public String getGoods_style_name() {
            return goods_style_name;
        }

        public void setGoods_style_name(String goods_style_name) {
            this.goods_style_name = goods_style_name;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public double getStart_lng() {
            return start_lng;
        }

        public void setStart_lng(double start_lng) {
            this.start_lng = start_lng;
        }

        public String getEnd_title() {
            return end_title;
        }

        public void setEnd_title(String end_title) {
            this.end_title = end_title;
        }

        public DriverInfoBean getDriver_info() {
            return driver_info;
        }

        public void setDriver_info(DriverInfoBean driver_info) {
            this.driver_info = driver_info;
        }

        public double getStart_lat() {
            return start_lat;
        }

        public void setStart_lat(double start_lat) {
            this.start_lat = start_lat;
        }

        public String getJianshu_num() {
            return jianshu_num;
        }

        public void setJianshu_num(String jianshu_num) {
            this.jianshu_num = jianshu_num;
        }

        public String getShouhuoren_name() {
            return shouhuoren_name;
        }

        public void setShouhuoren_name(String shouhuoren_name) {
            this.shouhuoren_name = shouhuoren_name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTruck_name() {
            return truck_name;
        }

        public void setTruck_name(String truck_name) {
            this.truck_name = truck_name;
        }

        public int getOrder_type() {
            return order_type;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public Object getTrans_type() {
            return trans_type;
        }

        /**
         * Accepts any object, including null, with no type check.
         */
        public void setTrans_type(Object trans_type) {
            this.trans_type = trans_type;
        }

        public int getTruck_id() {
            return truck_id;
        }

        public void setTruck_id(int truck_id) {
            this.truck_id = truck_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public int getIs_need_quhuo() {
            return is_need_quhuo;
        }

        public void setIs_need_quhuo(int is_need_quhuo) {
            this.is_need_quhuo = is_need_quhuo;
        }

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public String getJiehuo_time() {
            return jiehuo_time;
        }

        public void setJiehuo_time(String jiehuo_time) {
            this.jiehuo_time = jiehuo_time;
        }

        public String getStart_address() {
            return start_address;
        }

        public void setStart_address(String start_address) {
            this.start_address = start_address;
        }

        public String getShouhuoren_phone() {
            return shouhuoren_phone;
        }

        public void setShouhuoren_phone(String shouhuoren_phone) {
            this.shouhuoren_phone = shouhuoren_phone;
        }

        public double getEnd_lng() {
            return end_lng;
        }

        public void setEnd_lng(double end_lng) {
            this.end_lng = end_lng;
        }

        public String getEnd_address() {
            return end_address;
        }

        public void setEnd_address(String end_address) {
            this.end_address = end_address;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getFahuoren_name() {
            return fahuoren_name;
        }

        public void setFahuoren_name(String fahuoren_name) {
            this.fahuoren_name = fahuoren_name;
        }

        /**
         * Nested record of four String fields, all null until set; it has no link back to the
         * outer DataBean.
         */
        public static class DriverInfoBean {

            private String driver_name;
            private String card_no;
            private String mobile;
            private String truck_name;

            public String getDriver_name() {
                return driver_name;
            }

            public void setDriver_name(String driver_name) {
                this.driver_name = driver_name;
            }

            public String getCard_no() {
                return card_no;
            }

            public void setCard_no(String card_no) {
                this.card_no = card_no;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getTruck_name() {
                return truck_name;
            }

            public void setTruck_name(String truck_name) {
                this.truck_name = truck_name;
            }
        }
    }
}
