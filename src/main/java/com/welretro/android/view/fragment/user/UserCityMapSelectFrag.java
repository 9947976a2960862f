/*
 * Lets the user pick an address by moving an AMap map. Each time the camera settles, its centre
 * becomes the selection at once, and a reverse geocode and a nearby POI search run asynchronously
 * to name it and fill the list. The callbacks write into selectBean and poiList, which the confirm
 * button and list taps read. Both confirm paths go through queding, which checks the point against
 * the area parsed from the bean's polygon string, then posts a copy on RxBus and finishes the
 * activity. The MapView receives the fragment's lifecycle calls through the overrides at the end.
 */
package com.welretro.android.view.fragment.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welretro.android.R;
import com.welretro.android.app.AppConstants;
import com.welretro.android.base.view.BaseFragment;
import com.welretro.android.model.bean.ReadStateBean;
import com.welretro.android.utils.AppUtil;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.utils.rxjava.RxBus;
import com.welretro.android.view.adapter.user.SelectDizhiRecyAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 地图选点 inside SelectDiZhiActivity (argument "readStateBean": the picker's context and start
 * point). The map centre is reverse geocoded and the POIs around it are listed. "确定" (or a POI
 * row) posts the address as a ReadStateBean stamped with
 * AppConstants.TYPE_EVENT_SLEECT_DIZHI and closes the picker; a point outside the
 * pickup/delivery area is refused.
 */
public class UserCityMapSelectFrag extends BaseFragment implements GeocodeSearch.OnGeocodeSearchListener,
        PoiSearch.OnPoiSearchListener {

    @BindView(R.id.user_map_mapview)
    MapView mapView;
    @BindView(R.id.user_map_text_title)
    TextView user_map_text_title;
    @BindView(R.id.user_map_text_address)
    TextView user_map_text_address;
    @BindView(R.id.user_map_recycler)
    RecyclerView mRecyclerView;

    /**
     * Obtained from mapView in initData; null before that.
     */
    private AMap aMap;
    private ReadStateBean contextBean;
    /**
     * Rings of the pickup or delivery area; when empty, any point is accepted.
     */
    private List<List<LatLng>> area = new ArrayList<>();
    /**
     * The address at the map centre; null until a point is known.
     */
    private ReadStateBean selectBean;
    /**
     * The point of the latest search, used to skip repeats and to drop reverse-geocode answers for
     * older points.
     */
    private LatLng searchPoint;
    /**
     * Backs the adapter and is refilled on each POI answer.
     */
    private List<ReadStateBean> poiList = new ArrayList<>();
    private SelectDizhiRecyAdapter adapter;
    private GeocodeSearch geocodeSearch;

    @Override
    public int getLayoutId() {
        return R.layout.o_frag_user_city_map;
    }

    @Override
    public void onBindMap(Bundle savedInstanceState) {
        super.onBindMap(savedInstanceState);
        // MapView needs onCreate with the saved state before getMap or any other lifecycle call.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // The argument is required: without it contextBean is null and the next line throws.
        contextBean = (ReadStateBean) getArguments().getSerializable("readStateBean");
        // Uses the same parsing as the list screen, so the literal "polyStr" resolves to the
        // stored general area and an unreadable string means no limit.
        area = SelectListViewFragment.parsePolygon(SelectListViewFragment.resolvePolyStr(contextBean.getPolyStr()));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        adapter = new SelectDizhiRecyAdapter(poiList);
        // POI rows are shown without the history label.
        adapter.setRestDate(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a tap reported for a row that a newer POI answer has already
                // removed.
                if (position >= 0 && position < poiList.size()) {
                    queding(poiList.get(position));
                }
            }
        });
        mRecyclerView.setAdapter(adapter);

        geocodeSearch = new GeocodeSearch(_mActivity.getApplicationContext());
        geocodeSearch.setOnGeocodeSearchListener(this);

        aMap = mapView.getMap();
        // Only the finish callback searches, so a drag triggers one search when the map stops, not
        // one per frame.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                searchAt(cameraPosition.target);
            }
        });

        LatLng start = startPoint();
        if (start != null) {
            // Zoom 16 frames the start point closely. With no start point, the camera stays where
            // the map opens and nothing is selected until the user moves it.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(start, 16));
            searchAt(start);
        }
    }

    /**
     * The bean's point (the caller's choice), or null when it has none.
     */
    private LatLng startPoint() {
        // Both coordinates must be non-zero; a bean with latitude 30.5 and longitude 0 counts as
        // having no point.
        if (contextBean.getLatitude() != 0 && contextBean.getLongitude() != 0) {
            return new LatLng(contextBean.getLatitude(), contextBean.getLongitude());
        }
        return null;
    }

    /**
     * The point becomes the selection at once (named by its coordinates); the reverse geocode and
     * the POI search refine it when they answer.
     */
    private void searchAt(LatLng latLng) {
        // The comparison is exact: a camera that settles on the very point already searched, such
        // as the start point, causes no second request.
        if (searchPoint != null && searchPoint.latitude == latLng.latitude && searchPoint.longitude == latLng.longitude) {
            return;
        }
        searchPoint = latLng;
        // Locale.US keeps the decimal point a dot; for 30.5, 114.25 this gives
        // "30.500000,114.250000", which is used as both name and address until the geocode
        // answers.
        String coordinate = String.format(Locale.US, "%.6f,%.6f", latLng.latitude, latLng.longitude);
        selectBean = new ReadStateBean();
        selectBean.setId(coordinate);
        selectBean.setCity(coordinate);
        selectBean.setLatitude(latLng.latitude);
        selectBean.setLongitude(latLng.longitude);
        user_map_text_title.setText("正在获取地址...");
        user_map_text_address.setText(coordinate);

        LatLonPoint point = new LatLonPoint(latLng.latitude, latLng.longitude);
        // Searches a radius of 200 metres around the point, in AMap coordinates; the answer comes
        // to onRegeocodeSearched.
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(point, 200, GeocodeSearch.AMAP));

        // Uses an empty keyword with a list of POI types. The city is the bean's selectCity, or an
        // empty string when it has none.
        PoiSearch.Query query = new PoiSearch.Query("", "商务住宅|公司企业|道路附属设施|地名地址信息|交通设施服务",
                StringUtils.isEmpty(contextBean.getSelectCity()) ? "" : contextBean.getSelectCity());
        // Asks for ten results, nearest first, within the 1000-metre bound set below.
        query.setPageSize(10);
        query.setDistanceSort(true);
        PoiSearch poiSearch = new PoiSearch(_mActivity.getApplicationContext(), query);
        poiSearch.setBound(new PoiSearch.SearchBound(point, 1000));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code) {
        // A null title view means the views are no longer bound. An answer for an older point is
        // ignored, so it cannot rename the current selection.
        if (selectBean == null || user_map_text_title == null || !isCurrentPoint(regeocodeResult)) {
            return;
        }
        if (code == AMapException.CODE_AMAP_SUCCESS && regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                && !StringUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getFormatAddress())) {
            RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();
            String title = address.getFormatAddress();
            // When the answer lists POIs, the first one's title is used as the name, and the
            // formatted address stays the address line.
            if (address.getPois() != null && !address.getPois().isEmpty()) {
                title = address.getPois().get(0).getTitle();
            }
            selectBean.setId(title);
            selectBean.setCity(address.getFormatAddress());
            selectBean.setAdcode(address.getAdCode());
            user_map_text_title.setText(title);
            user_map_text_address.setText(address.getFormatAddress());
        } else {
            // Without an address the point is kept under its coordinates.
            Logger.e("onRegeocodeSearched code=" + code);
            user_map_text_title.setText("未能获取地址,将使用坐标");
            UIUtils.showToastSafe("获取地址失败");
        }
    }

    /**
     * Whether the answer is for the point now at the map centre.
     */
    private boolean isCurrentPoint(RegeocodeResult result) {
        // An answer that carries no query point cannot be matched, so it is accepted.
        if (result == null || result.getRegeocodeQuery() == null || result.getRegeocodeQuery().getPoint() == null) {
            return true;
        }
        LatLonPoint p = result.getRegeocodeQuery().getPoint();
        return searchPoint != null && p.getLatitude() == searchPoint.latitude && p.getLongitude() == searchPoint.longitude;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int code) {
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int code) {
        // Without an adapter there is no list to fill.
        if (adapter == null) {
            return;
        }
        // The list is cleared first, so a failed search leaves it empty rather than showing POIs
        // of an earlier point.
        poiList.clear();
        if (code == AMapException.CODE_AMAP_SUCCESS && poiResult != null && poiResult.getPois() != null) {
            for (PoiItem poi : poiResult.getPois()) {
                // POIs without coordinates are skipped, since they could not be checked against
                // the area.
                if (poi.getLatLonPoint() == null) {
                    continue;
                }
                ReadStateBean bean = new ReadStateBean();
                bean.setId(poi.getTitle());
                bean.setCity(poi.getCityName() + poi.getSnippet());
                bean.setAdcode(poi.getAdCode());
                bean.setLatitude(poi.getLatLonPoint().getLatitude());
                bean.setLongitude(poi.getLatLonPoint().getLongitude());
                poiList.add(bean);
            }
        } else {
            Logger.e("onPoiSearched code=" + code);
        }
        adapter.setRestDate(false);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int code) {
    }

    @OnClick(R.id.user_map_button_queding)
    public void onViewClicked(View view) {
        // Null only before the first search, for example when the bean had no start point and the
        // map has not been moved.
        if (selectBean == null) {
            UIUtils.showToastSafe("请在地图上选择地址");
            return;
        }
        queding(selectBean);
    }

    /**
     * Refuses a point outside the area; otherwise posts the address and closes the picker.
     */
    private void queding(ReadStateBean item) {
        LatLng latLng = new LatLng(item.getLatitude(), item.getLongitude());
        if (!area.isEmpty()) {
            boolean inside = false;
            for (List<LatLng> ring : area) {
                // Being inside any one ring is enough; polygonCon is given the map along with the
                // ring.
                if (AppUtil.polygonCon(aMap, ring, latLng)) {
                    inside = true;
                    break;
                }
            }
            if (!inside) {
                UIUtils.showToastSafe(contextBean.isChuFa() ? "该地址不在取货范围内,请重新选择" : "该地址不在送货范围内,请重新选择");
                return;
            }
        }
        // A copy is posted, so the row in poiList or selectBean is not shared with the receiver.
        // Unlike the list screen, no history entry is written here.
        ReadStateBean bean = SelectListViewFragment.copyBean(item);
        bean.realmSet$ENENT_TYPE(AppConstants.TYPE_EVENT_SLEECT_DIZHI);
        RxBus.newInstance().post(bean);
        // Finishing the activity ends the whole picker, not just this fragment.
        _mActivity.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView must be resumed and paused together with the fragment.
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
        // Lets the MapView restore its state through onCreate in onBindMap.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // Before super, which unbinds the map view.
        mapView.onDestroy();
        super.onDestroyView();
    }
}
