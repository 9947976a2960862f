/*
 * Builds a sectioned city list from three sources and rebuilds the whole list whenever any of them
 * changes. initData sets up the adapter and fills allCities from the local region table, then asks
 * the presenter for its stored data, which comes back through setLoction and setLiShiList;
 * serchText swaps the list for matches. Every input ends in refresh, which rewrites the shared
 * rows list in place; the adapter holds that same list. Taps on section rows are ignored.
 */
package com.welretro.android.view.fragment.user;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welretro.android.R;
import com.welretro.android.app.AppConstants;
import com.welretro.android.base.view.BasePresenterFragment;
import com.welretro.android.controler.ISelectCityListControler;
import com.welretro.android.model.ModelManager;
import com.welretro.android.model.bean.ReadStateBean;
import com.welretro.android.model.bean.RealmCityBean;
import com.welretro.android.model.event.SearchEvent;
import com.welretro.android.presenter.user.fragment.SelectCityListPresenter;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.utils.rxjava.RxBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 城市选择 inside SelectDiZhiActivity: the located city, the cities of the address history and all
 * cities of the region table. The city search box of the activity filters the list
 * (SelectCityListPresenter.serchText). A pick posts SearchEvent(name, TYPE_CITY_TEXT); the
 * activity then shows the city and pops this fragment.
 */
public class SelectCityFragment extends BasePresenterFragment<SelectCityListPresenter> implements ISelectCityListControler.ISelectCityListView {
    /**
     * Shown as the located city until setLoction supplies one; tapping it posts an empty name.
     */
    private static final String LOCATING = "定位中";

    @BindView(R.id.select_city_recycler)
    RecyclerView mRecyclerView;

    private CityAdapter adapter;
    /**
     * The adapter is given this same list instance, so refresh must clear and refill it and never
     * assign a new list.
     */
    private List<Row> rows = new ArrayList<>();
    private String locationCity = LOCATING;
    /**
     * Unique cities from the history, in the order they were first seen.
     */
    private List<String> historyCities = new ArrayList<>();
    /**
     * City-level regions (level 2) of the region table, by adcode.
     */
    private Map<Integer, String> allCities = new LinkedHashMap<>();
    /**
     * When empty, the sectioned list is shown; otherwise only search matches are shown.
     */
    private String searchText = "";

    @Override
    public int getLayoutId() {
        return R.layout.o_frag_select_city;
    }

    @Override
    public void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        adapter = new CityAdapter(rows);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Section headers cannot be picked.
                if (rows.get(position).section) {
                    return;
                }
                String name = rows.get(position).text;
                // The placeholder stands for "no city": the activity shows 定位中 again.
                RxBus.newInstance().post(new SearchEvent(LOCATING.equals(name) ? "" : name, AppConstants.TYPE_CITY_TEXT));
            }
        });
        mRecyclerView.setAdapter(adapter);
        // allCities is filled before the presenter call because cityOf, used for history rows,
        // looks cities up in it.
        loadCities();
        mPresenter.getDBData();
    }

    private void loadCities() {
        for (RealmCityBean bean : ModelManager.newInstance().getCity("level", 2)) {
            // A name already stored under another adcode is skipped, so each city appears once and
            // its first adcode is kept.
            if (!StringUtils.isEmpty(bean.getCity_name()) && !allCities.containsValue(bean.getCity_name())) {
                allCities.put(bean.getAdcode(), bean.getCity_name());
            }
        }
        refresh();
    }

    @Override
    public void setLoction(String location) {
        // An empty location brings back the 定位中 placeholder.
        locationCity = StringUtils.isEmpty(location) ? LOCATING : location.trim();
        refresh();
    }

    @Override
    public void setLiShiList(List<ReadStateBean> data) {
        historyCities.clear();
        // Null data simply leaves the history empty.
        if (data != null) {
            for (ReadStateBean bean : data) {
                String city = cityOf(bean);
                if (!StringUtils.isEmpty(city) && !historyCities.contains(city)) {
                    historyCities.add(city);
                }
            }
        }
        refresh();
    }

    @Override
    public void serchText(String Text) {
        searchText = Text == null ? "" : Text.trim();
        refresh();
    }

    /**
     * The city of a history address: its chosen city, else the city region of its adcode.
     */
    private String cityOf(ReadStateBean bean) {
        if (!StringUtils.isEmpty(bean.getSelectCity())) {
            return bean.getSelectCity();
        }
        try {
            int adcode = Integer.parseInt(bean.getAdcode());
            // Integer division drops the last two digits, so 320582 becomes the key 320500. A key
            // that is not found gives null, and the address is skipped.
            return allCities.get(adcode / 100 * 100);
        } catch (Exception e) {
            return null;
        }
    }

    private void refresh() {
        // Inputs that arrive before initData still update their fields; the list is built on the
        // first refresh after the adapter exists.
        if (adapter == null) {
            return;
        }
        rows.clear();
        if (StringUtils.isEmpty(searchText)) {
            rows.add(new Row("定位城市", true));
            rows.add(new Row(locationCity, false));
            if (!historyCities.isEmpty()) {
                rows.add(new Row("历史", true));
                for (String city : historyCities) {
                    rows.add(new Row(city, false));
                }
            }
            if (!allCities.isEmpty()) {
                rows.add(new Row("全部城市", true));
                for (String city : allCities.values()) {
                    rows.add(new Row(city, false));
                }
            }
        } else {
            rows.add(new Row("搜索结果", true));
            List<String> found = new ArrayList<>();
            for (String city : allCities.values()) {
                // A plain, case-sensitive substring match against allCities only, so history and
                // the located city are never searched. With no match, only the 搜索结果 header
                // remains.
                if (city.contains(searchText)) {
                    found.add(city);
                }
            }
            for (String city : found) {
                rows.add(new Row(city, false));
            }
        }
        // The whole list is redrawn on each change.
        adapter.notifyDataSetChanged();
    }

    /**
     * One list row: a section label or a city.
     */
    static class Row {
        final String text;
        /**
         * True for a header row, which has no click action.
         */
        final boolean section;

        Row(String text, boolean section) {
            this.text = text;
            this.section = section;
        }
    }

    static class CityAdapter extends BaseQuickAdapter<Row, BaseViewHolder> {
        CityAdapter(List<Row> data) {
            super(R.layout.o_item_select_city, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Row item) {
            // Each item holds both a header view and a name view, and one is hidden per row.
            // Recycled holders therefore set both visibilities every time.
            TextView section = helper.getView(R.id.o_item_city_section);
            TextView name = helper.getView(R.id.o_item_city_name);
            section.setVisibility(item.section ? View.VISIBLE : View.GONE);
            name.setVisibility(item.section ? View.GONE : View.VISIBLE);
            section.setText(item.text);
            name.setText(item.text);
        }
    }
}
