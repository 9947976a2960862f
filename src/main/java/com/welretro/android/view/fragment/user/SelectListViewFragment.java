package com.welretro.android.view.fragment.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welretro.android.R;
import com.welretro.android.app.AppConstants;
import com.welretro.android.app.RunTimeParam;
import com.welretro.android.base.view.BasePresenterFragment;
import com.welretro.android.controler.ISelectListControler;
import com.welretro.android.model.bean.ReadStateBean;
import com.welretro.android.model.bean.event.LocationBean;
import com.welretro.android.model.event.SearchEvent;
import com.welretro.android.presenter.user.fragment.SelectListPresenter;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.utils.rxjava.RxBus;
import com.welretro.android.view.adapter.user.SelectDizhiRecyAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 地址列表: the root of SelectDiZhiActivity. Shows the current location and the address history,
 * or the POI results of the search box (SelectListPresenter). A tap posts the address as a
 * ReadStateBean stamped with AppConstants.TYPE_EVENT_SLEECT_DIZHI and closes the picker; "在地图上选点"
 * opens UserCityMapSelectFrag through a TYPE_EVENT_SELECT_CITY_MAP SearchEvent.
 * Arguments used: lat, lon, lat1, lon1, polyStr, selectCity, ischufa, locationBean (optional).
 */
public class SelectListViewFragment extends BasePresenterFragment<SelectListPresenter> implements ISelectListControler.ISelectListView {
    /**
     * The literal HomeTYZFragment passes for delivery addresses: the area then comes from SP
     * "polyjon" (get_config "polygon").
     */
    public static final String POLY_DEFAULT = "polyStr";

    @BindView(R.id.select_list_recycler)
    RecyclerView mRecyclerView;

    private SelectDizhiRecyAdapter adapter;
    private List<ReadStateBean> list = new ArrayList<>();
    /**
     * The "定位" row built from the locationBean argument; shown above the history only.
     */
    private ReadStateBean locationRow;
    private double lat, lon, lat1, lon1;
    private String polyStr;
    private String selectCity;
    private boolean ischufa;
    private LocationBean locationBean;

    @Override
    public int getLayoutId() {
        return R.layout.o_frag_select_list;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        lat = bundle.getDouble("lat", 0);
        lon = bundle.getDouble("lon", 0);
        lat1 = bundle.getDouble("lat1", 0);
        lon1 = bundle.getDouble("lon1", 0);
        polyStr = bundle.getString("polyStr");
        selectCity = bundle.getString("selectCity");
        ischufa = bundle.getBoolean("ischufa", false);
        locationBean = (LocationBean) bundle.getSerializable("locationBean");
        if (locationBean != null) {
            locationRow = new ReadStateBean();
            locationRow.setId(StringUtils.isEmpty(locationBean.street) ? locationBean.address : locationBean.street);
            locationRow.setCity(locationBean.province + locationBean.city);
            locationRow.setAdcode(locationBean.adCode);
            locationRow.setLatitude(locationBean.latitude);
            locationRow.setLongitude(locationBean.longitude);
            locationRow.realmSet$ENENT_TYPE(AppConstants.TYPE_EVENT_LOCTION_GPS);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        adapter = new SelectDizhiRecyAdapter(list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectDizhi(list.get(position));
            }
        });
        mRecyclerView.setAdapter(adapter);
        // History first; typing in the search box replaces it with POI results.
        mPresenter.getDBData();
    }

    @Override
    public void setLiShiList(List<ReadStateBean> data, boolean isCache) {
        list.clear();
        if (isCache && locationRow != null) {
            list.add(locationRow);
        }
        if (data != null) {
            list.addAll(data);
        }
        // History rows carry the "历史" label, search results none.
        adapter.setRestDate(isCache);
    }

    @OnClick(R.id.select_list_map)
    public void onViewClicked(View view) {
        ReadStateBean bean = new ReadStateBean();
        bean.setPolyStr(polyStr);
        bean.setSelectCity(selectCity);
        bean.setChuFa(ischufa);
        bean.setLat(lat);
        bean.setLon(lon);
        bean.setLat1(lat1);
        bean.setLon1(lon1);
        // The map opens at the device position, else at the caller's point.
        if (locationBean != null && locationBean.latitude != 0) {
            bean.setLatitude(locationBean.latitude);
            bean.setLongitude(locationBean.longitude);
        } else if (RunTimeParam.latitude != 0) {
            bean.setLatitude(RunTimeParam.latitude);
            bean.setLongitude(RunTimeParam.longitude);
        } else if (lat != 0) {
            bean.setLatitude(lat);
            bean.setLongitude(lon);
        }
        SearchEvent searchEvent = new SearchEvent("", AppConstants.TYPE_EVENT_SELECT_CITY_MAP);
        searchEvent.setReadStateBean(bean);
        RxBus.newInstance().post(searchEvent);
    }

    /**
     * Hands the address to the form that opened the picker and closes the picker. An address
     * outside the pickup/delivery area is refused.
     */
    private void selectDizhi(ReadStateBean item) {
        List<List<LatLng>> area = parsePolygon(resolvePolyStr(polyStr));
        if (!area.isEmpty() && !inArea(area, new LatLng(item.getLatitude(), item.getLongitude()))) {
            UIUtils.showToastSafe(ischufa ? "该地址不在取货范围内,请重新选择" : "该地址不在送货范围内,请重新选择");
            return;
        }
        ReadStateBean bean = copyBean(item);
        bean.realmSet$ENENT_TYPE(AppConstants.TYPE_EVENT_SLEECT_DIZHI);
        mPresenter.addChache(copyBean(bean));
        RxBus.newInstance().post(bean);
        hideSoftInput();
        _mActivity.finish();
    }

    /**
     * A copy, so a history row read from the database is never changed or shared.
     */
    static ReadStateBean copyBean(ReadStateBean item) {
        ReadStateBean bean = new ReadStateBean();
        bean.setId(item.getId());
        bean.setCity(item.getCity());
        bean.setAdcode(item.getAdcode());
        bean.setLatitude(item.getLatitude());
        bean.setLongitude(item.getLongitude());
        bean.setName(item.getName());
        bean.setPhone(item.getPhone());
        bean.setDetails(item.getDetails());
        bean.setCity_code(item.getCity_code());
        bean.setSelectCity(item.getSelectCity());
        bean.realmSet$ENENT_TYPE(item.realmGet$ENENT_TYPE());
        return bean;
    }

    /**
     * The "polyStr" literal stands for the general area of SP "polyjon".
     */
    static String resolvePolyStr(String polyStr) {
        if (POLY_DEFAULT.equals(polyStr)) {
            return SPUtils.newInstance().getString("polyjon", "");
        }
        return polyStr;
    }

    /**
     * Reads an area given as coordinate pairs ("lng,lat;lng,lat;..." with rings split by "|", or the
     * same pairs in JSON brackets). Pairs whose first value is above 90 are taken as lng,lat.
     * Rings of fewer than 3 points are dropped, so an empty or unreadable area means no limit.
     */
    static List<List<LatLng>> parsePolygon(String polyStr) {
        List<List<LatLng>> rings = new ArrayList<>();
        if (StringUtils.isEmpty(polyStr)) {
            return rings;
        }
        Pattern number = Pattern.compile("-?\\d+(\\.\\d+)?");
        for (String part : polyStr.split("\\|")) {
            List<Double> values = new ArrayList<>();
            Matcher m = number.matcher(part);
            while (m.find()) {
                values.add(Double.parseDouble(m.group()));
            }
            List<LatLng> ring = new ArrayList<>();
            for (int i = 0; i + 1 < values.size(); i += 2) {
                double a = values.get(i);
                double b = values.get(i + 1);
                ring.add(Math.abs(a) > 90 ? new LatLng(b, a) : new LatLng(a, b));
            }
            if (ring.size() >= 3) {
                rings.add(ring);
            }
        }
        return rings;
    }

    /**
     * Ray casting over every ring: inside any ring counts.
     */
    static boolean inArea(List<List<LatLng>> rings, LatLng point) {
        for (List<LatLng> ring : rings) {
            boolean inside = false;
            for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
                LatLng a = ring.get(i);
                LatLng b = ring.get(j);
                if ((a.latitude > point.latitude) != (b.latitude > point.latitude)
                        && point.longitude < (b.longitude - a.longitude) * (point.latitude - a.latitude)
                        / (b.latitude - a.latitude) + a.longitude) {
                    inside = !inside;
                }
            }
            if (inside) {
                return true;
            }
        }
        return false;
    }
}
