/*
 * Shows a driver the details of one freight order and moves the order through its steps: accept it
 * with a chosen truck, confirm loading, then confirm delivery. initData reads order_id from the
 * arguments, builds the share link and asks the presenter for details. The presenter's callbacks
 * (setData(bean), showContentPage, showErrorPage, JieDanResule, setPrice) then update the views.
 * orderState comes from the response and JieDanResule advances it by one. It decides which
 * buttons, navigation target and contact details are shown, and which presenter call the confirm
 * button makes.
 */
package com.welretro.android.view.fragment.driver;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.welretro.activityresult.commonly.RActivityResponse;
import com.welretro.activityresult.commonly.RActivityResult;
import com.welretro.android.R;
import com.welretro.android.app.RunTimeParam;
import com.welretro.android.base.view.BasePresenterFragment;
import com.welretro.android.controler.IDriverDingDanDetailControler;
import com.welretro.android.model.bean.DingDanDetailBean;
import com.welretro.android.presenter.driver.DriverDingDanDetailPresenter;
import com.welretro.android.utils.AppUtil;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.utils.ToastUtil;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.view.activity.DaoHangActivity;
import com.welretro.android.view.activity.driver.MyCheLiangActivity;
import com.welretro.android.view.dialog.AppDialog;
import com.welretro.android.view.dialog.DialogImage;
import com.welretro.android.view.dialog.user.DrverDingDanDetailDialog;
import com.welretro.android.weight.MultiStateView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.vondear.rxtool.RxDataTool;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements the view side of the order-detail contract. Each network request opens a
 * LoadingDialog stored in loadingDialog, and the error, loading-page and destroy paths close it.
 */
public class DriverJieDanDetailFrag extends BasePresenterFragment<DriverDingDanDetailPresenter> implements IDriverDingDanDetailControler.IDriverDingDanDetailView {
    @BindView(R.id.main_multiview)
    MultiStateView main_multiview;

    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.driver_jiedan_fahuo_dizhi)
    TextView driverJiedanFahuoDizhi;
    @BindView(R.id.driver_jiedan_fahuo_name)
    TextView driverJiedanFahuoName;
    @BindView(R.id.driver_jiedan_shouhuo_dizhi)
    TextView driverJiedanShouhuoDizhi;
    @BindView(R.id.driver_jiedan_shouhuo_name)
    TextView driverJiedanShouhuoName;
    @BindView(R.id.driver_jiedan_button_next)
    TextView driver_jiedan_button_next;
    @BindView(R.id.driver_jiedan_zhuanghuoshijian)
    TextView driverJiedanZhuanghuoshijian;
    @BindView(R.id.driver_jiedan_mingcheng)
    TextView driverJiedanMingcheng;
    @BindView(R.id.driver_jiedan_chexing)
    TextView driverJiedanChexing;
    @BindView(R.id.driver_jiedan_tiji)
    TextView driverJiedanTiji;
    @BindView(R.id.driver_jiedan_zhongliang)
    TextView driverJiedanZhongliang;
    @BindView(R.id.driver_jiedan_prive)
    TextView driverJiedanPrive;
    @BindView(R.id.driver_jiedan_select_chexing_text)
    TextView driver_jiedan_select_chexing_text;
    @BindView(R.id.driver_jiedan_select_chexing)
    LinearLayout driver_jiedan_select_chexing;
    @BindView(R.id.driver_jiedan_fahuo_phone_img)
    ImageView driver_jiedan_fahuo_phone_img;
    @BindView(R.id.driver_jiedan_shouhuo_phone_img)
    ImageView driver_jiedan_shouhuo_phone_img;
    @BindView(R.id.driver_jiedan_jianshu)
    TextView driver_jiedan_jianshu;
    @BindView(R.id.driver_jiedan_jianshu_txt)
    TextView driver_jiedan_jianshu_txt;
    @BindView(R.id.driver_jiedan_check_map)
    TextView driver_jiedan_check_map;
    @BindView(R.id.driver_jiedan_prive_new)
    TextView driver_jiedan_prive_new;

    /**
     * Created on the first tap of the title-bar right view and reused after that, so its listener
     * keeps reading the current orderState and phone.
     */
    private DrverDingDanDetailDialog drverDingDanDetailDialog;


    /**
     * end is the navigation target used by daoHang. It stays null until initOrderState points it
     * at quEnd (pickup) in states 102/202 or at songEnd (drop-off) in states 103/203.
     */
    private Poi end;
    private Poi songEnd;
    private Poi quEnd;
    private String order_id;


    /**
     * Sender and receiver labels with a prefix. They stay null when the server sends an empty
     * name, so the label then starts with "null".
     */
    String fahuoDizhi;
    String shouhuoDizhi;
    String phone;
    String shouhuoPhone;
    private ShareAction mShareAction;
    private CustomShareListener mShareListener;
    private String shareUrl;
    /**
     * Id of the truck chosen for accepting an order. It is filled either from the saved selection
     * in initOrderState or from the truck picker result, and jieDan sends it only in states
     * 101/201.
     */
    private String truck_id = "";

    /**
     * Confirmation text for the next-step dialog. It is kept between calls, so a state that
     * matches no branch in showAlertDialog reuses the previous text, which is empty the first
     * time.
     */
    String message = "";
    private LoadingDialog loadingDialog;
    double volumn;
    double weight;

    @Override
    public int getLayoutId() {
        return R.layout.frag_driver_jiedan_detail;
    }

    /**
     * Starts at 1 so no share prompt shows before details arrive. setData(bean) overwrites it with
     * the server value, and setPrice sets it back to 1 after a reward.
     */
    private int is_shared_by_driver = 1;


    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            order_id = bundle.getString("order_id");
            // The share link carries only the order id. It is built before initShare so the share
            // board callback can use it.
            shareUrl = "https://www.freight.example/paysShare/index.html?order_id=" + order_id + "&port=user_type";
            main_multiview.setViewState(MultiStateView.ViewState.LOADING);
            initShare();
            setData();
        }
        // The strike-through marks driver_jiedan_prive_new as the old price. setPrice makes it
        // visible next to the raised price.
        driver_jiedan_prive_new.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setData() {

        Logger.e("setData");
        // Without an order id there is nothing to request, so a toast is shown and no loading
        // dialog is opened.
        if (StringUtils.isEmpty(order_id)) {
            UIUtils.showToastSafe("获取订单信息失败!");
            return;
        }
        loadingDialog = new LoadingDialog(_mActivity);
        loadingDialog.show();
        Map<String, String> param = new HashMap<>();
        param.put("order_id", order_id);
        // The user id and token come from SPUtils. When either is missing an empty string is sent,
        // and the request still goes out.
        param.put("user_id", SPUtils.newInstance().getString("user_id", ""));
        param.put("user_type", "1");
        mPresenter.getDetails(SPUtils.newInstance().getString("token", ""), param);
    }

    @Override
    public void showLoadingPage() {
        super.showLoadingPage();
        // Closes the blocking dialog whenever the base view switches to its loading page, so both
        // indicators never show at once.
        if (loadingDialog != null) {
            loadingDialog.close();
        }

    }

    @Override
    public void showContentPage(@NonNull int code) {

        // A code of -1 shows the empty state instead of the content. Any other code shows the
        // content.
        if (code==-1){
            main_multiview.setViewState(MultiStateView.ViewState.EMPTY);
            return;
        }
        main_multiview.setViewState(MultiStateView.ViewState.CONTENT);
    }

    @Override
    public void showErrorPage(Throwable throwable) {
        super.showErrorPage(throwable);
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    @Override
    public void onDestroy() {
        // Closed before super.onDestroy so the dialog does not outlive the fragment's activity.
        if (loadingDialog != null) {
            loadingDialog.close();
        }

        super.onDestroy();
    }

    @Override
    public void JieDanResule() {
        // Moves to the next state after a step returns. For example, 101 becomes 102 and the
        // screen switches to the loading step. 103 becomes 104, which falls to the default branch
        // and hides the action and navigation buttons.
        orderState++;
        initOrderState();

    }

    private void initOrderState() {
        // The share prompt appears only when the server reports is_shared_by_driver as 0 and the
        // state is none of 101, 201, 105, 205 or 999. It can therefore appear again after each
        // step. Tapping the image opens the board built in initShare.
        if (orderState != 101 && orderState != 201 && orderState != 999 && orderState != 105 && orderState != 205 && is_shared_by_driver == 0) {
            DialogImage rxDialogSure = new DialogImage(_mActivity);
            rxDialogSure.setImage(R.mipmap.dialog_driver_share);
            rxDialogSure.setImageListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rxDialogSure.dismiss();
                    ShareBoardConfig config = new ShareBoardConfig();
                    config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
                    mShareAction.open(config);
                }
            });
            rxDialogSure.show();
        }
        switch (orderState) {
            case 101:
            case 201:
                //抢单，不能联系用户
                if (StringUtils.isEmpty(SPUtils.newInstance().getString("drver_select_car_id", "")) || StringUtils.isEmpty(SPUtils.newInstance().getString("drver_select_car_name", "")) || StringUtils.isEmpty(SPUtils.newInstance().getString("drver_select_car_weight", ""))) {

                } else {
                    driver_jiedan_select_chexing_text.setText(SPUtils.newInstance().getString("drver_select_car_name", ""));
                    truck_id = SPUtils.newInstance().getString("drver_select_car_id", "");
                }
                break;
            case 102:
            case 202:
                //已经接单，可以联系订单联系人
                driver_jiedan_shouhuo_phone_img.setVisibility(View.VISIBLE);
                driver_jiedan_fahuo_phone_img.setVisibility(View.VISIBLE);
                // quEnd and songEnd are built in setData(bean) before this method runs, so end
                // gets the pickup point here.
                end = quEnd;

                driver_jiedan_check_map.setText("导航前往装货点");
                driver_jiedan_check_map.setVisibility(View.VISIBLE);
                driver_jiedan_button_next.setText("确认装货");
                driver_jiedan_select_chexing.setVisibility(View.GONE);
                driver_jiedan_select_chexing.setEnabled(false);
                // Once the order is accepted, the full phone numbers replace the masked ones set
                // while the order was still open.
                driverJiedanFahuoName.setText(fahuoDizhi + " " + (phone));
                driverJiedanShouhuoName.setText(shouhuoDizhi + " " + (shouhuoPhone));
                driver_jiedan_button_next.setTextColor(getResources().getColor(R.color.txt_zhuti));
                break;
            case 103:
            case 203:
                // After loading, navigation targets the drop-off point instead.
                end = songEnd;
                driver_jiedan_check_map.setText("导航前往卸货点");
                driver_jiedan_check_map.setVisibility(View.VISIBLE);
                driver_jiedan_select_chexing.setVisibility(View.GONE);
                driver_jiedan_select_chexing.setEnabled(false);
                driver_jiedan_button_next.setTextColor(getResources().getColor(R.color.txt_zhuti));
                driver_jiedan_button_next.setText("确认送达");
                break;
                // Any other state, including 104 reached through JieDanResule, hides the
                // navigation, confirm and truck-selection controls.
                default:
                driver_jiedan_check_map.setVisibility(View.GONE);
                driver_jiedan_button_next.setVisibility(View.GONE);
                driver_jiedan_select_chexing.setVisibility(View.GONE);
        }
    }

    @Override
    public void setData(DingDanDetailBean bean) {
        // A null bean or missing data leaves the page unchanged and does not switch the view
        // state.
        if (bean == null || bean.getData() == null) {
            return;
        }
        DingDanDetailBean.DataBean data = bean.getData();
        is_shared_by_driver = data.getIs_shared_by_driver();
        orderState = data.getOrder_status();
        phone = data.getFahuoren_phone();
        shouhuoPhone = data.getShouhuoren_phone();

        if ((data.getFahuoren_name().length() > 0)) {
            fahuoDizhi = "发货人:" + data.getFahuoren_name();
        }
        if ((data.getShouhuoren_name().length() > 0)) {
            shouhuoDizhi = "收货人:" + data.getShouhuoren_name();
        }
        // Both points must exist before initOrderState runs, because that method copies one of
        // them into end.
        songEnd = new Poi(data.getEnd_title(), new LatLng(data.getEnd_lat(), data.getEnd_lng()), "");
        quEnd = new Poi(data.getStart_title(), new LatLng(data.getStart_lat(), data.getStart_lng()), "");
        initOrderState();

        driverJiedanFahuoDizhi.setText(data.getStart_address() + (data.getStart_title()));
        // While the order is open (101/201), numbers are masked through AppUtil.hideMobilePhone
        // and the call icons are hidden. In later states the full numbers are shown.
        if (orderState != 101 && orderState != 201) {
            driverJiedanFahuoName.setText(fahuoDizhi + " " + (data.getFahuoren_phone()));
            driverJiedanShouhuoName.setText(shouhuoDizhi + " " + (data.getShouhuoren_phone()));
        } else {

            driverJiedanShouhuoName.setText(shouhuoDizhi + " " + (AppUtil.hideMobilePhone(data.getShouhuoren_phone())));
            driverJiedanFahuoName.setText(fahuoDizhi + " " + (AppUtil.hideMobilePhone(data.getFahuoren_phone())));
            driver_jiedan_shouhuo_phone_img.setVisibility(View.GONE);
            driver_jiedan_fahuo_phone_img.setVisibility(View.GONE);

        }
        driverJiedanZhuanghuoshijian.setText(data.getJiehuo_time());
        driverJiedanMingcheng.setText(data.getGoods_name() + "/" + data.getGoods_style_name());
        driverJiedanChexing.setText(data.getOrder_type_name());
        driverJiedanTiji.setText(AppUtil.doubleTrans(data.getVolumn()) + "方");
        volumn = data.getVolumn();
        // The piece count is filled only for order type 1. Other types hide both the count and its
        // label.
        if (data.getOrder_type() == 1) {
            driver_jiedan_jianshu.setText((data.getJianshu_num()));
            driver_jiedan_jianshu_txt.setVisibility(View.VISIBLE);

        } else {
            driver_jiedan_jianshu.setVisibility(View.INVISIBLE);
            driver_jiedan_jianshu_txt.setVisibility(View.INVISIBLE);

        }
        driverJiedanZhongliang.setText(AppUtil.doubleTrans(data.getWeight()) + "吨");
        weight = data.getWeight();
        driverJiedanPrive.setText(AppUtil.doubleTrans(data.getAmount()));
        // The same amount goes into both price views. The "¥" copy stays hidden until setPrice
        // shows it struck through as the old price.
        driver_jiedan_prive_new.setText("¥" + AppUtil.doubleTrans(data.getAmount()));
        driverJiedanShouhuoDizhi.setText(data.getEnd_address() + (data.getEnd_title()));

    }


    /**
     * Order state codes handled here: 101/201 open for accepting, 102/202 accepted and awaiting
     * loading, 103/203 loaded and awaiting delivery. Other values hide the action controls.
     */
    private int orderState = 0;


    @Override
    public void setPrice(JSONObject jsonObject) {
        Logger.e("setPrice");
        // A reward means the driver has shared, so later calls to initOrderState stop showing the
        // share prompt.
        is_shared_by_driver = 1;
        Logger.e(driverJiedanPrive.getText().toString().trim());
        // The reward is computed from the price text, so the method does nothing if that text is
        // not a plain number, for example before details have loaded.
        if (!RxDataTool.isNumber(driverJiedanPrive.getText().toString().trim())) {
            return;
        }
        Logger.e("RxDataTool");
        // Example: new_price 120 with a shown price of "100" gives a toast announcing a reward of
        // 20, and then 120 replaces the shown price. A missing new_price counts as 0.
        ToastUtil.show("您已获得" + AppUtil.doubleTrans(jsonObject.optDouble("new_price", 0) - Double.parseDouble(driverJiedanPrive.getText().toString().trim())) + "元奖励!");
        driverJiedanPrive.setText(AppUtil.doubleTrans(jsonObject.optDouble("new_price", 0)));
        driver_jiedan_prive_new.setVisibility(View.VISIBLE);

    }


    @OnClick({R.id.driver_jiedan_button_next, R.id.driver_jiedan_select_chexing_text, R.id.driver_jiedan_fahuo_rl, R.id.driver_jiedan_shouhuo_rl, R.id.title_bar_right_view, R.id.title_bar_tv_bck, R.id.driver_jiedan_check_map})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_tv_bck:
                _mActivity.finish();
                break;
            case R.id.driver_jiedan_check_map:
                daoHang();
                break;
            case R.id.title_bar_right_view:
                if (drverDingDanDetailDialog == null) {
                    drverDingDanDetailDialog = new DrverDingDanDetailDialog(_mActivity, new DrverDingDanDetailDialog.OnDingDanDetailLister() {
                        @Override
                        public void kefu() {
                            showDialog(SPUtils.newInstance().getString("telephone", ""));
                        }

                        @Override
                        public void cancle() {
                            // Calling the sender from this menu is allowed only after the order is
                            // accepted. Otherwise a toast says the order has not been taken yet.
                            if (orderState != 101 && orderState != 201) {
                                showDialog(phone);
                            } else {
                                UIUtils.showToastSafe("还没有接单.");
                            }
                        }
                    });
                }
                drverDingDanDetailDialog.show();
                break;
            case R.id.driver_jiedan_fahuo_rl:
                // The sender and receiver rows dial only after acceptance, which matches the call
                // icons being hidden in 101/201.
                if (orderState != 101 && orderState != 201) {
                    showDialog(phone);
                }
                break;
            case R.id.driver_jiedan_shouhuo_rl:
                if (orderState != 101 && orderState != 201) {
                    showDialog(shouhuoPhone);
                }
                break;
            case R.id.driver_jiedan_button_next:
                // Every step requires an auth_user_status of at least 4, read from SPUtils with 0
                // as the default.
                if (SPUtils.newInstance().getInt("auth_user_status", 0) < 4) {
                    UIUtils.showToastSafe("您还未实名认证!");
                    return;
                }
                // Accepting also needs a truck. truck_id must be set, and the saved truck weight
                // and volume must parse as numbers; otherwise the driver is asked to choose again.
                if (orderState == 101 || orderState == 201) {
                    if (StringUtils.isEmpty(truck_id)) {
                        ToastUtil.show("请选择车型!");
                        return;
                    }
                    if (StringUtils.isEmpty(SPUtils.newInstance().getString("drver_select_car_weight", ""))) {
                        UIUtils.showToastSafe("请重新选择车型!");
                        return;
                    }
                    if (!RxDataTool.isNumber(SPUtils.newInstance().getString("drver_select_car_weight", "")) || !RxDataTool.isNumber(SPUtils.newInstance().getString("drver_select_car_vol", ""))) {
                        UIUtils.showToastSafe("请重新选择车型!");
                        return;
                    }
                    showAlertDialog();
                } else {
                    // Later steps skip the truck checks and go straight to confirmation.
                    showAlertDialog();
                }


                break;
            case R.id.driver_jiedan_select_chexing_text:
                Intent mInten = new Intent(_mActivity, MyCheLiangActivity.class);
                mInten.putExtra("isResult", true);
                // Opens the truck list in picking mode. Only result code 101 counts as a
                // selection; any other result leaves the current truck unchanged.
                RActivityResult.create(_mActivity).startActivityForResult(mInten, new RActivityResult.RActivityResultListener() {
                    @Override
                    public void onResult(@NonNull RActivityResponse response) {

                        if (101 == response.resultCode) {
                            driver_jiedan_select_chexing_text.setSelected(true);
                            // The label joins "name" and "carId" with " | ", but the id sent to
                            // the server is the separate "_id" extra.
                            driver_jiedan_select_chexing_text.setText(response.responseIntent.getStringExtra("name") + " | " + response.responseIntent.getStringExtra("carId"));
                            truck_id = response.responseIntent.getStringExtra("_id");
                            // The selection is saved under the drver_select_car_* keys so
                            // initOrderState can restore it for later orders in states 101/201.
                            SPUtils.newInstance().putString("drver_select_car_name", driver_jiedan_select_chexing_text.getText().toString());
                            SPUtils.newInstance().putString("drver_select_car_id", truck_id);
                            SPUtils.newInstance().putString("drver_select_car_weight", response.responseIntent.getStringExtra("weight"));
                            SPUtils.newInstance().putString("drver_select_car_vol", response.responseIntent.getStringExtra("volumn"));

                        }
                    }
                });


                break;

            default:
                break;
        }
    }

    private void daoHang() {
        Logger.e("daoHang");
        // A stored latitude of exactly 0 is taken as no location fix, and navigation is refused
        // with a toast.
        if (RunTimeParam.latitude == 0) {
            UIUtils.showToastSafe("定位失败");
            return;
        }
        // end is null in states where initOrderState did not set it, such as 101/201, so nothing
        // happens there.
        if (end == null) {
            Logger.e("end == null");
            return;
        }
        Intent intent = new Intent(getContext(), DaoHangActivity.class);
        intent.putExtra("latitude", end.getCoordinate().latitude);
        intent.putExtra("longitude", end.getCoordinate().longitude);
        startActivity(intent);
    }

    private void jieDan() {
        if (StringUtils.isEmpty(order_id)) {
            UIUtils.showToastSafe("获取订单信息失败!");
            return;
        }
        loadingDialog = new LoadingDialog(_mActivity);
        loadingDialog.show();
        Map<String, String> param = new HashMap<>();
        param.put("order_id", order_id);
        param.put("user_id", SPUtils.newInstance().getString("user_id", ""));
        // The same confirm button maps the state to a request: 101/201 accept with truck_id,
        // 102/202 confirm loading, 103/203 confirm delivery. Other states open the loading dialog
        // but send nothing.
        switch (orderState) {
            case 101:
            case 201:
                param.put("truck_id", "" + truck_id);
                mPresenter.jieDan(SPUtils.newInstance().getString("token", ""), param);
                break;
            case 103:
            case 203:
                mPresenter.songDa(SPUtils.newInstance().getString("token", ""), param);
                break;
            case 202:
            case 102:

                mPresenter.zhuangHuo(SPUtils.newInstance().getString("token", ""), param);
                break;

            default:
                break;

        }
    }


    public void showAlertDialog() {

        // The message depends on the state. Any state outside these three pairs keeps the previous
        // message.
        if (orderState == 101 || orderState == 201) {
            //抢单，不能联系用户
            message = "确认接单后，您将无法取消订单.如需取消，请联系客服解决";
        } else if (orderState == 102 || orderState == 202) {
            message = "请确认货物已经全数装车,一旦确认装货后丢失货物的责任将由司机承担,是否确认装货?";
        } else if (orderState == 103 || orderState == 203) {

            message = "是否确认送达";

        }


        AlertDialog.Builder builder = new AlertDialog.Builder(_mActivity);
        builder.setTitle("温馨提示");
        builder.setMessage(message);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override

            public void onClick(DialogInterface dialog, int which) {
                // The request is sent only after the driver presses the positive button. Pressing
                // the negative button just closes the dialog.
                jieDan();
            }

        });
        builder.setNegativeButton("返回", null);

        builder.create().show();

    }


    public void showDialog(final String phone) {
        // An empty or null number opens no dialog. This covers a missing customer-service number
        // in SPUtils.
        if (StringUtils.isEmpty(phone)) {
            return;
        }
        final AppDialog hintdialog = new AppDialog(_mActivity, R.style.dialog_style);
        hintdialog.setDialogHint(phone);
        hintdialog.show();
        hintdialog.setDialogEnsuereListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only fills in the dialer with the number; the user still places the
                // call.
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
                hintdialog.dismiss();
            }
        }, "呼叫");

        hintdialog.setDialogCanceListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintdialog.dismiss();

            }
        }, "取消");
        hintdialog.show();

    }


    private void initShare() {

        // The listener is built before the ShareAction so every share started from the board
        // reports to it.
        mShareListener = new CustomShareListener(this);

        // The board lists one platform. Its click callback still handles the copy entries and SMS
        // separately, sharing plain text for SMS and a web card with shareUrl for the rest.
        mShareAction = new ShareAction(_mActivity).setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        if (snsPlatform.mShowWord.equals("umeng_sharebutton_copy")) {
                            Toast.makeText(_mActivity, "复制文本按钮", Toast.LENGTH_LONG).show();
                        } else if (snsPlatform.mShowWord.equals("umeng_sharebutton_copyshareUrl")) {
                            Toast.makeText(_mActivity, "复制链接按钮", Toast.LENGTH_LONG).show();
                        } else if (share_media == SHARE_MEDIA.SMS) {
                            new ShareAction(_mActivity).withText("来自分享面板标题")
                                    .setPlatform(share_media)
                                    .setCallback(mShareListener)
                                    .share();

                        } else {
                            UMWeb web = new UMWeb(shareUrl);
                            web.setTitle("这个平台货源多，价格高，抢疯了！速来！");
                            web.setDescription("分享订单到朋友圈，立得大额现金奖励");
                            web.setThumb(new UMImage(_mActivity, R.mipmap.app_logo));  //缩略图
                            new ShareAction(_mActivity).withMedia(web)
                                    .setPlatform(share_media)
                                    .setCallback(mShareListener)
                                    .share();
                        }
                    }
                });
    }

    private void callShare() {

        Logger.e("setData");
        // Reports a completed share for this order so the presenter can ask the server for the
        // reward.
        if (StringUtils.isEmpty(order_id)) {
            UIUtils.showToastSafe("获取订单信息失败!");
            return;
        }
        loadingDialog = new LoadingDialog(_mActivity);
        loadingDialog.show();
        Map<String, String> param = new HashMap<>();
        param.put("order_id", order_id);
        mPresenter.callShare(SPUtils.newInstance().getString("token", ""), param);
    }

    /**
     * Holds the fragment weakly, so the share SDK's reference to this listener does not keep the
     * fragment reachable. If the fragment is gone, the report is skipped.
     */
    private static class CustomShareListener implements UMShareListener {

        private WeakReference<DriverJieDanDetailFrag> mShareFrag;

        private CustomShareListener(DriverJieDanDetailFrag frag) {
            mShareFrag = new WeakReference(frag);
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Logger.e("onResult");
            // Saving to favorites is ignored. Other platforms outside the excluded list trigger
            // callShare.
            if (share_media.name().equals("WEIXIN_FAVORITE")) {
                // favorites do not count as a share
            } else {
                // Results from these platforms never report a share.
                if (share_media != SHARE_MEDIA.MORE &&
                        share_media != SHARE_MEDIA.SMS &&
                        share_media != SHARE_MEDIA.EMAIL &&
                        share_media != SHARE_MEDIA.FLICKR &&
                        share_media != SHARE_MEDIA.FOURSQUARE &&
                        share_media != SHARE_MEDIA.TUMBLR &&
                        share_media != SHARE_MEDIA.POCKET &&
                        share_media != SHARE_MEDIA.PINTEREST &&
                        share_media != SHARE_MEDIA.INSTAGRAM &&
                        share_media != SHARE_MEDIA.GOOGLEPLUS &&
                        share_media != SHARE_MEDIA.YNOTE &&
                        share_media != SHARE_MEDIA.EVERNOTE) {
                    DriverJieDanDetailFrag frag = mShareFrag.get();
                    if (frag != null)
                        frag.callShare();
                    Logger.e("分享成功啦");
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // Failures are only logged, and only for platforms outside this same exclusion list.
            if (share_media != SHARE_MEDIA.MORE &&
                    share_media != SHARE_MEDIA.SMS &&
                    share_media != SHARE_MEDIA.EMAIL &&
                    share_media != SHARE_MEDIA.FLICKR &&
                    share_media != SHARE_MEDIA.FOURSQUARE &&
                    share_media != SHARE_MEDIA.TUMBLR &&
                    share_media != SHARE_MEDIA.POCKET &&
                    share_media != SHARE_MEDIA.PINTEREST &&
                    share_media != SHARE_MEDIA.INSTAGRAM &&
                    share_media != SHARE_MEDIA.GOOGLEPLUS &&
                    share_media != SHARE_MEDIA.YNOTE &&
                    share_media != SHARE_MEDIA.EVERNOTE) {
                    Logger.e("分享失败啦");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Logger.e("分享取消了");
        }

    }

}
