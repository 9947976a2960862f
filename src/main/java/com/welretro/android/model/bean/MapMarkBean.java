/*
 * Holds the stations near a point as parsed data: a DataBean wrapping a list of rows, each with a
 * numeric id, a name and a latitude/longitude pair.
 */
package com.welretro.android.model.bean;

import java.util.List;

/**
 * Whole reply of getNearByStations.
 */
public class MapMarkBean {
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
             * An int here, while most other beans in this package keep ids as text, so mixing it
             * with a String id needs String.valueOf first.
             */
            private int id;
            private String stations_name;
            /**
             * Unset coordinates read as 0.0.
             */
            private double stations_lat;
            private double stations_lng;

            public int getId() {
                return id;
            }

            public String getStations_name() {
                return stations_name;
            }

            public double getStations_lat() {
                return stations_lat;
            }

            public double getStations_lng() {
                return stations_lng;
            }
        }
    }
}
