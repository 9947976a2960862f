/*
 * Lists the user's wallet transactions page by page in a swipe-menu recycler view. initData builds
 * the list and adapter, then requests page 0. Each load-more raises page_num and calls initHttp,
 * which opens a loading dialog and hands user_id, page_num and the token to the presenter. setData
 * appends returned rows to the shared list and tells the recycler whether more pages exist, while
 * showErrorPage undoes the page increase. The title bar either pops this fragment or offers to
 * dial the stored telephone number.
 */
package com.welretro.android.view.fragment.driver;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welretro.android.R;
import com.welretro.android.base.view.BaseSwipeBackPresenterFragment;
import com.welretro.android.controler.IQianBaoMingXiControler;
import com.welretro.android.model.bean.QianBaoMinfXIBean;
import com.welretro.android.presenter.driver.QianBaoMingXiPresenter;
import com.welretro.android.utils.AppUtil;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.view.adapter.user.MingXiRecyAdapter;
import com.welretro.android.view.dialog.AppDialog;
import com.welretro.android.weight.recyclerview.CustomItemDecoration;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QianBaoMingXiFrag extends BaseSwipeBackPresenterFragment<QianBaoMingXiPresenter> implements IQianBaoMingXiControler.IQianBaoMingXView {
    @BindView(R.id.qianbao_mingxi_recy)
    SwipeMenuRecyclerView mRecyclerView;
    private MingXiRecyAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; setData only appends to it and nothing here clears it, so
     * loaded pages accumulate.
     */
    private List<QianBaoMinfXIBean.DataBean.ResultBean> list;
    /**
     * Zero-based page index sent with every request; the first request uses 0.
     */
    int page_num = 0;
    private LoadingDialog loadingDialog;
    private AppDialog hintDialog;

    @Override
    public int getLayoutId() {
        return R.layout.frag_mingxi;
    }


    @Override
    public void initData() {
        // initRecy must run first, because the response handled in setData writes into the list
        // and adapter that initRecy creates.
        initRecy();
        initHttp();
    }


    @OnClick({R.id.title_bar_tv_bck, R.id.qiancao_call_hone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_tv_bck:
                pop();
                break;
            case R.id.qiancao_call_hone:
                showDialog();
                break;
        }
    }

    private void initRecy() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(_mActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        list = new ArrayList<>();
        mAdapter = new MingXiRecyAdapter(list);
        mRecyclerView.addItemDecoration(new CustomItemDecoration().dividerHeight(AppUtil.dip2px(1)));
        mRecyclerView.setAdapter(mAdapter);
        // Enables the library's default load-more footer, whose state the loadMoreFinish calls in
        // setData and showErrorPage update.
        mRecyclerView.useDefaultLoadMore();
        SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page advances before the request and is rolled back on failure, so the
                // next load-more asks for the same page again.
                page_num++;
                initHttp();
            }
        };
        mRecyclerView.setLoadMoreListener(loadMoreListener);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    public void refresh() {

    }

    @Override
    public void finshActivity() {

    }

    public void showDialog() {
        // Same lazily built, reused call dialog as the wallet screen: confirming opens the dialer
        // prefilled with the stored number.
        if (hintDialog == null) {
            hintDialog = new AppDialog(_mActivity, R.style.dialog_style);
            hintDialog.setDialogHint(SPUtils.newInstance().getString("telephone", ""));
            hintDialog.show();
            hintDialog.setDialogEnsuereListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + SPUtils.newInstance().getString("telephone", ""));
                    intent.setData(data);
                    startActivity(intent);
                    hintDialog.dismiss();
                }
            }, "呼叫");
            hintDialog.setDialogCanceListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hintDialog.dismiss();
                }
            }, "取消");
        }
        hintDialog.show();

    }

    private void initHttp() {
        loadingDialog = new LoadingDialog(_mActivity);
        loadingDialog.show();
        Logger.e("initHttp");
        Map<String, String> map = new HashMap<>();
        map.put("user_id", SPUtils.newInstance().getString("user_id", ""));
        // Sent as a decimal string, e.g. page 2 becomes "2".
        map.put("page_num", "" + page_num);
        mPresenter.getList(SPUtils.newInstance().getString("token", ""), map);
    }

    @Override
    public void showLoadingPage() {
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    @Override
    public void showErrorPage(Throwable e) {
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        // Rolls back the onLoadMore increase, e.g. 2 returns to 1, while a failed first load stays
        // at 0 instead of going negative.
        if (page_num > 0) {
            page_num--;
        }
        // Arguments are (dataEmpty, hasMore); false and true leave load-more enabled so scrolling
        // again retries the same page.
        mRecyclerView.loadMoreFinish(false, true);
    }

    @Override
    public void onDestroy() {
        if (loadingDialog != null)
            loadingDialog.close();
        super.onDestroy();
    }

    @Override
    public void setData(QianBaoMinfXIBean bean) {
        // hasMore becomes false when the response or its data is null or next_page is 0, which
        // stops further loading; the footer is updated before the null checks below so it never
        // stays spinning.
        if ((bean == null) || (bean.getData() == null) || bean.getData().getNext_page() == 0) {
            mRecyclerView.loadMoreFinish(false, false);
        } else {
            mRecyclerView.loadMoreFinish(false, true);
        }
        // Without a result list, nothing is appended and the adapter is not redrawn.
        if ((bean == null) || (bean.getData() == null) || (bean.getData().getResult() == null)) {
            return;
        }
        list.addAll(bean.getData().getResult());
        // Tests the accumulated list, not this page: an empty later page keeps earlier rows
        // without an empty view, which appears only when no row has ever arrived.
        if (list.size() > 0) {
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.setEmptyView(R.layout.view_kong_mingxi, mRecyclerView);
        }
    }
}
