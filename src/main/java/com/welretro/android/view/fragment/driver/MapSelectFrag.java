/*
 * Lets the user pick a point by panning an AMap 2D map and hands it to the fragment that opened
 * this one. Each time the camera stops, select records the centre as point, shows its coordinates
 * and starts an asynchronous reverse geocode; onRegeocodeSearched writes the address only when the
 * reply is for the current point. The confirm button sends the choice with setFragmentResult and
 * pops. The MapView's lifecycle calls are forwarded from onBindMap, onResume, onPause,
 * onSaveInstanceState and onDestroyView.
 */
package com.welretro.android.view.fragment.driver;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.welretro.android.R;
import com.welretro.android.app.RunTimeParam;
import com.welretro.android.base.view.BaseSwipeBackFragment;
import com.welretro.android.utils.UIUtils;

/**
 * Map point picker: the point under the centre mark is the choice, named by reverse geocoding.
 * The point goes back as latitude, longitude and address.
 */
public class MapSelectFrag extends BaseSwipeBackFragment implements GeocodeSearch.OnGeocodeSearchListener {
    @BindView(R.id.map_select_map)
    MapView mapView;
    @BindView(R.id.map_select_address)
    TextView map_select_address;
    private AMap aMap;
    private GeocodeSearch geocodeSearch;
    /**
     * The current choice; null until the first select, and confirming is refused while it is null.
     */
    private LatLng point;
    /**
     * The geocoded name for point, or empty while none has arrived.
     */
    private String address = "";

    @Override
    public int getLayoutId() {
        return R.layout.d_frag_map_select;
    }

    @Override
    public void onBindMap(Bundle bundle) {
        super.onBindMap(bundle);
        // The MapView needs onCreate with the saved state before it can show the map.
        mapView.onCreate(bundle);
    }

    @Override
    public void initData() {
        aMap = mapView.getMap();
        geocodeSearch = new GeocodeSearch(_mActivity);
        geocodeSearch.setOnGeocodeSearchListener(this);
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                select(cameraPosition.target);
            }
        });
        // Starts at the driver's location when there is a fix.
        if (RunTimeParam.latitude != 0 && RunTimeParam.longitude != 0) {
            LatLng latLng = new LatLng(RunTimeParam.latitude, RunTimeParam.longitude);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            select(latLng);
        }
    }

    private void select(LatLng latLng) {
        point = latLng;
        // Reset so a confirm before the reply arrives sends an empty address, not the previous
        // point's.
        address = "";
        // The label shows the raw coordinates, for example 31.23,121.47, until the address
        // replaces them.
        map_select_address.setText(latLng.latitude + "," + latLng.longitude);
        // Asks for the address within a radius of 200 around the point, in the GeocodeSearch.AMAP
        // coordinate system; the answer comes to onRegeocodeSearched.
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(
                new LatLonPoint(latLng.latitude, latLng.longitude), 200, GeocodeSearch.AMAP));
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // The exact compare works because the query was built from the same doubles as point; a
        // reply for an earlier pan fails it and is dropped. The view check skips replies that come
        // after the view was unbound.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null && result.getRegeocodeAddress() != null
                && point != null && map_select_address != null
                && result.getRegeocodeQuery() != null && result.getRegeocodeQuery().getPoint() != null
                && result.getRegeocodeQuery().getPoint().getLatitude() == point.latitude
                && result.getRegeocodeQuery().getPoint().getLongitude() == point.longitude) {
            address = result.getRegeocodeAddress().getFormatAddress();
            map_select_address.setText(address);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @OnClick({R.id.title_bar_tv_bck, R.id.map_select_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_tv_bck:
                pop();
                break;
            case R.id.map_select_ok:
                if (point == null) {
                    UIUtils.showToastSafe("请在地图上选择地址");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putDouble("latitude", point.latitude);
                bundle.putDouble("longitude", point.longitude);
                // Empty if the geocode has not answered yet or did not succeed.
                bundle.putString("address", address);
                setFragmentResult(Activity.RESULT_OK, bundle);
                pop();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView follows the fragment's resume, pause and state saving through these calls.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // The map goes with the view; the binding clears the field in super.
        mapView.onDestroy();
        super.onDestroyView();
    }
}
