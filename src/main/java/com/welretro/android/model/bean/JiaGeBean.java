/*
 * Holds a status, message and DataBean payload whose keys match the sample JSON in the comments
 * below: a start and an end station plus distance, duration, trans_* and price values. All members
 * are plain getters and setters, so nothing is derived, and a value never set stays null, 0 or
 * 0.0. The two station classes carry the same five fields but are separate types.
 */
package com.welretro.android.model.bean;

public class JiaGeBean {

    /**
     * status : 1
     * data : {"end_station":{"id":1,"stations_lat":31.266489,"stations_level":1,"stations_name":"浦东新区","stations_lng":121.623522},"distance":"23.5","trans_stations":"","price":48,"trans_info":"相关描述 用于模拟","trans_type":0,"duration":"48","start_station":{"id":20,"stations_lat":31.97408,"stations_level":1,"stations_name":"沛县","stations_lng":116.650197},"driver_price":"78.5"}
     */

    private int status;
    /**
     * Not in the sample above; null until set.
     */
    private String message;
    /**
     * Null until set, so check it before reading station or price fields through it.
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

    public static class DataBean {
        /**
         * end_station : {"id":1,"stations_lat":31.266489,"stations_level":1,"stations_name":"浦东新区","stations_lng":121.623522}
         * distance : 23.5
         * trans_stations :
         * price : 48.0
         * trans_info : 相关描述 用于模拟
         * trans_type : 0
         * duration : 48
         * start_station : {"id":20,"stations_lat":31.97408,"stations_level":1,"stations_name":"沛县","stations_lng":116.650197}
         * driver_price : 78.5
         */

        private EndStationBean end_station;
        /**
         * distance is a String, matching the quoted "23.5" in the sample, so arithmetic needs
         * Double.parseDouble("23.5") = 23.5 first; a null or non-numeric value makes parseDouble
         * throw.
         */
        private String distance;
        /**
         * The sample gives trans_stations as an empty string, so code reading it must handle empty
         * as well as null.
         */
        private String trans_stations;
        /**
         * price is a number in the sample (48) and a double here, while driver_price ("78.5") is a
         * String, so comparing the two needs a parse first, e.g. 78.5 - 48.0 = 30.5.
         */
        private double price;
        /**
         * goods_type has no key in the sample, so it stays null unless set.
         */
        private String goods_type;
        private String trans_info;
        /**
         * trans_type is an int, 0 in the sample; ParmsXiaDanBean stores trans_type as a String, so
         * copying it needs String.valueOf(0), giving "0".
         */
        private int trans_type;
        /**
         * duration is a String ("48" in the sample), as is duration in DingDanDetailBean.DataBean.
         */
        private String duration;
        private StartStationBean start_station;
        private String driver_price;

        public String getDriver_price() {
            return driver_price;
        }

        public void setDriver_price(String driver_price) {
            this.driver_price = driver_price;
        }

        public EndStationBean getEnd_station() {
            return end_station;
        }

        public void setEnd_station(EndStationBean end_station) {
            this.end_station = end_station;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public StartStationBean getStart_station() {
            return start_station;
        }

        public void setStart_station(StartStationBean start_station) {
            this.start_station = start_station;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getTrans_stations() {
            return trans_stations;
        }

        public void setTrans_stations(String trans_stations) {
            this.trans_stations = trans_stations;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public String getTrans_info() {
            return trans_info;
        }

        public void setTrans_info(String trans_info) {
            this.trans_info = trans_info;
        }

        public int getTrans_type() {
            return trans_type;
        }

        public void setTrans_type(int trans_type) {
            this.trans_type = trans_type;
        }

        /**
         * Nested under end_station; it shares its field list with StartStationBean but is a
         * distinct class, so one cannot be assigned to the other and code comparing them must read
         * fields.
         */
        public static class EndStationBean {
            /**
             * id : 1
             * stations_lat : 31.266489
             * stations_level : 1
             * stations_name : 浦东新区
             * stations_lng : 121.623522
             */

            private int id;
            /**
             * stations_lat and stations_lng are separate doubles with no range check, e.g.
             * 31.266489 and 121.623522 in the sample; unset they read 0.0.
             */
            private double stations_lat;
            /**
             * stations_level is an int, 1 in both samples, with no meaning attached here.
             */
            private int stations_level;
            private String stations_name;
            private double stations_lng;

            public double getStations_lat() {
                return stations_lat;
            }

            public void setStations_lat(double stations_lat) {
                this.stations_lat = stations_lat;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getStations_level() {
                return stations_level;
            }

            public void setStations_level(int stations_level) {
                this.stations_level = stations_level;
            }

            public String getStations_name() {
                return stations_name;
            }

            public void setStations_name(String stations_name) {
                this.stations_name = stations_name;
            }

            public double getStations_lng() {
                return stations_lng;
            }

            public void setStations_lng(double stations_lng) {
                this.stations_lng = stations_lng;
            }
        }

        /**
         * Nested under start_station; same five fields as EndStationBean but a separate class, so
         * a field added to one is not present in the other.
         */
        public static class StartStationBean {
            /**
             * id : 20
             * stations_lat : 31.97408
             * stations_level : 1
             * stations_name : 沛县
             * stations_lng : 116.650197
             */

            private int id;
            /**
             * Sample values are 31.97408 and 116.650197; unset they read 0.0.
             */
            private double stations_lat;
            private int stations_level;
            private String stations_name;
            private double stations_lng;

            public double getStations_lat() {
                return stations_lat;
            }

            public void setStations_lat(double stations_lat) {
                this.stations_lat = stations_lat;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getStations_level() {
                return stations_level;
            }

            public void setStations_level(int stations_level) {
                this.stations_level = stations_level;
            }

            public String getStations_name() {
                return stations_name;
            }

            public void setStations_name(String stations_name) {
                this.stations_name = stations_name;
            }

            public double getStations_lng() {
                return stations_lng;
            }

            public void setStations_lng(double stations_lng) {
                this.stations_lng = stations_lng;
            }
        }
    }
}
