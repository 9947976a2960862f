package com.welretro.android.view.fragment.user;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welretro.android.Lister.MyTextChangedListener;
import com.welretro.android.R;
import com.welretro.android.base.view.BasePresenterFragment;
import com.welretro.android.controler.ITYZControler;
import com.welretro.android.model.bean.ReadStateBean;
import com.welretro.android.model.bean.TYZCityBean;
import com.welretro.android.model.bean.TYZPrice;
import com.welretro.android.presenter.user.TYZPresenter;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.view.adapter.user.decoration.DividerItemDecoration2;
import com.welretro.android.view.adapter.user.decoration.SectionItemDecoration2;
import com.welretro.android.view.adapter.user.selectcity.CityListAdapter2;
import com.welretro.android.view.adapter.user.selectcity.InnerListener2;
import com.welretro.android.weight.MultiStateView;
import com.welretro.android.weight.SideIndexBar2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 选择城市 (root of TYZSelectCityActivity): the destination cities of get_dest_data, searchable by
 * name or pinyin, with a section index. A pick returns result 101 with city and city_id.
 */
public class TYZSelectCityFragment extends BasePresenterFragment<TYZPresenter> implements ITYZControler.ITYZView,
        SideIndexBar2.OnIndexTouchedChangedListener {
    @BindView(R.id.city_cp_side_index_bar)
    SideIndexBar2 mIndexBar;
    @BindView(R.id.city_cp_overlay)
    TextView mOverlayTextView;
    @BindView(R.id.city_cp_city_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.city_select_search1)
    EditText select_search1;
    @BindView(R.id.main_multiview)
    MultiStateView main_multiview;
    private CityListAdapter2 mAdapter;
    /**
     * Shared by reference with the adapter and the section decoration, so it is only ever cleared
     * and refilled, never reassigned.
     */
    private List<TYZCityBean.DataBean> mAllCities = new ArrayList<>();
    private List<TYZCityBean.DataBean> mResults = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.o_frag_tyz_select_city;
    }

    @Override
    public void initData() {
        // Shows the loading state until the presenter reports content or an error.
        main_multiview.setViewState(MultiStateView.ViewState.LOADING);
        // The adapter must exist before the request or the text listener can reach search() or
        // setLiShiList(), since both call mAdapter.
        initRecy();
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.newInstance().getString("token", ""));
        mPresenter.getDBData("", map);
        select_search1.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void TextChanged(CharSequence s, int index, int before, int count) {
                search(s.toString());
            }
        });

    }

    /**
     * 搜索
     */
    private void search(String s) {
        mResults.clear();
        for (TYZCityBean.DataBean city : mAllCities) {
            // Pinyin is matched case-insensitively; a missing pinyin or name never matches.
            String pinyin = city.getPinyin() == null ? "" : city.getPinyin().toLowerCase();
            String name = city.getCity_name() == null ? "" : city.getCity_name();
            if (pinyin.contains(s.toLowerCase()) || name.contains(s)) {
                mResults.add(city);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void initRecy() {
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setHasFixedSize(true);
        // Index 0 puts the section headers ahead of the divider decoration at index 1. Both read
        // mResults, so headers follow the filtered list.
        mRecyclerView.addItemDecoration(new SectionItemDecoration2(getActivity(), mResults), 0);
        mRecyclerView.addItemDecoration(new DividerItemDecoration2(getActivity()), 1);

        mAdapter = new CityListAdapter2(getActivity(), mResults, null, 0);
        mAdapter.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        //监听RecyclerView的滑动事件
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        mAdapter.refreshLocationItem();
                        break;
                }
            }
        });
        mAdapter.setInnerListener(new InnerListener2() {
            @Override
            public void dismiss(int position, TYZCityBean.DataBean data) {
                Intent intent = new Intent();
                intent.putExtra("city", data.getCity_name());
                intent.putExtra("city_id", "" + data.getId());
                _mActivity.setResult(101, intent);
                hideSoftInput();
                _mActivity.finish();

            }

            @Override
            public void locate() {
            }
        });

        mIndexBar.setOverlayTextView(mOverlayTextView)
                .setOnIndexChangedListener(this);

    }


    @Override
    public void showContentPage(@NonNull int contentType) {
        main_multiview.setViewState(MultiStateView.ViewState.CONTENT);
    }

    @Override
    public void showErrorPage(Throwable throwable) {
        main_multiview.setViewState(MultiStateView.ViewState.ERROR);
    }

    @Override
    public void onNext(String s) {

    }

    @Override
    public void onIndexChanged(String section, int position) {
        mAdapter.scrollToSection(section);

    }

    @Override
    public void endCity(JSONObject jsonObject) {

    }

    @Override
    public void statCity(JSONObject jsonObject) {

    }

    @Override
    public void setDate(int i, TYZPrice tyzPrice, JSONObject jsonObject) {

    }

    @Override
    public void setLiShiList(List<TYZCityBean.DataBean> data) {
        if (data != null && data.size() > 0) {
            mAllCities.clear();
            mResults.clear();
            mAllCities.addAll(data);
            mResults.addAll(data);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setDizhi(ReadStateBean readStateBean) {

    }

    @OnClick(R.id.select_back)
    public void onViewClicked() {
        hideSoftInput();
        _mActivity.finish();
    }
}
