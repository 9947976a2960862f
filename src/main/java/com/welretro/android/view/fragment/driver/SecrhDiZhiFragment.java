/*
 * Lets the user search for an address by typing and then pick one result to hand back to another
 * screen. Each edit of the text box either clears the results locally, when the trimmed text is
 * empty, or asks the presenter to run a query; the presenter answers through setLiShiList, which
 * refills the list the adapter draws. Tapping a row stamps the bean with the pick event type and
 * the current time, posts it on RxBus, hides the keyboard and closes the host activity. initData
 * must run before any text change or presenter callback, because it creates both list and adapter.
 */
package com.welretro.android.view.fragment.driver;

import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welretro.android.Lister.MyTextChangedListener;
import com.welretro.android.R;
import com.welretro.android.app.AppConstants;
import com.welretro.android.base.view.BasePresenterFragment;
import com.welretro.android.controler.ISecrhControler;
import com.welretro.android.model.bean.ReadStateBean;
import com.welretro.android.presenter.driver.SecrchDiZhiPresenter;
import com.welretro.android.utils.AppUtil;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.utils.rxjava.RxBus;
import com.welretro.android.view.adapter.user.SelectDizhiRecyAdapter;
import com.welretro.android.weight.recyclerview.CustomItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Address search by keyword (AMap input tips). A picked address is posted on RxBus as a
 * ReadStateBean stamped with the current pick type, then the screen closes.
 */
public class SecrhDiZhiFragment extends BasePresenterFragment<SecrchDiZhiPresenter> implements ISecrhControler.ISecrhView {
    @BindView(R.id.secrh_edit)
    EditText secrh_edit;
    @BindView(R.id.secrh_recy)
    RecyclerView mRecyclerView;
    /**
     * Never reassigned after initData, because the adapter was built with this reference; every
     * change is made in place and followed by notifyDataSetChanged.
     */
    private List<ReadStateBean> list;
    private SelectDizhiRecyAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.d_frag_secrh_dizhi;
    }

    @Override
    public void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new CustomItemDecoration().dividerHeight(AppUtil.dip2px(1)));
        list = new ArrayList<>();
        adapter = new SelectDizhiRecyAdapter(list);
        // Search results carry no "历史" label.
        adapter.setRestDate(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean is read from list, the same list the adapter was built with, so
                // position matches the row that was drawn.
                ReadStateBean bean = list.get(position);
                // The listening screen takes the address only when the type is the one it set
                // before opening the search.
                bean.realmSet$ENENT_TYPE(AppConstants.TYPE_EVENT_SLEECT_DIZHI);
                bean.setTime(System.currentTimeMillis());
                // The keyboard is hidden before the activity finishes, so it does not stay up over
                // the screen that comes back.
                hideSoftInput();
                RxBus.newInstance().post(bean);
                ActivityCompat.finishAfterTransition(_mActivity);
            }
        });
        mRecyclerView.setAdapter(adapter);
        secrh_edit.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void TextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString().trim();
                // A query of only spaces, such as "  ", trims to empty, so the list is cleared
                // here and the presenter is not called.
                if (StringUtils.isEmpty(text)) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    return;
                }
                // Every change of text starts a new query; whatever result arrives replaces the
                // whole list in setLiShiList.
                mPresenter.doSearchQuery(text);
            }
        });
        showSoftInput(secrh_edit);
    }

    @OnClick({R.id.title_bar_tv_bck})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_tv_bck:
                hideSoftInput();
                ActivityCompat.finishAfterTransition(_mActivity);
                break;
        }
    }

    @Override
    public void setLiShiList(List<ReadStateBean> data, boolean isCache) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }
}
