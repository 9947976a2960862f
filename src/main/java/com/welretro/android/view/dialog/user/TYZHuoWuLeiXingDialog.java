/*
 * Lets the user pick a goods category, a packaging kind and an optional note, or reuse one earlier
 * pick from a history list, then returns the choice to the caller. initData parses cached JSON
 * from the presenter into the category grid, builds the fixed packaging grid, and builds the
 * history grid only when the presenter has saved entries. The three grids share the selected-view
 * fields and the isLiShi flag, so a tap in one grid clears the highlight in the others as needed.
 * The confirm button reads that shared state, writes three preference strings and finishes with
 * result code 101.
 */
package com.welretro.android.view.dialog.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welretro.android.R;
import com.welretro.android.base.view.BasePresenterActivity;
import com.welretro.android.controler.IHuoWuLeiXingControler;
import com.welretro.android.model.bean.HuoWuLeiXingBean;
import com.welretro.android.model.bean.MainInitBean;
import com.welretro.android.presenter.user.HuoWuLeiXingPresenter;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.utils.ToastUtil;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.view.adapter.dialog.HuoWuLeiXingAdapter;
import com.welretro.android.view.adapter.dialog.HuoWuLeiXingLiShiAdapter;
import com.welretro.android.view.adapter.dialog.StringAdapter;

import java.util.ArrayList;
import java.util.List;

public class TYZHuoWuLeiXingDialog extends BasePresenterActivity<HuoWuLeiXingPresenter> implements IHuoWuLeiXingControler.IHuoWuLeiXingView {

    /**
     * Category items from the cached JSON; filled once in initData and read by the first grid's
     * span lookup and click handler.
     */
    private List<MainInitBean.DataBean.GoodsTypeBean> arrayList = new ArrayList<>();
    /**
     * Fixed list of four labels built in initRecy2; the tapped label is copied into packKind.
     */
    private ArrayList<String> baozhuangList;

    @BindView(R.id.dialog_huowu_leixing_rc_main)
    RecyclerView mRecyclerView;
    @BindView(R.id.dialog_huowu_leixing_rc_lishi)
    RecyclerView dialog_huowu_leixing_rc_lishi;
    @BindView(R.id.dialog_huowu_leixing_rc_baozhuang)
    RecyclerView dialog_huowu_leixing_rc_baozhuang;
    @BindView(R.id.dialog_huowu_leixing_et_text)
    EditText dialog_huowu_leixing_et_text;

    /**
     * Last highlighted item view in the category, packaging and history grids respectively; kept
     * so the next tap can unselect it, since a selection shows only through View.setSelected.
     */
    private View lasterView;
    private View lasterView2;
    private View lasterView3;

    /**
     * Saved earlier picks from the presenter; may be null or empty, in which case the history grid
     * gets no adapter.
     */
    private List<HuoWuLeiXingBean> leiXingBeans;
    /**
     * Category chosen in the first grid; a history tap resets it to null, so a manual pick
     * afterwards needs a new category tap.
     */
    private MainInitBean.DataBean.GoodsTypeBean leibie;
    private String packKind;
    /**
     * True when the latest relevant tap came from the history grid; decides which branch the
     * confirm button takes.
     */
    private boolean isLiShi;
    /**
     * History entry picked last; read only while isLiShi is true.
     */
    private HuoWuLeiXingBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // Both values are fetched before any check, so the history list is loaded even when the
        // cached data is missing.
        String city = mPresenter.getCacheData();
        leiXingBeans = mPresenter.getLeiXing();

        // Without cached data no grid is built at all, every selection stays empty, and confirm
        // can only show the choose-type toast.
        if (StringUtils.isEmpty(city)) {
            UIUtils.showToastSafe("读取地址失败");
            return;
        }

        MainInitBean mainInitBean = new Gson().fromJson(city, MainInitBean.class);
        // Missing data or goods_type ends setup silently, with no toast and no grids.
        if (mainInitBean.getData() == null || mainInitBean.getData().getGoods_type() == null) {
            return;
        }
        arrayList.addAll(mainInitBean.getData().getGoods_type());
        initRecy();
        initRecy2();
        // When there are no entries, the history RecyclerView is left without a layout manager or
        // adapter.
        if (leiXingBeans != null && leiXingBeans.size() > 0)
            initRecy3();
    }

    /**
     * Its tap only sets packKind and never touches leibie, so a category picked earlier stays
     * valid.
     */
    private void initRecy2() {
        baozhuangList = new ArrayList<>();
        baozhuangList.add("散装");
        baozhuangList.add("袋装");
        baozhuangList.add("箱装");
        baozhuangList.add("托盘装");

        StringAdapter adapter = new StringAdapter(baozhuangList);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        // first position and the one after the last item take the whole row
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With four labels, positions 0 and 5 span all 4 columns and positions 1 to 4 take
                // one column each.
                if (position == 0 ||
                        position == baozhuangList.size() + 1) {
                    return 4;
                }
                return 1;
            }
        });
        dialog_huowu_leixing_rc_baozhuang.setLayoutManager(manager);
        dialog_huowu_leixing_rc_baozhuang.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Unselects the previous packaging tap and any history pick, but keeps the
                // category highlight so both manual picks show together.
                if (lasterView2 != null) {
                    lasterView2.setSelected(false);
                }
                if (lasterView3 != null) {
                    lasterView3.setSelected(false);
                }
                packKind = baozhuangList.get(position);
                view.setSelected(true);
                lasterView2 = view;
                // Back to the manual path; bean still holds the old history entry but is ignored
                // while isLiShi is false.
                isLiShi = false;
            }
        });
    }

    /**
     * Builds the four-column category grid from arrayList, with the full-row rule at position 0
     * and at arrayList.size() + 1.
     */
    private void initRecy() {
        HuoWuLeiXingAdapter adapter = new HuoWuLeiXingAdapter(arrayList);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0 ||
                        position == arrayList.size() + 1) {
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
                // Clears only the category and history highlights, so a packaging choice made
                // earlier stays selected.
                if (lasterView != null) {
                    lasterView.setSelected(false);
                }
                if (lasterView3 != null) {
                    lasterView3.setSelected(false);
                }
                leibie = arrayList.get(position);
                view.setSelected(true);
                lasterView = view;
                isLiShi = false;
            }
        });
    }

    /**
     * Three-column grid of saved picks; a tap here overrides both manual picks.
     */
    private void initRecy3() {
        HuoWuLeiXingLiShiAdapter adapter2 = new HuoWuLeiXingLiShiAdapter(leiXingBeans);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // For example, with five saved entries, positions 0 and 6 fill the whole 3-column
                // row.
                if (position == 0 ||
                        position == leiXingBeans.size() + 1) {
                    return 3;
                }
                return 1;
            }
        });
        dialog_huowu_leixing_rc_lishi.setLayoutManager(manager);
        dialog_huowu_leixing_rc_lishi.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A history tap clears every other highlight and leibie but leaves packKind set;
                // if a packaging label is tapped next, isLiShi is false with leibie null, so
                // confirm shows the choose-type toast until a category is tapped.
                if (lasterView3 != null) {
                    lasterView3.setSelected(false);
                }
                if (lasterView != null) {
                    lasterView.setSelected(false);
                }
                if (lasterView2 != null) {
                    lasterView2.setSelected(false);
                }
                view.setSelected(true);
                leibie = null;
                isLiShi = true;
                lasterView3 = view;
                bean = leiXingBeans.get(position);
            }
        });

    }


    @OnClick({R.id.dialog_huowu_leixing_lc_back, R.id.dialog_huowu_leixing_rl_main, R.id.dialog_huowu_leixing_button_queding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_huowu_leixing_lc_back:
                // Leaves without calling setResult, so the caller gets no data from this path.
                ActivityCompat.finishAfterTransition(this);
                break;
            case R.id.dialog_huowu_leixing_button_queding:
                // History path: copies the stored entry's name, id and packKind into preferences
                // and hands the same object back without passing it to the presenter.
                if (isLiShi) {
                    if (bean == null) {
                        ToastUtil.show("请重新选择");
                        return;
                    }
                    SPUtils.newInstance().putString("goods_name", bean.getGoods_name());
                    SPUtils.newInstance().putString("goods_id",  bean.getLeibie_id());
                    SPUtils.newInstance().putString("packKind",   bean.getPackKind());

                    Intent intent = new Intent();
                    intent.putExtra("date", bean);
                    setResult(101, intent);
                    ActivityCompat.finishAfterTransition(this);
                } else {
                    // Manual path needs both a category and a non-empty packaging label; the note
                    // is optional and may be an empty string.
                    if (leibie == null || StringUtils.isEmpty(packKind)) {
                        ToastUtil.show("请选择类型");
                        return;
                    }
                    SPUtils.newInstance().putString("goods_name", leibie.getGoods_name());
                    SPUtils.newInstance().putString("goods_id",   leibie.getId());
                    SPUtils.newInstance().putString("packKind",   packKind);

                    // This local bean shadows the field, so the history pick in the field is left
                    // untouched.
                    HuoWuLeiXingBean bean = new HuoWuLeiXingBean();
                    bean.setGoods_name(leibie.getGoods_name());
                    bean.setLeibie_id(leibie.getId());
                    bean.setPackKind(packKind);
                    bean.setComment(dialog_huowu_leixing_et_text.getText().toString());
                    mPresenter.savaLeibie(bean);

                    // Both paths put the bean under the extra key date with result code 101, which
                    // the caller must match when reading the result.
                    Intent intent = new Intent();
                    intent.putExtra("date", bean);
                    setResult(101, intent);
                    ActivityCompat.finishAfterTransition(this);
                }
                break;
        }
    }

    @Override
    public void finish() {
        // Also reached through finishAfterTransition; passing 0, 0 turns off the close animation.
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_tyz_huowu_leixing;
    }
}
