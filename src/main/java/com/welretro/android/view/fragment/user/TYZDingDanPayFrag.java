/*
 * Shows a freight order's details and takes payment for it through Alipay or WeChat Pay, with an
 * optional share-for-reward step. initData reads order_id from the arguments and asks the
 * presenter for the details, which come back through setTYZData; that call fills the views and
 * stores the amount in money. The row taps set isZhiFuBao, and the confirm button sends the order,
 * pay type and user id to the presenter. The presenter answers through pay, which either runs an
 * Alipay PayTask off the main thread or hands a PayReq to the WeChat app, whose outcome arrives
 * later through showLoading. order_id, money and loadingDialog are shared by these steps, and
 * loadingDialog is closed from several lifecycle and presenter callbacks.
 */
package com.welretro.android.view.fragment.user;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.welretro.android.R;
import com.welretro.android.base.view.BasePresenterFragment;
import com.welretro.android.controler.IDingDanPayControler;
import com.welretro.android.model.bean.DingDanDetailBean;
import com.welretro.android.model.bean.TYZDingDanDetail;
import com.welretro.android.model.event.PayWXEvent;
import com.welretro.android.model.zfb.PayResult;
import com.welretro.android.presenter.user.DingDanPayPresenter;
import com.welretro.android.utils.AppUtil;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.utils.ToastUtil;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.view.MainActivity;
import com.welretro.android.view.dialog.AppDialog;
import com.welretro.android.view.dialog.DialogImage;
import com.welretro.android.weight.MultiStateView;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.vondear.rxtool.view.RxToast;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Desc 去支付
 */

public class TYZDingDanPayFrag extends BasePresenterFragment<DingDanPayPresenter> implements IDingDanPayControler.IDingDanPatView {

    /**
     * Alipay is selected by default. pay reads this flag again when the server replies, so it must
     * still match the pay_type that initWeixin sent.
     */
    private boolean isZhiFuBao = true;

    @BindView(R.id.dingdan_img_weixin)
    ImageView dingdanImgWeixin;
    @BindView(R.id.dingdan_img_zhifubao)
    ImageView dingdanImgZhifubao;

    @BindView(R.id.title_bar_title)
    TextView title_bar_title;

    /**
     * Built lazily on the first showDialog call and reused after that.
     */
    private AppDialog hintDialog;
    /**
     * Read from the fragment arguments; initDetailData, initWeixin and callShare all send it to
     * the server.
     */
    private String order_id;
    /**
     * Created in initData. pay uses it on the WeChat branch, so initData must run before any
     * payment reply arrives.
     */
    private IWXAPI api;

    @BindView(R.id.main_multiview)
    MultiStateView main_multiview;

    /**
     * Runs the setup steps in order: title, hidden coupon row, arguments and detail request,
     * WeChat registration, the one-time dialog, share setup, and the strike-through on the
     * original price.
     */
    @Override
    public void initData() {
        title_bar_title.setText("订单详情");

        // With the coupon row hidden it cannot be tapped, so the coupon picker in onViewClicked
        // cannot be opened while the row stays hidden.
        dingdan_pay_select_youhuiquan.setVisibility(View.GONE);
        dingdan_pay_select_youhuiquan_view.setVisibility(View.GONE);

        // Without arguments, order_id, shareUrl and isBack keep their defaults, and no detail
        // request is sent.
        Bundle bundle = getArguments();
        if (bundle != null) {
            order_id = bundle.getString("order_id");
            shareUrl = "https://www.freight-app.example/stationPayShare/index.html";
            isBack = bundle.getBoolean("isBack");

            // The request goes out before the LOADING state is set. showContentPage switches the
            // view to CONTENT later.
            initDetailData();
            main_multiview.setViewState(MultiStateView.ViewState.LOADING);
        }
        api = WXAPIFactory.createWXAPI(_mActivity, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
        // Shows the commitment image on the first visit only; see initView.
        initView();

        // mShareAction must exist before shareJiangLi opens the share board.
        initShare();

        // The second price view keeps the original amount, struck through, once a discount or
        // reward lowers the main price.
        dingdan_text_money_.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Shows a reward image; tapping it dismisses the dialog and opens the share board built in
     * initShare, with no background shape behind the menu items.
     */
    private void shareJiangLi() {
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

    private ShareAction mShareAction;
    private CustomShareListener mShareListener;
    private String shareUrl;

    /**
     * Overwritten by setTYZData from the order details.
     */
    private int is_shared_by_huozhu = 1;

    /**
     * Builds a share action whose board lists only WeChat Moments. The click callback branches on
     * the button word: the copy buttons only show a toast, SMS shares plain text, and every other
     * platform shares a web link with a title, description and app-logo thumbnail. Each real share
     * reports to mShareListener, and its onResult starts callShare.
     */
    private void initShare() {
        mShareListener = new CustomShareListener(this);
        mShareAction = new ShareAction(_mActivity).setDisplayList(
                SHARE_MEDIA.WEIXIN_CIRCLE)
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
                            web.setTitle("发全国物流竟如此便宜，还免费上门提货！！！附全国价格表");
                            web.setDescription("分享订单到朋友圈，立得大额现金奖励");
                            web.setThumb(new UMImage(_mActivity, R.mipmap.app_logo));
                            new ShareAction(_mActivity).withMedia(web)
                                    .setPlatform(share_media)
                                    .setCallback(mShareListener)
                                    .share();
                        }
                    }
                });
    }

    /**
     * The flag defaults to true, so the commitment image shows on the first visit. It is set to
     * false right after show, whether or not the user taps, so later visits skip it.
     */
    private void initView() {
        boolean is_chengnuo = SPUtils.newInstance().getBoolean("pay_is_chengnuo", true);
        if (is_chengnuo) {
            DialogImage rxDialogSure = new DialogImage(_mActivity);
            rxDialogSure.setImage(R.mipmap.dialog_chengnuo);
            rxDialogSure.getSureView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rxDialogSure.cancel();
                }
            });
            rxDialogSure.show();
            SPUtils.newInstance().putBoolean("pay_is_chengnuo", false);
        }
    }

    private LoadingDialog loadingDialog;
    private Disposable payDisposable;

    /**
     * Sends the stored token (empty string if none) and order_id to the presenter; the result
     * returns through setTYZData. An empty order_id shows an error toast and sends nothing.
     */
    private void initDetailData() {
        if (StringUtils.isEmpty(order_id)) {
            UIUtils.showToastSafe("获取订单信息失败!");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("order_id", order_id);
        mPresenter.getTYZDetails(SPUtils.newInstance().getString("token", ""), params);
    }


    @BindView(R.id.dingdan_text_zhongliang)
    TextView dingdanTextZhongliang;
    @BindView(R.id.dingdan_text_fangshu)
    TextView dingdanTextFangshu;
    @BindView(R.id.dingdan_text_fauhuo_dizhi)
    TextView dingdanTextFauhuoDizhi;
    @BindView(R.id.dingdan_text_shouhuo_dizhi)
    TextView dingdanTextShouhuoDizhi;
    @BindView(R.id.dingdan_text_shixiao)
    TextView dingdanTextShixiao;
    @BindView(R.id.dingdan_text_shouhuo_name)
    TextView dingdanTextShouhuoName;
    @BindView(R.id.dingdan_text_fahuo_name)
    TextView dingdanTextFahuoName;
    @BindView(R.id.dingdan_text_states)
    TextView dingdan_text_states;

    @BindView(R.id.dingdan_text_money)
    TextView dingdan_text_money;
    @BindView(R.id.dingdan_text_money_)
    TextView dingdan_text_money_;
    @BindView(R.id.dingdan_pay_select_youhuiquan)
    LinearLayout dingdan_pay_select_youhuiquan;
    @BindView(R.id.dingdan_pay_select_youhuiquan_view)
    View dingdan_pay_select_youhuiquan_view;
    @BindView(R.id.dingdan_pay_youhui_money)
    TextView dingdan_pay_youhui_money;

    /**
     * Ignores a null response or null data. Otherwise it shows the card, writes the amount into
     * both price views, and stores it in money, which the coupon and reward calculations later
     * read.
     */
    @Override
    public void setTYZData(TYZDingDanDetail orderDetail) {
        if (orderDetail == null || orderDetail.getData() == null)
            return;

        TYZDingDanDetail.DataBean dataBean = orderDetail.getData();

        is_shared_by_huozhu = dataBean.getIs_shared_by_huozhu();
        // The card is made visible only here, once the details exist.
        dingdan_cv_main.setVisibility(View.VISIBLE);
        dingdan_text_money.setText("￥" + AppUtil.doubleTrans(dataBean.getAmount()));
        dingdan_text_money_.setText("￥" + AppUtil.doubleTrans(dataBean.getAmount()));
        money = dataBean.getAmount();
        dingdanTextZhongliang.setText("" + AppUtil.doubleTrans(dataBean.getWeight()));
        dingdanTextFangshu.setText("" + AppUtil.doubleTrans(dataBean.getVolumn()));
        dingdanTextFauhuoDizhi.setText("" + orderDetail.getData().getStart_title());
        dingdanTextShouhuoDizhi.setText(dataBean.getEnd_title());
        dingdanTextShouhuoName.setText("收货人:" + dataBean.getShouhuoren_name() + " " + dataBean.getShouhuoren_phone());
        dingdanTextFahuoName.setText("发货人:" + dataBean.getFahuoren_name() + " " + dataBean.getFahuoren_phone());
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_dingdan_pay;
    }

    /**
     * The generic detail callback does nothing on this screen; details arrive through setTYZData.
     */
    @Override
    public void setData(DingDanDetailBean data) {

    }

    @BindView(R.id.dingdan_cv_main)
    CardView dingdan_cv_main;

    private boolean isBack;

    /**
     * The two method rows swap the check images and set isZhiFuBao. The confirm button starts
     * payment for whichever method is selected. The coupon row opens the picker with request code
     * 101, which onFragmentResult matches. The back button finishes the whole activity.
     */
    @OnClick({R.id.dingdan_ll_weixin, R.id.dingdan_ll_zhifubao, R.id.dingdan_pay_select_youhuiquan, R.id.title_bar_tv_bck, R.id.dialog_xiadan_button_queding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_xiadan_button_queding:
                initWeixin();
                break;
            case R.id.dingdan_ll_weixin:
                dingdanImgWeixin.setVisibility(View.VISIBLE);
                dingdanImgZhifubao.setVisibility(View.GONE);
                isZhiFuBao = false;
                break;
            case R.id.dingdan_ll_zhifubao:
                dingdanImgWeixin.setVisibility(View.GONE);
                dingdanImgZhifubao.setVisibility(View.VISIBLE);
                isZhiFuBao = true;
                break;
            case R.id.dingdan_pay_select_youhuiquan:
                // Passes the current money so the picker can work with the order amount; money
                // must already be set by setTYZData.
                YouHuiQuanFrag youHuiQuanFrag = new YouHuiQuanFrag();
                Bundle bundle = new Bundle();
                bundle.putBoolean("select", true);
                bundle.putDouble("money", money);
                youHuiQuanFrag.setArguments(bundle);
                startForResult(youHuiQuanFrag, 101);
                break;
            case R.id.title_bar_tv_bck:
                ActivityCompat.finishAfterTransition(_mActivity);
                break;
            default:
                break;

        }
    }

    /**
     * Shows a new loading dialog and sends order_id, the pay type chosen from isZhiFuBao, and the
     * stored user_id. The reply arrives in pay. The dialog is closed by onResume, showErrorPage,
     * showLoadingPage or onDestroy.
     */
    private void initWeixin() {
        loadingDialog = new LoadingDialog(_mActivity);
        loadingDialog.show();
        //微信sign
        Logger.e("" + AppUtil.getSignMd5Str());
        Map<String, String> param = new HashMap<>();
        param.put("order_id", order_id);
        if (isZhiFuBao) {
            param.put("pay_type", "alipay");
        } else {
            param.put("pay_type", "wxpay");
        }
        param.put("user_id", SPUtils.newInstance().getString("user_id", ""));
        mPresenter.TYZpay(SPUtils.newInstance().getString("token", ""), param);
    }

    /**
     * Coupon chosen in the picker; empty when none was returned.
     */
    private String coupon_id;

    /**
     * Boxed and null until setTYZData runs; onFragmentResult and setPrice unbox it, so both need
     * the details loaded first.
     */
    Double money;

    /**
     * Only updates the display; money itself is not changed, so picking again recalculates from
     * the same base. With money 100 and a "dazhe" coupon of amount 0.8, newMoney is 80 and the
     * discount line reads -20. With any other type and amount 15, the price reads 85 and the
     * discount line -15. An empty coupon_id hides the discount line and returns.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (data == null)
            return;
        if (101 == requestCode) {
            coupon_id = data.getString("coupon_id");
            if (StringUtils.isEmpty(coupon_id)) {
                dingdan_pay_youhui_money.setVisibility(View.GONE);
                return;
            }
            if ("dazhe".equals(data.getString("coupon_type"))) {
                double newMoney = money * data.getDouble("amount");
                dingdan_text_money.setText("￥" + AppUtil.doubleTrans(newMoney));
                dingdan_pay_youhui_money.setText("-" + AppUtil.doubleTrans(money - newMoney));
            } else {
                dingdan_text_money.setText("￥" + AppUtil.doubleTrans(money - data.getDouble("amount")));
                dingdan_pay_youhui_money.setText("-" + AppUtil.doubleTrans(data.getDouble("amount")));
            }
            dingdan_pay_youhui_money.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes the dialog shown by initWeixin or callShare whenever the screen returns to the
     * foreground, for example after the payment app hands control back.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (loadingDialog != null)
            loadingDialog.close();
    }

    /**
     * 支付宝或微信支付
     */
    @Override
    public void pay(JSONObject object) {
        Logger.e("pay");
        if (isZhiFuBao) {
            final String orderInfo = object.optString("result");
            Logger.e(orderInfo);

            // Kept so onDestroy can dispose the subscription and stop the result callback from
            // touching a destroyed fragment.
            payDisposable = Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
                @Override
                public void subscribe(ObservableEmitter<Map<String, String>> e) throws Exception {
                    PayTask alipay = new PayTask(_mActivity);
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Log.i("msp", result.toString());
                    e.onNext(result);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Map<String, String>>() {
                        @Override
                        public void accept(Map<String, String> stringStringMap) throws Exception {
                            PayResult payResult = new PayResult(stringStringMap);
                            String resultStatus = payResult.getResultStatus();
                            if (TextUtils.equals(resultStatus, "9000")) {
                                RxToast.success("支付成功");
                                if (isBack)
                                    pop();
                                else
                                    startActivity(new Intent(_mActivity, MainActivity.class));

                            } else {
                                UIUtils.showToastSafe("支付失败");
                            }
                        }
                    });

        } else {
            PayReq req = new PayReq();
            req.appId = object.optString("appid");
            req.partnerId = object.optString("mch_id");
            req.prepayId = object.optString("prepay_id");
            req.nonceStr = object.optString("nonce_str");
            req.timeStamp = object.optString("timestamp");
            req.sign = object.optString("sign");
            req.packageValue = "Sign=WXPay";
            api.sendReq(req);
        }
    }

    /**
     * new_price defaults to 0 when missing. With money 100 and new_price 90, the toast reports a
     * reward of 10, the main price shows 90, the struck-through original price becomes visible,
     * and money becomes 90 for later calculations.
     */
    @Override
    public void setPrice(JSONObject object) {
        double newPrice = money - object.optDouble("new_price", 0);
        Logger.e("newPrice=" + newPrice);
        ToastUtil.show("您已获得" + AppUtil.doubleTrans(newPrice) + "元奖励!");
        dingdan_text_money.setText("¥" + AppUtil.doubleTrans(object.optDouble("new_price", 0)));
        dingdan_text_money_.setVisibility(View.VISIBLE);
        money = object.optDouble("new_price", 0);
    }


    @Override
    public void cancle() {
    }

    @Override
    public void wancheng() {
    }

    /**
     * Handles the WeChat Pay outcome. ERR_OK follows the same success path as Alipay. A user
     * cancel shows "transaction cancelled". Code -1 shows "transaction error" and then falls into
     * default, which does nothing more. Any other code shows no message.
     */
    @Override
    public void showLoading(PayWXEvent errCode) {
        switch (errCode.getCode()) {
            case BaseResp.ErrCode.ERR_OK:
                RxToast.success("支付成功");
                if (isBack)
                    pop();

                else
                    startActivity(new Intent(_mActivity, MainActivity.class));
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                UIUtils.showToastSafe("交易取消");
                break;
            case -1:
                UIUtils.showToastSafe("交易异常");
            default:
                break;
        }
    }

    /**
     * Only closes the loading dialog; the multi-state view keeps its current state.
     */
    @Override
    public void showErrorPage(Throwable e) {
        if (loadingDialog != null)
            loadingDialog.close();
    }

    /**
     * Ignores viewState and always switches to CONTENT, which ends the LOADING state set in
     * initData.
     */
    @Override
    public void showContentPage(@NonNull int viewState) {
        main_multiview.setViewState(MultiStateView.ViewState.CONTENT);
    }


    /**
     * Closes the loading dialog rather than showing anything.
     */
    @Override
    public void showLoadingPage() {
        if (loadingDialog != null)
            loadingDialog.close();
    }

    /**
     * Closes the dialog and disposes the pending Alipay subscription before the base class tears
     * down.
     */
    @Override
    public void onDestroy() {
        if (loadingDialog != null)
            loadingDialog.close();
        if (payDisposable != null)
            payDisposable.dispose();
        super.onDestroy();
    }

    /**
     * 支付未完成提示框
     */
    public void showDialog() {

        // Created and wired once. Confirm dismisses the dialog and finishes the activity; "返回"
        // only dismisses it.
        if (hintDialog == null) {
            hintDialog = new AppDialog(_mActivity, R.style.dialog_style);
            hintDialog.setDialogTitle("提示");
            hintDialog.setDialogHint("是否退出支付页面,取消本次订单?");
            hintDialog.show();
            hintDialog.setDialogEnsuereListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hintDialog.dismiss();
                    _mActivity.finish();
                }
            }, "确定");
            hintDialog.setDialogCanceListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hintDialog.dismiss();
                }
            }, "返回");

        }
        hintDialog.show();
    }

    /**
     * A static class holding the fragment weakly, so the share SDK keeping this listener does not
     * keep the fragment alive.
     */
    private static class CustomShareListener implements UMShareListener {

        private WeakReference<TYZDingDanPayFrag> mShareFrag;

        private CustomShareListener(TYZDingDanPayFrag activity) {
            mShareFrag = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        /**
         * Skips WEIXIN_FAVORITE, matched by enum name, and returns early for the listed platforms.
         * Any other successful share calls callShare, but only if the fragment has not been
         * collected.
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Logger.e("onResult");
            if (!platform.name().equals("WEIXIN_FAVORITE")) {
                if (platform == SHARE_MEDIA.MORE || platform == SHARE_MEDIA.SMS
                        || platform == SHARE_MEDIA.EMAIL
                        || platform == SHARE_MEDIA.FLICKR
                        || platform == SHARE_MEDIA.FOURSQUARE
                        || platform == SHARE_MEDIA.TUMBLR
                        || platform == SHARE_MEDIA.POCKET
                        || platform == SHARE_MEDIA.PINTEREST

                        || platform == SHARE_MEDIA.INSTAGRAM
                        || platform == SHARE_MEDIA.GOOGLEPLUS
                        || platform == SHARE_MEDIA.YNOTE
                        || platform == SHARE_MEDIA.EVERNOTE) {
                    return;
                }
                TYZDingDanPayFrag frag = mShareFrag.get();
                if (frag != null)
                    frag.callShare();
                Logger.e("分享成功啦");
            }
        }

        /**
         * Logs a failure only for platforms outside the same list that onResult skips.
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                Logger.e("分享失败啦");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Logger.e("分享取消了");
        }
    }

    /**
     * Needs order_id, like initDetailData. It shows a loading dialog and asks the presenter to
     * record the share under the "share_by_huozhu" key with the stored token and order_id.
     */
    private void callShare() {
        Logger.e("setData");
        if (StringUtils.isEmpty(order_id)) {
            UIUtils.showToastSafe("获取订单信息失败!");
            return;
        }
        loadingDialog = new LoadingDialog(_mActivity);
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        mPresenter.callShare("share_by_huozhu", SPUtils.newInstance().getString("token", ""), map);
    }

}
