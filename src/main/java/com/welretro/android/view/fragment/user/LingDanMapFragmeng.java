/*
 * Drives an order screen: it reads a ParmsXiaDanBean from the "dateIntent" argument, marks the
 * start and end points on an AMap map, asks RouteSearch for a truck route and asks the presenter
 * for a price quote. The quote comes back in setDate, which fills the shared xiaDanBean and opens
 * the bottom dialog. The dialog's confirm callback checks sender and receiver data and sends the
 * order through the presenter; onNext then opens the order detail and finishes. Sender and
 * receiver come from DiZhiDetailActivity results, and the sender is saved in SPUtils as the
 * default for later orders. init must run before the marker and route steps, because they use aMap
 * and mRouteSearch.
 */
package com.welretro.android.view.fragment.user;

import android.content.Intent;
import android.os.Bundle;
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
import com.welretro.android.R;
import com.welretro.android.base.view.BasePresenterFragment;
import com.welretro.android.controler.IXiaDanLingControler;
import com.welretro.android.map.AMapUtil;
import com.welretro.android.map.DrivingRouteOverLay;
import com.welretro.android.model.bean.JiaGeBean;
import com.welretro.android.model.bean.MapMarkBean;
import com.welretro.android.model.bean.ParmsXiaDanBean;
import com.welretro.android.presenter.user.XiaDanLingPresenter;
import com.welretro.android.utils.AppUtil;
import com.welretro.android.utils.HiddenAnimUtils;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.view.activity.user.DiZhiDetailActivity;
import com.welretro.android.view.activity.user.DingDanDeailActivity;
import com.welretro.android.view.dialog.user.XiaDanLingBottomDialog;
import com.welretro.android.weight.MultiStateView;
import com.welretro.android.weight.date.SelectTimePicker;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class LingDanMapFragmeng extends BasePresenterFragment<XiaDanLingPresenter> implements RouteSearch.OnTruckRouteSearchListener, IXiaDanLingControler.IXiaDanLingView {

    /**
     * Last successful truck route result; it is set only in onTruckRouteSearched, just before the
     * first path is drawn.
     */
    TruckRouteRestult mDriveRouteResult;
    @BindView(R.id.main_multiview)
    MultiStateView main_multiview;
    @BindView(R.id.xiadan_map)
    MapView mapView;
    @BindView(R.id.title_bar_title)
    TextView title_bar_title;
    //map界面显示
    @BindView(R.id.huoyun_text_qidian)
    TextView huoyun_text_qidian;
    @BindView(R.id.huoyun_text_zhongdian)
    TextView huoyun_text_zhongdian;
    //地址详情显示
    @BindView(R.id.xiadan_ic_fa)
    ImageView xiadan_ic_fa;
    @BindView(R.id.xiadan_text_fahuo_name)
    TextView xiadan_text_fahuo_name;
    @BindView(R.id.xiadan_text_fahuo_desc)
    TextView xiadan_text_fahuo_desc;
    @BindView(R.id.xiadan_text_fahuo_phone)
    TextView xiadan_text_fahuo_phone;

    @BindView(R.id.xiadan_ic_shou)
    ImageView xiadan_ic_shou;
    @BindView(R.id.xiadan_text_shouhuo_name)
    TextView xiadan_text_shouhuo_name;
    @BindView(R.id.xiadan_text_shouhuo_desc)
    TextView xiadan_text_shouhuo_desc;
    @BindView(R.id.xiadan_text_shouhuo_phone)
    TextView xiadan_text_shouhuo_phone;

    /**
     * Address panel that toggleMessage slides open and closed, with xiandan_ic_dizhi passed along
     * to the animation.
     */
    @BindView(R.id.xiadan_rl_show)
    RelativeLayout xiadan_rl_show;
    @BindView(R.id.xiandan_ic_dizhi)
    ImageView xiandan_ic_dizhi;

    /**
     * Taken from mapView in init and reused afterwards; it is null until init has run.
     */
    private AMap aMap;
    private RouteSearch mRouteSearch;
    /**
     * Replaced by a new instance on each quote or order request; showLoadingPage, showErrorPage
     * and onDestroy close whichever instance is referenced at that moment.
     */
    private LoadingDialog loadingDialog;
    /**
     * Order data shared by every step: initView and onActivityResult write the contacts, setDate
     * writes the quote results, and the dialog's queding reads all of it to build the order
     * request.
     */
    private ParmsXiaDanBean xiaDanBean;
    /**
     * Built from the bean's coordinates in initData; getJiaGe returns without a request while
     * mStartPoint is still null.
     */
    private LatLonPoint mStartPoint;
    private LatLonPoint mEndPoint;

    /**
     * Created on the first selectTime callback and reused for every later pick.
     */
    private SelectTimePicker picker;
    private XiaDanLingBottomDialog xiaDanLingBottomDialog;

    @Override
    public void onBindMap(Bundle savedInstanceState) {
        super.onBindMap(savedInstanceState);
        mapView.onCreate(savedInstanceState);// 此方法必须重写
    }

    @Override
    public void initData() {
        title_bar_title.setText("下单");

        Bundle bundle = getArguments();

        // Without arguments the user only gets a toast: no map setup, no route search and no quote
        // request happens.
        if (bundle == null) {
            UIUtils.showToastSafe("数据读取失败,请重试!");
            return;
        }
        xiaDanBean = (ParmsXiaDanBean) bundle.getSerializable("dateIntent");

        mStartPoint = new LatLonPoint(xiaDanBean.getStart_lat(), xiaDanBean.getStart_lng());
        mStartPoint = new LatLonPoint(xiaDanBean.getStart_lat(), xiaDanBean.getStart_lng());
        mEndPoint = new LatLonPoint(xiaDanBean.getEnd_lat(), xiaDanBean.getEnd_lng());

        // Order matters: init creates aMap and mRouteSearch for setfromandtoMarker and initRotu,
        // and initView puts the saved sender defaults into the bean before the quote arrives.
        // getJiaGe("1", "1") asks for a price with both pickup and delivery.
        init();
        initView();
        setfromandtoMarker();
        initRotu();
        getJiaGe("1", "1");

    }

    /**
     * Builds the quote request from the two points and the bean's volume and weight. Numbers
     * become text by appending "", so a latitude of 30.5 is sent as "30.5". user_id and token come
     * from SPUtils and default to "". The answer comes back in setDate on success or in
     * showErrorPage on failure.
     */
    private void getJiaGe(String is_need_quhuo, String is_need_songhuo) {
        if (mStartPoint == null) {
            return;
        }
        Map<String, String> par = new HashMap<>();
        par.put("ori_lat", mStartPoint.getLatitude() + "");
        par.put("ori_lng", mStartPoint.getLongitude() + "");
        par.put("dest_lat", mEndPoint.getLatitude() + "");
        par.put("dest_lng", mEndPoint.getLongitude() + "");
        par.put("is_need_quhuo", is_need_quhuo);
        par.put("is_need_songhuo", is_need_songhuo);
        par.put("vol", xiaDanBean.getVol() + "");
        par.put("weight", xiaDanBean.getWeight() + "");
        par.put("user_id", SPUtils.newInstance().getString("user_id", ""));
        // Shown before the request goes out; the presenter's later showLoadingPage or
        // showErrorPage call closes it.
        loadingDialog = new LoadingDialog(_mActivity);
        loadingDialog.show();
        mPresenter.initJiaGe(SPUtils.newInstance().getString("token", ""), par);
    }

    /**
     * Shows the start and end titles, then takes the sender saved by an earlier address pick as
     * the default for this order.
     */
    private void initView() {
        huoyun_text_zhongdian.setText(xiaDanBean.getEnd_title());
        huoyun_text_qidian.setText(xiaDanBean.getStart_title());
        //取默认值
        if (!StringUtils.isEmpty(SPUtils.newInstance().getString("dizhi_fahuo_phone", ""))) {
            // Same display change that onActivityResult makes for request 101: the sender icon is
            // set and the description text hidden.
            xiadan_ic_fa.setImageResource(R.mipmap.ic_xiadan_fa);
            xiadan_text_fahuo_desc.setVisibility(View.GONE);
            xiadan_text_fahuo_phone.setText(SPUtils.newInstance().getString("dizhi_fahuo_phone", ""));
            xiaDanBean.setFahuoren_phone(SPUtils.newInstance().getString("dizhi_fahuo_phone", ""));
        }
        if (!StringUtils.isEmpty(SPUtils.newInstance().getString("dizhi_fahuo_name", ""))) {
            xiadan_text_fahuo_name.setText(SPUtils.newInstance().getString("dizhi_fahuo_name", ""));
            xiaDanBean.setFahuoren_name(SPUtils.newInstance().getString("dizhi_fahuo_name", ""));
        }
        // Copied even when nothing was saved, in which case the sender description becomes "".
        xiaDanBean.setFahuoren_desc(SPUtils.newInstance().getString("dizhi_fahuo_detail", ""));

    }

    /**
     * Called from setDate, so a new dialog is built and shown after each quote. It gets the shared
     * bean, so values set on it are visible to the dialog.
     */
    private void initDiaLog() {
        xiaDanLingBottomDialog = new XiaDanLingBottomDialog(_mActivity, R.style.NoTitleDialogTouMing, xiaDanBean, 0,
                new XiaDanLingBottomDialog.XiadanOnLis() {
                    @Override
                    public void selectTime() {
                        // The picker passes the chosen date parts on to the dialog's setTime.
                        if (picker == null) {
                            picker = new SelectTimePicker(_mActivity);
                            picker.setOnDatePickListener(new SelectTimePicker.OnYearMonthDayPickListener() {
                                @Override
                                public void onDatePicked(String year, String month, int yearNUm, int monthNum, String day, String hour) {
                                    xiaDanLingBottomDialog.setTime(year, month, yearNUm, monthNum, day, hour);
                                }
                            });
                        }
                        picker.show();
                    }

                    @Override
                    public void onBack() {
                        _mActivity.finish();

                    }

                    @Override
                    public void queding(Map<String, String> parms) {
                        // An order is sent only with a quoted price that is neither "0" nor empty.
                        // A price of "0" gets only the recalculate toast.
                        if (!"0".equals(xiaDanBean.getPrice()) && !StringUtils.isEmpty(xiaDanBean.getPrice())) {


                            // A missing sender or receiver name toggles the address panel; its
                            // animation callbacks dismiss or re-show this dialog.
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


                            // Fields added with + "" become text, so a null field is sent as the
                            // text "null". Values put without it, such as jianshu_num or
                            // driver_price, are passed on as they are.
                            parms.put("amount", xiaDanBean.getPrice());
                            parms.put("shouhuoren_phone", xiaDanBean.getShouhuoren_phone() + "");
                            parms.put("shouhuoren_name", xiaDanBean.getShouhuoren_name() + "");
                            parms.put("fahuoren_phone", xiaDanBean.getFahuoren_phone() + "");
                            parms.put("fahuoren_name", xiaDanBean.getFahuoren_name() + "");
                            parms.put("end_address", xiaDanBean.getEnd_address() + "");
                            parms.put("start_address", xiaDanBean.getStart_address() + "");
                            parms.put("start_lat", mStartPoint.getLatitude() + "");
                            parms.put("start_lng", mStartPoint.getLongitude() + "");
                            parms.put("end_lat", mEndPoint.getLatitude() + "");
                            parms.put("end_lng", mEndPoint.getLongitude() + "");
                            parms.put("duration", xiaDanBean.getDuration() + "");
                            parms.put("distance", xiaDanBean.getDistance() + "");
                            parms.put("volumn", xiaDanBean.getVol() + "");
                            parms.put("weight", xiaDanBean.getWeight() + "");
                            parms.put("jianshu_num", xiaDanBean.getJianshu_num());
                            parms.put("packKind", xiaDanBean.getPackKind());
                            parms.put("start_adcode", xiaDanBean.getStart_adcode() + "");
                            parms.put("end_adcode", xiaDanBean.getEnd_adcode() + "");
                            // trans_stations and trans_type are left out while null; setDate fills
                            // both from the quote.
                            if (xiaDanBean.getTrans_stations() != null)
                                parms.put("trans_stations", xiaDanBean.getTrans_stations() + "");
                            if (xiaDanBean.getTrans_type() != null)
                                parms.put("trans_type", xiaDanBean.getTrans_type() + "");

                            // is_need_quhuo, is_need_songhuo and order_type are fixed here, as the
                            // quote asked for them, whatever the dialog put into parms.
                            parms.put("is_need_quhuo", "1");
                            parms.put("is_need_songhuo", "1");
                            parms.put("driver_price", xiaDanBean.getDriver_price());
                            parms.put("order_type", "2");
                            parms.put("start_title", xiaDanBean.getStart_title() + "");
                            parms.put("end_title", xiaDanBean.getEnd_title() + "");
                            parms.put("goods_type_id", xiaDanBean.getGoods_type_id());
                            // The comment and the door-number entries are added only when the bean
                            // holds a non-empty value, so an empty one never overwrites anything
                            // already in parms.
                            if (!StringUtils.isEmpty(xiaDanBean.getGoods_type_comment())) {
                                parms.put("comment", xiaDanBean.getGoods_type_comment());
                            }

                            if (!StringUtils.isEmpty(xiaDanBean.getFahuoren_desc())) {
                                parms.put("fahuoren_menpai", xiaDanBean.getFahuoren_desc());
                            }

                            if (!StringUtils.isEmpty(xiaDanBean.getShouhuoren_desc())) {
                                parms.put("shouhuoren_menpai", xiaDanBean.getShouhuoren_desc());
                            }

                            parms.put("user_id", SPUtils.newInstance().getString("user_id", ""));
                            // The request goes out first and the loading dialog is shown right
                            // after; onNext or showErrorPage ends that wait.
                            mPresenter.xiaDan(SPUtils.newInstance().getString("token", ""), parms);

                            loadingDialog = new LoadingDialog(_mActivity);
                            loadingDialog.show();
                        } else {
                            UIUtils.showToastSafe("价格异常,请重新计算!");
                        }
                    }

                    @Override
                    public void selectMark() {

                    }
                });
        xiaDanLingBottomDialog.setCanceledOnTouchOutside(false);
        xiaDanLingBottomDialog.show();
    }

    private void toggleMessage() {
        // Slides xiadan_rl_show open or closed. closeAnimate dismisses the bottom dialog and
        // openAnim shows it again, so the panel and the dialog do not cover each other.
        HiddenAnimUtils.newInstance(_mActivity, xiadan_rl_show, xiandan_ic_dizhi, 198, new HiddenAnimUtils.HiddenAnimList() {
            @Override
            public void closeAnimate() {
                if (xiaDanLingBottomDialog != null) {
                    xiaDanLingBottomDialog.dismiss();
                }
            }

            @Override
            public void openAnim() {
                if (xiaDanLingBottomDialog != null) {
                    xiaDanLingBottomDialog.show();
                }
            }
        }).toggle();
    }


    /**
     * 货车规划路线
     */
    private void initRotu() {
        // The result arrives asynchronously in onTruckRouteSearched, because init registered this
        // fragment as the truck route listener; mRouteSearch must therefore exist before this
        // runs.
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        RouteSearch.TruckRouteQuery query = new RouteSearch.TruckRouteQuery(fromAndTo,
                0, null, 2);

        mRouteSearch.calculateTruckRouteAsyn(query);
    }


    /**
     * 初始化aMap对象
     */
    private void init() {
        // The camera starts centred on the start point at zoom level 18 until a drawn route moves
        // it.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        LatLng latLng = new LatLng(xiaDanBean.getStart_lat(), xiaDanBean.getStart_lng());
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
        mRouteSearch = new RouteSearch(_mActivity);
        mRouteSearch.setOnTruckRouteSearchListener(this);
    }

    /**
     * 添加起点和终点标记
     */
    private void setfromandtoMarker() {
        // These markers stay only until a route is drawn, because onTruckRouteSearched clears the
        // map first.
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mStartPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_start)));
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mEndPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_end)));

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
        // Map and dialogs are released before super.onDestroy; each is null-checked because
        // initData may have returned early.
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        if (xiaDanLingBottomDialog != null) {
            xiaDanLingBottomDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void showLoadingPage() {
        // Only closes the current loading dialog; no other view state changes here.
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    @Override
    public void showErrorPage(Throwable e) {
        // A failed request shows a toast and closes the loading dialog; no dialog is opened, so
        // the user cannot confirm an order.
        UIUtils.showToastSafe("网络请求失败!");
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    @Override
    public void onTruckRouteSearched(TruckRouteRestult truckRouteRestult, int i) {
        Logger.e("onTruckRouteSearched");
        // A drawn route first clears the map, the start and end markers added by setfromandtoMarker
        // included, so the overlay is drawn on an empty map. A failed search leaves the map as it was.
        // 清理地图上的所有覆盖物
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            // A null result or null path list shows the no-result message. A non-success code
            // shows the code itself in the toast.
            if (truckRouteRestult != null && truckRouteRestult.getPaths() != null) {
                // Only the first path is drawn. A non-null but empty path list shows the
                // no-result message.
                if (truckRouteRestult.getPaths().size() > 0) {
                    aMap.clear();
                    mDriveRouteResult = truckRouteRestult;
                    final TruckPath drivePath = mDriveRouteResult.getPaths().get(0);

                    DrivingRouteOverLay drivingRouteOverlay = new DrivingRouteOverLay(
                            _mActivity, aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null, xiaDanBean.getStart_address(), xiaDanBean.getEnd_address());
                    // Node icons are hidden and the line is 5 dp wide in one colour. removeFromMap
                    // runs before addToMap, then zoomToSpan fits the route and zoomOut steps back
                    // one zoom level to leave a margin around it.
                    drivingRouteOverlay.setNodeIconVisibility(false);
                    drivingRouteOverlay.setRouteWidth(AppUtil.dip2px(5));
                    drivingRouteOverlay.setIsColorfulline(false);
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
            UIUtils.showToastSafe("错误码=" + i);
        }
    }

    @Override
    public void setDate(int type, JiaGeBean jiaGeBean) {
        // A quote without data is ignored: the view never switches to content and no dialog opens.
        // Otherwise distance, driver price, duration, transfer data and the start and end station
        // names and positions are copied into the bean.
        if (jiaGeBean.getData() == null) {
            return;
        }
        xiaDanBean.setDistance(jiaGeBean.getData().getDistance());
        xiaDanBean.setDriver_price(jiaGeBean.getData().getDriver_price());
        xiaDanBean.setDuration(jiaGeBean.getData().getDuration());

        xiaDanBean.setTrans_type("" + jiaGeBean.getData().getTrans_type());
        xiaDanBean.setTrans_stations(jiaGeBean.getData().getTrans_stations());

        xiaDanBean.setNear_name(jiaGeBean.getData().getEnd_station().getStations_name());
        xiaDanBean.setNear_lat(jiaGeBean.getData().getEnd_station().getStations_lat());
        xiaDanBean.setNear_lng(jiaGeBean.getData().getEnd_station().getStations_lng());

        xiaDanBean.setStart_near_name(jiaGeBean.getData().getStart_station().getStations_name());
        xiaDanBean.setStart_near_lat(jiaGeBean.getData().getStart_station().getStations_lat());
        xiaDanBean.setStart_near_lng(jiaGeBean.getData().getStart_station().getStations_lng());

        // Price is stored as text, the form queding compares with "0" and empty before ordering.
        xiaDanBean.setPrice(AppUtil.doubleTrans(jiaGeBean.getData().getPrice()));

        main_multiview.setViewState(MultiStateView.ViewState.CONTENT);
        // The content view is shown and the order dialog opens only after the bean holds the full
        // quote.
        initDiaLog();

    }

    @Override
    public void onNext(String orderId) {
        // The new order's id is passed with pay set to true, and this screen finishes so Back does
        // not lead to a finished order form.
        Intent in = new Intent(_mActivity, DingDanDeailActivity.class);
        in.putExtra("order_id", orderId);
        in.putExtra("pay", true);
        startActivity(in);
        _mActivity.finish();
    }

    @Override
    public void setMark(MapMarkBean mapMarkBean) {

    }

    /**
     * Request code 101 with type 0 picks the sender and 102 with type 1 picks the receiver;
     * onActivityResult tells them apart by these codes.
     */
    @OnClick({R.id.title_bar_tv_bck, R.id.xiadan_rl_fa, R.id.xiadan_rl_shou, R.id.xiandan_text_dizhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_tv_bck:
                _mActivity.finish();
                break;
            case R.id.xiadan_rl_fa:
                Intent fahuo = new Intent(_mActivity, DiZhiDetailActivity.class);
                fahuo.putExtra("type", 0);
                startActivityForResult(fahuo, 101);
                break;
            case R.id.xiadan_rl_shou:
                Intent shouhuo = new Intent(_mActivity, DiZhiDetailActivity.class);
                shouhuo.putExtra("type", 1);
                startActivityForResult(shouhuo, 102);
                break;
            case R.id.xiandan_text_dizhi:
                toggleMessage();
                break;
        }


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is used only when it comes back with result code 102 and data. Request code 101
        // fills the sender and saves it to SPUtils as the next default; any other request code
        // fills the receiver, which is kept only in the bean.
        if (resultCode == 102 && data != null) {
            if (requestCode == 101) {
                xiadan_ic_fa.setImageResource(R.mipmap.ic_xiadan_fa);
                xiadan_text_fahuo_desc.setVisibility(View.GONE);
                xiadan_text_fahuo_phone.setText(data.getStringExtra("phone"));
                xiadan_text_fahuo_name.setText(data.getStringExtra("name"));
                SPUtils.newInstance().putString("dizhi_fahuo_name", data.getStringExtra("name"));
                SPUtils.newInstance().putString("dizhi_fahuo_phone", data.getStringExtra("phone"));
                SPUtils.newInstance().putString("dizhi_fahuo_detail", data.getStringExtra("desc"));
                xiaDanBean.setFahuoren_phone(data.getStringExtra("phone"));
                xiaDanBean.setFahuoren_name(data.getStringExtra("name"));
                xiaDanBean.setFahuoren_desc(data.getStringExtra("desc"));
                // Both branches write the bean before checkMessage, so a queding run after the
                // panel closes sees the new contact.
                checkMessage();
            } else {
                xiadan_ic_shou.setImageResource(R.mipmap.ic_xiadan_shou);
                xiadan_text_shouhuo_desc.setVisibility(View.GONE);
                xiadan_text_shouhuo_phone.setText(data.getStringExtra("phone"));
                xiadan_text_shouhuo_name.setText(data.getStringExtra("name"));
                xiaDanBean.setShouhuoren_phone(data.getStringExtra("phone"));
                xiaDanBean.setShouhuoren_name(data.getStringExtra("name"));
                xiaDanBean.setShouhuoren_desc(data.getStringExtra("desc"));
                checkMessage();
            }
        }
    }

    /**
     * Toggles the panel only when both phone fields show text. For example, after only the sender
     * is picked the receiver phone is empty and nothing happens.
     */
    private void checkMessage() {
        if (!StringUtils.isEmpty(xiadan_text_fahuo_phone.getText().toString()) &&
                !StringUtils.isEmpty(xiadan_text_shouhuo_phone.getText().toString())) {
            toggleMessage();
        }
    }

    @Override
    public int getLayoutId() {
        // Layout that holds the map, title bar, address panel and multi-state view bound above.
        return R.layout.activity_xiadan_ling;
    }
}
