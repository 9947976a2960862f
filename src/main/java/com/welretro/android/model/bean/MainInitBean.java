/*
 * Holds the app configuration as parsed data: a DataBean with the Android update details as text
 * and three lookup lists (car types, truck models, goods types), each row keyed by a String id.
 * Only car type names and truck names can change after parsing, through their two setters;
 * everything else is read-only.
 */
package com.welretro.android.model.bean;

import java.util.List;

/**
 * Whole reply of POST /public/get_config, cached as "maininit".
 */
public class MainInitBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * All update fields are Strings, including the version code and the compulsory flag.
         * Comparing with the installed int version code therefore needs parsing first, e.g.
         * Integer.parseInt("23") before comparing with 22. A null or non-numeric text throws
         * NumberFormatException there.
         */
        private String android_version_code;
        private String android_version_name;
        private String android_update_desc;
        private String android_download_url;
        /**
         * A text flag whose allowed values this class does not fix, so it is compared as a string.
         */
        private String android_is_compulsory_renewal;
        /**
         * Each of the three lists may be null when never set, so picking a row by index needs a
         * null check on the list first.
         */
        private List<CarTypeBean> car_type;
        private List<TrucksBean> trucks;
        private List<GoodsTypeBean> goods_type;

        public String getAndroid_version_code() {
            return android_version_code;
        }

        public String getAndroid_version_name() {
            return android_version_name;
        }

        public String getAndroid_update_desc() {
            return android_update_desc;
        }

        public String getAndroid_download_url() {
            return android_download_url;
        }

        public String getAndroid_is_compulsory_renewal() {
            return android_is_compulsory_renewal;
        }

        public List<CarTypeBean> getCar_type() {
            return car_type;
        }

        public List<TrucksBean> getTrucks() {
            return trucks;
        }

        public List<GoodsTypeBean> getGoods_type() {
            return goods_type;
        }

        /**
         * Car type; the id goes out as a String extra.
         */
        public static class CarTypeBean {
            private String id;
            private String type_name;

            public String getId() {
                return id;
            }

            public String getType_name() {
                return type_name;
            }

            /**
             * Lets a caller replace the displayed name on this row; the id stays as parsed.
             */
            public void setType_name(String type_name) {
                this.type_name = type_name;
            }
        }

        /**
         * Truck model; sizes are shown as text only.
         */
        public static class TrucksBean {
            private String id;
            private String truck_name;
            private String truck_img;
            private String zaizhong;
            private String tiji;
            private String chang;
            private String kuan;
            private String gao;

            public String getId() {
                return id;
            }

            public String getTruck_name() {
                return truck_name;
            }

            public void setTruck_name(String truck_name) {
                this.truck_name = truck_name;
            }

            public String getTruck_img() {
                return truck_img;
            }

            public String getZaizhong() {
                return zaizhong;
            }

            public String getTiji() {
                return tiji;
            }

            public String getChang() {
                return chang;
            }

            public String getKuan() {
                return kuan;
            }

            public String getGao() {
                return gao;
            }
        }

        /**
         * A goods type row holds an id and a display name. It has no setter, so unlike the other
         * two row types it cannot be renamed after parsing.
         */
        public static class GoodsTypeBean {
            private String id;
            private String goods_name;

            public String getId() {
                return id;
            }

            public String getGoods_name() {
                return goods_name;
            }
        }
    }
}
