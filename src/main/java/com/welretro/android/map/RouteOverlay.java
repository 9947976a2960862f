/*
 * Holds the shared state of a route drawn on an AMap 2D map. Subclasses set mAMap, startPoint and
 * endPoint, then add markers and lines through addStartAndEndMarker, addStationMarker and
 * addPolyLine, which keep each object the map returns. removeFromMap uses those records to take
 * every object off the map and reset them, so the overlay can be drawn again. zoomToSpan frames
 * the camera on the start and end points. Marker icons are painted at runtime as colored circles.
 */
package com.welretro.android.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the route overlays: keeps the start/end markers, step markers and lines it adds to
 * the map, so that they can be removed again, and fits the camera to the route.
 */
public class RouteOverlay {

    /**
     * Step markers added through addStationMarker; setNodeIconVisibility toggles them and
     * removeFromMap removes and clears them.
     */
    protected List<Marker> stationMarkers = new ArrayList<>();
    protected List<Polyline> allPolyLines = new ArrayList<>();
    protected Marker startMarker;
    protected Marker endMarker;
    protected LatLng startPoint;
    protected LatLng endPoint;
    protected AMap mAMap;
    protected boolean nodeIconVisible = true;
    private final Context mContext;

    public RouteOverlay(Context context) {
        this.mContext = context;
    }

    /**
     * Removes everything this overlay added.
     */
    public void removeFromMap() {
        if (startMarker != null) {
            startMarker.remove();
            startMarker = null;
        }
        if (endMarker != null) {
            endMarker.remove();
            endMarker = null;
        }
        for (Marker marker : stationMarkers) {
            marker.remove();
        }
        stationMarkers.clear();
        for (Polyline line : allPolyLines) {
            line.remove();
        }
        allPolyLines.clear();
    }

    /**
     * Start and end markers, titled with the given texts.
     */
    protected void addStartAndEndMarker(String startTitle, String endTitle) {
        // mAMap, startPoint and endPoint must already be set; both markers use 28 dp circles with
        // a one-character white label.
        startMarker = mAMap.addMarker(new MarkerOptions().position(startPoint)
                .icon(dotIcon("起", Color.parseColor("#2CB42C"), 28)).title(startTitle));
        endMarker = mAMap.addMarker(new MarkerOptions().position(endPoint)
                .icon(dotIcon("终", Color.parseColor("#E84C3D"), 28)).title(endTitle));
    }

    /**
     * Moves the camera so that the route fits the map.
     */
    public void zoomToSpan() {
        try {
            // Uses 100 px of padding around the bounds; any failure is printed and ignored,
            // leaving the camera as it was.
            mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(getLatLngBounds(), 100));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    protected LatLngBounds getLatLngBounds() {
        LatLngBounds.Builder b = LatLngBounds.builder();
        // Only the two end points define the bounds; the intermediate points of the line are not
        // included.
        b.include(new LatLng(startPoint.latitude, startPoint.longitude));
        b.include(new LatLng(endPoint.latitude, endPoint.longitude));
        return b.build();
    }

    /**
     * Shows or hides the step markers.
     */
    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
        for (Marker marker : stationMarkers) {
            marker.setVisible(visible);
        }
    }

    protected void addStationMarker(MarkerOptions options) {
        Marker marker = mAMap.addMarker(options);
        // Only non-null results are recorded, so removeFromMap never calls remove on a null
        // marker.
        if (marker != null) stationMarkers.add(marker);
    }

    protected void addPolyLine(PolylineOptions options) {
        Polyline polyline = mAMap.addPolyline(options);
        if (polyline != null) allPolyLines.add(polyline);
    }

    /**
     * Default line width in px; subclasses override it, as DrivingRouteOverLay does with its
     * settable width.
     */
    protected float getRouteWidth() {
        return 18f;
    }

    protected int getDriveColor() {
        return Color.parseColor("#537edc");
    }

    /**
     * Icon of a step marker.
     */
    protected BitmapDescriptor getDriveBitmapDescriptor() {
        return dotIcon(null, getDriveColor(), 12);
    }

    /**
     * A filled circle of the given size in dp, with an optional white label.
     */
    private BitmapDescriptor dotIcon(String label, int color, int sizeDp) {
        // Converts dp to px with rounding: 28 dp at density 2.0 gives (int)(56 + 0.5) = 56 px, and
        // at 1.5 gives (int)(42 + 0.5) = 42 px.
        int size = (int) (sizeDp * mContext.getResources().getDisplayMetrics().density + 0.5f);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // The circle is centered with radius size/2, so it touches all four edges of the square
        // bitmap.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        if (label != null) {
            paint.setColor(Color.WHITE);
            paint.setTextSize(size * 0.55f);
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting the mean of ascent (negative) and descent centers the glyph vertically.
            // For example, ascent -16 and descent 4 put the baseline at size/2 + 6.
            canvas.drawText(label, size / 2f, size / 2f - (fm.ascent + fm.descent) / 2f, paint);
        }
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
