/*
 * A full-screen dialog activity that lets the user pick one entry from the goods_type list in the
 * cached init JSON, add a free-text note, and return the choice to the caller. initData gets the
 * cached string from the presenter, parses it with Gson, and copies the list into arrayList.
 * initRecy then builds a four-column grid over that list. Item clicks record the chosen bean and
 * move the selected highlight to the tapped view. The confirm button puts the name, id and note
 * into a result intent with code 101, also saves them in SPUtils, and then finishes.
 */
package com.welretro.android.view.dialog.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welretro.android.R;
import com.welretro.android.base.view.BasePresenterActivity;
import com.welretro.android.controler.IHuoWuLeiXingControler;
import com.welretro.android.model.bean.MainInitBean;
import com.welretro.android.presenter.user.HuoWuLeiXingPresenter;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.view.adapter.dialog.HuoWuLeiXingAdapter;

import java.util.ArrayList;
import java.util.List;

public class HuoWuLeiXingDialog extends BasePresenterActivity<HuoWuLeiXingPresenter> implements IHuoWuLeiXingControler.IHuoWuLeiXingView {

    @BindView(R.id.dialog_huowu_leixing_rc_main)
    RecyclerView mRecyclerView;

    @BindView(R.id.dialog_huowu_leixing_et_text)
    EditText dialog_huowu_leixing_et_text;

    /**
     * The chosen entry. It stays null until an item is tapped, and confirming while it is null
     * only shows a toast and keeps the dialog open.
     */
    private MainInitBean.DataBean.GoodsTypeBean leibie;
    /**
     * Backs both the adapter and the span lookup, and is filled once in initData. The click
     * handler uses the adapter position directly as an index into this list.
     */
    private List<MainInitBean.DataBean.GoodsTypeBean> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置对话框充满全屏
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置点击外部可消失
        setFinishOnTouchOutside(true);
    }

    @Override
    public void initData() {

        // If the cache is empty, a toast is shown and no adapter is ever attached, so the grid
        // stays blank.
        String cacheData = mPresenter.getCacheData();
        if (StringUtils.isEmpty(cacheData)){
            UIUtils.showToastSafe("读取地址失败");
            return;
        }
        MainInitBean bean = new Gson().fromJson(cacheData, MainInitBean.class);
        // A missing data or goods_type node returns silently before initRecy, which also leaves
        // the grid without an adapter.
        if (bean.getData() == null || bean.getData().getGoods_type() == null) {
            return;
        }
        arrayList.addAll(bean.getData().getGoods_type());

        initRecy();

    }

    private void initRecy() {
        HuoWuLeiXingAdapter adapter = new HuoWuLeiXingAdapter(arrayList);
        final GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions 0 and size()+1 take all four spans and every other position takes one.
                // For example, with 6 entries, positions 0 and 7 each fill a whole row.
                if (position == 0 || position == (arrayList.size()+1)) {
                    return 4;
                }
                return 1;
            }
        });
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing the previous view first keeps at most one item visibly selected.
                if (lasterView != null)
                    lasterView.setSelected(false);

                leibie = arrayList.get(position);
                view.setSelected(true);
                lasterView = view;
            }
        });
    }

    /**
     * The last view marked selected. It is null before the first tap.
     */
    private View lasterView;

    @OnClick({R.id.dialog_huowu_leixing_lc_back, R.id.dialog_huowu_leixing_rl_main, R.id.dialog_huowu_leixing_button_queding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back view and the outer layout both close without calling setResult.
            case R.id.dialog_huowu_leixing_lc_back:
                ActivityCompat.finishAfterTransition(HuoWuLeiXingDialog.this);
                break;
            case R.id.dialog_huowu_leixing_rl_main:
                ActivityCompat.finishAfterTransition(HuoWuLeiXingDialog.this);
                break;
            case R.id.dialog_huowu_leixing_button_queding:
                Intent intent = new Intent();
                if (leibie != null) {
                    intent.putExtra("date", leibie.getGoods_name());
                    // The values are written both to the intent and to SPUtils under goods_name,
                    // goods_id and goods_type_comment, so they remain available after this dialog
                    // is gone.
                    SPUtils.newInstance().putString("goods_name", leibie.getGoods_name());
                    intent.putExtra("id", leibie.getId());
                    SPUtils.newInstance().putString("goods_id", leibie.getId());
                    intent.putExtra("goods_type_comment", dialog_huowu_leixing_et_text.getText().toString());
                    SPUtils.newInstance().putString("goods_type_comment", dialog_huowu_leixing_et_text.getText().toString());
                } else {
                    UIUtils.showToastSafe("请选择货物类型");
                    return;
                }

                // The caller tells this result apart by code 101.
                setResult(101, intent);

                ActivityCompat.finishAfterTransition(HuoWuLeiXingDialog.this);
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that the closing transition plays with no animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_huowu_leixing;
    }
}
