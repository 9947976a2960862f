/*
 * Holds the station list as parsed data: a DataBean with stations, each carrying display texts and
 * its own list of lines. Each line holds start and end names, stations, addresses and coordinates.
 * TYZLinesBean reuses the inner LinesBean type for its reply of one station's lines, so a change
 * to LinesBean affects both replies.
 */
package com.welretro.android.model.bean;

import java.util.List;

/**
 * Whole reply of get_stations.
 */
public class TYZBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when never set.
         */
        private List<StationsBean> stations;

        public List<StationsBean> getStations() {
            return stations;
        }

        public static class StationsBean {
            private String id;
            private String stations_name;
            private String stations_time;
            /**
             * Text, so ordering stations by distance needs parsing; compared as strings, "10"
             * sorts before "9".
             */
            private String distance;
            /**
             * A single text kept alongside the structured lines list; the two are separate fields
             * and nothing here keeps them in step.
             */
            private String stations_lines;
            /**
             * Text, so a number keeps any leading zeros or plus sign.
             */
            private String stations_phone;
            private String stations_image;
            /**
             * May be null or empty for a station.
             */
            private List<LinesBean> lines;

            public String getId() {
                return id;
            }

            public String getStations_name() {
                return stations_name;
            }

            public String getStations_time() {
                return stations_time;
            }

            public String getDistance() {
                return distance;
            }

            public String getStations_lines() {
                return stations_lines;
            }

            public String getStations_phone() {
                return stations_phone;
            }

            public String getStations_image() {
                return stations_image;
            }

            public List<LinesBean> getLines() {
                return lines;
            }

            /**
             * Also the element type of TYZLinesBean's data list.
             */
            public static class LinesBean {
                private String id;
                private String start_name;
                private String end_name;
                private String start_station;
                private String end_station;
                private String start_address;
                private String end_address;
                /**
                 * Four plain doubles, so an unset coordinate reads as 0.0. Nothing here checks
                 * that latitude lies in -90..90 or longitude in -180..180.
                 */
                private double start_lat;
                private double start_lng;
                private double end_lat;
                private double end_lng;

                public String getId() {
                    return id;
                }

                public String getStart_name() {
                    return start_name;
                }

                public String getEnd_name() {
                    return end_name;
                }

                public String getStart_station() {
                    return start_station;
                }

                public String getEnd_station() {
                    return end_station;
                }

                public String getStart_address() {
                    return start_address;
                }

                public String getEnd_address() {
                    return end_address;
                }

                public double getStart_lat() {
                    return start_lat;
                }

                public double getStart_lng() {
                    return start_lng;
                }

                public double getEnd_lat() {
                    return end_lat;
                }

                public double getEnd_lng() {
                    return end_lng;
                }
            }
        }
    }
}
