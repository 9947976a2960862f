package com.welretro.android.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.amap.api.maps2d.model.MarkerOptions;

public class MapUtil
{
    /**
     * 百度
     */
    public static final String BAIDU_PKG = "com.baidu.BaiduMap";
    /**
     * 高德
     */
    public static final String GAODE_PKG = "com.autonavi.minimap";
    /**
     * 腾讯
     */
    public static final String QQ_PKG = "com.tencent.map";

    /**
     * 调用高德App进行导航
     *
     * @param context
     * @param destLat
     * @param destLng
     */
    public static void openGaoDe(Context context, double destLat, double destLng)
    {
        // setPackage limits this intent to the Gaode app; if it is not installed, startActivity
        // throws ActivityNotFoundException, so callers should check checkMapAppsIsExist first.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("androidamap://navi?sourceApplication=" +
                "示例应用" + "&lat=" + destLat + "&lon=" + destLng + "&dev=0"));
        intent.setPackage(GAODE_PKG);
        context.startActivity(intent);
    }

    /**
     * 调用百度地图app 显示标记的位置（坐标先由 GCJ-02 转为 BD-09）
     *
     * @param context
     * @param marker
     */
    public static void openBaidu(Context context, MarkerOptions marker)
    {
        Intent intent = new Intent();
        // The marker's GCJ-02 position is converted to BD-09 before building the URI; no package
        // is set, so any app handling the baidumap scheme may open it.
        double[] bdLatLon = GPSUtil.gcj02_To_Bd09(marker.getPosition().latitude, marker.getPosition().longitude);
        intent.setData(Uri.parse("baidumap://map/geocoder?location=" + bdLatLon[0] + "," + bdLatLon[1]));
        context.startActivity(intent);
    }

    /**
     * 打开腾讯地图
     *
     * @param context
     * @param fromLat
     * @param fromLng
     * @param fromName
     * @param toLat
     * @param toLng
     * @param toName
     */
    public static void openTencentMap(Context context, double fromLat, double fromLng, String fromName,
                                      double toLat, double toLng, String toName)
    {
        StringBuilder stringBuilder = new StringBuilder("qqmap://map/routeplan?type=drive" + "&policy=0" + "&referer=YOUR_REFERER_KEY");
        // A start latitude of exactly 0 means no start point, so from and fromcoord are left out.
        // Names are percent-encoded before being appended.
        if (fromLat != 0)
        {
            stringBuilder.append("&from=").append(Uri.encode(fromName)).append("&fromcoord=").append(fromLat).append(",").append(fromLng);
        }
        String url = stringBuilder.append("&to=").append(Uri.encode(toName))
                .append("&tocoord=").append(toLat).append(",").append(toLng).toString();
        Intent hintent = new Intent("android.intent.action.VIEW");
        hintent.setPackage(QQ_PKG);
        hintent.setData(Uri.parse(url));
        context.startActivity(hintent);
    }

    /**
     * 检测地图应用是否安装
     *
     * @param context
     * @param packagename
     */
    public static boolean checkMapAppsIsExist(Context context, String packagename)
    {
        // Any lookup failure, not only a missing package, is reported as not installed.
        PackageInfo packageInfo = null;
        try
        {
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        if (packageInfo == null)
        {
            return false;
        } else
        {
            return true;
        }
    }
}
