/*
 * Holds the detail of one order as a plain object graph. A top-level status and message wrap a
 * DataBean, which in turn holds ExtraBean, StartStationBean, EndStationBean and DriverInfoBean for
 * nested groups of values. Every key in the sample comments has a field of the same name, and
 * DataBean and ExtraBean carry further fields besides those. Each getter returns its field and
 * each setter overwrites it, with no validation, parsing or derived values. Unlike the two Realm
 * beans beside it, nothing here is persisted.
 */
package com.welretro.android.model.bean;

/**
 * Top-level wrapper. Status and message sit beside data rather than inside it, so they can be read
 * even when data is null.
 */
public class TYZDingDanDetail {

    /**
     * status : 0
     * message :
     */

    private int status;
    /**
     * The sample shows an empty string. The value is kept as given and stays null if never set;
     * status, above it, reads 0 until set.
     */
    private String message;
    /**
     * Null until setData is called. Every read of the order detail passes through this reference,
     * so check it before going deeper.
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
     * A static nested class, so it can be created without a TYZDingDanDetail instance. None of its
     * four nested groups is created here, so extra, startStation, endStation and driver_info stay
     * null until set.
     */
    public static class DataBean {
        /**
         * id : 1111302
         * order_no : HLPT110828
         * order_type : 5
         * truck_id : 3
         * jianshu_num : 1
         * start_site_code : 36
         * start_lng : 116.505278
         * start_lat : 39.925588
         * end_lng : 116.523686
         * end_lat : 39.88468
         * tiji : 22
         * volumn : 11.11
         * zaizhong : 1
         * weight : 0
         * amount : 100
         * packKind : 1
         * add_time : 2017-07-03 16:29:08
         * goods_style_name : 普通
         * jiehuo_time : 2017-07-03 16:29:08
         * is_shared_by_huozhu : 1
         * is_shared_by_driver : 1
         * is_pay : 1
         * order_status : 65
         * is_app : 1
         * end_site_code : 9
         * pay_status : 1
         * pay_type : 4
         * pay_way : 1
         * endStation : {"name":"","lat_lng":""}
         * is_need_quhuo : 2
         * is_need_huizhi : 1
         * trans_type : null
         * duration : null
         * distance : null
         * order_type_name : 整车
         * truck_name : 金杯S30
         * receipts_url :
         */

        private int id;
        /**
         * Held as a String, while id above is an int whose largest value is 2147483647.
         */
        private String order_no;
        private int order_type;
        private int truck_id;
        /**
         * The sample shows 1, yet the field is a String. A caller that needs a count must parse it
         * and handle null or non-numeric text.
         */
        private String jianshu_num;
        private int start_site_code;
        /**
         * start_address and end_address are not among the sample keys. They remain null unless
         * something sets them.
         */
        private String start_address;
        private String end_address;
        /**
         * Start and end positions are four separate doubles. The sample has start_lng 116.505278
         * and start_lat 39.925588, stored apart, unlike the single lat_lng string used in the
         * station classes.
         */
        private double start_lng;
        private double start_lat;
        private double end_lng;
        private double end_lat;
        /**
         * tiji, volumn, zaizhong and weight are all doubles. The sample's 22 and 11.11 fit as they
         * are, while a sample 0 and an unset field both read as 0.0.
         */
        private double tiji;
        private double volumn;
        private double zaizhong;
        private double weight;
        private String goods_name;
        /**
         * The sample shows 100. The value is held as a double, with no currency or rounding rule
         * applied in this class.
         */
        private double amount;
        private ExtraBean extra;
        /**
         * A String, although the sample shows 1, so numeric use needs parsing first.
         */
        private String packKind;
        /**
         * add_time and jiehuo_time are unparsed strings. No format is checked here, so callers
         * parse them themselves.
         */
        private String add_time;
        private String goods_style_name;
        private String jiehuo_time;
        /**
         * These sharing flags are ints rather than booleans. The sample shows 1 for each, and
         * nothing limits them to any set of values.
         */
        private int is_shared_by_huozhu;
        private int is_shared_by_driver;
        private String start_title;
        private String end_title;
        private int is_pay;
        /**
         * The sample shows 65. Only the numeric code is stored; nothing here maps it to a name.
         */
        private int order_status;
        private int is_app;
        private int end_site_code;
        private String shouhuoren_name;
        private String shouhuoren_phone;
        private String fahuoren_name;
        private String fahuoren_phone;
        /**
         * pay_status, pay_type and pay_way are separate int codes (1, 4 and 1 in the sample). No
         * relationship between them is enforced.
         */
        private int pay_status;
        private int pay_type;
        private int pay_way;
        /**
         * StartStationBean and EndStationBean have identical shape but are distinct types, so a
         * value of one cannot be assigned to the other.
         */
        private StartStationBean startStation;
        private EndStationBean endStation;
        /**
         * The sample has is_need_quhuo at 2 and is_need_huizhi at 1, so these are not plain 0/1
         * switches.
         */
        private int is_need_quhuo;
        private int is_need_huizhi;
        /**
         * trans_type, duration and distance are typed as Object and are null in the sample.
         * Whatever value is put here keeps its own runtime type, so a reader must check that type
         * before casting to avoid a ClassCastException.
         */
        private Object trans_type;
        private Object duration;
        private Object distance;
        private String order_type_name;
        private String truck_name;
        /**
         * Null until set, so reading driver details needs a null check first.
         */
        private DriverInfoBean driver_info;
        private String receipts_url;
        /**
         * Typed as Object like trans_type, with the same need to check the type before casting.
         */
        private Object order_comment;

        /**
         * The sample shows an empty string, and the value is returned unchanged, so both empty and
         * null can reach callers.
         */
        public String getReceipts_url() {
            return receipts_url;
        }

        public void setReceipts_url(String receipts_url) {
            this.receipts_url = receipts_url;
        }

        public int getIs_need_huizhi() {
            return is_need_huizhi;
        }

        public void setIs_need_huizhi(int is_need_huizhi) {
            this.is_need_huizhi = is_need_huizhi;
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

        /**
         * Returns the raw Object; no conversion is done here.
         */
        public Object getOrder_comment() {
            return order_comment;
        }

        public void setOrder_comment(Object order_comment) {
            this.order_comment = order_comment;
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

        /**
         * Returns the stored code as is. 0 means either a 0 from the data or a field that was
         * never set.
         */
        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public int getIs_shared_by_huozhu() {
            return is_shared_by_huozhu;
        }

        public void setIs_shared_by_huozhu(int is_shared_by_huozhu) {
            this.is_shared_by_huozhu = is_shared_by_huozhu;
        }

        public String getEnd_title() {
            return end_title;
        }

        public void setEnd_title(String end_title) {
            this.end_title = end_title;
        }

        public StartStationBean getStartStation() {
            return startStation;
        }

        public void setStartStation(StartStationBean startStation) {
            this.startStation = startStation;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getOrder_type() {
            return order_type;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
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

        public int getIs_app() {
            return is_app;
        }

        public void setIs_app(int is_app) {
            this.is_app = is_app;
        }

        public EndStationBean getEndStation() {
            return endStation;
        }

        public void setEndStation(EndStationBean endStation) {
            this.endStation = endStation;
        }

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public int getStart_site_code() {
            return start_site_code;
        }

        public void setStart_site_code(int start_site_code) {
            this.start_site_code = start_site_code;
        }

        public String getJiehuo_time() {
            return jiehuo_time;
        }

        public void setJiehuo_time(String jiehuo_time) {
            this.jiehuo_time = jiehuo_time;
        }

        public double getZaizhong() {
            return zaizhong;
        }

        public void setZaizhong(double zaizhong) {
            this.zaizhong = zaizhong;
        }

        public String getEnd_address() {
            return end_address;
        }

        public void setEnd_address(String end_address) {
            this.end_address = end_address;
        }

        public int getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(int is_pay) {
            this.is_pay = is_pay;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public double getTiji() {
            return tiji;
        }

        public void setTiji(double tiji) {
            this.tiji = tiji;
        }

        /**
         * Returns the raw Object, which is null in the sample; no number is produced here.
         */
        public Object getDistance() {
            return distance;
        }

        public void setDistance(Object distance) {
            this.distance = distance;
        }

        public String getGoods_style_name() {
            return goods_style_name;
        }

        public void setGoods_style_name(String goods_style_name) {
            this.goods_style_name = goods_style_name;
        }

        public int getEnd_site_code() {
            return end_site_code;
        }

        public void setEnd_site_code(int end_site_code) {
            this.end_site_code = end_site_code;
        }

        public int getPay_way() {
            return pay_way;
        }

        public void setPay_way(int pay_way) {
            this.pay_way = pay_way;
        }

        public Object getDuration() {
            return duration;
        }

        public void setDuration(Object duration) {
            this.duration = duration;
        }

        public double getStart_lng() {
            return start_lng;
        }

        public void setStart_lng(double start_lng) {
            this.start_lng = start_lng;
        }

        public int getPay_status() {
            return pay_status;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }

        /**
         * May return null, so any chained call to a DriverInfoBean getter must be guarded.
         */
        public DriverInfoBean getDriver_info() {
            return driver_info;
        }

        public void setDriver_info(DriverInfoBean driver_info) {
            this.driver_info = driver_info;
        }

        /**
         * May return null; the fee and station fields inside are reachable only after a null
         * check.
         */
        public ExtraBean getExtra() {
            return extra;
        }

        public void setExtra(ExtraBean extra) {
            this.extra = extra;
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

        public int getPay_type() {
            return pay_type;
        }

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }

        public String getTruck_name() {
            return truck_name;
        }

        public void setTruck_name(String truck_name) {
            this.truck_name = truck_name;
        }

        public Object getTrans_type() {
            return trans_type;
        }

        public void setTrans_type(Object trans_type) {
            this.trans_type = trans_type;
        }

        /**
         * Returns the stored double as given; nothing here sums the ExtraBean fees into it.
         */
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

        public int getIs_shared_by_driver() {
            return is_shared_by_driver;
        }

        public void setIs_shared_by_driver(int is_shared_by_driver) {
            this.is_shared_by_driver = is_shared_by_driver;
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

        public String getPackKind() {
            return packKind;
        }

        public void setPackKind(String packKind) {
            this.packKind = packKind;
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
         * Groups the fee, type and completion values held in the order's extra field. As a static
         * nested class, it can be built on its own.
         */
        public static class ExtraBean {
            /**
             * quhuo_type : 2
             * tihuo_fee : 2
             * songhuo_fee : 2
             * songhuo_type : 2
             * total_fee : 4
             * station_fee : 1
             * is_station_complete : 1
             * is_personal_complete : 2
             * huowu_status : 2
             * station_id : 1
             * company_profit : 0
             */

            private String pingtai_shouhuoren;
            /**
             * pingtai_shouhuorenphone, like pingtai_shouhuoren, station_name, fuzeren_name and
             * comment, is not among the sample keys and stays null until set.
             */
            private String pingtai_shouhuorenphone;
            private int quhuo_type;
            private String station_name;
            /**
             * total_fee is its own field and is not computed from the others. The sample's
             * total_fee of 4 is not the sum 2 + 2 + 1 = 5 of tihuo_fee, songhuo_fee and
             * station_fee, and nothing here checks any relation between them.
             */
            private double tihuo_fee;
            private double songhuo_fee;
            private int songhuo_type;
            private double total_fee;
            private double station_fee;
            /**
             * The sample has is_station_complete at 1 and is_personal_complete at 2, so these
             * range beyond 0/1. Both are plain ints with no checks.
             */
            private int is_station_complete;
            private int is_personal_complete;
            private int huowu_status;
            private int station_id;
            private String fuzeren_name;
            /**
             * Typed as Object; the sample shows 0, but a reader must still check the runtime type
             * before casting.
             */
            private Object company_profit;
            private String comment;

            public String getStation_name() {
                return station_name;
            }

            public void setStation_name(String station_name) {
                this.station_name = station_name;
            }

            public double getTihuo_fee() {
                return tihuo_fee;
            }

            public void setTihuo_fee(double tihuo_fee) {
                this.tihuo_fee = tihuo_fee;
            }

            public String getFuzeren_name() {
                return fuzeren_name;
            }

            public void setFuzeren_name(String fuzeren_name) {
                this.fuzeren_name = fuzeren_name;
            }

            public String getPingtai_shouhuorenphone() {
                return pingtai_shouhuorenphone;
            }

            public void setPingtai_shouhuorenphone(String pingtai_shouhuorenphone) {
                this.pingtai_shouhuorenphone = pingtai_shouhuorenphone;
            }

            public int getStation_id() {
                return station_id;
            }

            public void setStation_id(int station_id) {
                this.station_id = station_id;
            }

            public int getHuowu_status() {
                return huowu_status;
            }

            public void setHuowu_status(int huowu_status) {
                this.huowu_status = huowu_status;
            }

            public int getSonghuo_type() {
                return songhuo_type;
            }

            public void setSonghuo_type(int songhuo_type) {
                this.songhuo_type = songhuo_type;
            }

            public double getStation_fee() {
                return station_fee;
            }

            public void setStation_fee(double station_fee) {
                this.station_fee = station_fee;
            }

            public int getIs_personal_complete() {
                return is_personal_complete;
            }

            public void setIs_personal_complete(int is_personal_complete) {
                this.is_personal_complete = is_personal_complete;
            }

            public double getTotal_fee() {
                return total_fee;
            }

            public void setTotal_fee(double total_fee) {
                this.total_fee = total_fee;
            }

            public int getIs_station_complete() {
                return is_station_complete;
            }

            public void setIs_station_complete(int is_station_complete) {
                this.is_station_complete = is_station_complete;
            }

            public double getSonghuo_fee() {
                return songhuo_fee;
            }

            public void setSonghuo_fee(double songhuo_fee) {
                this.songhuo_fee = songhuo_fee;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public int getQuhuo_type() {
                return quhuo_type;
            }

            public void setQuhuo_type(int quhuo_type) {
                this.quhuo_type = quhuo_type;
            }

            public String getPingtai_shouhuoren() {
                return pingtai_shouhuoren;
            }

            public void setPingtai_shouhuoren(String pingtai_shouhuoren) {
                this.pingtai_shouhuoren = pingtai_shouhuoren;
            }

            /**
             * Returns the raw Object unchanged.
             */
            public Object getCompany_profit() {
                return company_profit;
            }

            public void setCompany_profit(Object company_profit) {
                this.company_profit = company_profit;
            }
        }

        /**
         * Holds a name plus a combined lat_lng string. In the sample 39.983366,116.443242 the
         * first value is the latitude, since 116 exceeds the 90-degree limit. Nothing here splits
         * or parses the string.
         */
        public static class StartStationBean {
            /**
             * lat_lng : 39.983366,116.443242
             */

            private String name;
            private String lat_lng;

            public String getLat_lng() {
                return lat_lng;
            }

            public void setLat_lng(String lat_lng) {
                this.lat_lng = lat_lng;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Same shape as StartStationBean. The sample shows both fields empty, so a reader must
         * handle an empty lat_lng as well as null before splitting it.
         */
        public static class EndStationBean {
            /**
             * name :
             * lat_lng :
             */

            private String name;
            private String lat_lng;

            public String getLat_lng() {
                return lat_lng;
            }

            public void setLat_lng(String lat_lng) {
                this.lat_lng = lat_lng;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Driver and vehicle strings. card_no is empty in the sample, and truck_name repeats a
         * field of the same name on DataBean with no link kept between the two.
         */
        public static class DriverInfoBean {
            /**
             * card_no :
             * truck_name : 金杯S30
             */

            private String card_no;
            /**
             * Not among the sample keys, so it stays null unless set; the same holds for
             * driver_name.
             */
            private String mobile;
            private String truck_name;
            private String driver_name;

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

            /**
             * Returns this object's own truck_name, which can differ from DataBean.getTruck_name
             * since each is set separately.
             */
            public String getTruck_name() {
                return truck_name;
            }

            public void setTruck_name(String truck_name) {
                this.truck_name = truck_name;
            }
        }
    }
}
