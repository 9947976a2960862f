/*
 * Draws a driving route from an AMap DrivePath onto a 2D map. The constructor stores the map, the
 * path, the start and end points converted to LatLng, and any through points; addToMap then builds
 * the route line, a marker per step, start and end markers and through-point markers. When traffic
 * sections exist and the colorful mode is on, the line is drawn as runs colored by traffic status,
 * with dotted links to the endpoints; otherwise one polyline in the drive color is drawn.
 * removeFromMap clears the base drawing plus the through-point markers, and static helpers measure
 * great-circle distance and interpolate points.
 */
package com.welretro.android.map;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;
import com.welretro.android.R;

import java.util.ArrayList;
import java.util.List;

public class TrukRouteOverLay extends RouteOverlay {
    private DrivePath drivePath;
    private List<LatLng> mLatLngsOfPath;
    /**
     * Traffic sections gathered from every step, in step order; rebuilt on each addToMap and
     * consumed by colorWayUpdate.
     */
    private List<TMC> tmcs;
    private PolylineOptions mPolylineOptions;
    // 途经点图标集合
    private List<Marker> throughPointMarkerList = new ArrayList<Marker>();
    // 途经点图标是否显示
    private boolean throughPointMarkerVisible = true;
    // 途经点位置点集合
    private List<LatLonPoint> throughPointList;
    /**
     * Run of same-status points being accumulated by colorWayUpdate; null until the first status
     * change opens a run.
     */
    private PolylineOptions mPolylineOptionscolor = null;
    /**
     * On by default; addToMap still falls back to a single polyline when no traffic sections were
     * found.
     */
    private boolean isColorfulline = true;
    private Context mContext;
    /**
     * A width of 0 makes addToMap return before drawing anything.
     */
    private float mWidth=25f;



    /**
     * Start and end are converted to LatLng once here; the through-point list is stored as the
     * passed reference, not copied, and read later by addThroughPointMarker and getLatLngBounds.
     */
    public TrukRouteOverLay(Context context, AMap amap, DrivePath drivePath,
            LatLonPoint latLonPoint, LatLonPoint latLonPoint2, List<LatLonPoint> throughPointList) {
        super(context);
        this.mContext = context;
        this.mAMap = amap;
        this.drivePath = drivePath;
        this.startPoint = AMapUtil
                .convertToLatLng(latLonPoint);
        this.endPoint = AMapUtil.convertToLatLng(latLonPoint2);
        this.throughPointList = throughPointList;

    }


    /**
     * 绘制彩色路段线路集合用于区分线路通行状况
     */
    public void setIsColorfulline(boolean iscolorfulline) {
        this.isColorfulline = iscolorfulline;
    }

    @Override
    public float getRouteWidth() {
        return mWidth;
    }
    public void setRouteWidth(float width) {
        this.mWidth = width;
    }

    /**
     * 给路线添加到地图上
     */
    public void addToMap() {
        // Runs before the guards, so the options are reset even when nothing ends up drawn.
        initPolylineOptions();
        try {
            if (mAMap == null) {
                return;
            }
            if (mWidth==0||drivePath == null) {
                return;
            }
            mLatLngsOfPath = new ArrayList<>();
            tmcs = new ArrayList<>();
            List<DriveStep> drivePaths = drivePath.getSteps();
            // The single-line form is start point, then every step's points in order, then end
            // point.
            mPolylineOptions.add(startPoint);
            for (DriveStep step : drivePaths) {
                List<LatLonPoint> latlonPoints = step.getPolyline();
                // Traffic sections are appended step by step, so their order follows the route.
                List<TMC> tmclist = step.getTMCs();
                tmcs.addAll(tmclist);
                // Each step gets a marker at the first point of its polyline; an empty step
                // polyline makes get(0) throw, the catch below prints it, and drawing stops there.
                addDrivingStationMarkers(step,
                        convertToLatLng(latlonPoints.get(0)));
                for (LatLonPoint latlonpoint : latlonPoints) {
                    mPolylineOptions.add(convertToLatLng(latlonpoint));
                    mLatLngsOfPath.add(convertToLatLng(latlonpoint));

                }
            }
            mPolylineOptions.add(endPoint);
            // Existing start and end markers are removed first so calling addToMap again does not
            // leave duplicates.
            if (startMarker != null) {
                startMarker.remove();
                startMarker = null;
            }
            if (endMarker != null) {
                endMarker.remove();
                endMarker = null;
            }
            addStartAndEndMarker("起点", "终点");
            addThroughPointMarker();
            // The colored form is chosen only when both the flag is on and at least one traffic
            // section exists.
            if (isColorfulline && tmcs.size() > 0) {
                colorWayUpdate(tmcs);
            } else {
                showPolyline();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void initPolylineOptions() {
        mPolylineOptions = null;
        mPolylineOptions = new PolylineOptions();
        mPolylineOptions.color(getDriveColor()).width(getRouteWidth());
    }

    private void showPolyline() {
        addPolyLine(mPolylineOptions);
    }

    /**
     * 按路况状态分段绘制彩色线路，起点与终点处以虚线连接
     */
    private void colorWayUpdate(final List<TMC> tmcSection) {
        if (mAMap == null) {
            return;
        }
        if (tmcSection == null||tmcSection.size()<=0){
            return;
        }
            // Dotted link from the start point to the first point of the first traffic section,
            // since sections need not begin exactly at the start.
            PolylineOptions polylineOptions =new PolylineOptions();
            polylineOptions.add(startPoint,AMapUtil.convertToLatLng(tmcSection.get(0).getPolyline().get(0))).setDottedLine(true);
            addPolyLine(polylineOptions);
            // Starting from an empty status means the first section opens a new run.
            String status="";
            mPolylineOptionscolor = null;
            for (int i = 0; i < tmcSection.size(); i++) {
                TMC tmc = tmcSection.get(i);
                List<LatLonPoint> tmcPolyline = tmc.getPolyline();
                // Same status as the current run: append the section's points from index 1 onward,
                // leaving out its first point.
                if (status.equals(tmc.getStatus())) {
                    for (int j = 1; j < tmcPolyline.size(); j++)        {
                        mPolylineOptionscolor.add(AMapUtil.convertToLatLng(tmcPolyline.get(j)));
                    }

                }else{
                    // Status changed: the finished run is drawn in the color of its own status
                    // before a new run starts. Example with statuses A, A, B: sections 1 and 2
                    // form one A-colored line, and section 3 starts a B run.
                    if (mPolylineOptionscolor != null) {
                        addPolyLine(mPolylineOptionscolor.color(getcolor(status)));
                    }
                    mPolylineOptionscolor = null;
                    mPolylineOptionscolor = new PolylineOptions().width(getRouteWidth());
                    status = tmc.getStatus();
                    for (int j = 0; j < tmcPolyline.size(); j++) {
                        mPolylineOptionscolor.add(AMapUtil.convertToLatLng(tmcPolyline.get(j)));
                    }
                }
                // On the last section the open run is drawn, then a dotted link joins that
                // section's last point to the end point.
                if (i==tmcSection.size()-1&& mPolylineOptionscolor != null) {
                    addPolyLine(mPolylineOptionscolor.color(getcolor(status)));
                    PolylineOptions dotOptions =new PolylineOptions();
                    dotOptions.add(AMapUtil.convertToLatLng(tmcPolyline.get(tmcPolyline.size()-1)),endPoint).setDottedLine(true);
                    addPolyLine(dotOptions);
                }
            }
    }
    /**
     * Maps each of the four known status strings to a fixed color; any other status, including the
     * empty one, gets the fallback color.
     */
    private int getcolor(String status){
        if (status.equals("畅通")){
            return Color.GREEN;
        }else if (status.equals("缓行")){
            return Color.YELLOW;
        }else if(status.equals("拥堵")){
            return Color.RED;
        }else if(status.equals("严重拥堵")){
            return Color.parseColor("#990033");
        }else{
            return Color.parseColor("#537edc");

        }
    }

    /**
     * LatLonPoint 转换LatLng
     */
    public LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * 加载驾车路段的小节点
     */
    private void addDrivingStationMarkers(DriveStep driveStep, LatLng latLng) {
        addStationMarker(new MarkerOptions()
                .position(latLng)
                .title("方向:" + driveStep.getAction()
                        + "\n道路:" + driveStep.getRoad())
                .snippet(driveStep.getInstruction()).visible(nodeIconVisible)
                .anchor(0.5f, 0.5f).icon(getDriveBitmapDescriptor()));
    }

    @Override
    protected LatLngBounds getLatLngBounds() {
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(new LatLng(startPoint.latitude, startPoint.longitude));
        b.include(new LatLng(endPoint.latitude, endPoint.longitude));
        if (throughPointList != null && throughPointList.size() > 0) {
            for (int i = 0; i < throughPointList.size(); i++) {
                b.include(new LatLng(throughPointList.get(i).getLatitude(),
                        throughPointList.get(i).getLongitude()));
            }
        }
        return b.build();
    }

    /**
     * 设置途经点图标是否显示
     */
    public void setThroughPointIconVisibility(boolean visible) {
        try {
            // The flag is stored even when no markers exist yet, so markers added later by
            // addThroughPointMarker take this visibility.
            throughPointMarkerVisible = visible;
            if (throughPointMarkerList != null && throughPointMarkerList.size() > 0) {
                for (int i = 0; i < throughPointMarkerList.size(); i++) {
                    Marker marker = throughPointMarkerList.get(i);
                    marker.setVisible(visible);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加途经点图标
     */
    private void addThroughPointMarker() {
        if (throughPointList == null || throughPointList.size() <= 0) {
            return;
        }
        // Null entries are skipped; each added marker is kept in the list so visibility changes
        // and removeFromMap can reach it.
        for (int i = 0; i < throughPointList.size(); i++) {
            LatLonPoint throughPoint = throughPointList.get(i);
            if (throughPoint != null) {
                throughPointMarkerList.add(mAMap.addMarker((new MarkerOptions()).position(
                        new LatLng(throughPoint.getLatitude(), throughPoint.getLongitude()))
                        .visible(throughPointMarkerVisible)
                        .icon(getThroughPointBitDes())
                        .title("途经点")));
            }
        }
    }

    /**
     * 途经点图标
     */
    private BitmapDescriptor getThroughPointBitDes() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.amap_through);
    }

    /**
     * 根据经纬度计算两点之间距离 单位米
     *
     * @param latlng1 第一个点
     * @param latlng2 第二个点
     * @return 距离 单位米
     */
    public static int calculateDistance(LatLng latlng1, LatLng latlng2) {
        // Note the argument order of the overload it calls: longitude before latitude for each
        // point.
        return calculateDistance(latlng1.longitude, latlng1.latitude,
                latlng2.longitude, latlng2.latitude);
    }

    /**
     * 根据经纬度计算两点之间距离 单位米
     *
     * @param longitude1   第一个点的经度
     * @param latitude1    第一个点的纬度
     * @param longitude2   第二个点的经度
     * @param latitude2    第二个点的纬度
     * @return 距离 单位米
     */
    public static int calculateDistance(double longitude1,
            double latitude1, double longitude2, double latitude2) {
        // 地球直径 单位米
        final double diameter = 1.27420015798544E07;
        // Degrees are scaled to radians, which Math.cos and Math.sin require.
        longitude1 = longitude1 * 0.01745329251994329;
        latitude1 = latitude1 * 0.01745329251994329;
        longitude2 = longitude2 * 0.01745329251994329;
        latitude2 = latitude2 * 0.01745329251994329;

        // Each point becomes a unit vector on the sphere from its longitude and latitude.
        double[] xyz1 = new double[]{
                Math.cos(longitude1) * Math.cos(latitude1),
                Math.sin(longitude1) * Math.cos(latitude1), Math.sin(latitude1)};
        double[] xyz2 = new double[]{
                Math.cos(longitude2) * Math.cos(latitude2),
                Math.sin(longitude2) * Math.cos(latitude2), Math.sin(latitude2)};
        double delx = xyz1[0] - xyz2[0];
        double dely = xyz1[1] - xyz2[1];
        double delz = xyz1[2] - xyz2[2];
        // Straight-line chord between the two unit vectors; half of it is the sine of half the
        // central angle.
        double length = Math.sqrt(delx * delx + dely * dely + delz * delz);
        double x = length / 2.0;

        // asin gives half the central angle, and half-angle times diameter equals radius times
        // full angle, the arc length. Example: (0,0) and (90,0) give a chord of about 1.414, x
        // about 0.7071, asin about 0.7854, about 10,007,543 m; the int cast truncates.
        return (int) (Math.asin(x) * diameter);
    }

    /**
     * 根据已知两点经纬度，求距起点距离为dis的点的经纬度
     *
     * @param latlng1 已知的第一个点（起点）
     * @param latlng2 已知的第二个点
     * @param dis     距起点的距离 单位米
     * @return 求距起点距离为dis的点的经纬度
     */
    public static LatLng getPointForDis(LatLng latlng1, LatLng latlng2, double dis) {
        // Distance comes back truncated to whole meters.
        double distance = calculateDistance(latlng1, latlng2);
        double ratio = dis / distance;
        double x = latlng1.latitude + (latlng2.latitude - latlng1.latitude) * ratio;
        // Linear interpolation in latitude and longitude by ratio dis/distance; for example dis
        // 500 over a 1000 m segment gives the midpoint, and dis above distance extends past
        // latlng2.
        double y = latlng1.longitude + (latlng2.longitude - latlng1.longitude) * ratio;

        return new LatLng(x, y);
    }

    @Override
    public void removeFromMap() {
        try {
            // The base class removes its own drawing first; the through-point markers are tracked
            // only here.
            super.removeFromMap();
            if (throughPointMarkerList != null && throughPointMarkerList.size() > 0) {
                for (int i = 0; i < throughPointMarkerList.size(); i++) {
                    Marker marker = throughPointMarkerList.get(i);
                    marker.remove();
                }
                // Clearing the list prevents a later visibility change or removal from touching
                // markers already taken off the map.
                throughPointMarkerList.clear();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
