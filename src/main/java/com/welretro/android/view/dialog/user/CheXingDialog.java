/*
 * Shows a full-screen grid of vehicle types read from cached start-up data and returns the one the
 * user taps. initData asks the presenter for the cached JSON, parses it with Gson into
 * MainInitBean and copies the car-type list into arrayList. When the "jiedan" extra is true it
 * appends an extra "全部" entry, then initRecy builds a four-column grid. A tap sets result code 105
 * with extras "date" (the type name) and "id" and finishes at once. The cancel button returns 105
 * with both extras empty, while back or the outer layout finish without setting a result.
 */
package com.welretro.android.view.dialog.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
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
import com.welretro.android.view.adapter.dialog.XiaDanBottonRecyAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择车型
 */
public class CheXingDialog extends BasePresenterActivity<HuoWuLeiXingPresenter> implements IHuoWuLeiXingControler.IHuoWuLeiXingView {

  @BindView(R.id.dialog_huowu_leixing_rc_main)
  RecyclerView mRecyclerView;
  @BindView(R.id.dialog_huowu_leixing_et_text)
  EditText dialog_huowu_leixing_et_text;
  @BindView(R.id.dialog_huowu_leixing_lc_back)
  TextView dialog_huowu_leixing_lc_back;
  @BindView(R.id.dialog_huowu_leixing_lc_quxiao)
  TextView dialog_huowu_leixing_lc_quxiao;
  @BindView(R.id.dialog_huowu_leixing_button_queding)
  LinearLayout dialog_huowu_leixing_button_queding;
  /**
   * The last tapped car type. The confirm branch returns it, and shows a toast instead while it is
   * null.
   */
  private MainInitBean.DataBean.CarTypeBean leibie;
  private List<MainInitBean.DataBean.CarTypeBean> arrayList = new ArrayList<>();
  /**
   * The grid cell currently marked selected, kept so the next tap can clear its selected state
   * first.
   */
  private View lasterView;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The shared dialog layout is reused: the title is set to "选择车型" and the text field and
    // confirm button are hidden. These views are used right after super.onCreate, so they must be
    // bound by then.
    dialog_huowu_leixing_lc_back.setText("选择车型");
    dialog_huowu_leixing_et_text.setVisibility(View.GONE);
    dialog_huowu_leixing_button_queding.setVisibility(View.GONE);
    // The window fills the whole screen, and a tap on the outer layout closes the dialog through
    // onViewClicked.
    getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    setFinishOnTouchOutside(true);
  }

  @Override
  public void initData() {
    String cacheData = mPresenter.getCacheData();
    // With an empty cache the grid is never set up, so the screen stays blank until it is closed.
    if (StringUtils.isEmpty(cacheData)){
      UIUtils.showToastSafe("读取地址失败");
      return;
    }
    // Any exception raised while parsing or filling the list, such as malformed JSON, ends in the
    // catch below with a toast.
    try{
      MainInitBean mMainInitBean = new Gson().fromJson(cacheData, MainInitBean.class);
      // Missing data or a null car-type list returns silently, with no toast, and leaves the grid
      // unset.
      if (mMainInitBean.getData()==null||mMainInitBean.getData().getCar_type()==null){
        return;
      }
      arrayList.addAll(mMainInitBean.getData().getCar_type());
      if (getIntent().getBooleanExtra("jiedan",false)){
        //全部车型
        MainInitBean.DataBean.CarTypeBean bean = new MainInitBean.DataBean.CarTypeBean();
        bean.setType_name("全部");
        arrayList.add(bean);
      }
      initRecy();
    }catch (Exception e){
      UIUtils.showToastSafe("服务器数据异常!");
    }
  }

  private void initRecy() {
    XiaDanBottonRecyAdapter adapter = new XiaDanBottonRecyAdapter(arrayList);
    GridLayoutManager manager = new GridLayoutManager(this, 4);
    manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        // Position 0 and position size+1 take the whole row of four columns, and every other
        // position takes one cell. With 6 types, positions 0 and 7 span the row and positions 1
        // through 6 fill single cells.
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
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (lasterView != null){
          lasterView.setSelected(false);
        }
        // The adapter position is used directly as the index into arrayList.
        leibie = arrayList.get(position);
        view.setSelected(true);
        lasterView = view;
        Intent intent = new Intent();
        intent.putExtra("date", leibie.getType_name());
        intent.putExtra("id", leibie.getId());
        Logger.e("id="+leibie.getId());
        // The activity finishes straight after the selection, so one tap both selects and closes.
        // The selected styling is visible only during the exit.
        CheXingDialog.this.setResult(105, intent);
        ActivityCompat.finishAfterTransition(CheXingDialog.this);
      }
    });
  }

  @OnClick({R.id.dialog_huowu_leixing_lc_back, R.id.dialog_huowu_leixing_rl_main, R.id.dialog_huowu_leixing_button_queding, R.id.dialog_huowu_leixing_lc_quxiao})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.dialog_huowu_leixing_lc_back:
      case R.id.dialog_huowu_leixing_rl_main:
        // These two cases never call setResult, so the caller gets the default cancelled result
        // with no extras.
        ActivityCompat.finishAfterTransition(this);
        break;
      case R.id.dialog_huowu_leixing_lc_quxiao:
        Intent intentquxiao = new Intent();
        // Cancel still reports code 105, but with empty strings for "date" and "id" rather than a
        // cancelled result.
        intentquxiao.putExtra("date", "");
        intentquxiao.putExtra("id", "");
        CheXingDialog.this.setResult(105, intentquxiao);
        ActivityCompat.finishAfterTransition(CheXingDialog.this);
        break;
      case R.id.dialog_huowu_leixing_button_queding:
        Intent intentqueding = new Intent();
        if (leibie != null) {
          intentqueding.putExtra("date", leibie.getType_name());
          intentqueding.putExtra("id", leibie.getId());
          CheXingDialog.this.setResult(105, intentqueding);
          ActivityCompat.finishAfterTransition(this);
        } else {
          UIUtils.showToastSafe("请选择车型");
        }
        break;
    }
  }

  @Override
  public void finish() {
    super.finish();
    // Passing 0 for both animations right after finish suppresses the default exit animation.
    overridePendingTransition(0, 0);
  }

  @Override
  public int getLayoutId() {
    return R.layout.dialog_huowu_leixing;
  }
}
