/*
 * Shows a driver a paged, filterable list of orders and reloads it whenever a filter changes or
 * the screen returns from another screen. Every load goes through callHttp, which turns the
 * current filters and the page index into a request map for the presenter. The results come back
 * to setLiShiList, which appends them to the list the adapter displays, or to showErrorPage, which
 * rolls the page index back. The fields postion, list, startCitySelect, endCitySelect, trId,
 * order_type and the search text are shared by all these paths. initRecy must run before any load,
 * because callHttp uses the adapter. If RunTimeParam has no coordinates yet, the first load waits
 * for an AMap location fix.
 */
package com.welretro.android.view.activity.driver;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welretro.activityresult.commonly.RActivityResponse;
import com.welretro.activityresult.commonly.RActivityResult;
import com.welretro.android.R;
import com.welretro.android.app.RunTimeParam;
import com.welretro.android.base.view.BaseSwipeBackPresenterActivity;
import com.welretro.android.controler.IDriverJieDanControler;
import com.welretro.android.model.bean.JieDanListBean;
import com.welretro.android.model.bean.RealmCityBean;
import com.welretro.android.presenter.driver.DriverJieDanPresenter;
import com.welretro.android.utils.AppUtil;
import com.welretro.android.utils.LoadUtils;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.utils.ToastUtil;
import com.welretro.android.view.adapter.driver.DriverJieDanRecyAdapter;
import com.welretro.android.view.dialog.driver.CityDialog;
import com.welretro.android.view.dialog.user.CheChangDialog;
import com.welretro.android.weight.recyclerview.CustomItemDecoration;
import com.vondear.rxtool.RxLocationTool;
import com.vondear.rxtool.RxNetTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JieDanActivity extends BaseSwipeBackPresenterActivity<DriverJieDanPresenter> implements IDriverJieDanControler.IDriverJieDanView {

    /**
     * Wraps the same list object as the list field, so each change to that list must be followed
     * by notifyDataSetChanged to show on screen.
     */
    private DriverJieDanRecyAdapter adapter;
    @BindView(R.id.driver_jiedan_recy)
    RecyclerView mRecyclerView;
    /**
     * Backing rows for the adapter: a fresh load clears them and each page that arrives is
     * appended.
     */
    List<JieDanListBean.DataBean.ResultBean> list = new ArrayList<>();
    /**
     * Zero-based page index sent as page_num. Load-more raises it before the request, a fresh load
     * resets it to 0, and a failed or offline load-more lowers it again so that the same page is
     * requested on the next try.
     */
    private int postion = 0;
    private CityDialog cityDialog;
    @BindView(R.id.driver_jiedan_chufadi)
    TextView driver_jiedan_chufadi;
    @BindView(R.id.driver_jiedan_mudidi)
    TextView driver_jiedan_mudidi;
    /**
     * A null value means no city filter for that side, and callHttp then sends code "0" and level
     * "0".
     */
    private RealmCityBean startCitySelect, endCitySelect;
    /**
     * Records which side the shared city dialog is editing. The picker callbacks read it when a
     * pick or cancel happens, so one dialog instance serves both start and end.
     */
    private boolean isChufaCity;
    @BindView(R.id.driver_et_search)
    EditText driver_et_search;
    @BindView(R.id.driver_jiedan_swipe_ly)
    SwipeRefreshLayout driver_jiedan_swipe_ly;
    /**
     * Stays false until the first page arrives, so onResume does not reload before an initial load
     * has finished.
     */
    private boolean isRef = false;
    /**
     * Set by the length picker callback and by onActivityResult, and cleared in onPause. Those
     * callbacks run before onResume, so onResume skips its own reload when a callback has already
     * started one.
     */
    private boolean selsetCheChang = false;
    @BindView(R.id.driver_jiedan_chechang)
    TextView driver_jiedan_chechang;
    /**
     * Value sent as truck_id. It becomes an empty string when the length filter is cleared.
     */
    private String trId = " ";

    @BindView(R.id.driver_jiedan_fangshi)
    LinearLayout driver_jiedan_fangshi;
    @BindView(R.id.driver_jiedan_fangshi_img)
    ImageView driver_jiedan_fangshi_img;
    @BindView(R.id.driver_jiedan_fangshi_text)
    TextView driver_jiedan_fangshi_text;
    private PopupWindow popupWindow;

    /**
     * Sets up the list, the pull-to-refresh and the load-more hooks; callHttp depends on the
     * adapter created here.
     */
    private void initRecy() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        CustomItemDecoration decoration = new CustomItemDecoration().dividerHeight(AppUtil.dip2px(10));
        adapter = new DriverJieDanRecyAdapter(list);
        mRecyclerView.addItemDecoration(decoration);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With nothing loaded, a tap starts a fresh first-page load instead of indexing
                // into an empty list.
                if (list.size() == 0) {
                    postion = 0;
                    callHttp(true);
                    return;
                }
                Intent intent = new Intent(JieDanActivity.this, DrverDingDanDeailActivity.class);
                intent.putExtra("order_id", list.get(position).getId() + "");
                // Request code 109 is matched in onActivityResult, which reloads page zero when
                // the detail screen returns.
                startActivityForResult(intent, 109);
            }
        });
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request; callHttp's offline branch and
                // showErrorPage undo this on failure.
                postion = postion + 1;
                callHttp(false);
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        driver_jiedan_swipe_ly.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                postion = 0;
                callHttp(true);
            }
        });
        // The flag defaults to true, so on the first run the stored car id is cleared and the flag
        // is set to false. Later runs keep whatever id was stored.
        if (SPUtils.newInstance().getBoolean("drver_select_car_clear", true)) {
            SPUtils.newInstance().putString("drver_select_car_id", "");
            SPUtils.newInstance().putBoolean("drver_select_car_clear", false);
        }
    }

    /**
     * Order-type filter: "" means all types, and the popup also sets "0" or "2"; the value is sent
     * as order_type.
     */
    private String order_type = "";

    /**
     * Builds the popup only once, so its check marks persist between openings. Each option sets
     * order_type, reloads from page zero, restyles the header and shows only its own check mark.
     */
    private void showPopUp(final View view) {
        if (null == popupWindow) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.pop_xiadan, null);
            final ImageView pop_jiedan_ling_img = contentView.findViewById(R.id.pop_jiedan_ling_img);
            final ImageView pop_jiedan_quanbu_img = contentView.findViewById(R.id.pop_jiedan_quanbu_img);
            final ImageView pop_jiedan_zheng_img = contentView.findViewById(R.id.pop_jiedan_zheng_img);
            contentView.findViewById(R.id.pop_jiedan_zheng).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    order_type = "0";
                    // A fresh load clears the list and resets the page, so results from the
                    // previous filter do not mix in.
                    callHttp(true);
                    driver_jiedan_fangshi.setSelected(true);
                    driver_jiedan_fangshi_text.setSelected(true);
                    driver_jiedan_fangshi_text.setText(getString(R.string.zhengche));
                    driver_jiedan_fangshi_img.setImageResource(R.mipmap.ic_sanjiaoxing_huang);
                    pop_jiedan_ling_img.setVisibility(View.GONE);
                    pop_jiedan_quanbu_img.setVisibility(View.GONE);
                    pop_jiedan_zheng_img.setVisibility(View.VISIBLE);
                    popupWindow.dismiss();
                }
            });
            contentView.findViewById(R.id.pop_jiedan_ling).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    order_type = "2";
                    callHttp(true);
                    driver_jiedan_fangshi_text.setText(getString(R.string.lnigdan));
                    driver_jiedan_fangshi_img.setImageResource(R.mipmap.ic_sanjiaoxing_huang);
                    driver_jiedan_fangshi.setSelected(true);
                    driver_jiedan_fangshi_text.setSelected(true);
                    pop_jiedan_ling_img.setVisibility(View.VISIBLE);
                    pop_jiedan_quanbu_img.setVisibility(View.GONE);
                    pop_jiedan_zheng_img.setVisibility(View.GONE);
                    popupWindow.dismiss();
                }
            });
            contentView.findViewById(R.id.pop_jiedan_quanbu).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    order_type = "";
                    callHttp(true);
                    driver_jiedan_fangshi_text.setText(getString(R.string.quanbu));
                    driver_jiedan_fangshi_img.setImageResource(R.mipmap.ic_sanjiaoxing);
                    driver_jiedan_fangshi.setSelected(false);
                    driver_jiedan_fangshi_text.setSelected(false);
                    pop_jiedan_ling_img.setVisibility(View.GONE);
                    pop_jiedan_quanbu_img.setVisibility(View.VISIBLE);
                    pop_jiedan_zheng_img.setVisibility(View.GONE);
                    popupWindow.dismiss();
                }
            });
            // Being focusable and outside-touchable with a background drawable lets a touch
            // outside the popup close it.
            popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            int[] location = new int[2];
            view.getLocationOnScreen(location);
        }
        // Anchored below the header view that was tapped.
        popupWindow.showAsDropDown(view);
    }


    @Override
    public void initData() {
        initRecy();
        // A zero coordinate is read as "not located yet". In that case the location listener
        // starts the first load after a fix; otherwise the stored coordinates are used right away.
        if (RunTimeParam.longitude == 0 || RunTimeParam.latitude == 0) {
            initLocation();
            startLocation();
            ToastUtil.show("定位中..");
        } else {
            // Passing false does not clear the list, which is still empty here, and keeps page 0.
            callHttp(false);
        }
    }

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * On a good fix, stores the position, city and street in the shared RunTimeParam fields and
     * then loads. On an error, the message depends on whether location services or GPS are off.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    // The options ask for continuous updates, so stopping here keeps later fixes
                    // from triggering repeated reloads.
                    stopLocation();
                    Logger.e(aMapLocation.getAddress());
                    RunTimeParam.latitude = aMapLocation.getLatitude();
                    RunTimeParam.longitude = aMapLocation.getLongitude();
                    RunTimeParam.city = aMapLocation.getCity();
                    RunTimeParam.street = aMapLocation.getStreet();
                    callHttp(false);
                } else {
                    if (!RxLocationTool.isLocationEnabled(JieDanActivity.this)) {
                        showAlertDialog();
                    } else if (!RxLocationTool.isGpsEnabled(JieDanActivity.this)) {
                        ToastUtil.show("GPS信号弱,建议打开GPS后重试!");
                    } else {
                        ToastUtil.show("GPS信号弱!");
                    }
                }
            } else {
                ToastUtil.show("定位失败!");
            }
        }
    };

    private void initLocation() {
        // Built with the application context rather than the activity.
        locationClient = new AMapLocationClient(getApplicationContext());
        locationOption = getDefaultOption();
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
        Logger.e(RxLocationTool.isLocationEnabled(this) + "isLocationEnabled");
    }

    private void startLocation() {
        // Reapplies the options before each start.
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    public void stopLocation() {
        Logger.e("stopLocation");
        locationClient.stopLocation();
    }

    /**
     * The null check lets onDestroy call this even when coordinates were already known and no
     * client was ever created.
     */
    private void destroyLocation() {
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * High-accuracy mode with a 30000 ms network timeout and address data enabled; address data is
     * what fills city and street in the listener.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setGpsFirst(false);
        mOption.setHttpTimeOut(30000);
        // 200000 ms, so 200 seconds between continuous fixes if updates are not stopped.
        mOption.setInterval(200000);
        mOption.setNeedAddress(true);
        mOption.setOnceLocation(false);
        mOption.setOnceLocationLatest(false);
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        mOption.setSensorEnable(false);
        mOption.setWifiScan(true);
        mOption.setLocationCacheEnable(true);
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        return mOption;
    }

    /**
     * Shown when location services are off. It cannot be dismissed by touching outside, and the
     * positive button opens the system location settings.
     */
    public void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("示例应用");
        builder.setMessage("位置服务未权限未开启,是否前去设置?");
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RxLocationTool.openGpsSettings(JieDanActivity.this);
            }
        });
        builder.setNegativeButton("返回", null);
        builder.create().show();
    }

    @OnClick({R.id.driver_ic_search, R.id.driver_back, R.id.driver_jiedan_chufadi, R.id.driver_jiedan_mudidi, R.id.driver_et_search, R.id.driver_jiedan_chechang, R.id.driver_jiedan_fangshi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.driver_back:
                ActivityCompat.finishAfterTransition(this);
                break;
            case R.id.driver_et_search:
                // The search box becomes focusable only when tapped, and then the soft keyboard is
                // requested for it explicitly.
                driver_et_search.setFocusable(true);
                driver_et_search.setFocusableInTouchMode(true);
                driver_et_search.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) driver_et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(driver_et_search, 0);
                break;
            case R.id.driver_jiedan_chufadi:
                initCityDialog(true);
                break;
            case R.id.driver_jiedan_mudidi:
                initCityDialog(false);
                break;
            case R.id.driver_ic_search:
                // Reads the keyword at call time and restarts from page zero.
                callHttp(true);

                break;

            case R.id.driver_jiedan_chechang:
                // The length picker is an activity whose result arrives through the
                // RActivityResult callback rather than onActivityResult.
                Intent intent = new Intent(this, CheChangDialog.class);
                intent.putExtra("jiedan", true);
                RActivityResult.create(this).startActivityForResult(intent, new RActivityResult.RActivityResultListener() {
                    @Override
                    public void onResult(@NonNull RActivityResponse response) {
                        // Set before the result code is checked, so even a cancelled pick stops
                        // onResume from reloading.
                        selsetCheChang = true;
                        // Only result code 101 carries a choice; any other code leaves the current
                        // filter as it is.
                        if (101 == response.resultCode) {
                            // 全部 and 清除 (an empty length) clear the length filter and restore the label.
                            if ("全部".equals(response.responseIntent.getStringExtra("date")) || "".equals(response.responseIntent.getStringExtra("date"))) {
                                driver_jiedan_chechang.setText("车长");
                                trId = "";
                                driver_jiedan_chechang.setSelected(false);
                                callHttp(true);
                            } else {
                                driver_jiedan_chechang.setText(response.responseIntent.getStringExtra("date"));
                                // The picker's "id" extra becomes the truck_id value for later
                                // loads.
                                trId = response.responseIntent.getStringExtra("id");
                                Logger.e("trId=" + trId);
                                driver_jiedan_chechang.setSelected(true);
                                callHttp(true);
                            }

                        }
                    }
                });
                break;
            case R.id.driver_jiedan_fangshi:
                showPopUp(driver_jiedan_fangshi);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.e("resultCode" + resultCode);
        // Any returning activity sets this flag, which stops onResume from reloading; only request
        // 109 reloads here.
        selsetCheChang = true;
        if (109 == requestCode) {
            postion = 0;
            callHttp(true);
        }
        Logger.e("requestCode" + requestCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRef) {
            // Returning from any screen that did not set the flag, after a first load, reloads
            // page zero because onPause cleared selsetCheChang.
            if (!selsetCheChang && list != null) {
                postion = 0;
                callHttp(true);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        selsetCheChang = false;
    }

    /**
     * Passing true edits the start city and false edits the end city.
     */
    void initCityDialog(boolean is) {
        isChufaCity = is;
        if (cityDialog == null) {
            // Created once; its callbacks rely on isChufaCity being set just before show.
            cityDialog = new CityDialog(JieDanActivity.this, new CityDialog.OnCityPickListener() {
                @Override
                public void onCityPicked(RealmCityBean cityBean) {
                    Logger.e(cityBean.getAdcode() + "");
                    if (isChufaCity) {
                        Logger.e(isChufaCity + "");
                        startCitySelect = cityBean;
                        driver_jiedan_chufadi.setSelected(true);
                    } else {
                        Logger.e(isChufaCity + "");
                        endCitySelect = cityBean;
                        driver_jiedan_mudidi.setSelected(true);
                    }
                    // Each pick reloads from page zero using both city filters.
                    callHttp(true);
                }

                @Override
                public void onCancel() {
                    // Cancelling clears only the side currently being edited, then reloads.
                    if (isChufaCity) {
                        driver_jiedan_chufadi.setSelected(false);
                        startCitySelect = null;
                    } else {
                        driver_jiedan_mudidi.setSelected(false);
                        endCitySelect = null;
                    }
                    callHttp(true);
                }
            });
        }
        cityDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_driver_jiedan;
    }

    @Override
    public void onDestroy() {
        // Dismisses open windows and releases the location client before the activity goes away.
        if (cityDialog != null) {
            cityDialog.dismiss();
        }
        LoadUtils.cloase();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        destroyLocation();
        super.onDestroy();
    }

    /**
     * Passing true means a fresh load from page zero; false appends the page in postion. When
     * offline, a pending load-more is rolled back and both loading indicators are stopped.
     */
    private void callHttp(boolean is) {
        if (!RxNetTool.isNetworkAvailable(this)) {
            ToastUtil.show("当前网络不可用!");
            // For example, if load-more raised postion from 2 to 3 while offline, it returns to 2
            // so the next load-more asks for page 3 again.
            if (!is && postion > 0) {
                postion = postion - 1;
            }
            cleanRew();
            adapter.loadMoreComplete();
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The list is cleared and redrawn before the request, so stale rows disappear even if the
        // request fails.
        if (is) {
            list.clear();
            adapter.notifyDataSetChanged();
            postion = 0;
        }
        // Coordinates are sent as strings, for example "0.0" when no fix has arrived.
        map.put("myLat", RunTimeParam.latitude + "");
        map.put("myLng", RunTimeParam.longitude + "");
        map.put("page_num", postion + "");
        map.put("keyword", driver_et_search.getText().toString().trim());
        // Default values for the no-city case, overwritten below when a city is selected.
        map.put("start_code", "0");
        map.put("start_level", "0");
        map.put("end_code", "0");
        map.put("end_level", "0");
        if (startCitySelect != null) {
            map.put("start_code", startCitySelect.getAdcode() + "");
            map.put("start_level", startCitySelect.getLevel() + "");
        }
        if (endCitySelect != null) {
            map.put("end_code", endCitySelect.getAdcode() + "");
            map.put("end_level", endCitySelect.getLevel() + "");
        }
        map.put("truck_id", trId + "");
        map.put("order_type", order_type + "");
        map.put("user_id", SPUtils.newInstance().getString("user_id", ""));
        // The loading overlay is closed in showLoadingPage and showErrorPage.
        LoadUtils.showLoad(this);
        // The saved token goes to the presenter, whose response arrives in setLiShiList or
        // showErrorPage.
        mPresenter.initList(SPUtils.newInstance().getString("token", ""), map);
    }

    @Override
    public void setLiShiList(JieDanListBean.DataBean bean) {
        // Marks that a load has finished, which allows onResume to reload later.
        isRef = true;
        if (bean.getResult() != null && bean.getResult().size() > 0) {
            list.addAll(bean.getResult());
        }
        cleanRew();
        // A next_page of 0 ends load-more, so scrolling to the bottom stops requesting pages.
        if (bean.getNext_page() == 0) {
            adapter.loadMoreEnd();
        }
        // The empty view appears only when neither this page nor earlier ones brought any rows.
        if (list.size() < 1) {
            adapter.setEmptyView(R.layout.view_kong, mRecyclerView);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadingPage() {
        LoadUtils.cloase();
        cleanRew();
    }

    @Override
    public void showErrorPage(Throwable e) {
        // Rolls back the increment made by load-more, so the failed page is requested again next
        // time.
        if (postion > 0) {
            postion = postion - 1;
        }
        LoadUtils.cloase();
        cleanRew();
    }

    /**
     * Stops both the pull-to-refresh spinner and the load-more footer, because either one may be
     * showing.
     */
    private void cleanRew() {
        driver_jiedan_swipe_ly.setRefreshing(false);
        adapter.loadMoreComplete();
    }
}
