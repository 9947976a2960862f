/*
 * Shows a truck route on a 2D AMap map from a fixed start point to the order's destination,
 * requests a price, and collects sender and receiver details before placing the order from a
 * bottom dialog. initData reads a ParmsXiaDanBean from the fragment arguments, sets up the map,
 * markers and an async truck route search, then asks the presenter for a price. Presenter
 * callbacks (setDate, showContentPage) create or update the bottom dialog. Its confirm callback
 * validates and submits through mPresenter.xiaDan, and onNext opens the order detail screen.
 * xiaDanBean is the shared state: price and contact fields are written by initData, the presenter
 * callbacks, onActivityResult and the dialog, and read when submitting.
 */
package com.welretro.android.view.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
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
import com.welretro.android.controler.ITYZPriceControler;
import com.welretro.android.map.AMapUtil;
import com.welretro.android.map.DrivingRouteOverLay;
import com.welretro.android.model.bean.ParmsXiaDanBean;
import com.welretro.android.model.bean.TYZPrice;
import com.welretro.android.model.bean.TYZTimeBean;
import com.welretro.android.presenter.user.TYZPricePresenter;
import com.welretro.android.utils.AppUtil;
import com.welretro.android.utils.HiddenAnimUtils;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.utils.ToastUtil;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.view.activity.user.DiZhiDetailActivity;
import com.welretro.android.view.activity.user.TYZDingDanDeailActivity;
import com.welretro.android.view.dialog.user.XiaDanTYZBottomDialog;
import com.welretro.android.weight.MultiStateView;
import com.welretro.android.weight.date.TYZSelectTimePicker3;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Serves as both the truck-route search listener (onTruckRouteSearched) and the presenter's view
 * (setDate, showContentPage, showErrorPage, onNext, onTime).
 */
public class TYZMapFragmeng extends BasePresenterFragment<TYZPricePresenter> implements RouteSearch.OnTruckRouteSearchListener,
        ITYZPriceControler.ITYZPriceView {

    @BindView(R.id.huoyun_text_qidian)
    TextView huoyun_text_qidian;
    @BindView(R.id.huoyun_text_zhongdian)
    TextView huoyun_text_zhongdian;
    @BindView(R.id.xiadan_map)
    MapView mapView;
    private AMap aMap;
    private LatLonPoint mStartPoint;//起点，
    private LatLonPoint mEndPoint;//终点
    /**
     * Set only on a successful search with at least one path; it is the source of the path and
     * endpoints drawn on the map.
     */
    TruckRouteRestult mDriveRouteResult; // 货车路径查询结果
    private RouteSearch mRouteSearch;
    @BindView(R.id.xiadan_text_fahuo_phone)
    TextView xiadan_text_fahuo_phone;
    @BindView(R.id.xiadan_text_fahuo_name)
    TextView xiadan_text_fahuo_name;
    @BindView(R.id.xiadan_text_fahuo_desc)
    TextView xiadan_text_fahuo_desc;
    @BindView(R.id.xiadan_ic_fa)
    ImageView xiadan_ic_fa;
    @BindView(R.id.xiadan_text_shouhuo_phone)
    TextView xiadan_text_shouhuo_phone;
    @BindView(R.id.xiadan_text_shouhuo_name)
    TextView xiadan_text_shouhuo_name;
    @BindView(R.id.xiadan_ic_shou)
    ImageView xiadan_ic_shou;
    @BindView(R.id.xiadan_rl_show)
    RelativeLayout xiadan_rl_show;
    @BindView(R.id.title_bar_title)
    TextView title_bar_title;
    @BindView(R.id.xiandan_ic_dizhi)
    ImageView xiandan_ic_dizhi;
    @BindView(R.id.xiadan_text_shouhuo_desc)
    TextView xiadan_text_shouhuo_desc;
    @BindView(R.id.main_multiview)
    MultiStateView main_multiview;
    /**
     * Replaced by a new LoadingDialog on every price or order request, so close() only reaches the
     * most recent one.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set once in initData from the fragment arguments; every later method dereferences it, so
     * they all assume initData got a non-null bean.
     */
    private ParmsXiaDanBean xiaDanBean;
    private TYZTimeBean tyzTimeBean;
    private XiaDanTYZBottomDialog xiaDanLingBottomDialog;
    /**
     * Written in queding from the map's pay_way and read in onNext, where it is inverted into the
     * "pay" extra.
     */
    private boolean isDaoFu;

    @Override
    public void onBindMap(Bundle savedInstanceState) {
        super.onBindMap(savedInstanceState);
        // MapView needs this lifecycle call before mapView.getMap() in init() is used; the other
        // lifecycle overrides below forward to the MapView in the same way.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        title_bar_title.setText("下单");
        Bundle bundle = getArguments();
        // With no arguments the fragment stops here and builds no map, markers or dialog.
        if (bundle == null) {
            UIUtils.showToastSafe("数据读取失败,请重试!");
            return;
        }
        xiaDanBean = (ParmsXiaDanBean) bundle.getSerializable("dateIntent");
        // A missing bean returns silently, unlike the missing bundle above, which shows a toast.
        if (xiaDanBean == null) return;
        // The start point is a fixed literal, not taken from the bean, while init() centres the
        // camera on the bean's own start coordinates.
        mStartPoint = new LatLonPoint(28.65611, 121.42056);//起点，
        mEndPoint = new LatLonPoint(xiaDanBean.getEnd_near_lat(), xiaDanBean.getEnd_near_lng());
        // Order matters: init() creates aMap and mRouteSearch, which setfromandtoMarker and
        // initRotu use; calling those two first would dereference null.
        init();
        initView();
        setfromandtoMarker();
        initRotu();
        Map<String, String> map = new HashMap<>();
        map.put("is_need_songhuo", "0");
        map.put("pay_way", "1");
        // Delivery is requested only when both end coordinates are non-zero; for example end_lat 0
        // with end_lng set leaves is_need_songhuo at "0".
        if (xiaDanBean.getEnd_lat() != 0 && xiaDanBean.getEnd_lng() != 0) {
            map.put("is_need_songhuo", "1");
        }
        //获取价格
        getJiaGe(map);

    }

    private void getJiaGe(Map<String, String> map) {
        // Resetting the price to "0" while a request is pending makes queding refuse to submit
        // until a new price arrives.
        xiaDanBean.setPrice("0");
        // Adds to the caller's map in place, so a map passed from the dialog keeps these keys
        // (including is_need_songhuo and pay_way it already holds) for later use.
        map.put("city_id", xiaDanBean.getCity_id() + "");
        Logger.e("city_id=" + xiaDanBean.getCity_id());
        Logger.e("dest_lat=" + xiaDanBean.getEnd_lat());
        Logger.e("dest_lng=" + xiaDanBean.getEnd_lng());
        Logger.e("volumn=" + xiaDanBean.getVol());
        Logger.e("weight=" + xiaDanBean.getWeight());
        Logger.e("lat=" + xiaDanBean.getEnd_near_lat());
        Logger.e("lng=" + xiaDanBean.getEnd_near_lng());
        map.put("dest_lat", xiaDanBean.getEnd_lat() + "");
        map.put("dest_lng", xiaDanBean.getEnd_lng() + "");
        map.put("volumn", xiaDanBean.getVol());
        map.put("weight", xiaDanBean.getWeight());
        map.put("lat", xiaDanBean.getEnd_near_lat() + "");
        map.put("lng", xiaDanBean.getEnd_near_lng() + "");
        // Both user_id and the token come from SPUtils and default to an empty string when absent.
        map.put("user_id", SPUtils.newInstance().getString("user_id", ""));
        loadingDialog = new LoadingDialog(_mActivity);
        loadingDialog.setInterceptBack(false);
        loadingDialog.show();
        mPresenter.initJiaGe(SPUtils.newInstance().getString("token", ""), map);
    }

    private void getTime() {
        Map<String, String> map = new HashMap<>();
        // Asks for times for the bean's start station; the answer arrives in onTime.
        map.put("station_id", xiaDanBean.getStart_station_id());
        mPresenter.getTime(SPUtils.newInstance().getString("token", ""), map);
    }

    @Override
    public void showContentPage(@NonNull int type) {
        main_multiview.setViewState(MultiStateView.ViewState.CONTENT);
        // "---" marks the price as unavailable; queding treats it like "0" and blocks the order.
        // The type argument is not read.
        xiaDanBean.setPrice("---");
        //初始化下单底部操作框
        if (xiaDanLingBottomDialog == null) {
            initDiaLog();
        } else {
            xiaDanLingBottomDialog.setPrice(xiaDanBean.getPrice(), "---");
        }
    }

    private void initView() {
        huoyun_text_zhongdian.setText(xiaDanBean.getEnd_near_name());
        huoyun_text_qidian.setText("台州托运站");
        // Prefills the sender from values saved by onActivityResult on an earlier visit; with no
        // saved phone the sender row keeps its default icon and description.
        if (!StringUtils.isEmpty(SPUtils.newInstance().getString("dizhi_fahuo_phone", ""))) {
            xiadan_ic_fa.setImageResource(R.mipmap.ic_xiadan_fa);
            xiadan_text_fahuo_desc.setVisibility(View.GONE);
            xiadan_text_fahuo_phone.setText(SPUtils.newInstance().getString("dizhi_fahuo_phone", ""));
            xiaDanBean.setFahuoren_phone(SPUtils.newInstance().getString("dizhi_fahuo_phone", ""));
        }
        if (!StringUtils.isEmpty(SPUtils.newInstance().getString("dizhi_fahuo_name", ""))) {
            xiadan_text_fahuo_name.setText(SPUtils.newInstance().getString("dizhi_fahuo_name", ""));
            xiaDanBean.setFahuoren_name(SPUtils.newInstance().getString("dizhi_fahuo_name", ""));
        }
        // Copied even when nothing is saved, leaving the description as an empty string.
        xiaDanBean.setFahuoren_desc(SPUtils.newInstance().getString("dizhi_fahuo_detail", ""));
    }


    /**
     * Created lazily on the first selectTime and reused, so its listener is attached only once.
     */
    private TYZSelectTimePicker3 picker;

    //初始化下单对话框

    private void initDiaLog() {
        // The dialog gets the same xiaDanBean instance; price, contact and address values it shows
        // or edits all come from that object.
        xiaDanLingBottomDialog = new XiaDanTYZBottomDialog(_mActivity, R.style.NoTitleDialogTouMing,
                xiaDanBean, 0, new XiaDanTYZBottomDialog.XiadanOnLis() {

            @Override
            public void onBack() {
                // Same back rule as the title-bar back button: pop when more than one fragment is
                // stacked, otherwise finish the activity.
                if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    pop();
                } else {
                    ActivityCompat.finishAfterTransition(_mActivity);
                }
            }

            @Override
            public void getPrice(Map<String, String> map) {
                // Lets the dialog re-request the price with its own parameter map, for example
                // after a delivery or payment option changes.
                getJiaGe(map);
            }

            @Override
            public void queding(Map<String, String> map) {
                // The price is "0" during a pending request (getJiaGe) and "---" after
                // showContentPage, so both states stop the order here with the "station not open"
                // toast.
                if (StringUtils.isEmpty(xiaDanBean.getPrice()) || "0".equals(xiaDanBean.getPrice()
                ) || "---".equals(xiaDanBean.getPrice())) {
                    ToastUtil.show("目的地托运站未开通,暂不能下单!");
                    return;
                }
                if ("0".equals(xiaDanBean.getPrice()) || StringUtils.isEmpty(xiaDanBean.getPrice()
                )) {
                    UIUtils.showToastSafe("价格异常,请重新计算!");
                    return;
                }
                // A missing sender or receiver name opens the contact panel through toggleMessage
                // so the user can fill it in.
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
                map.put("price", xiaDanBean.getPrice());
                // city_id is put without + "", so getCity_id must already return a String here,
                // unlike in getJiaGe.
                map.put("city_id", xiaDanBean.getCity_id());
                map.put("city_name", xiaDanBean.getEnd_near_name());
                map.put("shouhuoren_phone", xiaDanBean.getShouhuoren_phone() + "");
                //收货人姓名
                map.put("shouhuoren_name", xiaDanBean.getShouhuoren_name() + "");
                //发货人联系方式
                map.put("fahuoren_phone", xiaDanBean.getFahuoren_phone() + "");
                //发货人姓名
                map.put("fahuoren_name", xiaDanBean.getFahuoren_name() + "");

                map.put("start_lat", xiaDanBean.getStart_lat() + "");
                //起始位置经度
                map.put("start_lng", xiaDanBean.getStart_lng() + "");

                //纬度
                map.put("dest_lat", xiaDanBean.getEnd_lat() + "");
                //经度
                map.put("dest_lng", xiaDanBean.getEnd_lng() + "");
                //体积
                map.put("volumn", xiaDanBean.getVol() + "");

                //重量
                map.put("weight", xiaDanBean.getWeight() + "");

                //件数
                map.put("jianshu_num", xiaDanBean.getJianshu_num());

                if (xiaDanBean.getStart_title() != null) {
                    map.put("start_address", xiaDanBean.getStart_title() + "");

                } else {
                    map.put("start_address", "");

                }
                // Uses the exact end title only when the dialog's map requests delivery ("1");
                // otherwise the destination address is the near station's name.
                if (xiaDanBean.getEnd_title() != null && "1".equals(map.get("is_need_songhuo")
                )) {
                    map.put("dest_address", xiaDanBean.getEnd_title() + "");
                } else {
                    map.put("dest_address", xiaDanBean.getEnd_near_name() + "");
                }
                //货物类型id
                map.put("goods_type_id", xiaDanBean.getGoods_type_id() + "");

                // A map without pay_way gives "0".equals(null) == false, so isDaoFu becomes false;
                // with pay_way "0", isDaoFu is true and onNext later passes pay=false.
                if ("0".equals(map.get("pay_way"))) {
                    isDaoFu = true;
                } else {
                    isDaoFu = false;
                }
                map.put("user_id", SPUtils.newInstance().getString("user_id", ""));
                //下单操作
                loadingDialog = new LoadingDialog(_mActivity);
                loadingDialog.show();
                // The outcome arrives in onNext with the new order id, or in showErrorPage on
                // failure.
                mPresenter.xiaDan(SPUtils.newInstance().getString("token", ""), map);

            }

            @Override
            public void selectTime() {
                if (picker == null) {
                    picker = new TYZSelectTimePicker3(_mActivity);
                    picker.setOnDatePickListener(new TYZSelectTimePicker3.OnYearMonthDayPickListener() {
                        @Override
                        public void onDatePicked(String month, String day, int hour, int minute, String monthText, String dayText, String dataText) {
                            Logger.e("day" + day + "times" + monthText + "times" + dayText);
                            // Forwards every picked field unchanged to the dialog, which owns the
                            // chosen time.
                            xiaDanLingBottomDialog.setTime(month, day, hour, minute, monthText, dayText, dataText);
                        }
                    });
                }
                picker.show();
            }

            @Override
            public void selectMark() {
            }


        });
        // Touches outside the dialog do not dismiss it, so it stays up over the map until
        // dismissed in code or closed by onBack.
        xiaDanLingBottomDialog.setCanceledOnTouchOutside(false);
        xiaDanLingBottomDialog.show();
    }


    private void toggleMessage() {
        // Animates the contact panel xiadan_rl_show together with the arrow icon; the callbacks
        // dismiss the bottom dialog while the panel closes and show it again on open, so the two
        // are not shown at once.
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

    private void initRotu() {
        // Uses mStartPoint and mEndPoint, so initData must have set both before this runs.
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        //fromAndTo包含路径规划的起点和终点，第二个参数为路径模式，第四个参数为货车尺寸
        RouteSearch.TruckRouteQuery truckRouteQuery = new RouteSearch.TruckRouteQuery(fromAndTo, 0, null, 2);
        //异步货车路径规划查询
        mRouteSearch.calculateTruckRouteAsyn(truckRouteQuery);
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // Reuses the map if initData runs again; mRouteSearch, however, is rebuilt on every call.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        LatLng start = new LatLng(xiaDanBean.getStart_lat(), xiaDanBean.getStart_lng());
        // Zoom level 15 around the bean's start coordinates; a successful route search later
        // replaces this view with the route's bounds.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(start, 15));
        mRouteSearch = new RouteSearch(_mActivity);
        mRouteSearch.setOnTruckRouteSearchListener(this);
    }

    /**
     * 设置起点，终点
     */
    private void setfromandtoMarker() {
        // These markers remain only until a successful route search calls aMap.clear(); on failure
        // they are the only things drawn.
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mStartPoint))
                .title(xiaDanBean.getStart_near_name_address())
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.map_start)));
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mEndPoint))
                .title(xiaDanBean.getEnd_near_name_address())
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.map_end)));
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        // mapView is checked because the view binding may not exist when the fragment is
        // destroyed; both dialogs are closed before the superclass teardown.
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
        // Despite the name, this only closes any open loading dialog and shows no page.
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    @Override
    public void showErrorPage(Throwable error) {
        // Logs and toasts the failure and closes the loading dialog; the price stays "0" if a
        // price request failed, so the order stays blocked.
        Logger.e(error.toString());
        UIUtils.showToastSafe("网络请求失败!");
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xiadan_ling;
    }

    @Override
    public void onTruckRouteSearched(TruckRouteRestult driveRouteResult, int rCode) {
        Logger.e("onTruckRouteSearched");
        // clear() removes the start and end markers added in setfromandtoMarker and any earlier
        // route before a route is drawn. After an error the map keeps its markers.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            // Only the first path is drawn; the other paths in the result are ignored.
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {
                    aMap.clear();
                    mDriveRouteResult = driveRouteResult;
                    final TruckPath drivePath = mDriveRouteResult.getPaths()
                            .get(0);
                    DrivingRouteOverLay drivingRouteOverlay = new DrivingRouteOverLay(
                            _mActivity, aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null, xiaDanBean.getStart_near_name_address(), xiaDanBean.getEnd_near_name_address());
                    drivingRouteOverlay.setNodeIconVisibility(false);
                    drivingRouteOverlay.setRouteWidth(AppUtil.dip2px(5));
                    drivingRouteOverlay.setIsColorfulline(false);
                    // Removes any overlay elements before adding them, then fits the camera to the
                    // route and zooms out one level so the route does not touch the screen edges.
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                    aMap.moveCamera(CameraUpdateFactory
                            .zoomOut());
                } else {
                    UIUtils.showToastSafe(R.string.no_result);
                }
            } else {
                UIUtils.showToastSafe(R.string.no_result);
            }
        } else {
            // Any non-success code is shown to the user as a toast with the raw code.
            UIUtils.showToastSafe("错误码=" + rCode);
        }
    }


    @Override
    public void setDate(int getData, TYZPrice tyzPrice) {
        // A response without data changes nothing: the price stays "0" from getJiaGe and no dialog
        // is created.
        if (tyzPrice.getData() == null) return;
        main_multiview.setViewState(MultiStateView.ViewState.CONTENT);
        // The delivery price is stored as its plain string form, while the total is formatted
        // through AppUtil.doubleTrans.
        xiaDanBean.setDriver_price(tyzPrice.getData().getDeliveryPrice() + "");
        xiaDanBean.setPrice(AppUtil.doubleTrans(tyzPrice.getData().getTotalPrice()));
        //初始化下单底部操作框
        if (xiaDanLingBottomDialog == null) {
            initDiaLog();
        } else {
            // Passes "" as the second value, where showContentPage passes "---" for the
            // unavailable case.
            xiaDanLingBottomDialog.setPrice(xiaDanBean.getPrice(), "");
        }
    }


    @Override
    public void onNext(String data) {
        Intent mIntent = new Intent(_mActivity, TYZDingDanDeailActivity.class);
        mIntent.putExtra("order_id", data);
        // "pay" is the inverse of isDaoFu: true when pay_way was anything other than "0".
        mIntent.putExtra("pay", !isDaoFu);
        startActivity(mIntent);
        // Finishes the host activity, so returning from the detail screen does not come back to
        // this order form.
        _mActivity.finish();
    }


    @Override
    public void onTime(TYZTimeBean tyzTimeBean) {
        // Stored for later use; nothing shown here reads it.
        this.tyzTimeBean = tyzTimeBean;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 102 from DiZhiDetailActivity is handled; request 101 is the sender and
        // every other request code, including 102 from the receiver row, is treated as the
        // receiver.
        if (resultCode == 102) {
            if (data == null) return;
            if (requestCode == 101) {   //发货人
                xiadan_ic_fa.setImageResource(R.mipmap.ic_xiadan_fa);
                xiadan_text_fahuo_desc.setVisibility(View.GONE);
                xiadan_text_fahuo_phone.setText(data.getStringExtra("phone"));
                xiadan_text_fahuo_name.setText(data.getStringExtra("name"));
                // Only the sender is saved to SPUtils, which is what initView reads to prefill the
                // next visit; the receiver is kept in the bean only.
                SPUtils.newInstance().putString("dizhi_fahuo_name", data.getStringExtra("name"));
                SPUtils.newInstance().putString("dizhi_fahuo_phone", data.getStringExtra("phone"));
                SPUtils.newInstance().putString("dizhi_fahuo_detail", data.getStringExtra("desc"));
                xiaDanBean.setFahuoren_phone(data.getStringExtra("phone"));
                xiaDanBean.setFahuoren_name(data.getStringExtra("name"));
                xiaDanBean.setFahuoren_desc(data.getStringExtra("desc"));
                checkMessage();
            } else {  //收货人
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

    private void checkMessage() {
        // Toggles the panel once both phone fields show text, for example closing it after the
        // second contact is filled.
        if (!StringUtils.isEmpty(xiadan_text_fahuo_phone.
                getText().toString()) && !StringUtils.isEmpty(xiadan_text_shouhuo_phone.
                getText().toString())) {
            toggleMessage();
        }
    }

    @OnClick({R.id.title_bar_tv_bck, R.id.xiadan_rl_fa, R.id.xiadan_rl_shou, R.id.xiandan_text_dizhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.xiandan_text_dizhi:
                toggleMessage();
                break;
            case R.id.title_bar_tv_bck:
                if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    pop();
                } else {
                    ActivityCompat.finishAfterTransition(_mActivity);
                }
                break;
            case R.id.xiadan_rl_fa:
                Intent mIntent = new Intent(_mActivity, DiZhiDetailActivity.class);
                // type 0 and request 101 mark the sender; the receiver row below uses type 1 and
                // request 102, matching the branches in onActivityResult.
                mIntent.putExtra("type", 0);
                mIntent.putExtra("isTYZ", true);
                startActivityForResult(mIntent, 101);
                break;
            case R.id.xiadan_rl_shou:
                Intent mIntent2 = new Intent(_mActivity, DiZhiDetailActivity.class);
                mIntent2.putExtra("type", 1);
                mIntent2.putExtra("isTYZ", true);
                startActivityForResult(mIntent2, 102);
                break;

        }
    }


}
