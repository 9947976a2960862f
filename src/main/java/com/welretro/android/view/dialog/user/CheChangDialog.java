/*
 * An activity shown as a dialog for choosing a truck length from a 4-column grid. initData parses
 * the presenter's cached JSON into MainInitBean, copies its trucks into arrayList, and appends a
 * "全部" entry when the launching intent has "jiedan" set to true. Tapping an entry, or confirming
 * after one is chosen, returns result code 101 with the name under "date" and the id under "id".
 * The cancel button returns 101 with both extras empty, and the back and outer-area taps finish
 * without setting a result.
 */
package com.welretro.android.view.dialog.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welretro.android.R;
import com.welretro.android.base.view.BasePresenterActivity;
import com.welretro.android.controler.IHuoWuLeiXingControler;
import com.welretro.android.model.bean.MainInitBean;
import com.welretro.android.presenter.user.HuoWuLeiXingPresenter;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.view.adapter.dialog.CheLeiXingAdapter;

import java.util.ArrayList;
import java.util.List;

public class CheChangDialog extends BasePresenterActivity<HuoWuLeiXingPresenter> implements IHuoWuLeiXingControler.IHuoWuLeiXingView {

    @BindView(R.id.dialog_huowu_leixing_button_queding)
    LinearLayout dialog_huowu_leixing_button_queding;
    @BindView(R.id.dialog_huowu_leixing_et_text)
    EditText dialog_huowu_leixing_et_text;
    @BindView(R.id.dialog_huowu_leixing_rc_main)
    RecyclerView mRecyclerView;
    @BindView(R.id.dialog_huowu_leixing_lc_back)
    TextView dialog_huowu_leixing_lc_back;
    @BindView(R.id.dialog_huowu_leixing_lc_quxiao)
    TextView dialog_huowu_leixing_lc_quxiao;

    /**
     * lasterView is the grid cell selected last and leibie is its entry; confirm reads leibie.
     */
    private List<MainInitBean.DataBean.TrucksBean> arrayList = new ArrayList<>();
    private View lasterView;
    private MainInitBean.DataBean.TrucksBean leibie;


    @Override
    public int getLayoutId() {
        return R.layout.dialog_huowu_leixing;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after super.onCreate, so they must be bound by then.
        // Hiding the text box and the confirm button leaves a tap in the grid as the way to return
        // a truck.
        super.onCreate(savedInstanceState);
        dialog_huowu_leixing_lc_back.setText("选择车长");
        dialog_huowu_leixing_et_text.setVisibility(View.GONE);
        dialog_huowu_leixing_button_queding.setVisibility(View.GONE);
        // -1 for both sizes is MATCH_PARENT.
        getWindow().setLayout(-1, -1);
        setFinishOnTouchOutside(true);
    }

    @Override
    public void initData() {
        // Empty cached data shows a toast and leaves the grid without an adapter.
        String data = mPresenter.getCacheData();
        if (StringUtils.isEmpty(data)) {
            UIUtils.showToastSafe("读取地址失败");
            return;
        }
        // Any exception while parsing or building the grid is caught and shown as a server-data
        // toast.
        try {
            MainInitBean bean = new Gson().fromJson(data, MainInitBean.class);
            // The guard checks trucks; a null trucks list returns early and leaves the grid unset.
            if (bean.getData() == null || bean.getData().getTrucks() == null) return;
            arrayList.addAll(bean.getData().getTrucks());
            // The added entry has only its name set, so its id is whatever TrucksBean holds by
            // default.
            if (getIntent().getBooleanExtra("jiedan", false)) {
                MainInitBean.DataBean.TrucksBean trucksBean1 = new MainInitBean.DataBean.TrucksBean();
                trucksBean1.setTruck_name("全部");
                arrayList.add(trucksBean1);
            }
            initRecy();
        } catch (Exception e) {
            UIUtils.showToastSafe("服务器数据异常!");
        }


    }


    private void initRecy() {
        CheLeiXingAdapter adapter = new CheLeiXingAdapter(arrayList);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions 0 and arrayList.size() + 1 take the full 4-span row, and every other
                // position takes one cell. With 6 trucks, positions 0 and 7 span the row and
                // positions 1 to 6 fill quarter cells.
                if (position == 0 || position == arrayList.size() + 1) {
                    return 4;
                } else {
                    return 1;
                }
            }
        });
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, final View view, int position) {
                // The selected state moves from the previous cell to the tapped one before the
                // choice is returned.
                if (lasterView != null) {
                    lasterView.setSelected(false);
                }
                leibie = arrayList.get(position);
                view.setSelected(true);
                lasterView = view;

                // A tap returns at once with result code 101, the same code confirm and cancel
                // use, so the caller tells them apart by the extras.
                Intent intent = new Intent();
                intent.putExtra("date", leibie.getTruck_name());
                intent.putExtra("id", leibie.getId());
                Logger.e("id=" + leibie.getId());
                setResult(101, intent);
                ActivityCompat.finishAfterTransition(CheChangDialog.this);

            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Turns off the exit animation each time finish runs.
        overridePendingTransition(0, 0);
    }

    @OnClick({
            R.id.dialog_huowu_leixing_button_queding,
            R.id.dialog_huowu_leixing_lc_back,
            R.id.dialog_huowu_leixing_lc_quxiao,
            R.id.dialog_huowu_leixing_rl_main})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the outer area falls through to the back case and closes without a result.
            case R.id.dialog_huowu_leixing_rl_main:

            case R.id.dialog_huowu_leixing_lc_back:
                ActivityCompat.finishAfterTransition(this);
                break;
            case R.id.dialog_huowu_leixing_button_queding:
                Intent intent = new Intent();
                // Confirm needs a prior tap. Without one, a toast asks for a vehicle type and the
                // activity stays open.
                if (leibie != null) {
                    intent.putExtra("date", leibie.getTruck_name());
                    intent.putExtra("id", leibie.getId());
                    setResult(101, intent);
                    ActivityCompat.finishAfterTransition(this);
                } else {
                    UIUtils.showToastSafe("请选择车型");
                }
                break;
            // Cancel still returns 101, with empty strings under both "date" and "id".
            case R.id.dialog_huowu_leixing_lc_quxiao:
                Intent intent1 = new Intent();
                intent1.putExtra("date", "");
                intent1.putExtra("id", "");
                setResult(101, intent1);
                ActivityCompat.finishAfterTransition(this);
                break;
        }
    }




}
