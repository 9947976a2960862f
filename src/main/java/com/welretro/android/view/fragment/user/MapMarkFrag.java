/*
 * Shows a map for an order passed in the fragment arguments, gets a price from the presenter, and
 * submits the order. initData reads the order bean, sets up the map and the truck route search,
 * and adds the start marker. It then either asks for a price at once or draws the route and opens
 * the bottom dialog. The dialog can fetch nearby stations, which setMark draws. Clicking a station
 * marker stores its id in markId and asks for a new price. setDate writes the price reply into the
 * shared order bean, redraws the route and reopens the dialog. submit sends that same bean's
 * values, and onNext opens the order detail screen.
 */
package com.welretro.android.view.fragment.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.TruckPath;
import com.amap.api.services.route.TruckRouteRestult;
import com.welretro.android.R;
import com.welretro.android.app.RunTimeParam;
import com.welretro.android.base.view.BaseSwipeBackPresenterFragment;
import com.welretro.android.controler.IMapMarkControler;
import com.welretro.android.map.AMapUtil;
import com.welretro.android.map.DrivingRouteOverLay;
import com.welretro.android.model.bean.JiaGeBean;
import com.welretro.android.model.bean.MapMarkBean;
import com.welretro.android.model.bean.ParmsXiaDanBean;
import com.welretro.android.presenter.user.MapMarkPresenter;
import com.welretro.android.utils.AppUtil;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.utils.ToastUtil;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.view.activity.user.DingDanDeailActivity;
import com.welretro.android.view.dialog.user.XiaDanLingBottomDialog;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe : 托运站穿点
 */
public class MapMarkFrag extends BaseSwipeBackPresenterFragment<MapMarkPresenter> implements IMapMarkControler.IMapMarkView,
        AMap.OnMarkerClickListener, RouteSearch.OnTruckRouteSearchListener {


    /**
     * Assigned by MapMarkFrag_ViewBinding from the layout before initData runs. Its lifecycle
     * calls are forwarded in onBindMap, onResume, onPause, onSaveInstanceState and onDestroy.
     */
    @BindView(R.id.xiadan_map)
    MapView mapView;

    @BindView(R.id.map_daohang_back)
    ImageView map_daohang_back;

    /**
     * Taken from mapView in init, so it stays null if initData returns early on missing arguments.
     */
    private AMap aMap;

    private LatLonPoint mStartPoint;//起点
    private LatLonPoint mEndPoint;//终点
    /**
     * Set from the order bean's near-station coordinates, either in initData or from a price reply
     * in setDate.
     */
    private LatLonPoint mTuoYunPoint;

    /**
     * Registered with this fragment as its truck listener in init, so every
     * calculateTruckRouteAsyn result arrives in onTruckRouteSearched.
     */
    private RouteSearch mRouteSearch;

    private XiaDanLingBottomDialog xiaDanLingBottomDialog;

    private LoadingDialog loadingDialog;
    /**
     * Station id read from a clicked marker's object and sent as station_id. It stays 0 until a
     * station marker is clicked, so the first price request in initData sends "0".
     */
    private int markId;
    /**
     * Shared order state: setDate overwrites its price and station fields, and submit and the
     * dialog read them.
     */
    private ParmsXiaDanBean xiaDanBean;

    //判断是直接点的下单
    private boolean isFinsh;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xiadan_ling;
    }


    @Override
    public void onBindMap(Bundle savedInstanceState) {
        super.onBindMap(savedInstanceState);
        // The map view must receive onCreate with the saved state before the map is taken from it
        // in init.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Without arguments only a toast is shown: the map, markers and back button listener are
        // never set up.
        if (bundle == null){
            UIUtils.showToastSafe("数据读取失败,请重试!");
            return;
        }
        // No null check follows, so a bundle lacking "dateIntent" fails on the next line.
        xiaDanBean = (ParmsXiaDanBean) bundle.getSerializable("dateIntent");
        mStartPoint = new LatLonPoint(xiaDanBean.getStart_lat(),xiaDanBean.getStart_lng());
        mEndPoint = new LatLonPoint(xiaDanBean.getEnd_lat(),xiaDanBean.getEnd_lng());
        // init must come first, because it assigns aMap and mRouteSearch, which the marker setup
        // and initRotu use.
        init();
        setfromandtoMarker();

        String type = bundle.getString("type");
        // Type "1" marks a direct order. Back then finishes the whole activity, and a price is
        // requested at once with pickup and delivery both "0".
        if ("1".equals(type)){
            isFinsh = true;
            getJiaGe("0","0");
        }

        // The route and dialog start here only when both near coordinates are nonzero. For
        // example, lat 0 with lng 116.4 is skipped, and then a price reply must come first through
        // setDate.
        if (xiaDanBean.getStart_near_lat() != 0 && xiaDanBean.getStart_near_lng() != 0){
            mTuoYunPoint = new LatLonPoint(xiaDanBean.getStart_near_lat(),xiaDanBean.getStart_near_lng());
            initRotu();
            initDiaLog();
        }
        // The back arrow closes the host activity for a direct order, and otherwise pops this
        // fragment off the stack.
        map_daohang_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFinsh){
                    _mActivity.finish();
                }else {
                    pop();
                }
            }
        });

    }

    /**
     * @describe 获取附近的价格
     */
    private void getJiaGe(String string, String s) {
        // The price reply is delivered to setDate; failures go to showErrorPage, which closes the
        // loading dialog opened here.
        if (mStartPoint == null){
            return;
        }
        Map<String,String> map = new HashMap<>();
        map.put("ori_lat",xiaDanBean.getStart_lat()+"");
        map.put("ori_lng",xiaDanBean.getStart_lng()+"");
        map.put("dest_lat",xiaDanBean.getEnd_lat()+"");
        map.put("dest_lng",xiaDanBean.getEnd_lng()+"");
        map.put("station_id",markId+"");
        // Both callers pass "0" for the pickup and delivery flags.
        map.put("is_need_quhuo",string);
        map.put("is_need_songhuo",s);
        map.put("vol",xiaDanBean.getVol()+"");
        map.put("weight",xiaDanBean.getWeight()+"");
        map.put("user_id",SPUtils.newInstance().getString("user_id",""));
        // A new loading dialog replaces the field on each request, so only the latest one is
        // closed later.
        loadingDialog = new LoadingDialog(_mActivity);
        loadingDialog.show();
        mPresenter.initJiaGe(SPUtils.newInstance().getString("token",""),map);
    }

    private void initDiaLog() {
        // The dialog is built once and reused; later calls only show it again, with the same bean
        // reference.
        if (xiaDanLingBottomDialog == null){
            xiaDanLingBottomDialog = new XiaDanLingBottomDialog(_mActivity, R.style.NoTitleDialogTouMing, xiaDanBean, 1,
                    new XiaDanLingBottomDialog.XiadanOnLis() {
                @Override
                public void selectTime() {

                }

                @Override
                public void selectMark() {
                    // Asks for stations near the start point; the reply comes back in setMark,
                    // after the dialog is closed.
                    initMark();
                    if (xiaDanLingBottomDialog != null)
                        xiaDanLingBottomDialog.dismiss();
                }

                @Override
                public void queding(Map<String,String> map) {
                    // The dialog builds the map of its own fields, and submit adds the order
                    // values to it.
                    submit(map);
                }

                @Override
                public void onBack() {
                    if (isFinsh){
                        _mActivity.finish();
                    }else {
                        // The dialog is dismissed before popping, so it does not outlive the
                        // fragment's view.
                        if (xiaDanLingBottomDialog != null){
                            xiaDanLingBottomDialog.dismiss();
                        }
                        pop();
                    }
                }
            });
        }

        xiaDanLingBottomDialog.show();
    }

    private void initMark() {
        Map<String, String> map = new HashMap<>();
        map.put("myLatitude", mStartPoint.getLatitude()+"");
        map.put("myLongitude", mStartPoint.getLongitude()+"");
        // The radius is sent as the fixed text "100".
        map.put("distance", "100");
        map.put("user_id", SPUtils.newInstance().getString("user_id",""));
        mPresenter.initTuoYunIcon(SPUtils.newInstance().getString("token", ""), map);
    }


    private void init() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        LatLng startPoint = new LatLng(xiaDanBean.getStart_lat(), xiaDanBean.getStart_lng());
        // Centers on the order's start point at zoom level 15 before any route or station is
        // drawn.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(startPoint,15));
        mRouteSearch = new RouteSearch(_mActivity);
        mRouteSearch.setOnTruckRouteSearchListener(this);
    }

    private void setfromandtoMarker() {
        // Station markers added later in setMark carry an id object; this start marker has none,
        // so onMarkerClick ignores it.
        aMap.setOnMarkerClickListener(this);

        aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(mStartPoint))
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_start)));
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
        // The map view gets onDestroy, and both dialogs are closed, before the fragment itself is
        // torn down.
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (loadingDialog != null)
            loadingDialog.close();

        if (xiaDanLingBottomDialog != null){
            xiaDanLingBottomDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void showLoadingPage() {
        // Closes the loading dialog if one was opened.
        if (loadingDialog != null)
            loadingDialog.close();
    }

    @Override
    public void showErrorPage(Throwable throwable) {
        if (loadingDialog != null)
            loadingDialog.close();
    }

    @Override
    public void setDate(int m, JiaGeBean jiaGe) {
        // A reply without data changes nothing. With data, getStart_station must be non-null for
        // the lines below.
        if (jiaGe.getData() == null){
            return;
        }

        xiaDanBean.setDriver_price(jiaGe.getData().getDriver_price());
        xiaDanBean.setDuration(jiaGe.getData().getDuration());
        xiaDanBean.setTrans_type(jiaGe.getData().getTrans_type()+"");
        xiaDanBean.setTrans_stations(jiaGe.getData().getTrans_stations());
        xiaDanBean.setStart_near_name(jiaGe.getData().getStart_station().getStations_name());
        xiaDanBean.setStart_near_lat(jiaGe.getData().getStart_station().getStations_lat());
        xiaDanBean.setStart_near_lng(jiaGe.getData().getStart_station().getStations_lng());
        // The price is stored as formatted text; submit refuses "0" or an empty value.
        xiaDanBean.setPrice(AppUtil.doubleTrans(jiaGe.getData().getPrice()));

        // The route search uses the start and end points, not this station point, so the route
        // drawn is the same for any station.
        mTuoYunPoint = new LatLonPoint(xiaDanBean.getStart_near_lat(),xiaDanBean.getStart_near_lng());
        initRotu();
        initDiaLog();
        // initDiaLog has just created the dialog if needed, so it is non-null here.
        xiaDanLingBottomDialog.setPrice(AppUtil.doubleTrans(jiaGe.getData().getPrice()),jiaGe.getData().getStart_station().getStations_name());
    }

    @Override
    public void setMark(MapMarkBean markBean) {
        // This toast is shown before the empty check, so an empty reply shows both messages.
        ToastUtil.show("请选择附近的托运站!");
        if (markBean == null || markBean.getData() == null || markBean.getData().getResult() == null || markBean.getData().getResult().size() < 1){
            UIUtils.showToastSafe("当前范围没有托运站");
            return;
        }

        // Clearing removes the route overlay and any older station markers. The start marker is
        // then redrawn at the RunTimeParam position, not at mStartPoint.
        aMap.clear();

        aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(new LatLonPoint(RunTimeParam.latitude,RunTimeParam.longitude)))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_start)));

        List<MapMarkBean.DataBean.ResultBean> result = markBean.getData().getResult();
        // One inflated view is reused: each pass sets the title and then takes a fresh bitmap of
        // it, so each marker keeps its own label image.
        View marker = LayoutInflater.from(_mActivity).inflate(R.layout.map_mark, null);
        TextView mark_title = (TextView) marker.findViewById(R.id.map_mark_title);

        // Maps a distance to a station position. Stations at exactly equal distances share one
        // key, so the later position replaces the earlier one, while the list keeps both entries.
        Map<Float, LatLng> map = new HashMap<>();
        List<Float> floatsNum = new ArrayList<Float>();

        for (MapMarkBean.DataBean.ResultBean bean : result) {

            mark_title.setText(bean.getStations_name());
            float v = AMapUtils.calculateLineDistance(new LatLng(RunTimeParam.latitude, RunTimeParam.longitude), new LatLng(bean.getStations_lat(), bean.getStations_lng()));
            Logger.e(v + " ");
            map.put(v, new LatLng(bean.getStations_lat(), bean.getStations_lng()));
            floatsNum.add(v);
            // The station id is kept as the marker object and read back in onMarkerClick.
            aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(new LatLonPoint(bean.getStations_lat(), bean.getStations_lng())))
                    .icon(BitmapDescriptorFactory.fromBitmap(getViewBitmap(marker)))).setObject(bean.getId());
        }

        //建立显示边界：当前位置和最近的三个托运站
        LatLngBounds.Builder b = new LatLngBounds.Builder();
        b.include(new LatLng(RunTimeParam.latitude, RunTimeParam.longitude));


        // Ascending sort, so the loop below takes the three nearest. For distances 800, 120, 450,
        // 90 and 300, it includes the stations at 90, 120 and 300, plus the RunTimeParam position.
        Collections.sort(floatsNum);

        Logger.e("------------------------------------------------------");

        for (int i = 0, length = floatsNum.size(); i < length; i++) {
            if (i > 2)
                break;
            LatLng latLng = map.get(floatsNum.get(i));
            b.include(latLng);
            Logger.e(floatsNum.get(i) + "");
        }

        //自适应缩放地图
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 15));
    }

    private Bitmap getViewBitmap(View v) {
        v.setDrawingCacheEnabled(true);
        // Unspecified measure specs let the view take its natural size, and the layout call then
        // gives it those bounds so that it can be drawn.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        v.buildDrawingCache();
        // The bitmap is taken before the drawing cache is destroyed, because the cache is reused
        // on the next call.
        Bitmap bmp = Bitmap.createBitmap(v.getDrawingCache());
        v.destroyDrawingCache();
        return bmp;
    }

    @Override
    public void onNext(String s) {
        // Receives the new order's id after a successful submit. It opens the order detail with
        // pay set to true and finishes the host activity.
        Intent intent = new Intent(_mActivity, DingDanDeailActivity.class);
        intent.putExtra("order_id",s);
        intent.putExtra("pay",true);
        startActivity(intent);
        _mActivity.finish();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only station markers from setMark carry an object; the start marker and route markers
        // fall through here.
        if (marker.getObject() == null){
            return false;
        }
        // The object must be the Integer id set in setMark for this cast to unbox.
        markId = (int) marker.getObject();
        getJiaGe("0","0");
        // Returning false lets the map run its default marker handling as well.
        return false;
    }

    /**
     * 订单提交
     */
    public void submit(Map<String, String> map) {

        // This blocks submitting before a price has been received, when the price text is empty or
        // "0".
        if ("0".equals(xiaDanBean.getPrice()) || StringUtils.isEmpty(xiaDanBean.getPrice())) {
            UIUtils.showToastSafe("价格异常,请重新计算!");
            return;
        }
        map.put("amount", xiaDanBean.getPrice());
        // Values joined with "" become the text "null" when the bean field is null.
        map.put("shouhuoren_phone",  xiaDanBean.getShouhuoren_phone()+"");
        map.put("shouhuoren_name",  xiaDanBean.getShouhuoren_name()+"");
        map.put("fahuoren_phone",  xiaDanBean.getFahuoren_phone()+"");
        map.put("fahuoren_name",  xiaDanBean.getFahuoren_name()+"");

        map.put("end_address",  xiaDanBean.getEnd_address()+"");
        map.put("start_address",  xiaDanBean.getStart_address()+"");
        map.put("start_lat", mStartPoint.getLatitude() + "");
        map.put("start_lng", mStartPoint.getLongitude() + "");
        map.put("end_lat", mEndPoint.getLatitude() + "");
        map.put("end_lng", mEndPoint.getLongitude() + "");
        map.put("volumn", xiaDanBean.getVol()+ "");
        map.put("trans_stations", xiaDanBean.getTrans_stations()+"" );
        map.put("trans_type", xiaDanBean.getTrans_type()+"");
        map.put("duration", xiaDanBean.getDuration()+"");
        map.put("is_need_quhuo", "0");
        // These values are put directly, so a null stays null in the map.
        map.put("driver_price", xiaDanBean.getDriver_price());
        map.put("jianshu_num", xiaDanBean.getJianshu_num());
        map.put("weight", xiaDanBean.getWeight()+"");
        map.put("start_adcode", xiaDanBean.getStart_adcode()+"");
        map.put("end_adcode", xiaDanBean.getEnd_adcode()+"");
        map.put("order_type", "3");
        map.put("start_title", xiaDanBean.getStart_title()+"");
        map.put("end_title", xiaDanBean.getEnd_title()+"");
        map.put("goods_type_id", xiaDanBean.getGoods_type_id());
        if (StringUtils.isEmpty(xiaDanBean.getGoods_type_comment())){
            map.put("goods_type_comment","");
        }else {
            map.put("goods_type_comment", xiaDanBean.getGoods_type_comment());
        }
        map.put("user_id", SPUtils.newInstance().getString("user_id",""));
        // The presenter's success reply goes to onNext; the loading dialog opened next is closed
        // by showLoadingPage or showErrorPage.
        mPresenter.xiaDan(SPUtils.newInstance().getString("token", ""), map);
        loadingDialog = new LoadingDialog(_mActivity);
        loadingDialog.show();
    }


    private void initRotu() {
        // The route always runs from the order's start point to its end point.
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        // The query uses fixed arguments with no pass-by points.
        RouteSearch.TruckRouteQuery query = new RouteSearch.TruckRouteQuery(fromAndTo, 0, null, 2);
        mRouteSearch.calculateTruckRouteAsyn(query);
    }

    /**
     * Holds the last route result that had at least one path.
     */
    TruckRouteRestult mDriveRouteResult;

    @Override
    public void onTruckRouteSearched(TruckRouteRestult truckRouteResult, int rCode) {
        Logger.e("onTruckRouteSearched");
        // Clearing before drawing removes station markers, so after a route only the route overlay
        // is left. A failed search leaves the map as it was.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (truckRouteResult != null && truckRouteResult.getPaths() != null) {
                if (truckRouteResult.getPaths().size() > 0) {
                    aMap.clear();
                    mDriveRouteResult = truckRouteResult;
                    // Only the first path returned is drawn.
                    TruckPath drivePath = mDriveRouteResult.getPaths()
                            .get(0);
                    DrivingRouteOverLay drivingRouteOverlay = new DrivingRouteOverLay(
                            _mActivity, aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null, xiaDanBean.getStart_address(), xiaDanBean.getEnd_address());
                    drivingRouteOverlay.setNodeIconVisibility(false);
                    drivingRouteOverlay.setRouteWidth(AppUtil.dip2px(5));
                    drivingRouteOverlay.setIsColorfulline(false);
                    // Any earlier drawing by this overlay is removed before it is added, and
                    // zoomToSpan then fits the camera to the route.
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                } else {
                    UIUtils.showToastSafe( R.string.no_result);
                }

            } else {
                UIUtils.showToastSafe( R.string.no_result);
            }
        } else {
            // Any code other than success is shown to the user as is.
            UIUtils.showToastSafe("错误码=" + rCode);
        }

    }


}
