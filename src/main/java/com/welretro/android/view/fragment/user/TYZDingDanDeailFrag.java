/*
 * Shows the details of one consignment-station order and acts as the view that DingDanPayPresenter
 * calls back into. initData reads order_id from the arguments, asks the presenter for the details
 * and puts the multi-state view into LOADING. setTYZData then fills every row and decides which
 * buttons show, while showLoadingPage and showErrorPage switch the page to content or error.
 * Clicks lead to navigation, payment in a child fragment whose return reloads the details, a menu
 * (service call, share, feedback, cancel), dialing the driver, and a receipt image dialog. mBean
 * and order_state, set by setTYZData, gate those actions, and loadingDialog is shared by the
 * completion and cancel requests.
 */
package com.welretro.android.view.fragment.user;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.welretro.android.R;
import com.welretro.android.app.AppConstants;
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
import com.welretro.android.view.activity.driver.ShareActivity;
import com.welretro.android.view.dialog.AppDialog;
import com.welretro.android.view.dialog.user.DingDanDetailDialog;
import com.welretro.android.view.dialog.user.SelectMapDialog;
import com.welretro.android.view.fragment.driver.FanKuiFrag;
import com.welretro.android.weight.MultiStateView;
import com.welretro.imageloaderlibrary.loader.ImageLoader;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 托运站订单详情
 */
public class TYZDingDanDeailFrag extends BasePresenterFragment<DingDanPayPresenter> implements IDingDanPayControler.IDingDanPatView {

    @BindView(R.id.dingdan_text_shixiao)
    TextView dingdanTextShixiao;
    @BindView(R.id.dingdan_text_shouhuo_dizhi)
    TextView dingdanTextShouhuoDizhi;
    @BindView(R.id.dingdan_text_fauhuo_dizhi)
    TextView dingdanTextFauhuoDizhi;
    @BindView(R.id.dingdan_text_shouhuo_name)
    TextView dingdanTextShouhuoName;
    @BindView(R.id.dingdan_text_fahuo_name)
    TextView dingdanTextFahuoName;
    @BindView(R.id.dingdan_text_zhongliang)
    TextView dingdanTextZhongliang;
    @BindView(R.id.dingdan_text_fangshu)
    TextView dingdanTextFangshu;
    @BindView(R.id.driver_jiedan_check_map)
    TextView driver_jiedan_check_map;
    @BindView(R.id.dingdan_detail_chezhu_ll)
    LinearLayout dingdan_detail_chezhu_ll;
    @BindView(R.id.dingdan_detail_chepai_ll)
    LinearLayout dingdan_detail_chepai_ll;
    @BindView(R.id.title_bar_title)
    TextView title_bar_title;
    @BindView(R.id.title_bar_img_menu)
    ImageView title_bar_img_menu;
    @BindView(R.id.dingdan_text_type)
    TextView dingdan_text_type;
    @BindView(R.id.dingdan_text_money_lishi)
    TextView dingdan_text_money_lishi;
    @BindView(R.id.dingdan_detail_name)
    TextView dingdan_detail_name;
    @BindView(R.id.dingdan_detail_phone)
    TextView dingdan_detail_phone;

    @BindView(R.id.dingdan_text_leixing)
    TextView dingdan_text_leixing;
    @BindView(R.id.dingdan_text_id)
    TextView dingdan_text_id;
    @BindView(R.id.dingdan_text_time)
    TextView dingdan_text_time;
    @BindView(R.id.dingdan_text_states)
    TextView dingdan_text_states;
    @BindView(R.id.dingdan_text_pay)
    TextView dingdan_text_pay;
    @BindView(R.id.dingdan_detail_chepai)
    TextView dingdan_detail_chepai;

    @BindView(R.id.dingdan_text_type_ll)
    LinearLayout dingdan_text_type_ll;
    @BindView(R.id.frag_tyz_time_text)
    TextView frag_tyz_time_text;
    @BindView(R.id.dingdan_text_daohang)
    TextView dingdan_text_daohang;
    @BindView(R.id.dingdan_text_fukuan_ll)
    LinearLayout dingdan_text_fukuan_ll;
    @BindView(R.id.dingdan_text_fukuan)
    TextView dingdan_text_fukuan;
    @BindView(R.id.dingdan_text_jianshu)
    TextView dingdan_text_jianshu;
    @BindView(R.id.dingdan_text_jianshu_txt)
    TextView dingdan_text_jianshu_txt;
    @BindView(R.id.dingdan_text_zhuanghuoshijian)
    TextView dingdan_text_zhuanghuoshijian;
    @BindView(R.id.dingdan_text_chexing)
    TextView dingdan_text_chexing;

    @BindView(R.id.main_multiview)
    MultiStateView main_multiview;

    /**
     * Starts at 999, the value setTYZData treats as cancelled, so before any details arrive
     * initDialog computes isCanCancle as false.
     */
    int order_state = 999;
    /**
     * Null until setTYZData succeeds; daoHang and the feedback action return early while it is
     * null.
     */
    private TYZDingDanDetail.DataBean mBean;

    @BindView(R.id.dingdan_text_huizhi)
    TextView dingdan_text_huizhi;
    /**
     * Built on the first receipt click and reused afterwards, so the image loaded that first time
     * stays in the dialog for later clicks.
     */
    private Dialog mDialog;
    /**
     * Set only by setTYZData, for state 307 orders that need a receipt; it joins a prefix chosen
     * by AppConstants.IS_DEBUG with receipts_url.
     */
    private String mImage_url;

    @Override
    public int getLayoutId() {
        return R.layout.frag_dingdan_detail;
    }

    @Override
    public void initData() {
        title_bar_title.setText("订单详情");
        // These three rows are made visible only here; setTYZData can hide navigation but never
        // shows it again, so a reload after hiding keeps it hidden.
        dingdan_text_type_ll.setVisibility(View.VISIBLE);
        dingdan_text_daohang.setVisibility(View.VISIBLE);
        dingdan_text_fukuan_ll.setVisibility(View.VISIBLE);
        // With no arguments no request is made and the multi-state view keeps whatever state the
        // layout gave it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            order_id = bundle.getString("order_id");
            initDetailData();
            // Set after the request call; the presenter's replies move the view to CONTENT or
            // ERROR.
            main_multiview.setViewState(MultiStateView.ViewState.LOADING);
        }
    }

    private void initDetailData() {
        // An empty id stops with a toast and sends no request, so on first load the page stays in
        // LOADING.
        if (StringUtils.isEmpty(order_id)) {
            UIUtils.showToastSafe("获取订单信息失败!");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("order_id", order_id);
        // The token comes from shared preferences under "token", or an empty string if it was
        // never stored.
        mPresenter.getTYZDetails(SPUtils.newInstance().getString("token", ""), params);
    }

    /**
     * Filled only from the arguments in initData, then reused by payment, completion, cancel and
     * the share link.
     */
    private String order_id;

    @OnClick({R.id.title_bar_tv_bck, R.id.dingdan_text_pay, R.id.driver_jiedan_check_map, R.id.title_bar_img_menu, R.id.dingdan_text_daohang, R.id.dingdan_detail_phone, R.id.dingdan_text_huizhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dingdan_text_huizhi:
                // The first click builds the dialog; every click then shows the same instance.
                if (mDialog == null)
                    showImage();
                mDialog.show();
                break;
            case R.id.dingdan_text_daohang://导航
            // Both the navigation text and the map-check text go through the same checks in
            // daoHang.
            case R.id.driver_jiedan_check_map:
                daoHang();
                break;
            case R.id.title_bar_tv_bck:
                ActivityCompat.finishAfterTransition(_mActivity);
                break;
            case R.id.dingdan_text_pay:/*去付款*/
                Bundle bundle = new Bundle();
                bundle.putString("order_id", order_id);
                // The child fragment gets the same order id plus an isBack flag, and
                // onFragmentResult reloads whatever result comes back under request code 101.
                bundle.putBoolean("isBack", true);
                TYZDingDanPayFrag fragment = new TYZDingDanPayFrag();
                fragment.setArguments(bundle);
                startForResult(fragment, 101);
                break;
            case R.id.title_bar_img_menu:
                initDialog();
                break;
            case R.id.dingdan_detail_phone:
                // Dials the number shown on screen, which setTYZData fills from driver_info,
                // trimmed of spaces.
                showDialog(false, dingdan_detail_phone.getText().toString().trim());
                break;
        }
    }

    private void showImage() {
        mDialog = new Dialog(_mActivity, R.style.Theme_AppCompat_Light_Dialog_Alert);
        final ImageView mImageView = getImageView();
        mDialog.setContentView(mImageView);

        // Loads the receipt URL straight into the dialog's image view; a null mImage_url reaches
        // the loader unchanged.
        ImageLoader.getImageLoaderModule().loadImage(this, mImage_url, mImageView);
        // A single tap on the image closes the dialog.
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        // A long press offers a one-item list whose only entry, index 0, saves the shown image.
        mImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(_mActivity);
                builder.setItems(new CharSequence[] { "保存" }, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch(which) {
                            case 0:
                                // Only a BitmapDrawable can give a Bitmap, so any other drawable
                                // type is skipped and nothing is saved.
                                if (mImageView.getDrawable() instanceof BitmapDrawable)
                                    saveCroppedImage(((BitmapDrawable) mImageView.getDrawable()).getBitmap());
                        }
                    }
                });
                builder.show();
                // Returning true consumes the long press, so the tap listener does not also fire
                // and close the dialog.
                return true;
            }
        });
    }

    /**
     * 保存图片到sd卡中
     */
    private void saveCroppedImage(Bitmap bmp) {
        // mkdir creates only this one folder level when it is missing.
        File file = new File("/sdcard/myFolder");
        if (!file.exists()) {
            file.mkdir();
        }
        // Worked example: getName gives "temp.png", and the split at the last dot builds
        // "/sdcard/myFolder/temp_cropped.png"; the name never changes, so each save replaces the
        // previous file.
        String fileName = new File("/sdcard/temp.png".trim()).getName();
        String newFileName = "/sdcard/myFolder/" + fileName.substring(0, fileName.lastIndexOf(".")) + "_cropped"
                + fileName.substring(fileName.lastIndexOf("."));

        File file1 = new File(newFileName);
        FileOutputStream out = null;
        try {
            file1.createNewFile();
            // 将要保存图片的路径
            out = new FileOutputStream(file1);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            // Closed before the broadcast so the scanner sees a complete file; the finally block
            // closes again for the exception paths, and a repeated close on this stream has no
            // effect.
            out.close();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file1);
            intent.setData(uri);
            _mActivity.sendBroadcast(intent);// 通知图库更新，使保存的图片出现在相册中
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private ImageView getImageView() {
        ImageView imageView = new ImageView(_mActivity);
        // FILL_PARENT means match-parent, so the image spans the dialog width and wraps its
        // height.
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        imageView.setPadding(20, 20, 20, 20);
        return imageView;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Every result from a started child fragment, whatever its codes, re-requests the details
        // so the status and the pay button match the server.
        initDetailData();
    }

    private void daoHang() {
        Logger.e("daoHang");
        // A latitude of exactly 0 is taken to mean there is no location fix; the value is not used
        // past this check.
        if (RunTimeParam.latitude == 0d) {
            UIUtils.showToastSafe("定位失败");
            return;
        }

        // Without loaded details or a station name, the method returns with no message.
        if (mBean == null || mBean.getStartStation().getName() == null)
            return;


        // lat_lng holds longitude first, so "120.5,30.2" becomes LatLng(30.2, 120.5) below.
        String[] strings = mBean.getStartStation().getLat_lng().split(",");
        if (strings.length < 2)
            return;
        // The Poi gets the station name and an empty id; only its coordinate is passed on.
        end = new Poi(mBean.getStartStation().getName(), new LatLng(Double.parseDouble(strings[1]), Double.parseDouble(strings[0])), "");
        // DaoHangActivity receives the destination only as the latitude and longitude extras; the
        // current position is not passed.
        Intent intent = new Intent(getContext(), DaoHangActivity.class);
        intent.putExtra("latitude", end.getCoordinate().latitude);
        intent.putExtra("longitude", end.getCoordinate().longitude);
        startActivity(intent);

    }

    private Poi end;
    /**
     * Created on first use in selectMap and reused after that.
     */
    private SelectMapDialog selectMapDialog;

    /**
     * Each completion or cancel request replaces this with a new instance; close is called only on
     * the latest one.
     */
    private LoadingDialog loadingDialog;

    /**
     * Built once in showAlertDialog and shown again on later cancel requests.
     */
    private AlertDialog alertDialog;

    /**
     * 订单完成
     */
    private void setData() {
        if (StringUtils.isEmpty(order_id)) {
            UIUtils.showToastSafe("获取订单信息失败!");
            return;
        }
        // The loading dialog opens before the request and is closed by showErrorPage,
        // showLoadingPage, onResume or onDestroy.
        loadingDialog = new LoadingDialog(_mActivity);
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("order_id", order_id);
        mPresenter.wanchengDingdan(SPUtils.newInstance().getString("token", ""), params);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Whenever the fragment resumes, any loading dialog still open is closed.
        if (loadingDialog != null)
            loadingDialog.close();
    }

    @Override
    public void cancle() {
        ToastUtil.show("订单已取消!");
        // Finishes the whole host activity, not only this fragment.
        _mActivity.finish();
    }


    @Override
    public void wancheng() {
        // Changes only these two views; order_state and mBean keep their old values until the next
        // reload.
        dingdan_text_pay.setVisibility(View.GONE);
        dingdan_text_states.setText("订单完成");
    }

    @Override
    public void setTYZData(TYZDingDanDetail detail) {
        // With a null reply or null data nothing changes, not even the multi-state view.
        if (detail == null || detail.getData() == null)
            return;
        // Hidden first; only the unpaid check further down shows it again.
        dingdan_text_pay.setVisibility(View.GONE);
        mBean = detail.getData();
        order_state = mBean.getOrder_status();
        frag_tyz_time_text.setText("装货时间");
        // Both driver rows start hidden; the driver_info check re-shows them when a driver exists.
        dingdan_detail_chezhu_ll.setVisibility(View.GONE);
        dingdan_detail_chepai_ll.setVisibility(View.GONE);
        // Pay type 101 shows "到付" and is also excluded from the pay button below; when the goods
        // are picked up (is_need_quhuo 1), navigation is hidden.
        if (mBean.getPay_type() == 101) {
            dingdan_text_pay.setVisibility(View.GONE);
            dingdan_text_fukuan.setText("到付");
            if (1 == mBean.getIs_need_quhuo()) {
                dingdan_text_daohang.setVisibility(View.GONE);
            }
        }
        // Only 999 and 301 through 307 change the type text; any other state leaves whatever it
        // showed before.
        if (order_state == 999) {
            dingdan_text_type.setText("已取消");
            dingdan_text_pay.setVisibility(View.GONE);
            dingdan_text_daohang.setVisibility(View.GONE);
        } else if (order_state == 302 || order_state == 301) {
            // Example: state 302 with is_need_quhuo 1 hides navigation and shows "上门提货中"; with 0
            // it shows "待送往托运站" and navigation stays as it was.
            if (1 == mBean.getIs_need_quhuo()) {
                dingdan_text_daohang.setVisibility(View.GONE);
                dingdan_text_type.setText("上门提货中");
            } else {
                dingdan_text_type.setText("待送往托运站");
            }
        } else if (order_state == 303) {
            dingdan_text_type.setText(R.string.order_state_303);
        } else if (order_state == 304) {
            dingdan_text_type.setText(R.string.order_state_304);
        } else if (order_state == 305) {
            dingdan_text_type.setText(R.string.order_state_305);
        } else if (order_state == 306) {
            dingdan_text_type.setText(R.string.order_state_306);
        } else if (order_state == 307) {
            dingdan_text_type.setText(R.string.order_state_307);
            dingdan_text_daohang.setVisibility(View.GONE);
            // The receipt button appears only for state 307 orders with is_need_huizhi 1; other
            // orders keep the layout's visibility for it.
            if (mBean.getIs_need_huizhi() == 1) {
                dingdan_text_huizhi.setVisibility(View.VISIBLE);
                if (AppConstants.IS_DEBUG) {
                    mImage_url = "https://app-test.cargoline.example" + mBean.getReceipts_url();
                } else {
                    mImage_url = "https://app.cargoline.example" + mBean.getReceipts_url();
                }
            }
        }
        // The amount, weight and volume all go through AppUtil.doubleTrans before the currency
        // sign or the 吨 and 方 units are added.
        dingdan_text_money_lishi.setText("￥" + AppUtil.doubleTrans(mBean.getAmount()));
        dingdan_text_leixing.setText(mBean.getGoods_name());
        dingdan_text_id.setText(mBean.getOrder_no());
        dingdan_text_time.setText(mBean.getAdd_time());
        dingdanTextZhongliang.setText(AppUtil.doubleTrans(mBean.getWeight()) + "吨");
        dingdanTextFangshu.setText(AppUtil.doubleTrans(mBean.getVolumn()) + "方");
        // Sender address falls back from start_address to start_title, then to a fixed station
        // name; the receiver address falls back only to end_title.
        if (StringUtils.isEmpty(mBean.getStart_address())) {
            if (StringUtils.isEmpty(mBean.getStart_title()))
                dingdanTextFauhuoDizhi.setText("台州托运站");
            else
                dingdanTextFauhuoDizhi.setText(mBean.getStart_title());
        } else {
            dingdanTextFauhuoDizhi.setText(mBean.getStart_address());
        }
        if (StringUtils.isEmpty(mBean.getEnd_address())) {
            dingdanTextShouhuoDizhi.setText(mBean.getEnd_title());
        } else {
            dingdanTextShouhuoDizhi.setText(mBean.getEnd_address());
        }
        dingdanTextShouhuoName.setText("收货人:" + mBean.getShouhuoren_name() + " " + mBean.getShouhuoren_phone());
        dingdanTextFahuoName.setText("发货人:" + mBean.getFahuoren_name() + " " + mBean.getFahuoren_phone());
        dingdan_text_jianshu.setText(mBean.getJianshu_num());
        dingdan_text_jianshu_txt.setVisibility(View.VISIBLE);
        dingdan_text_zhuanghuoshijian.setText(mBean.getJiehuo_time());
        dingdan_text_chexing.setText("托运站");
        // Example: pay_status 100, state 303, pay_type 100 passes all three checks, so the button
        // shows with the order_state_100 text; pay_status 101 gets the order_pay_state_101 text
        // instead.
        if (mBean.getPay_status() != 102 && mBean.getOrder_status() != 999 && mBean.getPay_type() != 101) {/*未付款*/
            dingdan_text_pay.setVisibility(View.VISIBLE);
            if (mBean.getPay_status() == 101) {
                dingdan_text_pay.setText(R.string.order_pay_state_101);
            } else {
                dingdan_text_pay.setText(R.string.order_state_100);
            }
        }
        // The driver rows appear only when driver_info is present: plate as truck_name|card_no,
        // and the phone that showDialog dials.
        if (mBean.getDriver_info() != null) {
            dingdan_detail_chezhu_ll.setVisibility(View.VISIBLE);
            dingdan_detail_chepai_ll.setVisibility(View.VISIBLE);
            dingdan_detail_chepai.setText(mBean.getDriver_info().getTruck_name() + "|" + mBean.getDriver_info().getCard_no());
            // Prefixing "" turns the mobile value into text whatever its type.
            dingdan_detail_phone.setText("" + mBean.getDriver_info().getMobile());
            dingdan_detail_name.setText(mBean.getDriver_info().getDriver_name());
        } else {
            // Only the owner row needs hiding here; the plate row is still hidden from earlier in
            // this method.
            dingdan_detail_chezhu_ll.setVisibility(View.GONE);
        }
    }

    @Override
    public void setData(DingDanDetailBean detail) {

    }

    @Override
    public void pay(JSONObject data) {

    }

    @Override
    public void showErrorPage(Throwable throwable) {
        main_multiview.setViewState(MultiStateView.ViewState.ERROR);
        if (loadingDialog != null)
            loadingDialog.close();
    }

    @Override
    public void showLoadingPage() {
        // Switches to the content state and closes any pending loading dialog.
        main_multiview.setViewState(MultiStateView.ViewState.CONTENT);
        if (loadingDialog != null)
            loadingDialog.close();
    }

    @Override
    public void setPrice(JSONObject data) {

    }

    @Override
    public void showLoading(PayWXEvent data) {

    }


    private void initDialog() {
        // Example: state 301 makes isCanCancle false, so the dialog gets true as its second
        // argument; state 303 gives it false.
        boolean isCanCancle = (order_state == 301 || order_state == 999) ? false : true;/*状态301和已取消的订单不可取消*/
        final DingDanDetailDialog dialog = new DingDanDetailDialog(_mActivity, !isCanCancle, true, title_bar_img_menu, new DingDanDetailDialog.OnDingDanDetailLister() {
            @Override
            public void kefu() {
                // The service call uses the number saved under the "telephone" preference.
                showDialog(true, "");
            }

            @Override
            public void tyd() {
                Intent i = new Intent(_mActivity, ShareActivity.class);
                i.putExtra("type", 2);
                // The share page is opened with the current token and order_id as query
                // parameters, under type 2.
                i.putExtra("url", "https://www.cargoline.example/Consignment/index.html?token=" + SPUtils.newInstance().getString("token", "")
                        + "&id=" + order_id);
                startActivity(i);
            }

            @Override
            public void fankui() {
                // Feedback needs loaded details, since it passes the bean's id as text along with
                // the status, time, titles, goods style name and order type name.
                if (mBean == null)
                    return;
                FanKuiFrag fragment = new FanKuiFrag();
                Bundle bundle = new Bundle();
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
                // Cancelling always asks for confirmation before any request is sent.
                showAlertDialog();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialog.colse();
            }
        });
        dialog.show();
    }


    /**
     * Either choice in the map dialog runs the same daoHang checks.
     */
    private void selectMap() {
        if (selectMapDialog == null) {
            selectMapDialog = new SelectMapDialog(_mActivity, false, title_bar_img_menu, new SelectMapDialog.OnDingDanDetailLister() {
                @Override
                public void kefu() {
                    daoHang();
                }

                @Override
                public void cancle() {
                    daoHang();
                }


            });
            selectMapDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    selectMapDialog.colse();
                }
            });
        }
        selectMapDialog.show();
    }


    /**
     * The number shown and the number dialed come from the same source: the "telephone" preference
     * for service calls, or the given phone otherwise.
     */
    public void showDialog(final boolean is_kefu, final String phone) {
        final AppDialog mDialog = new AppDialog(_mActivity, R.style.dialog_style);
        if (is_kefu) {
            mDialog.setDialogHint(SPUtils.newInstance().getString("telephone", ""));
        } else {
            mDialog.setDialogHint(phone);
        }
        mDialog.show();
        mDialog.setDialogEnsuereListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 // ACTION_DIAL opens the dialer with the number
                                                 // filled in; the user still has to place the call.
                                                 Intent intent = new Intent(Intent.ACTION_DIAL);
                                                 if (is_kefu) {
                                                     intent.setData(Uri.parse("tel:" + SPUtils.newInstance().getString("telephone", "")));
                                                 } else {
                                                     intent.setData(Uri.parse("tel:" + phone));
                                                 }
                                                 startActivity(intent);
                                                 mDialog.dismiss();
                                             }
                                         }
                , "呼叫");
        mDialog.setDialogCanceListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        }, "取消");
        mDialog.show();
    }

    public void showAlertDialog() {
        // The builder runs only once; the confirm action reads the current order_id each time it
        // is pressed.
        if (alertDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(_mActivity);
            builder.setTitle(getString(R.string.app_name));
            builder.setMessage("您是否继续取消订单?");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    loadingDialog = new LoadingDialog(_mActivity);
                    loadingDialog.setInterceptBack(false);
                    // The loading dialog opens before the cancel request and stays up until a
                    // page-state reply, a resume or destroy closes it.
                    loadingDialog.show();
                    Map<String, String> params = new HashMap<>();
                    params.put("order_id", order_id);
                    mPresenter.cancleDingdan(SPUtils.newInstance().getString("token", ""), params);
                }
            });
            // A null listener on the negative button just closes the dialog.
            builder.setNegativeButton("返回", null);
            alertDialog = builder.create();
        }
        alertDialog.show();
    }

    @Override
    public void onDestroy() {
        // Closed before super.onDestroy so the loading dialog does not stay open after the
        // fragment is gone.
        if (loadingDialog != null)
            loadingDialog.close();
        super.onDestroy();
    }
}
