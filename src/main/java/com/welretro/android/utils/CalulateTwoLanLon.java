/*
 * Computes the great-circle distance in kilometres between two latitude/longitude points given in
 * degrees, using the haversine formula on a sphere of radius 6378.137 km.
 */
package com.welretro.android.utils;

public class CalulateTwoLanLon {

    private static final double EARTH_RADIUS = 6378.137;

    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**

     * 根据经纬度计算两点间距离
     *
     * @param lat1 第一点的纬度
     *
     * @param lng1 第一点的经度
     *
     * @param lat2 第二点的纬度
     *
     * @param lng2 第二点的经度
     *
     * @return 返回的距离的单位为千米，保留四位小数
     *
     */

    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) +
                Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Multiplying by 10000, rounding and dividing keeps four decimals: 12.345678 becomes
        // 123456.78, then 123457, then 12.3457.
        s = Math.round(s * 10000);
        s = s / 10000;

        return s;
    }

}
