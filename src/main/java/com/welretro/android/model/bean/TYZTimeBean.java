/*
 * Wraps an integer status, a message and a DataBean holding one station id with three volume
 * figures and three weight figures, exposed through plain getters and setters.
 */
package com.welretro.android.model.bean;

public class TYZTimeBean {

    /**
     * Unlike TYZPrice, status here is an int, so a fractional value cannot be held.
     */
    private int status;
    private String message;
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
     * Fields come in pairs of _vol and _weight for the today, tommorrow and tommorrow_next groups,
     * and the getters and setters keep the underscores, as in getToday_vol.
     */
    public static class DataBean {

        private double today_vol;
        /**
         * The only integer in DataBean; left unset it reads 0, which a caller cannot tell from a
         * real id of 0.
         */
        private int station_id;
        private double tommorrow_vol;
        private double tommorrow_weight;
        private double tommorrow_next_vol;
        /**
         * Each volume and weight left unset reads 0.0, so an empty group looks the same as a group
         * whose figures are zero.
         */
        private double today_weight;
        private double tommorrow_next_weight;

        public double getToday_weight() {
            return today_weight;
        }

        public void setToday_weight(double today_weight) {
            this.today_weight = today_weight;
        }

        public double getTommorrow_next_weight() {
            return tommorrow_next_weight;
        }

        public void setTommorrow_next_weight(double tommorrow_next_weight) {
            this.tommorrow_next_weight = tommorrow_next_weight;
        }

        public double getToday_vol() {
            return today_vol;
        }

        public void setToday_vol(double today_vol) {
            this.today_vol = today_vol;
        }

        public int getStation_id() {
            return station_id;
        }

        public void setStation_id(int station_id) {
            this.station_id = station_id;
        }

        public double getTommorrow_vol() {
            return tommorrow_vol;
        }

        public void setTommorrow_vol(double tommorrow_vol) {
            this.tommorrow_vol = tommorrow_vol;
        }

        public double getTommorrow_weight() {
            return tommorrow_weight;
        }

        public void setTommorrow_weight(double tommorrow_weight) {
            this.tommorrow_weight = tommorrow_weight;
        }

        public double getTommorrow_next_vol() {
            return tommorrow_next_vol;
        }

        public void setTommorrow_next_vol(double tommorrow_next_vol) {
            this.tommorrow_next_vol = tommorrow_next_vol;
        }
    }
}
