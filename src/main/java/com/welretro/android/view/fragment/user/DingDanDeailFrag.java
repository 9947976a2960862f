/*
 * Shows the details of one order and lets the user pay, confirm receipt, cancel, navigate to the
 * destination, call the driver or customer service, or open feedback. initData reads order_id from
 * the arguments and asks DingDanPayPresenter for the details with the stored token. The presenter
 * answers through setData(DingDanDetailBean), which fills the views and stores order_state and
 * pay_status; the click handlers and dialogs branch on those two fields. Confirm and cancel
 * requests go back through the presenter, which replies via wancheng() or cancle(). Returning from
 * DingDanPayFrag reloads the details.
 */
package com.welretro.android.view.fragment.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.welretro.android.R;
import com.welretro.android.app.RunTimeParam;
import com.welretro.android.base.view.BasePresenterFragment;
import com.welretro.android.controler.IDingDanPayControler;
import com.welretro.android.model.bean.DingDanDetailBean;
import com.welretro.android.model.bean.TYZDingDanDetail;
import com.welretro.android.model.event.PayWXEvent;
import com.welretro.android.presenter.user.DingDanPayPresenter;
import com.welretro.android.utils.AppUtil;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.utils.ToastUtil;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.view.activity.DaoHangActivity;
import com.welretro.android.view.dialog.AppDialog;
import com.welretro.android.view.dialog.user.DingDanDetailDialog;
import com.welretro.android.view.fragment.driver.FanKuiFrag;
import com.welretro.android.weight.MultiStateView;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DingDanDeailFrag extends BasePresenterFragment<DingDanPayPresenter> implements IDingDanPayControler.IDingDanPatView {
    @BindView(R.id.dingdan_text_money_lishi)
    TextView dingdan_text_money_lishi;
    @BindView(R.id.dingdan_text_leixing)
    TextView dingdan_text_leixing;
    @BindView(R.id.dingdan_text_id)
    TextView dingdan_text_id;
    @BindView(R.id.dingdan_text_time)
    TextView dingdan_text_time;
    @BindView(R.id.dingdan_text_zhongliang)
    TextView dingdanTextZhongliang;
    @BindView(R.id.dingdan_text_fangshu)
    TextView dingdanTextFangshu;
    @BindView(R.id.dingdan_text_fauhuo_dizhi)
    TextView dingdanTextFauhuoDizhi;
    @BindView(R.id.dingdan_text_shouhuo_dizhi)
    TextView dingdanTextShouhuoDizhi;
    @BindView(R.id.dingdan_text_shouhuo_name)
    TextView dingdanTextShouhuoName;
    @BindView(R.id.dingdan_text_fahuo_name)
    TextView dingdanTextFahuoName;
    @BindView(R.id.dingdan_text_shixiao)
    TextView dingdanTextShixiao;
    @BindView(R.id.dingdan_text_pay)
    TextView dingdan_text_pay;
    @BindView(R.id.dingdan_text_chexing)
    TextView dingdan_text_chexing;
    @BindView(R.id.dingdan_text_jianshu)
    TextView dingdan_text_jianshu;
    @BindView(R.id.title_bar_title)
    TextView title_bar_title;
    @BindView(R.id.driver_jiedan_check_map)
    TextView driver_jiedan_check_map;
    @BindView(R.id.title_bar_img_menu)
    ImageView title_bar_img_menu;
    @BindView(R.id.dingdan_text_states)
    TextView dingdan_text_states;
    @BindView(R.id.dingdan_text_zhuanghuoshijian)
    TextView dingdan_text_zhuanghuoshijian;
    @BindView(R.id.main_multiview)
    MultiStateView main_multiview;
    @BindView(R.id.dingdan_text_jianshu_txt)
    TextView dingdan_text_jianshu_txt;
    @BindView(R.id.dingdan_detail_chepai_ll)
    LinearLayout dingdan_detail_chepai_ll;
    @BindView(R.id.dingdan_detail_chezhu_ll)
    LinearLayout dingdan_detail_chezhu_ll;
    @BindView(R.id.dingdan_detail_chepai)
    TextView dingdan_detail_chepai;
    @BindView(R.id.dingdan_detail_phone)
    TextView dingdan_detail_phone;
    @BindView(R.id.dingdan_detail_name)
    TextView dingdan_detail_name;
    /**
     * Destination built in setData; daoHang does nothing while this is still null.
     */
    private Poi end;
    private String order_id;
    /**
     * Last loaded order data, or null before the first successful load; the feedback menu entry
     * needs it.
     */
    private DingDanDetailBean.DataBean mBean;
    /**
     * Copied from the bean on each load. The pay click and the cancel rules both test it against
     * 100; it stays 0 until data arrives.
     */
    private int pay_status;
    /**
     * Recreated by each confirm or cancel request and closed by the error, content, resume and
     * destroy paths, so at most the latest one is tracked.
     */
    private LoadingDialog loadingDialog;
    /**
     * Menu dialog, created on first menu tap and reused afterwards.
     */
    private DingDanDetailDialog dialog;
    /**
     * The pay button's text, background and background constant state as inflated from the layout,
     * captured once in initData so resetPayButton can undo the grey, disabled look set for states
     * 103 and 203.
     */
    private CharSequence payText;
    private Drawable payBg;
    private Drawable.ConstantState payBgState;
    /**
     * Starts at 999, the same value setData treats as cancelled, so before any data arrives both
     * showAlertDialog and showAlertDialogCacle only show the cancelled toast.
     */
    int order_state = 999;

    @Override
    public int getLayoutId() {
        return R.layout.frag_dingdan_detail;
    }

    @Override
    public void initData() {
        title_bar_title.setText("订单详情");
        // Must run before any setData call changes the button, otherwise the grey or replaced
        // values would be saved as the originals.
        payText = dingdan_text_pay.getText();
        payBg = dingdan_text_pay.getBackground();
        payBgState = payBg == null ? null : payBg.getConstantState();
        Bundle arguments = getArguments();
        // Without arguments there is no order_id, no request is sent and the page keeps its
        // initial state.
        if (arguments != null) {
            order_id = arguments.getString("order_id");
            initDetailData();
            // The page stays in LOADING until showLoadingPage switches it to CONTENT or
            // showErrorPage to ERROR.
            main_multiview.setViewState(MultiStateView.ViewState.LOADING);
        }
    }

    private void initDetailData() {
        // Guards both the first load and the reload from onFragmentResult; a missing id only shows
        // a toast and sends nothing.
        if (StringUtils.isEmpty(order_id)) {
            UIUtils.showToastSafe("获取订单信息失败!");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        // The token falls back to an empty string when none is stored; the presenter decides how
        // to handle that.
        mPresenter.getDetails(SPUtils.newInstance().getString("token", ""), map);
    }

    @OnClick({R.id.title_bar_img_menu, R.id.title_bar_tv_bck,R.id.driver_jiedan_check_map, R.id.dingdan_text_pay,R.id.dingdan_detail_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_tv_bck:
                ActivityCompat.finishAfterTransition(_mActivity);
                break;
            case R.id.title_bar_img_menu:
                initDialog();
                break;
            case R.id.driver_jiedan_check_map:
                daoHang();
                break;
            case R.id.dingdan_text_pay:
                // With pay_status 100 the button opens the payment screen for a result; any other
                // value means the button is the receipt confirmation and goes through
                // showAlertDialog's state checks.
                if (pay_status == 100) {
                    Bundle bundle = new Bundle();
                    bundle.putString("order_id", order_id);
                    // isBack is read by DingDanPayFrag; request code 101 is not checked on return,
                    // since onFragmentResult reloads for any result.
                    bundle.putBoolean("isBack", true);
                    DingDanPayFrag ddpayfrag = new DingDanPayFrag();
                    ddpayfrag.setArguments(bundle);
                    startForResult(ddpayfrag, 101);
                } else {
                    showAlertDialog();
                }
                break;
            case R.id.dingdan_detail_phone:
                // Dials whatever the driver phone view shows; before driver info loads that is the
                // layout's own text.
                showDialog(false,dingdan_detail_phone.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Refetches the details after any child result so the status and pay button reflect a
        // payment made there.
        initDetailData();
    }

    private void resetPayButton() {
        dingdan_text_pay.setEnabled(true);
        dingdan_text_pay.setText(payText);
        // A fresh drawable from the constant state is used because setBackgroundColor replaced the
        // original; reusing the same Drawable object is the fallback when it has no constant
        // state.
        dingdan_text_pay.setBackgroundDrawable(payBgState != null ? payBgState.newDrawable() : payBg);
    }

    private void daoHang() {
        Logger.e("daoHang");
        // A latitude of exactly 0 is taken as no location fix, so navigation is refused with a
        // toast.
        if (RunTimeParam.latitude == 0){
            UIUtils.showToastSafe("定位失败");
            return;
        }
        if(end == null){
            Logger.e("end == null");
            return;
        }

        Intent mIntentJiuyuRentActivity = new Intent(getContext(), DaoHangActivity.class);
        // Only the destination coordinates are passed; DaoHangActivity gets the start point some
        // other way.
        mIntentJiuyuRentActivity.putExtra("latitude", end.getCoordinate().latitude);
        mIntentJiuyuRentActivity.putExtra("longitude", end.getCoordinate().longitude);
        startActivity( mIntentJiuyuRentActivity);
    }

    /**
     * Overload of the presenter callback setData(DingDanDetailBean) with a different job: it sends
     * the receipt confirmation request and shows a loading dialog until a callback or onResume
     * closes it.
     */
    private void setData() {
        if (StringUtils.isEmpty(order_id)) {
            UIUtils.showToastSafe("获取订单信息失败!");
            return;
        }
        loadingDialog = new LoadingDialog(_mActivity);
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        mPresenter.wanchengDingdan(SPUtils.newInstance().getString("token", ""), map);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes any loading dialog still open from a confirm or cancel request when the fragment
        // comes back to the foreground.
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    @Override
    public void pay(JSONObject object) {

    }

    @Override
    public void setPrice(JSONObject object) {

    }

    @Override
    public void showLoading(PayWXEvent payWXEvent) {

    }

    @Override
    public void setTYZData(TYZDingDanDetail juzi) {

    }


    @Override
    public void cancle() {
        // Updates the view locally without reloading the details; order_state and pay_status keep
        // their last loaded values, so the menu checks still use the old state.
        dingdan_text_pay.setVisibility(View.GONE);
        dingdan_text_states.setText("订单已取消");
    }

    @Override
    public void wancheng() {
        // Same local update as cancle(), with the completed text; no new detail request is sent.
        dingdan_text_pay.setVisibility(View.GONE);
        dingdan_text_states.setText("订单完成");
    }

    @Override
    public void setData(DingDanDetailBean json) {

        // A null response or null data leaves every view as it was.
        if (json != null && json.getData() != null) {

            // The button is hidden first and only the switch cases or the pay_status check below
            // show it again, so a reload never keeps a button from an earlier state.
            dingdan_text_pay.setVisibility(View.GONE);
            dingdan_text_states.setVisibility(View.VISIBLE);
            mBean = json.getData();
            // A previous load in state 103 or 203 left the button disabled and grey; restoring it
            // here stops the next state from inheriting that look.
            if (!dingdan_text_pay.isEnabled()) {
                resetPayButton();
            }
            order_state = mBean.getOrder_status();
            pay_status = mBean.getPay_status();


            // Unlisted values match no case, so the status text keeps whatever it showed before
            // and the button stays hidden. Cases 101, 201, 301 and 999 hide the vehicle owner and
            // plate rows.
            switch (order_state) {
                case 101:
                    dingdan_text_states.setText(R.string.order_state_101);
                    dingdan_detail_chezhu_ll.setVisibility(View.GONE);
                    dingdan_detail_chepai_ll.setVisibility(View.GONE);
                    break;
                case 102:
                    dingdan_text_states.setText(R.string.order_state_102);
                    break;
                case 103:
                    dingdan_text_states.setText(R.string.order_state_103);
                    dingdan_text_pay.setText("确认收货");
                    dingdan_text_pay.setVisibility(View.VISIBLE);
                    // States 103 and 203 show the confirm button but grey and disabled, so tapping
                    // it does nothing.
                    dingdan_text_pay.setBackgroundColor(Color.parseColor("#c9c9c9"));
                    dingdan_text_pay.setEnabled(false);
                    break;
                case 104:
                    dingdan_text_states.setText(R.string.order_state_104);
                    dingdan_text_pay.setText("确认收货");
                    dingdan_text_pay.setVisibility(View.VISIBLE);
                    break;
                case 999:
                    dingdan_detail_chezhu_ll.setVisibility(View.GONE);
                    dingdan_detail_chepai_ll.setVisibility(View.GONE);
                    dingdan_text_states.setText(R.string.order_state_cacle);
                    dingdan_text_pay.setVisibility(View.GONE);
                    break;
                case 105:
                    dingdan_text_states.setText(R.string.order_state_105);
                    break;
                case 201:
                    dingdan_text_states.setText(R.string.order_state_101);
                    dingdan_detail_chezhu_ll.setVisibility(View.GONE);
                    dingdan_detail_chepai_ll.setVisibility(View.GONE);
                    break;
                case 202:
                    dingdan_text_states.setText(R.string.order_state_102);
                    break;
                case 203:
                    dingdan_text_states.setText(R.string.order_state_103);
                    dingdan_text_pay.setText("确认收货");
                    dingdan_text_pay.setVisibility(View.VISIBLE);
                    dingdan_text_pay.setBackgroundColor(Color.parseColor("#c9c9c9"));
                    dingdan_text_pay.setEnabled(false);
                    break;
                case 204:
                    dingdan_text_states.setText(R.string.order_state_104);
                    dingdan_text_pay.setText("确认收货");
                    dingdan_text_pay.setVisibility(View.VISIBLE);
                    break;
                case 205:
                    dingdan_text_states.setText(R.string.order_state_105);
                    break;
                case 301:
                    dingdan_text_states.setText(R.string.order_state_101);
                    dingdan_detail_chezhu_ll.setVisibility(View.GONE);
                    dingdan_detail_chepai_ll.setVisibility(View.GONE);
                    break;
                case 302:
                    dingdan_text_states.setText(R.string.order_state_102);
                    break;
                case 303:
                    dingdan_text_states.setText(R.string.order_state_303);
                    break;
                case 304:
                    dingdan_text_states.setText(R.string.order_state_304);
                    break;
                case 305:
                    dingdan_text_states.setText(R.string.order_state_305);
                    break;
                case 306:
                    dingdan_text_states.setText(R.string.order_state_306);
                    break;
                case 307:
                    dingdan_text_states.setText(R.string.order_state_307);
                    break;
            }
            // Runs after the switch and overrides it. Example: order_state 103 with pay_status 100
            // first greys and disables the button, then this block restores it, shows it and
            // replaces the status text with the pending payment string; with order_state 999 it is
            // skipped and the button stays hidden.
            if (mBean.getPay_status() == 100 && order_state != 999) {
                resetPayButton();
                dingdan_text_pay.setVisibility(View.VISIBLE);
                dingdan_text_states.setText(R.string.order_state_daifukuan);
            }
            // Kept for daoHang, which passes this point's latitude and longitude to
            // DaoHangActivity.
            end = new Poi(mBean.getEnd_title(), new LatLng(mBean.getEnd_lat(), mBean.getEnd_lng()), "");
            dingdan_text_money_lishi.setText("￥" + AppUtil.doubleTrans(mBean.getAmount()));

            dingdan_text_leixing.setText(mBean.getGoods_name() + "/" + mBean.getGoods_style_name());
            dingdan_text_id.setText(mBean.getOrder_no());
            dingdan_text_time.setText(mBean.getAdd_time());

            dingdanTextZhongliang.setText(AppUtil.doubleTrans(mBean.getWeight()) + "吨");
            dingdanTextFangshu.setText(AppUtil.doubleTrans(mBean.getVolumn()) + "方");
            dingdanTextFauhuoDizhi.setText(mBean.getStart_title());
            dingdanTextShouhuoDizhi.setText(mBean.getEnd_title());

            dingdanTextShouhuoName.setText("收货人:" + mBean.getShouhuoren_name() + " " + mBean.getShouhuoren_phone());

            dingdanTextFahuoName.setText("发货人:" + mBean.getFahuoren_name() + " " + mBean.getFahuoren_phone());

            // An empty duration leaves the previous or layout text in place.
            if (!StringUtils.isEmpty(mBean.getDuration())) {
                dingdanTextShixiao.setText("" + mBean.getDuration());
            }
            dingdan_text_zhuanghuoshijian.setText(mBean.getJiehuo_time());
            dingdan_text_chexing.setText(mBean.getOrder_type_name());
            // Order type 1 shows the piece count and its label; any other type hides both while
            // keeping their space in the layout.
            if (mBean.getOrder_type() == 1) {
                dingdan_text_jianshu.setText(mBean.getJianshu_num());
                dingdan_text_jianshu_txt.setVisibility(View.VISIBLE);
            } else {
                dingdan_text_jianshu.setVisibility(View.INVISIBLE);
                dingdan_text_jianshu_txt.setVisibility(View.INVISIBLE);
            }
            // Without driver info the plate, phone and name views keep their previous text.
            if (mBean.getDriver_info() != null) {
                dingdan_detail_chepai.setText(mBean.getDriver_info().getTruck_name() + "|" + mBean.getDriver_info().getCard_no());
                dingdan_detail_phone.setText("" + mBean.getDriver_info().getMobile());
                dingdan_detail_name.setText(mBean.getDriver_info().getDriver_name());
            }
        }
    }

    @Override
    public void showErrorPage(Throwable e) {
        main_multiview.setViewState(MultiStateView.ViewState.ERROR);
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    @Override
    public void showLoadingPage() {
        main_multiview.setViewState(MultiStateView.ViewState.CONTENT);
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    private void initDialog() {
        if (dialog == null) {
            // The two false flags and the menu icon go to the DingDanDetailDialog constructor; the
            // listener connects each menu entry to an action in this fragment.
            dialog = new DingDanDetailDialog(_mActivity, false, false, title_bar_img_menu, new DingDanDetailDialog.OnDingDanDetailLister() {
                @Override
                public void kefu() {
                    // Passing true makes showDialog dial the number stored under "telephone"
                    // instead of the phone argument.
                    showDialog(true, "");
                }

                @Override
                public void tyd() {

                }

                @Override
                public void fankui() {
                    // Feedback needs the loaded bean for its arguments, so a tap before the first
                    // successful load is ignored.
                    if (mBean == null) {
                        return;
                    }
                    FanKuiFrag fragment = new FanKuiFrag();
                    Bundle bundle = new Bundle();
                    // The bean's id, not the order_id argument, is sent to FanKuiFrag, converted
                    // to a string.
                    bundle.putString("order_id", mBean.getId() + "");
                    bundle.putInt("order_state", mBean.getOrder_status());
                    bundle.putString("add_time", mBean.getAdd_time());
                    bundle.putString("start_title", mBean.getStart_title());
                    bundle.putString("end_title", mBean.getEnd_title());
                    bundle.putString("order_name", mBean.getGoods_style_name());
                    bundle.putString("type_name", mBean.getOrder_type_name());
                    fragment.setArguments(bundle);
                    start(fragment);
                }

                @Override
                public void cancle() {
                    showAlertDialogCacle();
                }
            });

            // Because the dialog is reused, its colse() method is called on every dismissal.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    dialog.colse();
                }
            });
        }
        dialog.show();
    }

    /**
     * Shows a confirmation with the number and, on confirm, opens the dialer via ACTION_DIAL,
     * which fills in the number without placing the call. With iskefu true the phone argument is
     * ignored.
     */
    public void showDialog(boolean iskefu, String phone) {
        AppDialog myDialog = new AppDialog(_mActivity, R.style.dialog_style);
        if (iskefu) {
            myDialog.setDialogHint(SPUtils.newInstance().getString("telephone", ""));
        } else {
            myDialog.setDialogHint(phone);
        }
        myDialog.show();
        myDialog.setDialogEnsuereListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                if (iskefu) {
                    // The customer service number is read from preferences again at click time, so
                    // a value saved after the dialog opened is still used.
                    intent.setData(Uri.parse("tel:" + SPUtils.newInstance().getString("telephone", "")));
                } else {
                    intent.setData(Uri.parse("tel:" + phone));
                }
                startActivity(intent);
                myDialog.dismiss();
            }
        }, "呼叫");

        myDialog.setDialogCanceListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        }, "取消");
        myDialog.show();
    }

    /**
     * Confirm-receipt flow, reached only when pay_status is not 100. Cancelled (999) and finished
     * (105, 205, 305) orders just show a toast; any other state asks for confirmation and then
     * calls setData() to send the request.
     */
    public void showAlertDialog() {
        if (order_state == 999) {
            ToastUtil.show("订单已取消");
        } else if (order_state == 305
                || order_state == 205
                || order_state == 105) {
            ToastUtil.show("订单已经完成");
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(_mActivity);
            builder.setTitle(getString(R.string.app_name));
            builder.setMessage("是否确认收货?");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    setData();
                }
            });
            builder.setNegativeButton("返回", null);
            builder.create().show();
        }
    }

    /**
     * Cancel is offered only for states 101, 201 and 301 or when pay_status is 100; cancelled and
     * finished states show their own toasts and all others the in-transit toast. Example: state
     * 302 with pay_status 0 reaches the last branch, while state 102 with pay_status 100 gets the
     * dialog.
     */
    public void showAlertDialogCacle() {
        if (order_state == 999) {
            ToastUtil.show("订单已取消");
        } else if (order_state == 305
                || order_state == 205
                || order_state == 105) {
            ToastUtil.show("订单已经完成");
        } else if (order_state == 301
                || order_state == 201
                || order_state == 101
                || pay_status == 100) {
            AlertDialog.Builder builder = new AlertDialog.Builder(_mActivity);
            builder.setTitle(getString(R.string.app_name));
            builder.setMessage("您是否继续取消订单?");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The loading dialog is shown before the request and is closed by
                    // showErrorPage, showLoadingPage, onResume or onDestroy.
                    loadingDialog = new LoadingDialog(_mActivity);
                    loadingDialog.show();
                    Map<String, String> map = new HashMap<>();
                    map.put("order_id", order_id);
                    mPresenter.cancleDingdan(SPUtils.newInstance().getString("token", ""), map);
                }
            });
            builder.setNegativeButton("返回", null);
            builder.create().show();
        } else {
            ToastUtil.show("订单运输中");
        }
    }

    private void dimsDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Closes the menu and loading dialogs before the fragment goes away so no dialog window stays
     * attached to the activity.
     */
    @Override
    public void onDestroy() {
        dimsDialog();
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        super.onDestroy();
    }
}
