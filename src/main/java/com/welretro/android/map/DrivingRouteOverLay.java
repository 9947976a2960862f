package com.welretro.android.map;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.TruckPath;
import com.amap.api.services.route.TruckStep;

import java.util.List;

/**
 * Draws a truck route on the map: start and end markers titled with the given addresses, and the
 * route as one plain line. Twin of TrukRouteOverLay for TruckPath results.
 */
public class DrivingRouteOverLay extends RouteOverlay {
    private final TruckPath truckPath;
    private final String startTitle;
    private final String endTitle;
    private float mWidth = 25f;

    /**
     * throughPointList is not drawn; callers pass null.
     */
    public DrivingRouteOverLay(Context context, AMap amap, TruckPath path, LatLonPoint start,
                               LatLonPoint target, List<LatLonPoint> throughPointList,
                               String startTitle, String endTitle) {
        super(context);
        this.mAMap = amap;
        this.truckPath = path;
        this.startPoint = AMapUtil.convertToLatLng(start);
        this.endPoint = AMapUtil.convertToLatLng(target);
        this.startTitle = startTitle;
        this.endTitle = endTitle;
    }

    /**
     * No-op: the line is always drawn plain.
     */
    public void setIsColorfulline(boolean iscolorfulline) {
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
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.color(getDriveColor()).width(getRouteWidth());
        polylineOptions.add(startPoint);
        for (TruckStep step : truckPath.getSteps()) {
            for (LatLonPoint point : step.getPolyline()) {
                polylineOptions.add(AMapUtil.convertToLatLng(point));
            }
        }
        polylineOptions.add(endPoint);
        addStartAndEndMarker(startTitle, endTitle);
        addPolyLine(polylineOptions);
    }
}
