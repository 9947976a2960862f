package com.welretro.android.map;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.TMC;
import com.amap.api.services.route.TruckPath;
import com.amap.api.services.route.TruckStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a truck route on the map: start and end markers titled with the given addresses, a
 * marker per step, through-point markers, and the route line, either plain or coloured by
 * traffic. Twin of TrukRouteOverLay for TruckPath results.
 */
public class DrivingRouteOverLay extends RouteOverlay {
    private final TruckPath truckPath;
    private final List<LatLonPoint> throughPointList;
    private final String startTitle;
    private final String endTitle;
    private PolylineOptions mPolylineOptions;
    private PolylineOptions mPolylineOptionscolor;
    private boolean isColorfulline = true;
    private float mWidth = 25f;

    /**
     * throughPointList may be null.
     */
    public DrivingRouteOverLay(Context context, AMap amap, TruckPath path, LatLonPoint start,
                               LatLonPoint target, List<LatLonPoint> throughPointList,
                               String startTitle, String endTitle) {
        super(context);
        this.mAMap = amap;
        this.truckPath = path;
        this.startPoint = AMapUtil.convertToLatLng(start);
        this.endPoint = AMapUtil.convertToLatLng(target);
        this.throughPointList = throughPointList;
        this.startTitle = startTitle;
        this.endTitle = endTitle;
    }

    /**
     * true draws the line in traffic colours when the route carries traffic data.
     */
    public void setIsColorfulline(boolean iscolorfulline) {
        this.isColorfulline = iscolorfulline;
    }

    @Override
    public float getRouteWidth() {
        return mWidth;
    }

    /**
     * Line width in px; set before addToMap.
     */
    public void setRouteWidth(float width) {
        this.mWidth = width;
    }

    /**
     * Adds the route to the map.
     */
    public void addToMap() {
        mPolylineOptions = new PolylineOptions();
        mPolylineOptions.color(getDriveColor()).width(getRouteWidth());
        mPolylineOptionscolor = null;
        try {
            if (mAMap == null || mWidth == 0 || truckPath == null) {
                return;
            }
            List<TMC> tmcs = new ArrayList<>();
            mPolylineOptions.add(startPoint);
            for (TruckStep step : truckPath.getSteps()) {
                List<LatLonPoint> points = step.getPolyline();
                if (step.getTMCs() != null) tmcs.addAll(step.getTMCs());
                if (points == null || points.isEmpty()) continue;
                addStationMarker(new MarkerOptions()
                        .position(AMapUtil.convertToLatLng(points.get(0)))
                        .title("方向:" + step.getAction() + "\n道路:" + step.getRoad())
                        .snippet(step.getInstruction()).visible(nodeIconVisible)
                        .anchor(0.5f, 0.5f).icon(getDriveBitmapDescriptor()));
                for (LatLonPoint point : points) {
                    mPolylineOptions.add(AMapUtil.convertToLatLng(point));
                }
            }
            mPolylineOptions.add(endPoint);
            if (startMarker != null) {
                startMarker.remove();
                startMarker = null;
            }
            if (endMarker != null) {
                endMarker.remove();
                endMarker = null;
            }
            addStartAndEndMarker(startTitle, endTitle);
            addThroughPointMarkers();
            if (isColorfulline && tmcs.size() > 0) {
                colorWayUpdate(tmcs);
            } else {
                addPolyLine(mPolylineOptions);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void addThroughPointMarkers() {
        if (throughPointList == null) return;
        for (LatLonPoint point : throughPointList) {
            if (point == null) continue;
            addStationMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(point))
                    .icon(getDriveBitmapDescriptor()).title("途经点"));
        }
    }

    /**
     * Draws runs of equal traffic status in their colour, joined to start and end by dotted lines.
     */
    private void colorWayUpdate(List<TMC> tmcSection) {
        PolylineOptions lead = new PolylineOptions();
        lead.add(startPoint, AMapUtil.convertToLatLng(tmcSection.get(0).getPolyline().get(0))).setDottedLine(true);
        addPolyLine(lead);
        String status = "";
        for (int i = 0; i < tmcSection.size(); i++) {
            TMC tmc = tmcSection.get(i);
            List<LatLonPoint> tmcPolyline = tmc.getPolyline();
            if (status.equals(tmc.getStatus())) {
                for (int j = 1; j < tmcPolyline.size(); j++) {
                    mPolylineOptionscolor.add(AMapUtil.convertToLatLng(tmcPolyline.get(j)));
                }
            } else {
                if (mPolylineOptionscolor != null) {
                    addPolyLine(mPolylineOptionscolor.color(getColor(status)));
                }
                mPolylineOptionscolor = new PolylineOptions().width(getRouteWidth());
                status = tmc.getStatus();
                for (LatLonPoint point : tmcPolyline) {
                    mPolylineOptionscolor.add(AMapUtil.convertToLatLng(point));
                }
            }
            if (i == tmcSection.size() - 1 && mPolylineOptionscolor != null) {
                addPolyLine(mPolylineOptionscolor.color(getColor(status)));
                PolylineOptions tail = new PolylineOptions();
                tail.add(AMapUtil.convertToLatLng(tmcPolyline.get(tmcPolyline.size() - 1)), endPoint).setDottedLine(true);
                addPolyLine(tail);
            }
        }
    }

    private int getColor(String status) {
        if ("畅通".equals(status)) {
            return Color.GREEN;
        } else if ("缓行".equals(status)) {
            return Color.YELLOW;
        } else if ("拥堵".equals(status)) {
            return Color.RED;
        } else if ("严重拥堵".equals(status)) {
            return Color.parseColor("#990033");
        }
        return Color.parseColor("#537edc");
    }

    @Override
    protected LatLngBounds getLatLngBounds() {
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(new LatLng(startPoint.latitude, startPoint.longitude));
        b.include(new LatLng(endPoint.latitude, endPoint.longitude));
        if (throughPointList != null) {
            for (LatLonPoint point : throughPointList) {
                if (point != null) b.include(AMapUtil.convertToLatLng(point));
            }
        }
        return b.build();
    }
}
