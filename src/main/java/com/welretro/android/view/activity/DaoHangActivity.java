package com.welretro.android.view.activity;

import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.welretro.android.R;
import com.welretro.android.app.RunTimeParam;
import com.welretro.android.base.view.BaseActivity;
import com.welretro.android.utils.MapUtil;

/**
 * <p className="detail">
 * 功能:导航
 * </p>
 * Extras latitude/longitude (doubles) name the destination. The point is handed to the first
 * installed map app (Gaode, Tencent, Baidu) and the screen closes; with none installed it stays
 * and shows the destination and the current position.
 */
public class DaoHangActivity extends BaseActivity {
    private double latitude;
    private double longitude;

    @Override
    public int getLayoutId() {
        return R.layout.o_activity_daohang;
    }

    @Override
    public void initData() {
        latitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);
        if (openMapApp()) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.title_bar_title)).setText("导航");
        findViewById(R.id.title_bar_tv_bck).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.daohang_text_end)).setText(latitude + "," + longitude);
        // The callers open this screen only with a location fix.
        ((TextView) findViewById(R.id.daohang_text_start)).setText(RunTimeParam.latitude + "," + RunTimeParam.longitude);
    }

    /**
     * @return true when a map app took the destination
     */
    private boolean openMapApp() {
        if (MapUtil.checkMapAppsIsExist(this, MapUtil.GAODE_PKG)) {
            MapUtil.openGaoDe(this, latitude, longitude);
            return true;
        }
        if (MapUtil.checkMapAppsIsExist(this, MapUtil.QQ_PKG)) {
            MapUtil.openTencentMap(this, RunTimeParam.latitude, RunTimeParam.longitude, "我的位置",
                    latitude, longitude, "目的地");
            return true;
        }
        if (MapUtil.checkMapAppsIsExist(this, MapUtil.BAIDU_PKG)) {
            MapUtil.openBaidu(this, new MarkerOptions().position(new LatLng(latitude, longitude)));
            return true;
        }
        return false;
    }
}
