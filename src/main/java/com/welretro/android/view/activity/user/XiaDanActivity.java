/*
 * Lets a user place a freight order between two points given by the "date" extra. initData centres
 * the map on the start point, adds start and end markers and starts an asynchronous truck route
 * search; onTruckRouteSearched later draws the first returned path. It also builds a bottom dialog
 * from the presenter's cached JSON. Picking a truck there sets truck_id and asks the presenter for
 * a price, which setDate stores in xiaDanBean. The confirm callback checks that price and the
 * sender and receiver names, then sends the order, and onNext opens the order detail for payment.
 * xiaDanBean gathers values from the intent, saved preferences, the address screens and the price
 * reply.
 */
package com.welretro.android.view.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.TruckPath;
import com.amap.api.services.route.TruckRouteRestult;
import com.google.gson.Gson;
import com.welretro.activityresult.commonly.RActivityResponse;
import com.welretro.activityresult.commonly.RActivityResult;
import com.welretro.android.R;
import com.welretro.android.base.view.BaseSwipeBackPresenterActivity;
import com.welretro.android.controler.IXiaDanControler;
import com.welretro.android.map.AMapUtil;
import com.welretro.android.map.DrivingRouteOverLay;
import com.welretro.android.model.bean.MainInitBean;
import com.welretro.android.model.bean.ParmsXiaDanBean;
import com.welretro.android.model.bean.XiaDanJiaGeBean;
import com.welretro.android.presenter.user.XiaDanPresenter;
import com.welretro.android.utils.AppUtil;
import com.welretro.android.utils.HiddenAnimUtils;
import com.welretro.android.utils.Logger;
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
 * 根据起点终点坐标规划货车路线
 */
public class XiaDanActivity extends BaseSwipeBackPresenterActivity<XiaDanPresenter> implements
        RouteSearch.OnTruckRouteSearchListener, IXiaDanControler.IXiaDanView {

    /**
     * Set once in init and used by the markers, the camera moves and the route overlay.
     */
    private AMap aMap;
    @BindView(R.id.xiadan_map)
    MapView mapView;
    /**
     * Holds only the last successful route result, set in onTruckRouteSearched.
     */
    TruckRouteRestult mDriveRouteResult;
    private RouteSearch mRouteSearch;
    /**
     * Both points come from the bean's coordinates. They are used for the markers, the route
     * query, the price request and the order map.
     */
    private LatLonPoint mStartPoint;
    private LatLonPoint mEndPoint;

    @BindView(R.id.huoyun_text_zhongdian)
    TextView huoyun_text_zhongdian;
    @BindView(R.id.huoyun_text_qidian)
    TextView huoyun_text_qidian;
    /**
     * Read from the intent once and then changed in place by initView, onActivityResult and
     * setDate. queding reads its final values.
     */
    private ParmsXiaDanBean xiaDanBean;
    private XiaDanBottomDialog xiaDanBottomDialog;
    private SelectTimePicker picker;
    private LoadingDialog loadingDialog;

    @BindView(R.id.xiadan_ic_fa)
    ImageView xiadan_ic_fa;
    @BindView(R.id.xiadan_text_fahuo_desc)
    TextView xiadan_text_fahuo_desc;
    @BindView(R.id.xiadan_text_fahuo_phone)
    TextView xiadan_text_fahuo_phone;
    @BindView(R.id.xiadan_text_fahuo_name)
    TextView xiadan_text_fahuo_name;
    @BindView(R.id.xiadan_ic_shou)
    ImageView xiadan_ic_shou;
    @BindView(R.id.xiadan_text_shouhuo_desc)
    TextView xiadan_text_shouhuo_desc;
    @BindView(R.id.xiadan_text_shouhuo_phone)
    TextView xiadan_text_shouhuo_phone;
    @BindView(R.id.xiadan_text_shouhuo_name)
    TextView xiadan_text_shouhuo_name;
    @BindView(R.id.xiadan_rl_show)
    RelativeLayout xiadan_rl_show;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mapView is used right after super.onCreate, so the view binding must be done by then.
        super.onCreate(savedInstanceState);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        setPageTitle("下单", true);

        Intent intent = this.getIntent();
        if (intent == null) {
            UIUtils.showToastSafe("数据读取失败,请重试!");
            return;
        }
        // Every later step reads this bean, so the extra key must stay "date".
        xiaDanBean = (ParmsXiaDanBean) intent.getSerializableExtra("date");

        // LatLonPoint takes latitude first, then longitude.
        mStartPoint = new LatLonPoint(xiaDanBean.getStart_lat(), xiaDanBean.getStart_lng());
        mEndPoint = new LatLonPoint(xiaDanBean.getEnd_lat(), xiaDanBean.getEnd_lng());
        // The order matters: init sets aMap and mRouteSearch, which setfromandtoMarker and
        // initRotu need. initDiaLog comes last and shows the dialog.
        init();
        initView();
        setfromandtoMarker();
        initRotu();
        initDiaLog();
    }

    /**
     * Fills the title fields and pre-fills the sender from preference keys that onActivityResult
     * writes after a sender is picked (request 101).
     */
    private void initView() {
        huoyun_text_zhongdian.setText(xiaDanBean.getEnd_title());
        huoyun_text_qidian.setText(xiaDanBean.getStart_title());

        //复用上次记录
        if (!StringUtils.isEmpty(SPUtils.newInstance().getString("dizhi_fahuo_phone", ""))) {
            // The sender icon and the hidden hint here match what onActivityResult does after a
            // live pick.
            xiadan_ic_fa.setImageResource(R.mipmap.ic_xiadan_fa);
            xiadan_text_fahuo_desc.setVisibility(View.GONE);
            xiadan_text_fahuo_phone.setText(SPUtils.newInstance().getString("dizhi_fahuo_phone", ""));
            xiaDanBean.setFahuoren_phone(SPUtils.newInstance().getString("dizhi_fahuo_phone", ""));

        }
        if (!StringUtils.isEmpty(SPUtils.newInstance().getString("dizhi_fahuo_name", ""))) {
            xiadan_text_fahuo_name.setText(SPUtils.newInstance().getString("dizhi_fahuo_name", ""));
            xiaDanBean.setFahuoren_name(SPUtils.newInstance().getString("dizhi_fahuo_name", ""));
        }
        // The detail is always copied, and is "" when nothing is saved. Name and phone are only
        // copied when they are not empty.
        xiaDanBean.setFahuoren_desc(SPUtils.newInstance().getString("dizhi_fahuo_detail", ""));
    }


    /**
     * Called only from setCarId, right after truck_id is set. It sends both coordinates, the user
     * id and the truck id as t_id. A missing user_id or token preference is sent as "".
     */
    private void getJiaGe() {

        Map<String, String> map = new HashMap<>();
        map.put("ori_lat", "" + mStartPoint.getLatitude());
        map.put("ori_lng", "" + mStartPoint.getLongitude());
        map.put("dest_lat", "" + mEndPoint.getLatitude());
        map.put("dest_lng", "" + mEndPoint.getLongitude());
        map.put("user_id", SPUtils.newInstance().getString("user_id", ""));

        map.put("t_id", "" + truck_id);
        mPresenter.initJiaGe(SPUtils.newInstance().getString("token", ""), map);
    }


    /**
     * newState is ignored, so the page always switches to CONTENT.
     */
    @Override
    public void showContentPage(@NonNull int newState) {
        main_multiview.setViewState(MultiStateView.ViewState.CONTENT);
    }

    /**
     * Raw JSON from the presenter. It is parsed into MainInitBean for the dialog and also passed
     * as-is to SelectCheXingActivity.
     */
    private String cacheData;

    private void initDiaLog() {
        cacheData = mPresenter.getCacheData();
        // With no cache no dialog is built, so the truck, time and confirm paths can't be reached.
        if (StringUtils.isEmpty(cacheData)) {
            UIUtils.showToastSafe("读取地址失败");
            return;
        }
        MainInitBean bean = new Gson().fromJson(cacheData, MainInitBean.class);
        // Missing data or goods types also leave the dialog unbuilt, but with no message.
        if (bean.getData() == null || bean.getData().getGoods_type() == null) {
            return;
        }
        xiaDanBottomDialog = new XiaDanBottomDialog(this, R.style.NoTitleDialogTouMing, bean, new XiaDanBottomDialog.XiadanOnLis() {
            @Override
            public void selectTime() {
                // The picker is made on the first time request and reused after that. Its listener
                // sends the picked values back to the dialog.
                if (picker == null) {
                    picker = new SelectTimePicker(XiaDanActivity.this);

                    picker.setOnDatePickListener(new SelectTimePicker.OnYearMonthDayPickListener() {
                        public void onDatePicked(String year, String month, int year_num, int month_num, String day, String day_time) {
                            xiaDanBottomDialog.setTime(year, month, year_num, month_num, day, day_time);
                        }
                    });
                }
                picker.show();
            }

            @Override
            public void selectCheLiang() {
                if (StringUtils.isEmpty(cacheData)) {
                    UIUtils.showToastSafe("读取车辆信息失败!");
                } else {
                    Intent intent = new Intent(XiaDanActivity.this, SelectCheXingActivity.class);
                    intent.putExtra("cacheData", cacheData);
                    // The result comes back through this callback, not through onActivityResult.
                    // Only resultCode 101 counts, and a missing "postion" extra selects index 0.
                    RActivityResult.create(XiaDanActivity.this).startActivityForResult(intent, new RActivityResult.RActivityResultListener() {
                        @Override public void onResult(@NonNull RActivityResponse response) {
                            if (101 == response.resultCode) {
                                xiaDanBottomDialog.setPostion(response.responseIntent.getIntExtra("postion", 0));

                            }
                        }
                    });
                }


            }

            @Override
            public void setCarId(MainInitBean.DataBean.TrucksBean trucksBean) {
                // Choosing a truck always asks for a new price, so the price in the bean matches
                // the current truck.
                truck_id = trucksBean.getId();
                getJiaGe();
            }

            @Override
            public void queding(Map<String, String> map) {
                // Checks run in order: price first, then sender name, then receiver name. Example:
                // price "0" shows a toast and returns before the map is touched. A missing contact
                // also opens the contact panel through toggleMessage.
                if ("0".equals(xiaDanBean.getPrice()) || StringUtils.isEmpty(xiaDanBean.getPrice())) {
                    UIUtils.showToastSafe("价格异常,请重新计算!");
                    return;
                }
                if (StringUtils.isEmpty(xiaDanBean.getFahuoren_name())) {
                    UIUtils.showToastSafe("请补充发货人信息!");
                    toggleMessage();
                    return;
                }
                if (StringUtils.isEmpty(xiaDanBean.getShouhuoren_name())) {
                    UIUtils.showToastSafe("请补充收货人信息!");
                    toggleMessage();
                    return;
                }
                // The dialog's map is extended with the bean's fields. Values joined with ""
                // become the text "null" when the field is null. amount, truck_id, jianshu_num and
                // packKind are put in as they are.
                map.put("amount", xiaDanBean.getPrice());
                map.put("shouhuoren_phone", "" + xiaDanBean.getShouhuoren_phone());
                map.put("shouhuoren_name", "" + xiaDanBean.getShouhuoren_name());
                map.put("fahuoren_phone", "" + xiaDanBean.getFahuoren_phone());
                map.put("fahuoren_name", "" + xiaDanBean.getFahuoren_name());
                map.put("end_address", "" + xiaDanBean.getEnd_address());
                map.put("start_address", "" + xiaDanBean.getStart_address());
                map.put("start_lat", "" + mStartPoint.getLatitude());
                map.put("start_lng", "" + mStartPoint.getLongitude());
                map.put("end_lat", "" + mEndPoint.getLatitude());
                map.put("end_lng", "" + mEndPoint.getLongitude());
                map.put("distance", "" + xiaDanBean.getDistance());
                map.put("duration", "" + xiaDanBean.getDuration());
                map.put("order_type", "0");
                map.put("truck_id", truck_id);
                map.put("driver_price", "" + xiaDanBean.getDriver_price());
                map.put("start_title", "" + xiaDanBean.getStart_title());
                map.put("end_title", "" + xiaDanBean.getEnd_title());
                map.put("start_adcode", "" + xiaDanBean.getStart_adcode());
                map.put("end_adcode", "" + xiaDanBean.getEnd_adcode());
                map.put("goods_type_id", "" + xiaDanBean.getGoods_type_id());
                map.put("volumn", "" + xiaDanBean.getVol());
                map.put("weight", "" + xiaDanBean.getWeight());
                map.put("jianshu_num", xiaDanBean.getJianshu_num());
                map.put("packKind", xiaDanBean.getPackKind());

                // The optional door detail and comment are sent only when not empty, so an empty
                // value leaves the key out.
                if (!StringUtils.isEmpty(xiaDanBean.getFahuoren_desc())){
                    map.put("fahuoren_menpai", xiaDanBean.getFahuoren_desc());}
                if (!StringUtils.isEmpty(xiaDanBean.getShouhuoren_desc())){
                    map.put("shouhuoren_menpai", xiaDanBean.getShouhuoren_desc());}
                if (!StringUtils.isEmpty(xiaDanBean.getGoods_type_comment())){
                    map.put("comment", xiaDanBean.getGoods_type_comment());}

                map.put("user_id", SPUtils.newInstance().getString("user_id", ""));
                //下单
                mPresenter.xiaDan(SPUtils.newInstance().getString("token", ""), map);
                // A new loading dialog is made on each confirm and shown after the request is
                // sent. showLoadingPage, showErrorPage and onDestroy close it.
                loadingDialog = new LoadingDialog(XiaDanActivity.this);
                loadingDialog.show();
            }

            @Override
            public void onBack() {
                // Back from the dialog ends the whole activity.
                finish();
            }
        });
        // Touching outside can't dismiss it. Only toggleMessage, onBack and onDestroy close it.
        xiaDanBottomDialog.setCanceledOnTouchOutside(false);
        xiaDanBottomDialog.show();
    }

    /**
     * The result comes back in onTruckRouteSearched, because init registered this activity as the
     * truck route listener. This must run after init has made mRouteSearch.
     */
    private void initRotu() {
        Logger.e("initRotu");
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        RouteSearch.TruckRouteQuery query = new RouteSearch.TruckRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null, 2);
        //异步路径规划货车规划查询接口
        mRouteSearch.calculateTruckRouteAsyn(query);
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // The map is fetched only once. Later calls keep the same AMap.
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        LatLng latLng = new LatLng(xiaDanBean.getStart_lat(), xiaDanBean.getStart_lng());

        // Zoom 15 on the start point is only the first view. A successful route replaces it
        // through zoomToSpan.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));


        // The listener must be set before initRotu starts the search, or the result would not
        // reach this activity.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setOnTruckRouteSearchListener(this);
    }

    /**
     * 在地图上添加起点和终点Marker。
     */
    private void setfromandtoMarker() {


        // Title and snippet both show the address. A successful route clears these markers.
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mStartPoint))
                .title(xiaDanBean.getStart_address())
                .snippet(xiaDanBean.getStart_address())
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.map_start)));


        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mEndPoint))
                .title(xiaDanBean.getEnd_address())
                .snippet(xiaDanBean.getEnd_address())
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.map_end)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    @Override
    protected void onDestroy() {
        // Map and dialogs are released before super.onDestroy. The null checks cover teardown
        // before initData built them.
        if (null != mapView) {
            mapView.onDestroy();
        }
        if (null != loadingDialog) {
            loadingDialog.close();
        }
        if (null != xiaDanBottomDialog) {
            xiaDanBottomDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Sender and receiver open the same address screen with type 0 or 1 and request codes 101 or
     * 102. onActivityResult tells the two apart by those codes.
     */
    @OnClick({R.id.xiadan_rl_fa, R.id.xiadan_rl_shou, R.id.xiandan_ic_dizhi_ll, R.id.xiandan_text_dizhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.xiadan_rl_fa:
                Intent intent = new Intent(this, DiZhiDetailActivity.class);
                intent.putExtra("type", 0);
                startActivityForResult(intent, 101);
                break;
            case R.id.xiadan_rl_shou:
                Intent it = new Intent(this, DiZhiDetailActivity.class);
                it.putExtra("type", 1);
                startActivityForResult(it, 102);
                break;
            case R.id.xiandan_ic_dizhi_ll:
            case R.id.xiandan_text_dizhi:
                toggleMessage();
                break;
        }
    }

    @BindView(R.id.xiandan_ic_dizhi)
    ImageView xiandan_ic_dizhi;
    /**
     * Animation length passed to HiddenAnimUtils in toggleMessage.
     */
    private int dur = 198;

    /**
     * Each call makes a new helper that flips the contact panel and its arrow. Its callbacks
     * dismiss the bottom dialog on close and show it on open, so the panel and the dialog swap
     * places.
     */
    private void toggleMessage() {
        HiddenAnimUtils hiddenAnimUtils = HiddenAnimUtils.newInstance(this, xiadan_rl_show, xiandan_ic_dizhi, dur, new HiddenAnimUtils.HiddenAnimList() {
            @Override public void closeAnimate() {
                if (null != xiaDanBottomDialog) {
                    xiaDanBottomDialog.dismiss();
                }
            }

            @Override public void openAnim() {
                if (null != xiaDanBottomDialog) {
                    xiaDanBottomDialog.show();
                }
            }
        });
        hiddenAnimUtils.toggle();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 102 with data is handled. Request 101 fills the sender, and any other
        // request code fills the receiver.
        if (102 == resultCode && null != data) {
            if (101 == requestCode) {
                xiadan_ic_fa.setImageResource(R.mipmap.ic_xiadan_fa);
                xiadan_text_fahuo_desc.setVisibility(View.GONE);
                xiadan_text_fahuo_phone.setText(data.getStringExtra("phone"));
                xiadan_text_fahuo_name.setText(data.getStringExtra("name"));


                // Only the sender is saved to preferences, which is what lets initView pre-fill it
                // next time. The receiver is kept just for this screen.
                SPUtils.newInstance().putString("dizhi_fahuo_name", data.getStringExtra("name"));
                SPUtils.newInstance().putString("dizhi_fahuo_phone", data.getStringExtra("phone"));
                SPUtils.newInstance().putString("dizhi_fahuo_detail", data.getStringExtra("desc"));

                xiaDanBean.setFahuoren_phone(data.getStringExtra("phone"));
                xiaDanBean.setFahuoren_name(data.getStringExtra("name"));
                xiaDanBean.setFahuoren_desc(data.getStringExtra("desc"));

                Logger.e(xiaDanBean.getFahuoren_desc() + "desccccccccccccccccccccc");

                checkMessage();
            } else {
                xiadan_ic_shou.setImageResource(R.mipmap.ic_xiadan_shou);
                xiadan_text_shouhuo_desc.setVisibility(View.GONE);
                xiadan_text_shouhuo_phone.setText(data.getStringExtra("phone"));
                xiadan_text_shouhuo_name.setText(data.getStringExtra("name"));

                xiaDanBean.setShouhuoren_phone(data.getStringExtra("phone"));
                xiaDanBean.setShouhuoren_name(data.getStringExtra("name"));
                xiaDanBean.setShouhuoren_desc(data.getStringExtra("desc"));

                Logger.e(xiaDanBean.getShouhuoren_desc() + "desccccccccccccccccccccc");

                checkMessage();
            }

        }
    }

    /**
     * Toggles only when both phone fields show text. Example: after picking only a sender, the
     * receiver phone is empty and nothing happens; after the receiver is picked as well, the panel
     * toggles.
     */
    private void checkMessage() {
        if (!StringUtils.isEmpty(xiadan_text_fahuo_phone.getText()
                .toString()) && !StringUtils.isEmpty(xiadan_text_shouhuo_phone.getText()
                .toString())) {
            toggleMessage();
        }
    }


    @Override
    public void showLoadingPage() {
        // The presenter's loading signal closes the order spinner here rather than opening a page.
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    @Override
    public void showErrorPage(Throwable e) {
        UIUtils.showToastSafe("网络请求失败!");
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    @BindView(R.id.main_multiview)
    MultiStateView main_multiview;

    /**
     * Copies duration, distance, formatted price and driver price into the bean. queding later
     * checks that price. A null reply clears the dialog and leaves the bean's earlier values as
     * they were.
     */
    @Override
    public void setDate(XiaDanJiaGeBean jiaGeBean) {
        if (jiaGeBean != null) {
            xiaDanBean.setDuration("" + jiaGeBean.getDuration());
            xiaDanBean.setDistance(jiaGeBean.getKilo_meters());
            xiaDanBean.setPrice("" + AppUtil.doubleTrans(jiaGeBean.getPrice()));
            xiaDanBean.setDriver_price("" + jiaGeBean.getDriver_price());

            if (xiaDanBottomDialog != null) {
                xiaDanBottomDialog.setViewDate(jiaGeBean);
            }
        } else {
            xiaDanBottomDialog.clear();
        }
    }

    @Override
    public void onNext(String order_id) {
        //支付
        Intent intent = new Intent(this, DingDanDeailActivity.class);
        intent.putExtra("order_id", order_id);
        intent.putExtra("pay", true);
        startActivity(intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xiadan;
    }

    /**
     * Set only by setCarId. It is sent as t_id in the price request and as truck_id in the order.
     */
    private String truck_id;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always ends the activity here and returns false instead of passing the event to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTruckRouteSearched(TruckRouteRestult truckRouteRestult, int rCode) {
        Logger.e("onTruckRouteSearched");

        // A drawn route first clears everything on the map, including the start and end markers
        // from setfromandtoMarker, so only what the route overlay adds stays visible. A failed
        // search leaves the map as it was.
        // 1000 表示查询成功
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            // A non-null result with an empty path list shows the no-result message.
            if (truckRouteRestult != null && truckRouteRestult.getPaths() != null) {
                // Only the first returned path is drawn.
                if (truckRouteRestult.getPaths()
                        .size() > 0) {
                    aMap.clear();
                    mDriveRouteResult = truckRouteRestult;
                    final TruckPath drivePath = mDriveRouteResult.getPaths()
                            .get(0);
                    DrivingRouteOverLay drivingRouteOverlay = new DrivingRouteOverLay(
                            this, aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null, xiaDanBean.getStart_address(), xiaDanBean.getEnd_address());

                    drivingRouteOverlay.setNodeIconVisibility(false);
                    drivingRouteOverlay.setRouteWidth(AppUtil.dip2px(5));

                    drivingRouteOverlay.setIsColorfulline(false);

                    // The overlay is removed and then added, then fitted to the route. zoomOut
                    // then lowers the zoom by one level to leave a margin around it.
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                    aMap.moveCamera(CameraUpdateFactory.zoomOut());

                } else {
                    UIUtils.showToastSafe(R.string.no_result);
                }

            } else {
                UIUtils.showToastSafe(R.string.no_result);
            }
        } else {
            // Any other code is shown raw in the toast.
            UIUtils.showToastSafe("错误码=" + rCode);
        }
    }

}
