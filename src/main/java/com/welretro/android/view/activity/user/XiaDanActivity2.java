/*
 * Builds and submits an order request. The ParmsXiaDanBean from the launching intent supplies the
 * start and end points, which are marked on the AMap map and passed to a driving RouteSearch.
 * XiaDanBottomDialog, built from the presenter's cached JSON, then drives the flow. Choosing a
 * truck stores trucksBean and asks the presenter for a price. The answer comes back through
 * setDate, which writes duration and prices into xiaDanBean, and queding folds that bean into the
 * map sent to mPresenter.xiaDan. On success onNext opens the order detail screen, and each
 * activity lifecycle call is forwarded to the MapView.
 */
package com.welretro.android.view.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.google.gson.Gson;
import com.welretro.activityresult.commonly.RActivityResponse;
import com.welretro.activityresult.commonly.RActivityResult;
import com.welretro.android.R;
import com.welretro.android.base.view.BaseSwipeBackPresenterActivity;
import com.welretro.android.controler.IXiaDanControler;
import com.welretro.android.map.AMapUtil;
import com.welretro.android.model.bean.MainInitBean;
import com.welretro.android.model.bean.ParmsXiaDanBean;
import com.welretro.android.model.bean.XiaDanJiaGeBean;
import com.welretro.android.presenter.user.XiaDanPresenter;
import com.welretro.android.utils.AppUtil;
import com.welretro.android.utils.HiddenAnimUtils;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.view.dialog.user.XiaDanBottomDialog;
import com.welretro.android.weight.MultiStateView;
import com.welretro.android.weight.date.SelectTimePicker;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Serves both as the RouteSearch result listener and as the presenter's view; mPresenter comes
 * from the base class, typed by the generic argument.
 */
public class XiaDanActivity2 extends BaseSwipeBackPresenterActivity<XiaDanPresenter> implements RouteSearch.OnRouteSearchListener , IXiaDanControler.IXiaDanView{


    /**
     * Assigned by XiaDanActivity2_ViewBinding; the map only works if the activity lifecycle calls
     * below are forwarded to it.
     */
    @BindView(R.id.xiadan_map)
    MapView mapView;
    /**
     * This panel and the icon below are passed together to HiddenAnimUtils in onViewClicked, which
     * animates them open or closed.
     */
    @BindView(R.id.xiadan_rl_show)
    RelativeLayout xiadan_rl_show;
    @BindView(R.id.xiandan_ic_dizhi)
    ImageView xiandan_ic_dizhi;
    @BindView(R.id.huoyun_text_zhongdian)
    TextView huoyun_text_zhongdian;//终点
    @BindView(R.id.huoyun_text_qidian)
    TextView huoyun_text_qidian;//起点
    /**
     * Switched to CONTENT by showContentPage.
     */
    @BindView(R.id.main_multiview)
    MultiStateView main_multiview;
    
    //起点经纬度
    private LatLonPoint mStartPoint;
    //终点经纬度
    private LatLonPoint mEndPoint;

    private DriveRouteResult mDriveRouteResult;
    
    private RouteSearch mRouteSearch;
    private AMap aMap;//地图控制器对象
    /**
     * Read from the intent extra "date", updated with duration and prices in setDate, and read
     * again by queding when the order is submitted.
     */
    private ParmsXiaDanBean xiaDanBean;
    /**
     * Stays null when initDiaLog returns early, which is why setDate and onDestroy check it before
     * use.
     */
    private XiaDanBottomDialog xiaDanBottomDialog;
    /**
     * Raw JSON from the presenter; it is parsed once for the dialog and also handed unparsed to
     * SelectCheXingActivity.
     */
    private String cacheData;
    /**
     * Created on the first selectTime call and reused afterwards, so its listener is attached only
     * once.
     */
    private SelectTimePicker picker;

    /**
     * Null until the dialog's setCarId callback runs; getJiaGe does nothing while it is null, and
     * queding reads its id.
     */
    private MainInitBean.DataBean.TrucksBean trucksBean;
    /**
     * A new instance is created for each submit; showLoadingPage, showErrorPage and onDestroy
     * close whichever one is current.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView needs the saved bundle to restore its state, and it is reached right after
        // super.onCreate, so the views must already be bound by then.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        setPageTitle("下单", true);
        Intent intent = getIntent();
        // Returns before any setup, so the points, the map and the dialog all stay unset.
        if (intent == null) {
            UIUtils.showToastSafe("数据读取失败,请重试!");
            return;
        }

        // The bean must be present under "date"; its coordinates seed the two points that the
        // markers, route search, price request and submit all use.
        xiaDanBean = (ParmsXiaDanBean) intent.getSerializableExtra("date");
        mStartPoint = new LatLonPoint(xiaDanBean.getStart_lat(), xiaDanBean.getStart_lng());
        mEndPoint = new LatLonPoint(xiaDanBean.getEnd_lat(), xiaDanBean.getEnd_lng());

        // init has to run before setfromandtoMarker and initRotu, because it creates aMap and
        // mRouteSearch, which those two calls use.
        init();
        initView();
        setfromandtoMarker();
        initRotu();
        initDiaLog();
        // Sends a request only if trucksBean is already set at this point; otherwise the first
        // price request waits for setCarId.
        getJiaGe();
    }

    private void initView() {
        huoyun_text_zhongdian.setText(xiaDanBean.getEnd_title());
        huoyun_text_qidian.setText(xiaDanBean.getStart_title());
    }

    /**
     * 获取价格
     */
    private void getJiaGe() {

        if (trucksBean == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Coordinates become text by concatenation with a double, so a latitude of 31.2304 is sent
        // as "31.2304".
        map.put("ori_lat", "" + mStartPoint.getLatitude());
        map.put("ori_lng", "" + mStartPoint.getLongitude());
        map.put("dest_lat", "" + mEndPoint.getLatitude());
        map.put("dest_lng", "" + mEndPoint.getLongitude());
        // user_id and token fall back to "" when SPUtils has nothing stored for them.
        map.put("user_id", SPUtils.newInstance().getString("user_id", ""));
        map.put("t_id", "" + trucksBean.getId());
        // The result is delivered asynchronously through setDate.
        mPresenter.initJiaGe(SPUtils.newInstance().getString("token", ""), map);
    }
    


    @Override
    public void showContentPage(@NonNull int newState) {
        // newState is ignored; the page is always switched to CONTENT.
        main_multiview.setViewState(MultiStateView.ViewState.CONTENT);
    }

    /**
     * 底部popwindow
     */
    private void initDiaLog() {
        cacheData = mPresenter.getCacheData();

        if (StringUtils.isEmpty(cacheData)) {
            UIUtils.showToastSafe("读取地址失败");
            return;
        }

        // A malformed cache string makes Gson throw here, since nothing catches the parse error.
        MainInitBean mainInitBean = new Gson().fromJson(cacheData, MainInitBean.class);

        // With no data or no goods types, no dialog is created, so xiaDanBottomDialog stays null.
        if (mainInitBean.getData() == null || mainInitBean.getData().getGoods_type() == null) {
            return;
        }
        xiaDanBottomDialog = new XiaDanBottomDialog(this, R.style.NoTitleDialogTouMing,mainInitBean,new XiaDanBottomDialog.XiadanOnLis() {
            @Override
            public void selectTime() {
                if (picker == null) {
                    picker = new SelectTimePicker(XiaDanActivity2.this);
                    picker.setOnDatePickListener(new SelectTimePicker.OnYearMonthDayPickListener() {
                        @Override
                        public void onDatePicked(String year, String month, int hour, int minute, String time, String item) {
                            // Each pick is passed straight to the dialog, which holds the chosen
                            // time.
                            xiaDanBottomDialog.setTime(year, month, hour, minute, time, item);
                        }
                    });
                }
                picker.show();
            }

            @Override
            public void selectCheLiang() {
                //表示选择车型

                if (StringUtils.isEmpty(cacheData)) {
                    UIUtils.showToastSafe("读取车辆信息失败!");
                    return;
                }
                Intent intent = new Intent(XiaDanActivity2.this, SelectCheXingActivity.class);
                intent.putExtra("cacheData", cacheData);
                RActivityResult.create(XiaDanActivity2.this).startActivityForResult(intent, new RActivityResult.RActivityResultListener() {
                    @Override
                    public void onResult(@NonNull RActivityResponse response) {
                        // Only result code 101 is applied; any other code, including a cancelled
                        // pick, leaves the dialog unchanged. A missing "postion" extra defaults to
                        // 0.
                        if (101 == response.resultCode) {
                            int postion = response.responseIntent.getIntExtra("postion", 0);

                            //在此回到Dialog并且是指默认
                            xiaDanBottomDialog.setPostion(postion);
                        }
                    }
                });
            }

            @Override
            public void setCarId(MainInitBean.DataBean.TrucksBean b) {
                //表示车子信息
                trucksBean = b;
                // Every truck change sends a fresh price request, and the old price in xiaDanBean
                // stays until setDate replaces it.
                getJiaGe();
            }

            @Override
            public void queding(Map<String, String> map) {
                //表示提交订单
               if (!"0".equals(xiaDanBean.getPrice()) && !StringUtils.isEmpty(xiaDanBean.getPrice())){
                   // Reached only when the price is non-empty and not exactly "0"; for example
                   // "120" is submitted, while "0" or "" shows the price toast instead.
                   map.put("amount", xiaDanBean.getPrice());
                   map.put("shouhuoren_phone", "" + xiaDanBean.getShouhuoren_phone());
                   map.put("shouhuoren_name", "" + xiaDanBean.getShouhuoren_name());
                   map.put("fahuoren_phone", "" + xiaDanBean.getFahuoren_phone());
                   map.put("fahuoren_name", "" + xiaDanBean.getFahuoren_name());

                   map.put("end_address", "" + xiaDanBean.getEnd_address());
                   map.put("start_address", "" + xiaDanBean.getStart_address());
                   // Coordinates come from the two LatLonPoint fields, not from the bean, so they
                   // match what the price request used.
                   map.put("start_lat", "" + mStartPoint.getLatitude());
                   map.put("start_lng", "" + mStartPoint.getLongitude());
                   map.put("end_lat", "" + mEndPoint.getLatitude());
                   map.put("end_lng", "" + mEndPoint.getLongitude());
                   // Reads trucksBean, which only setCarId sets.
                   map.put("truck_id", "" + trucksBean.getId());
                   map.put("duration", "" + xiaDanBean.getDuration());
                   // order_type is always sent as "0" from this screen.
                   map.put("order_type", "0");
                   map.put("driver_price", "" + xiaDanBean.getDriver_price());
                   map.put("start_title", "" + xiaDanBean.getStart_title());
                   map.put("end_title", "" + xiaDanBean.getEnd_title());

                   map.put("start_adcode", "" + xiaDanBean.getStart_adcode());
                   map.put("end_adcode", "" + xiaDanBean.getEnd_adcode());
                   map.put("goods_type_id", "" + xiaDanBean.getGoods_type_id());

                   // When StringUtils.isEmpty reports the comment as empty, "" is sent instead of
                   // the raw value.
                   if (StringUtils.isEmpty(xiaDanBean.getGoods_type_comment())) {
                       map.put("goods_type_comment", "");
                   } else {
                       map.put("goods_type_comment", xiaDanBean.getGoods_type_comment());
                   }

                   map.put("user_id", SPUtils.newInstance().getString("user_id", ""));
                   // Success arrives through onNext and failure through showErrorPage.
                   mPresenter.xiaDan(SPUtils.newInstance().getString("token", ""), map);

                   // Shown after the request is dispatched; it stays up until a presenter callback
                   // or onDestroy closes it.
                   loadingDialog = new LoadingDialog(XiaDanActivity2.this);
                   loadingDialog.show();

               }else{
                   UIUtils.showToastSafe("价格异常,请重新计算!");
               }
                
            }

            @Override
            public void onBack() {
                // Leaving the dialog ends the whole screen.
                finish();
            }
        });

        // Taps outside the dialog do not dismiss it; only the toggle in onViewClicked hides it and
        // shows it again.
        xiaDanBottomDialog.setCanceledOnTouchOutside(false);
        xiaDanBottomDialog.show();
    }

    /**
     * 初始化路径
     */
    private void initRotu() {
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        // Driving mode 0 is used, with no waypoints, no avoided areas and no avoided road.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
                0, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        // The search runs asynchronously, and its result is delivered to onDriveRouteSearched on
        // this activity.
        mRouteSearch.calculateDriveRouteAsyn(query);//开始算路
    }


    private void init() {
        // The map controller is fetched only once, so repeated calls keep the same aMap.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        mRouteSearch = new RouteSearch(this);
        // Registers this activity as the listener so that the four route callbacks below receive
        // the results.
        mRouteSearch.setRouteSearchListener(this);
    }


    /**
     * 设置路径图标
     */
    private void setfromandtoMarker() {
        // AMapUtil.convertToLatLng turns each LatLonPoint into the map's LatLng; the start and end
        // markers use different mipmap icons.
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mStartPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_start)));
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mEndPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_end)));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The AMap MapView pauses, resumes, saves and destroys its map only when these calls are
        // passed on to it, each after the matching super call.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Frees the map first, then closes both dialogs while the activity window still exists,
        // and only then calls super.onDestroy.
        if (mapView != null) {
            mapView.onDestroy();
        }

        if (loadingDialog != null){
            loadingDialog.close();
        }

        if (xiaDanBottomDialog != null) {
            xiaDanBottomDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xiadan;
    }

    /**
     * 公交路线
     * */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @OnClick({R.id.xiandan_text_dizhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Toggles the panel with HiddenAnimUtils; the close callback hides the bottom dialog
            // and the open callback shows it again, so the two stay in step.
            case R.id.xiandan_text_dizhi:
                //控制文本隐藏显示
                HiddenAnimUtils.newInstance(this, xiadan_rl_show, xiandan_ic_dizhi, 78, new HiddenAnimUtils.HiddenAnimList() {
                    @Override
                    public void closeAnimate() {
                        //隐藏了
                        xiaDanBottomDialog.dismiss();
                    }

                    @Override
                    public void openAnim() {
                        xiaDanBottomDialog.show();
                    }
                }).toggle();
                break;

        }
    }

    @Override
    public void showLoadingPage() {
        // Closes any submit loading dialog when the presenter reports this state.
        if (loadingDialog != null){
            loadingDialog.close();
        }
    }

    @Override
    public void showErrorPage(Throwable e) {
        UIUtils.showToastSafe("网络请求失败!");
        if (loadingDialog != null){
            loadingDialog.close();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        UIUtils.showToastSafe("onTouchEvent");
        return super.onTouchEvent(event);
    }

    @Override
    public void setDate(XiaDanJiaGeBean bean) {
        // Values are stored as strings, so the "0" and empty checks in queding apply to the
        // formatted price produced by AppUtil.doubleTrans.
        xiaDanBean.setDuration("" + bean.getDuration());
        xiaDanBean.setPrice("" + AppUtil.doubleTrans(bean.getPrice()));
        xiaDanBean.setDriver_price("" + bean.getDriver_price());
        // Guarded because the dialog may never have been built.
        if (xiaDanBottomDialog != null){
            xiaDanBottomDialog.setViewDate(bean);
        }
    }

    @Override
    public void onNext(String s) {
        //跳转到详情页面
        Intent intent = new Intent(XiaDanActivity2.this, DingDanDeailActivity.class);

        // The server's order id and a pay flag tell the detail screen which order to open.
        intent.putExtra("order_id", s);
        intent.putExtra("pay", true);
        startActivity(intent);
        // Finishing here means Back from the detail screen does not return to this form.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                // The Back key finishes the screen directly and returns false, so super.onKeyDown
                // does not handle that key.
                finish();

                return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
