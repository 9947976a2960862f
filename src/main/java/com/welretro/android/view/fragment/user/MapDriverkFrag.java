/*
 * Shows a map centred on a start position taken from the fragment arguments and marks it with a
 * start icon. initData reads the serialized order bean stored under "dateIntent" and builds the
 * start point from it. init then obtains the map, moves the camera there at zoom 15 and creates a
 * route search that reports to this fragment's callbacks. The back icon finishes the hosting
 * activity or pops this fragment, depending on whether the "type" argument was "1". The embedded
 * MapView gets the fragment's create, resume, pause, save and destroy calls forwarded to it.
 */
package com.welretro.android.view.fragment.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.welretro.android.R;
import com.welretro.android.base.view.BaseSwipeBackFragment;
import com.welretro.android.map.AMapUtil;
import com.welretro.android.model.bean.ParmsXiaDanBean;
import com.welretro.android.utils.UIUtils;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

public class MapDriverkFrag extends BaseSwipeBackFragment implements RouteSearch.OnRouteSearchListener {
    @BindView(R.id.xiadan_map)
    MapView mapView;
    @BindView(R.id.map_daohang_back)
    ImageView map_daohang_back;
    private AMap aMap;
    private LatLonPoint mStartPoint;//起点，
    private LatLonPoint mEndPoint;//终点，
    private LatLonPoint mTuoYunPoint;
    private DriveRouteResult mDriveRouteResult;
    private RouteSearch mRouteSearch;
    private LoadingDialog loadingDialog;
    /**
     * Set only when the arguments carry type "1", which makes back finish the whole activity
     * instead of popping this fragment.
     */
    private boolean isFinsh;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xiadan_ling;
    }


    @Override
    public void onBindMap(Bundle bundle) {
        super.onBindMap(bundle);
        // Passes the saved state on so the MapView can restore itself along with the fragment.
        mapView.onCreate(bundle);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Without arguments there is no start point, so the method stops after the toast: the map
        // is not centred or marked and the back icon gets no listener.
        if (bundle == null) {
            UIUtils.showToastSafe("数据读取失败,请重试!");
            return;
        }
        // Calling equals on the literal makes a missing type read as false instead of throwing.
        if ("1".equals(bundle.getString("type"))) {
            isFinsh = true;
        }
        // The cast requires a ParmsXiaDanBean under this key; if none is stored, the next line
        // throws a NullPointerException.
        ParmsXiaDanBean xiaDanBean = (ParmsXiaDanBean) bundle.getSerializable("dateIntent");
        mStartPoint = new LatLonPoint(xiaDanBean.getStart_lat(), xiaDanBean.getStart_lng());
        // init must come before setfromandtoMarker, since the marker is added to aMap, which init
        // fills.
        init();
        setfromandtoMarker();
        map_daohang_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFinsh) {
                    _mActivity.finish();
                } else {
                    pop();
                }
            }
        });

    }

    private void init() {
        // An already obtained map is reused, but a new RouteSearch is still created on every call.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        LatLng latLdng = new LatLng(mStartPoint.getLatitude(), mStartPoint.getLongitude());
        // With a start of latitude 31.2, longitude 121.4, the camera jumps (no animation) to that
        // point at zoom level 15.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLdng, 15));
        mRouteSearch = new RouteSearch(_mActivity);
        // Search results arrive through the four on*RouteSearched callbacks below.
        mRouteSearch.setRouteSearchListener(this);
    }

    /**
     * 把起点显示在地图上
     */
    private void setfromandtoMarker() {
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mStartPoint))
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.map_start)));
    }

    @Override
    public void onResume() {
        super.onResume();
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
    public void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        // The dialog is closed here so it does not remain on screen after the fragment is
        // destroyed.
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        super.onDestroy();
    }

    @Override
    public void showLoadingPage() {
        if (loadingDialog != null) {
            loadingDialog.close();
        }

    }

    @Override
    public void showErrorPage(Throwable e) {
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    /**
     * 计算起点到拖运点的驾车路线
     */
    private void initRotu() {
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint,mTuoYunPoint);
// 第一个参数表示路径规划的起点和终点
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");
        // The search runs asynchronously, and its result is delivered to onDriveRouteSearched
        // rather than returned here.
        mRouteSearch.calculateDriveRouteAsyn(query);


    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }
}
