/*
 * Holds a status number, a message text and a nested DataBean of price figures for one quote, with
 * a getter and setter for each field and no logic of its own.
 */
package com.welretro.android.model.bean;

public class TYZPrice {

    /**
     * Declared as double, so an integer status such as 1 is held as 1.0; comparing it with an int
     * literal still works because Java widens the int.
     */
    private double status;
    private String message;
    private DataBean data;

    public double getStatus() {
        return status;
    }

    public void setStatus(double status) {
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
     * Groups the quote's figures: the prices and cost are doubles, while goodsRoleType, the two
     * site codes and delveryDistance are strings, so a distance must be parsed before any
     * arithmetic.
     */
    public static class DataBean {

        /**
         * A price that is never set stays at the Java default of 0.0, so a zero here cannot be
         * told apart from an absent value.
         */
        private double consignPrice;
        private double costSquare;
        private double totalPrice;
        private String goodsRoleType;
        private double deliveryPrice;
        private String endSitCode;
        private double receiptPrice;
        private String startSitCode;
        /**
         * The field, getter and setter all use the spelling delveryDistance, so code that looks it
         * up by name must match it.
         */
        private String delveryDistance;

        public String getDelveryDistance() {
            return delveryDistance;
        }

        public void setDelveryDistance(String delveryDistance) {
            this.delveryDistance = delveryDistance;
        }

        public double getReceiptPrice() {
            return receiptPrice;
        }

        public void setReceiptPrice(double receiptPrice) {
            this.receiptPrice = receiptPrice;
        }

        public String getStartSitCode() {
            return startSitCode;
        }

        public void setStartSitCode(String startSitCode) {
            this.startSitCode = startSitCode;
        }

        public double getConsignPrice() {
            return consignPrice;
        }

        public void setConsignPrice(double consignPrice) {
            this.consignPrice = consignPrice;
        }

        public double getCostSquare() {
            return costSquare;
        }

        public void setCostSquare(double costSquare) {
            this.costSquare = costSquare;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getGoodsRoleType() {
            return goodsRoleType;
        }

        public void setGoodsRoleType(String goodsRoleType) {
            this.goodsRoleType = goodsRoleType;
        }

        public double getDeliveryPrice() {
            return deliveryPrice;
        }

        public void setDeliveryPrice(double deliveryPrice) {
            this.deliveryPrice = deliveryPrice;
        }

        public String getEndSitCode() {
            return endSitCode;
        }

        public void setEndSitCode(String endSitCode) {
            this.endSitCode = endSitCode;
        }
    }
}
