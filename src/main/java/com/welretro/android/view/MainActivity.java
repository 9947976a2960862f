/*
 * Runs the home screen: it shows a loading state, asks the presenter to set up the user and the
 * device token, and starts continuous AMap location updates. Each successful fix is written to
 * RunTimeParam's static fields and posted as a LocationBean on RxBus. The stored "user_type" value
 * picks the content: "1" loads MainDriverFragment, "0" loads MainFragment, and anything else shows
 * the EMPTY state, where the bound images and the next button pick a type. A picked type is saved
 * through SPUtils and also sent through the presenter's saveType. IMainView callbacks such as
 * setType, upDataApp, finsh and qiehuan drive the later changes.
 */
package com.welretro.android.view;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.welretro.android.R;
import com.welretro.android.app.RunTimeParam;
import com.welretro.android.base.view.BasePresenterActivity;
import com.welretro.android.controler.IMainControler;
import com.welretro.android.model.bean.MainInitBean;
import com.welretro.android.model.bean.event.LocationBean;
import com.welretro.android.presenter.user.MainPresenter;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.utils.rxjava.RxBus;
import com.welretro.android.view.activity.user.LoginActivity;
import com.welretro.android.view.fragment.MainDriverFragment;
import com.welretro.android.view.fragment.MainFragment;
import com.welretro.android.weight.MultiStateView;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.vondear.rxtool.RxAppTool;

import java.util.HashMap;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import util.UpdateAppUtils;

public class MainActivity extends BasePresenterActivity<MainPresenter> implements IMainControler.IMainView {

    /**
     * The type picked on the selection screen: true after a driver checkmark, image or text is
     * tapped, false after a user one. The next button reads it.
     */
    private boolean isDrver;
    /**
     * Which root fragment is shown: switchView and qiehuan set it true for MainFragment and false
     * for MainDriverFragment, and qiehuan reads it to decide which way to switch.
     */
    private boolean isUser;

    @BindView(R.id.login_select_driver_img_duihao)
    ImageView login_select_driver_img_duihao;
    @BindView(R.id.login_select_user_duihao)
    ImageView login_select_user_duihao;
    @BindView(R.id.main_multiview)
    MultiStateView main_multiview;

    /**
     * One-shot guard for setType. initData sets it to true, and the first setType call clears it,
     * so only that first call switches the view.
     */
    private boolean userType;

    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明mLocationOption对象
    private AMapLocationClientOption locationOption = null;
    //异步获取定位结果
    AMapLocationListener locationListener = new AMapLocationListener() {
        // Called once per location fix. With setInterval(2000) and single-shot mode off, this runs
        // about every two seconds until the client is stopped or destroyed.
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // An error code of 0 marks a successful fix; fixes with any other code are dropped
                // without logging.
                if (amapLocation.getErrorCode() == 0) {
                    Logger.e(amapLocation.getAddress());
                    RunTimeParam.latitude = amapLocation.getLatitude();//获取纬度
                    RunTimeParam.longitude = amapLocation.getLongitude();//获取经度
                    RunTimeParam.city = amapLocation.getCity();//城市信息
                    RunTimeParam.street = amapLocation.getStreet();//街道信息
                    // The AOI name is joined straight onto the street with no separator, so street
                    // "A Road" and AOI "B Plaza" become "A RoadB Plaza". With an empty AOI name,
                    // the plain street is kept.
                    if (!StringUtils.isEmpty(amapLocation.getAoiName())) {
                        RunTimeParam.street = amapLocation.getStreet() + amapLocation.getAoiName();
                    }
                    RunTimeParam.adCode = amapLocation.getAdCode();//城市编码
                    RunTimeParam.province = amapLocation.getProvince();//获取省份
                    // The event carries the same values as RunTimeParam plus the full address,
                    // which RunTimeParam does not store. Fields are copied from amapLocation one
                    // by one, not from RunTimeParam.
                    LocationBean addressEvent = new LocationBean();
                    addressEvent.latitude = amapLocation.getLatitude();//获取纬度
                    addressEvent.longitude = amapLocation.getLongitude();//获取经度
                    addressEvent.city = amapLocation.getCity();//城市信息
                    addressEvent.street = amapLocation.getStreet();//街道信息
                    addressEvent.address = amapLocation.getAddress();
                    addressEvent.adCode = amapLocation.getAdCode();//城市编码
                    addressEvent.province = amapLocation.getProvince();//获取省份
                    if (!StringUtils.isEmpty(amapLocation.getAoiName())) {
                        addressEvent.street = amapLocation.getStreet() + amapLocation.getAoiName();
                    }
                    // RxBus subscribers get a new LocationBean on every successful fix, not only
                    // on the first one.
                    RxBus.newInstance().post(addressEvent);
                }
            }
        }
    };

    @Override
    protected boolean isShowTitleBar() {
        return false;
    }

    @Override
    protected boolean isShouldHideSoftKeyBoard() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_activity;
    }

    /**
     * The view stays in LOADING until switchView runs, which happens once setType delivers a type
     * or the user picks one. Both presenter requests read "token" and "user_id" from SPUtils and
     * fall back to "" when they are missing.
     */
    @Override
    public void initData() {
        test();
        main_multiview.setViewState(MultiStateView.ViewState.LOADING);
        userType = true;
        Map<String, String> initMap = new HashMap<>();
        initMap.put("user_id", SPUtils.newInstance().getString("user_id", ""));
        mPresenter.initUser(SPUtils.newInstance().getString("token", ""), initMap);
        initMap.put("device_token", SPUtils.newInstance().getString("device_token", ""));
        initMap.put("client_type", "0");
        mPresenter.initDeviceToken(SPUtils.newInstance().getString("token", ""), initMap);
        mPresenter.initLocation();
        // initLocation must run before startLocation, because startLocation uses locationClient
        // and locationOption, which only initLocation creates.
        initLocation();
        startLocation();
        Logger.e("注册推送");
        PushAgent.getInstance(MainActivity.this).enable(new IUmengCallback() {
            @Override
            public void onSuccess() {
                Logger.e("onSuccess成功");
            }

            @Override
            public void onFailure(String s, String s1) {
                Logger.e("onSuccess失败");
            }
        });
    }

    private void test() {
    }

    /**
     * Reads "user_type" from SPUtils again on each call, so callers must store the new type before
     * calling it, as onViewClicked and setType do.
     */
    private void switchView() {
        Logger.e("switchView");
        Logger.e(SPUtils.newInstance().getString("user_type", ""));
        switch (SPUtils.newInstance().getString("user_type", "")) {
            case "1":
                main_multiview.setViewState(MultiStateView.ViewState.CONTENT);
                MainDriverFragment driverFragment = findFragment(MainDriverFragment.class);
                isUser = false;
                // findFragment checks whether this fragment is already loaded, so repeated calls
                // with the same type don't stack a second root fragment.
                if (driverFragment == null) {
                    loadRootFragment(R.id.fl_main_content, new MainDriverFragment());
                }
                break;
            case "0":
                isUser = true;
                main_multiview.setViewState(MultiStateView.ViewState.CONTENT);
                MainFragment fragment = findFragment(MainFragment.class);
                if (fragment == null) {
                    loadRootFragment(R.id.fl_main_content, new MainFragment());
                }
                break;
            // Covers the "" default when nothing is stored, and any other unknown value.
            default:
                main_multiview.setViewState(MultiStateView.ViewState.EMPTY);
                Logger.e("EMPTY");
                break;
        }
    }

    @Override
    public void setData(String data) {
    }

    /**
     * Only swaps the two checkmark images and records the choice. Nothing is stored or sent until
     * the next button is tapped.
     */
    private void changeUser(boolean isDr) {
        isDrver = isDr;
        if (isDrver) {
            login_select_driver_img_duihao.setImageResource(R.mipmap.ic_duihao_zhuti2);
            login_select_user_duihao.setImageResource(R.mipmap.ic_duihao_no);
        } else {
            login_select_driver_img_duihao.setImageResource(R.mipmap.ic_duihao_no);
            login_select_user_duihao.setImageResource(R.mipmap.ic_duihao_zhuti2);
        }
    }

    /**
     * Three views map to each type: the checkmark image, the icon and the text. Each one just
     * calls changeUser with the matching value.
     */
    @OnClick({R.id.login_select_driver_img_duihao, R.id.login_select_user_duihao, R.id.login_select_next
            , R.id.login_select_user_img, R.id.login_select_user_txt, R.id.login_select_driver_img, R.id.login_select_driver_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_select_driver_img_duihao:
                changeUser(true);
                break;
            case R.id.login_select_user_duihao:
                changeUser(false);
                break;
            case R.id.login_select_user_img:
                changeUser(false);
                break;
            case R.id.login_select_user_txt:
                changeUser(false);
                break;
            case R.id.login_select_driver_img:
                changeUser(true);
                break;
            case R.id.login_select_driver_text:
                changeUser(true);
                break;
            case R.id.login_select_next:
                // The type is written to SPUtils first, because switchView reads it back from
                // there. The same value is then sent through saveType.
                if (isDrver) {
                    //车主
                    SPUtils.newInstance().putString("user_type", "1");
                    switchView();
                    saveUserType("1");
                } else {
                    //货主
                    SPUtils.newInstance().putString("user_type", "0");
                    switchView();
                    saveUserType("0");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the stored "user_id" and the given type, with the stored token. An empty string is
     * sent for either stored value when it is missing.
     */
    private void saveUserType(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", SPUtils.newInstance().getString("user_id", ""));
        map.put("user_type", type);
        mPresenter.saveType(SPUtils.newInstance().getString("token", ""), map);
    }

    /**
     * Integer.parseInt throws NumberFormatException when the server version code is not a plain
     * integer. For example, installed code 12 with server "13" opens the update prompt, while
     * server "12" does nothing.
     */
    @Override
    public void upDataApp(MainInitBean bean) {
        //判读版本啊是否是最新版本
        if (RxAppTool.getAppVersionCode(this) < Integer.parseInt(bean.getData().getAndroid_version_code())) {
            // Boolean.parseBoolean is true only for "true", ignoring case. Any other value, null
            // included, makes the update optional.
            UpdateAppUtils.from(this)
                    .serverVersionCode(Integer.parseInt(bean.getData().getAndroid_version_code()))
                    .serverVersionName(bean.getData().getAndroid_version_name())
                    .updateInfo(bean.getData().getAndroid_update_desc())
                    .apkPath(bean.getData().getAndroid_download_url())
                    .isForce(Boolean.parseBoolean(bean.getData().getAndroid_is_compulsory_renewal())).update();
        }

    }

    /**
     * The first call after initData stores the server's type and shows the matching content. Later
     * calls are ignored until initData runs again.
     */
    @Override
    public void setType(String userType) {
        //防止重复请求
        if (this.userType) {
            SPUtils.newInstance().putString("user_type", userType);
            this.userType = false;
            switchView();
        }
    }

    /**
     * 初始化定位
     */
    @SuppressWarnings("ResourceType")
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(getApplicationContext());
        // The option is applied here and again in startLocation. Both read the same locationOption
        // object.
        locationOption = getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * 暂停定位
     */
    @Override
    public void stopLocation() {
        Logger.e("stopLocation");
        locationClient.stopLocation();
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // destroyLocation nulls both fields, so a second call does nothing.
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * 默认的定位参数
     *
     */
    private AMapLocationClientOption getDefaultOption() {
        // Continuous high-accuracy mode with a reverse-geocoded address on each fix, a 30000 ms
        // network timeout and a 2000 ms interval between fixes.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setGpsFirst(false);//可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        mOption.setInterval(2000);//可选，设置定位间隔。默认为2秒
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息。默认是true
        mOption.setOnceLocation(false);//可选，设置是否单次定位。默认是false
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        // setLocationProtocol is a static call, so the HTTPS setting applies to every
        // AMapLocationClientOption in the process, not just mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);//可选， 设置网络请求的协议。可选HTTP或者HTTPS。默认为HTTP
        mOption.setSensorEnable(false);//可选，设置是否使用传感器。默认是false
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描。默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位，默认为true
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//可选，设置逆地理信息的语言，默认值为默认语言（根据所在地区选择语言）
        return mOption;
    }

    @Override
    protected void onDestroy() {
        // The location client is released before the superclass teardown, so no further fixes
        // reach the listener after the activity is gone.
        destroyLocation();
        super.onDestroy();
    }

    @Override
    public void showContentPage(@NonNull int showPage) {
    }


    @Override
    public void onBackPressedSupport() {
        // A back press pops the top fragment while more than one entry is on the back stack; with
        // one entry or none, the activity finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    /**
     * Resets the stored session values to "" or 0, then starts MainActivity and then
     * LoginActivity. Because LoginActivity is started last, it sits on top of the new
     * MainActivity, and this instance finishes.
     */
    @Override
    public void finsh() {
        SPUtils.newInstance().putString("user_type", "");
        SPUtils.newInstance().putString("token", "");
        SPUtils.newInstance().putString("user_photo", "");
        SPUtils.newInstance().putString("drver_select_car_id", "");
        SPUtils.newInstance().putString("drver_select_car_name", "");
        SPUtils.newInstance().putString("_user_phone", "");
        SPUtils.newInstance().putString("user_name", "");
        SPUtils.newInstance().putString("user_photo_http", "");
        SPUtils.newInstance().putString("is_set_pay_pass", "");
        SPUtils.newInstance().putInt("user_state", 0);
        SPUtils.newInstance().putInt("is_daren", 0);
        SPUtils.newInstance().putInt("auth_user_status", 0);
        startActivity(new Intent(this, MainActivity.class));
        startActivity(new Intent(this, LoginActivity.class));
        ActivityCompat.finishAfterTransition(this);
    }

    /**
     * Switches to the other root fragment, stores the new type and sends it through saveType.
     * isUser is flipped so the next call switches back.
     */
    @Override
    public void qiehuan() {
        if (isUser) {
            //车主
            SPUtils.newInstance().putString("user_type", "1");
            replaceFragment(new MainDriverFragment(), true);
            isUser = false;
            saveUserType("1");
        } else {
            //货主
            SPUtils.newInstance().putString("user_type", "0");
            replaceFragment(new MainFragment(), true);
            isUser = true;
            saveUserType("0");
        }
    }

    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press always shows the toast.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false after exit() keeps the default back handling from also running for this
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // Two presses within 2000 ms finish the activity. For example, a press at 10000 ms shows
        // the toast and sets exitTime to 10000; a press at 11500 gives 1500, which is not over
        // 2000, so the activity finishes; a press at 12500 gives 2500 and shows the toast again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序",
                    Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
