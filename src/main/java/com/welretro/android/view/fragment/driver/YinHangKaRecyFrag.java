/*
 * Shows the user's bank cards in a swipe-menu list, hands the tapped card back to the screen that
 * started this one, and unbinds a card after a confirm dialog and a pay-password dialog. initData
 * builds the list view, adapter and swipe menu around one shared list, then initHttp requests the
 * cards. The setData callback refills that list. The list request and each unbind request open a
 * LoadingDialog held in one field, which showLoadingPage, showErrorPage and onDestroy close.
 * Adding a card starts AddYinHangKaFrag with request code 102, and its return reloads the list.
 */
package com.welretro.android.view.fragment.driver;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welretro.android.R;
import com.welretro.android.base.view.BaseSwipeBackPresenterFragment;
import com.welretro.android.controler.IBankCardRecyControler;
import com.welretro.android.model.bean.BankCardBean;
import com.welretro.android.presenter.driver.BankCarPresenter;
import com.welretro.android.utils.AppUtil;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.view.adapter.driver.DriverYinHangKaRecyAdapter;
import com.welretro.android.view.dialog.AppDialog;
import com.welretro.android.view.dialog.MiMaDialog;
import com.welretro.android.weight.recyclerview.CustomItemDecoration;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The bound bank cards, opened by the withdrawal screen to pick one: a tapped card is handed back
 * (logo, name, no, id) and the screen closes. Each row's swipe menu (解绑) unbinds it after the pay
 * password.
 */
public class YinHangKaRecyFrag extends BaseSwipeBackPresenterFragment<BankCarPresenter> implements IBankCardRecyControler.IBankCardRecyView {
    @BindView(R.id.title_bar_title)
    TextView title_bar_title;
    @BindView(R.id.yinhangka_recy)
    SwipeMenuRecyclerView mRecyclerView;
    /**
     * Shared by the adapter and both click listeners, and setData refills this same instance
     * instead of replacing it, so an adapter position indexes straight into it.
     */
    private List<BankCardBean.DataBean.BankListBean> list;
    private DriverYinHangKaRecyAdapter adapter;
    /**
     * Holds only the latest dialog: initHttp and each unbind request create a new one here, so the
     * close calls reach only the most recent one.
     */
    private LoadingDialog loadingDialog;
    /**
     * Kept in a field because the dialog's own callback has to dismiss it.
     */
    private MiMaDialog miMaDialog;

    @Override
    public int getLayoutId() {
        return R.layout.d_frag_yinhangka_recy;
    }

    @Override
    public void initData() {
        title_bar_title.setText("选择银行卡");
        // Vertical list with a 10 dp gap between rows, converted to pixels by AppUtil.dip2px.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new CustomItemDecoration().dividerHeight(AppUtil.dip2px(10)));
        // Created empty before the adapter so the adapter and listeners share it from the start;
        // rows appear only once setData fills it.
        list = new ArrayList<>();
        adapter = new DriverYinHangKaRecyAdapter(list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position comes from the adapter built on list, so it picks the same card the row
                // shows.
                BankCardBean.DataBean.BankListBean bean = list.get(position);
                // The withdrawal screen reads exactly these keys.
                Bundle bundle = new Bundle();
                bundle.putString("logo", bean.getBank_logo());
                bundle.putString("name", bean.getBank_name());
                bundle.putString("no", bean.getCard_no());
                bundle.putString("id", bean.getId());
                // The result is set before pop so it is delivered to the fragment that started
                // this one.
                setFragmentResult(Activity.RESULT_OK, bundle);
                pop();
            }
        });
        mRecyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // Card rows only: the empty view is made while the list is empty.
                if (list.isEmpty()) {
                    return;
                }
                rightMenu.addMenuItem(new SwipeMenuItem(_mActivity).setText("解绑").setTextColor(0xffffffff)
                        .setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.txt_hong))
                        .setWidth(AppUtil.dip2px(80)).setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
        mRecyclerView.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // Closes the swiped row first, then looks up its card in the shared list by
                // adapter position.
                menuBridge.closeMenu();
                showJieBangDialog(list.get(menuBridge.getAdapterPosition()));
            }
        });
        // The adapter is attached only after the swipe menu creator and its click listener are
        // set.
        mRecyclerView.setAdapter(adapter);
        // Loads the cards at once; the list stays empty until setData runs.
        initHttp();
    }

    private void initHttp() {
        loadingDialog = new LoadingDialog(_mActivity);
        loadingDialog.show();
        Logger.e("initHttp");
        // user_id and token come from SPUtils and fall back to an empty string when not stored;
        // the request is sent either way.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", SPUtils.newInstance().getString("user_id", ""));
        mPresenter.getList(SPUtils.newInstance().getString("token", ""), map);
    }

    /**
     * Asks before unbinding, then takes the pay password.
     */
    private void showJieBangDialog(final BankCardBean.DataBean.BankListBean bean) {
        final AppDialog dialog = new AppDialog(_mActivity, R.style.dialog_style);
        dialog.setDialogHint("是否解绑该银行卡?");
        dialog.show();
        dialog.setDialogEnsuereListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showMiMaDialog(bean);
            }
        }, "解绑");
        dialog.setDialogCanceListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }, "取消");
        dialog.show();
    }

    private void showMiMaDialog(final BankCardBean.DataBean.BankListBean bean) {
        // The password typed in the dialog arrives in tixian; the dialog is dismissed before the
        // unbind request goes out with card_id set to the chosen card's id.
        miMaDialog = new MiMaDialog(_mActivity, R.style.dialog_style, true, new MiMaDialog.OnMiMaListener() {
            @Override
            public void tixian(String passWord) {
                miMaDialog.dismiss();
                loadingDialog = new LoadingDialog(_mActivity);
                loadingDialog.show();
                Map<String, String> map = new HashMap<>();
                map.put("user_id", SPUtils.newInstance().getString("user_id", ""));
                map.put("card_id", bean.getId());
                map.put("pay_pass", passWord);
                // The outcome comes back through the view callbacks; list is not changed here.
                mPresenter.delectBankCard(SPUtils.newInstance().getString("token", ""), map);
            }
        });
        miMaDialog.show();
    }

    @OnClick({R.id.title_bar_tv_bck, R.id.yinhangka_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_tv_bck:
                pop();
                break;
            case R.id.yinhangka_add://添加银行卡
                // Request code 102 is matched in onFragmentResult.
                startForResult(new AddYinHangKaFrag(), 102);
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // 102: a card was added, so the list is loaded again.
        if (102 == requestCode && data != null) {
            refresh();
        }
    }

    @Override
    public void setData(BankCardBean bean) {
        // Cleared and refilled in place so the adapter, which holds this same list, shows the new
        // rows after notifyDataSetChanged.
        list.clear();
        list.addAll(bean.getData().getBank_list());
        // The empty view is set only when no cards came back.
        if (list.size() < 1) {
            adapter.setEmptyView(R.layout.view_kong, mRecyclerView);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refresh() {
        initHttp();
    }

    @Override
    public void finshActivity() {
        pop();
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
    }

    @Override
    public void onDestroy() {
        // Closes the dialog before the fragment is torn down so it is not left over a screen that
        // is gone.
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        super.onDestroy();
    }
}
