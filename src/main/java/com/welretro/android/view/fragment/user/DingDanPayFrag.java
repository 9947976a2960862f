/*
 * Shows one freight order's details and takes payment for it through Alipay or WeChat Pay, with an
 * optional coupon and a share-to-WeChat-Moments reward. initData reads order_id and isBack from
 * the arguments and asks the presenter for details, which come back through setData and set money,
 * the base amount that coupon and reward math build on. The pay button sends order, coupon and pay
 * type to the presenter. Its reply reaches pay, which either runs the Alipay task off the main
 * thread or sends a WeChat request whose outcome arrives later through showLoading. A successful
 * share calls callShare, and setPrice rewrites money from a server reply.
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
import com.welretro.android.view.dialog.DialogImage;
import com.welretro.android.weight.MultiStateView;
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
 * @Desc 订单支付页面
 */
public class DingDanPayFrag extends BasePresenterFragment<DingDanPayPresenter>
    implements IDingDanPayControler.IDingDanPatView {


  /**
   * Created and registered in initData; the WeChat branch of pay sends through it, so it must
   * exist before a WeChat reply arrives.
   */
  private IWXAPI api;
  @BindView(R.id.title_bar_title)
  TextView title_bar_title;
  @BindView(R.id.dingdan_text_shixiao)
  TextView dingdanTextShixiao;
  @BindView(R.id.dingdan_img_zhifubao)
  ImageView dingdanImgZhifubao;
  @BindView(R.id.dingdan_img_weixin)
  ImageView dingdanImgWeixin;
  private ShareAction mShareAction;
  /**
   * Held by both the share board callback and each ShareAction it launches; it reaches back to
   * this fragment only through a weak reference.
   */
  private CustomShareListener mShareListener;
  /**
   * Built once in initData from order_id and read when a share is clicked; it stays null if the
   * fragment had no arguments.
   */
  private String shareUrl;
  @BindView(R.id.dingdan_text_money)
  TextView dingdan_text_money;
  @BindView(R.id.dingdan_text_money_)
  TextView dingdan_text_money_;
  @BindView(R.id.dingdan_text_states)
  TextView dingdan_text_states;
  @BindView(R.id.main_multiview)
  MultiStateView main_multiview;
  /**
   * Starts as Alipay and is toggled only by the two payment rows. initWeixin reads it to choose
   * pay_type, and pay reads it again when the reply arrives, so the reply is parsed for the method
   * selected at that moment.
   */
  private boolean isZhiFuBao = true;
  /**
   * Replaced by each pay or share request; colseLoding closes only the dialog held here at the
   * time.
   */
  private LoadingDialog loadingDialog;
  private Disposable payDisposable;
  /**
   * Controls where a successful payment goes: true pops this fragment, false starts MainActivity.
   */
  private boolean isBack;
  @BindView(R.id.dingdan_text_zhongliang)
  TextView dingdanTextZhongliang;
  @BindView(R.id.dingdan_text_fangshu)
  TextView dingdanTextFangshu;
  @BindView(R.id.dingdan_text_fauhuo_dizhi)
  TextView dingdanTextFauhuoDizhi;
  @BindView(R.id.dingdan_text_fahuo_name)
  TextView dingdanTextFahuoName;
  @BindView(R.id.dingdan_text_shouhuo_dizhi)
  TextView dingdanTextShouhuoDizhi;
  @BindView(R.id.dingdan_text_shouhuo_name)
  TextView dingdanTextShouhuoName;
  @BindView(R.id.dingdan_cv_main)
  CardView dingdan_cv_main;
  @BindView(R.id.dingdan_pay_youhui_money)
  TextView dingdan_pay_youhui_money;

  /**
   * Boxed and null until setData runs; coupon math in onFragmentResult and the reward in setPrice
   * both read it.
   */
  Double money;
  private String order_id;



  @Override
  public void initData() {
    title_bar_title.setText("订单详情");
    Bundle bundle=getArguments();
    if(bundle!=null){
      // Reads the same argument bundle again through getArguments.
      order_id=getArguments().getString("order_id");
      shareUrl= "https://www.freight-share.example/paysShare/index.html?order_id="+order_id+"&port=user_type";
      isBack=bundle.getBoolean("isBack");
      initDetailData();
      // The multi-state view stays in LOADING until the presenter calls showContentPage.
      main_multiview.setViewState(MultiStateView.ViewState.LOADING);
    }

    api = WXAPIFactory.createWXAPI(_mActivity, "YOUR_WX_APP_ID", false);
    api.registerApp("YOUR_WX_APP_ID");
    initView();
    initShare();
    // Strikes through the second price label, which keeps the original amount once setPrice shows
    // a lower one.
    dingdan_text_money_.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

  }

  private void initView() {
    // The preference defaults to true, so the pledge dialog shows on the first visit and is then
    // switched off for good by the write below.
    if(SPUtils.newInstance().getBoolean("pay_is_chengnuo",true)){
      final DialogImage rxDialogSure = new DialogImage(_mActivity);
      rxDialogSure.setImage(R.mipmap.dialog_chengnuo);
      rxDialogSure.getSureView().setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              rxDialogSure.cancel();
            }
          });
      rxDialogSure.show();
      SPUtils.newInstance().putBoolean("pay_is_chengnuo",false);
    }
  }

  /**
   * Shows the share-reward image; tapping the image dismisses it and opens the share board with no
   * item background.
   */
  private void shareJiangLi() {
    final DialogImage rxDialogSure = new DialogImage(_mActivity);
    rxDialogSure.setImage(R.mipmap.dialog_driver_share);
    rxDialogSure.setImageListener(new View.OnClickListener() {
      @Override
      public void onClick(View vi) {
        rxDialogSure.dismiss();
        ShareBoardConfig config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        mShareAction.open(config);
      }
    });
    rxDialogSure.show();
  }

  private void initShare() {
    mShareListener = new CustomShareListener(this);
    // The board lists only WeChat Moments, so a normal click falls through to the web-link branch
    // below; the copy and SMS branches handle other entries.
    mShareAction = new ShareAction(_mActivity).setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE)
        .setShareboardclickCallback(new ShareBoardlistener() {
          @Override
          public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            if (snsPlatform.mShowWord.equals("umeng_sharebutton_copy")) {
              Toast.makeText(_mActivity, "复制文本按钮", Toast.LENGTH_LONG).show();
            } else if (snsPlatform.mShowWord.equals("umeng_sharebutton_copyshareUrl")) {
              Toast.makeText(_mActivity, "复制链接按钮", Toast.LENGTH_LONG).show();
            } else if (share_media == SHARE_MEDIA.SMS) {
              new ShareAction(_mActivity)
                  .withText("来自分享面板标题")
                  .setPlatform(share_media)
                  .setCallback(mShareListener)
                  .share();
            } else {
              // Uses shareUrl as it is at click time, so it carries the order id read in initData.
              UMWeb web = new UMWeb( shareUrl);
              web.setTitle("注册就送百元！手机下单，轻松发货，价格低、速度快!");//标题
              web.setDescription("分享订单到朋友圈，立得大额现金奖励");//描述
              web.setThumb(new UMImage(_mActivity, R.mipmap.app_logo));  //缩略图
              new ShareAction(_mActivity).withMedia(web)
                  .setPlatform(share_media)
                  .setCallback(mShareListener).
                      share();
            }
          }


        });
  }

  /**
   * With no order id, only a toast appears and no request is made. The token falls back to an
   * empty string when none is stored.
   */
  private void initDetailData() {
    if (StringUtils.isEmpty(order_id)) {
      UIUtils.showToastSafe("获取订单信息失败!");
      return;
    }
    Map<String, String> params = new HashMap<>();
    params.put("order_id", order_id);
    mPresenter.getDetails(SPUtils.newInstance().getString("token", ""), params);

  }

  @OnClick({R.id.dingdan_pay_select_youhuiquan, R.id.title_bar_tv_bck, R.id.dialog_xiadan_button_queding,
      R.id.dingdan_ll_weixin, R.id.dingdan_ll_zhifubao})
  public void onViewClicked(View view) {

    switch (view.getId()) {
      case R.id.dingdan_ll_zhifubao:
        dingdanImgWeixin.setVisibility(View.GONE);
        dingdanImgZhifubao.setVisibility(View.VISIBLE);
        isZhiFuBao = true;

        break;
      case R.id.dingdan_ll_weixin:
        dingdanImgWeixin.setVisibility(View.VISIBLE);
        dingdanImgZhifubao.setVisibility(View.GONE);
        isZhiFuBao = false;
        break;

      // Despite its name, initWeixin sends the pay request for whichever method is selected.
      case R.id.dialog_xiadan_button_queding://点击支付
        initWeixin();
        break;
      case R.id.title_bar_tv_bck:
        ActivityCompat.finishAfterTransition(_mActivity);
        break;

      case R.id.dingdan_pay_select_youhuiquan:
        // The coupon screen gets select=true and the current money; its choice comes back to
        // onFragmentResult under request code 101.
        YouHuiQuanFrag youHuiQuanFrag = new YouHuiQuanFrag();
        Bundle bundle = new Bundle();
        bundle.putBoolean("select", true);
        bundle.putDouble("money", money);
        youHuiQuanFrag.setArguments(bundle);
        startForResult(youHuiQuanFrag, 101);
        break;
    }
  }

  private void initWeixin() {
    // This dialog stays open until colseLoding runs from onResume, showErrorPage, showLoadingPage
    // or onDestroy.
    loadingDialog = new LoadingDialog(_mActivity);
    loadingDialog.show();
    Logger.e(AppUtil.getSignMd5Str() + "");
    Map<String, String> params = new HashMap<>();
    params.put("order_id", order_id);
    // A coupon id that is null or empty, meaning none chosen or one cleared, is left out of the
    // request.
    if (!StringUtils.isEmpty(coupon_id)) {
      params.put("coupon_id", coupon_id);
    }
    if (isZhiFuBao) {
      params.put("pay_type", "alipay");
    } else {
      params.put("pay_type", "wxpay");
    }
    params.put("user_id", SPUtils.newInstance().getString("user_id", ""));
    mPresenter.pay(SPUtils.newInstance().getString("token", ""), params);

  }

  /**
   * Null until a coupon is picked and set to an empty string when one is cleared; initWeixin sends
   * it only when non-empty.
   */
  private String coupon_id;
  private int is_shared_by_huozhu=1;

  /**
   * The original amount in money is never changed here; only the labels are. For example, with
   * money 200, type -1 shows ￥200 and hides the discount. A "dazhe" coupon with amount 0.8 shows
   * ￥160 and -40, and any other coupon with amount 30 shows ￥170 and -30.
   */
  @Override
  public void onFragmentResult(int requestCode, int resultCode, Bundle data) {

    super.onFragmentResult(requestCode, resultCode, data);
    if (data == null) {
      return;
    }
    switch (requestCode) {
      case 101:
        if (-1 == data.getInt("type")) {
          coupon_id = "";
          dingdan_pay_youhui_money.setVisibility(View.GONE);
          dingdan_text_money.setText("￥" + AppUtil.doubleTrans(money));
        } else {
          coupon_id = data.getString("coupon_id");
          // An empty coupon id hides the discount but leaves the price label as it was.
          if(StringUtils.isEmpty(coupon_id)){
            dingdan_pay_youhui_money.setVisibility(View.GONE);
            return;
          }
          if("dazhe".equals(data.getString("coupon_type"))){
            double newMoney=money*data.getDouble("amount");
            dingdan_text_money.setText("￥" +AppUtil.doubleTrans(newMoney));
            dingdan_pay_youhui_money.setText("-"+AppUtil.doubleTrans((money-newMoney)));
          }else{
            dingdan_text_money.setText("￥" + AppUtil.doubleTrans(money-data.getDouble("amount")));
            dingdan_pay_youhui_money.setText("-"+AppUtil.doubleTrans(data.getDouble("amount")));
          }

          dingdan_pay_youhui_money.setVisibility(View.VISIBLE);
        }
        break;

    }
  }

  /**
   * 释放资源
   */
  @Override
  public void onResume() {
    // Returning to this fragment, for example from an external payment app, closes any pay or
    // share loading dialog still open.
    super.onResume();
    colseLoding();
  }


  @Override
  public int getLayoutId() {
    return R.layout.frag_dingdan_pay;
  }

  @Override
  public void wancheng() {

  }

  /**
   * The Alipay reply carries the signed order string under "result", and the WeChat reply carries
   * the PayReq fields under their own keys.
   */
  @Override
  public void pay(JSONObject jsonObject) {
    Logger.e("pay");
    if (isZhiFuBao) {

      final String orderInfo = jsonObject.optString("result");
      Logger.e(orderInfo);
      payDisposable = Observable.create(new ObservableOnSubscribe<Map<String, String>>() {

        @Override
        public void subscribe(ObservableEmitter<Map<String, String>> e) throws Exception {
          // payV2 blocks until the payment UI finishes, so it runs on the io scheduler and its
          // result map is handled on the main thread.
          PayTask alipay = new PayTask(_mActivity);
          Map<String, String> result = alipay.payV2(orderInfo, true);
          Log.i("msp", result.toString());

          e.onNext(result);
        }
      })
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Consumer<Map<String, String>>() {
            @Override
            public void accept(Map<String, String> result) throws Exception {
              PayResult payResult = new PayResult(result);
              /**
               * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
               */
              String resultInfo = payResult.getResultStatus();
              // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
              if (TextUtils.equals(resultInfo, "9000")) {


                RxToast.success("支付成功");
                // The same success routing is repeated for WeChat in showLoading.
                if (isBack) {
                  pop();
                } else {
                  startActivity(new Intent(_mActivity, MainActivity.class));
                }

              } else {
                UIUtils.showToastSafe("支付失败");
              }
            }
          });

    } else {
      // WeChat gives no result here; the app's reply later reaches showLoading as a PayWXEvent.
      PayReq request = new PayReq();
      request.appId = jsonObject.optString("appid");
      request.partnerId = jsonObject.optString("mch_id");
      request.prepayId = jsonObject.optString("prepay_id");
      request.nonceStr = jsonObject.optString("nonce_str");
      request.timeStamp = jsonObject.optString("timestamp");
      request.sign = jsonObject.optString("sign");
      // The package value is a fixed string, not taken from the server reply.
      request.packageValue = "Sign=WXPay";
      api.sendReq(request);
    }
  }

  @Override
  public void cancle() {

  }

  @Override
  public void showLoading(PayWXEvent payWXEvent) {
    // The codes match the WeChat SDK's response codes: 0 success, -1 error and -2 user cancel. Any
    // other code is ignored.
    switch (payWXEvent.getCode()) {
      case -2:
        UIUtils.showToastSafe("交易取消");
        break;
      case -1:
        UIUtils.showToastSafe("交易异常");
        break;
      case 0:
        RxToast.success("支付成功");
        if (isBack) {
          pop();
        } else {
          startActivity(new Intent(_mActivity, MainActivity.class));
        }
        break;
    }
  }

  @Override
  public void setPrice(JSONObject jsonObject) {
    // The reward is taken from the old money before money is overwritten at the end. For example,
    // money 200 and new_price 180 give a 20 reward toast, a ￥180 label and money 180. A missing
    // new_price counts as 0, so the whole amount is reported as the reward.
    double newPrice = money - jsonObject.optDouble("new_price", 0);
    Logger.e("newPrice=" + newPrice);
    ToastUtil.show("您已获得" + AppUtil.doubleTrans(newPrice) + "元奖励!");
    dingdan_text_money.setText("\u00a5" + AppUtil
        .doubleTrans(jsonObject.optDouble("new_price", 0)));
    // Makes the struck-through original price visible; it still holds the amount set by setData.
    dingdan_text_money_.setVisibility(View.VISIBLE);
    money = jsonObject.optDouble("new_price", 0);
  }

  @Override
  public void setTYZData(TYZDingDanDetail tyzDingDanDetail) {

  }

  /**
   * A null bean or null data leaves the view untouched. Otherwise both price labels get the same
   * amount, and the order card is made visible only here.
   */
  @Override
  public void setData(DingDanDetailBean dingDanDetailBean) {


    if (dingDanDetailBean == null) {
      return;
    }
    DingDanDetailBean.DataBean dataBean = dingDanDetailBean.getData();
    if (dataBean == null) {
      return;
    }
    is_shared_by_huozhu=dataBean.getIs_shared_by_huozhu();
    dingdan_cv_main.setVisibility(View.VISIBLE);
    dingdan_text_money.setText("￥" + AppUtil.doubleTrans(dataBean.getAmount()));
    dingdan_text_money_.setText("￥" + AppUtil.doubleTrans(dataBean.getAmount()));

    money = dataBean.getAmount();

    dingdanTextZhongliang.setText("" + AppUtil.doubleTrans(dataBean.getWeight()));
    dingdanTextFangshu.setText("" + AppUtil.doubleTrans(dataBean.getVolumn()));
    dingdanTextFauhuoDizhi.setText(dataBean.getStart_title());
    dingdanTextShouhuoDizhi.setText(dataBean.getEnd_title());
    dingdanTextShouhuoName
        .setText("收货人:" + dataBean.getShouhuoren_name() + " " + dataBean.getShouhuoren_phone());
    dingdanTextFahuoName
        .setText("发货人:" + dataBean.getFahuoren_name() + " " + dataBean.getFahuoren_phone());
    // An empty duration keeps whatever text the layout already shows.
    if(!StringUtils.isEmpty(dataBean.getDuration())){

      dingdanTextShixiao.setText(dataBean.getDuration() + "");
    }

  }

  @Override
  public void showErrorPage(Throwable throwable) {
    colseLoding();
  }

  @Override
  public void showContentPage(@NonNull int type) {
    main_multiview.setViewState(MultiStateView.ViewState.CONTENT);
  }

  @Override
  public void showLoadingPage() {
    colseLoding();
  }

  @Override
  public void onDestroy() {
    colseLoding();
    // Disposing drops the Alipay result subscription, so its callback will not touch this
    // fragment's views after destruction.
    if (payDisposable != null) {
      payDisposable.dispose();
    }
    super.onDestroy();
  }

  /**
   * LoadingDialog is closed on the main thread; calls from other threads post the close through
   * UIUtils.
   */
  private void colseLoding() {
    if (loadingDialog != null) {
      if (UIUtils.isRunInMainThread()) {
        loadingDialog.close();
      } else {
        UIUtils.post(new Runnable() {
          @Override
          public void run() {
            loadingDialog.close();
          }
        });
      }
    }
  }

  /**
   * Static and weakly referencing the fragment, so the share SDK holding this listener does not
   * keep a destroyed fragment alive.
   */
  private static class CustomShareListener implements UMShareListener {

    private WeakReference<DingDanPayFrag> mShareFrag;

    private CustomShareListener(DingDanPayFrag activity) {
      mShareFrag = new WeakReference<>(activity);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
      Logger.e("onResult");
      // WeChat Favorites results are ignored.
      if (platform.name().equals("WEIXIN_FAVORITE")) {

      } else {
        // WeChat Moments, the only platform on the board, passes this check and triggers
        // callShare; the listed platforms only skip the reward.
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
            && platform != SHARE_MEDIA.EVERNOTE
            ) {
          DingDanPayFrag frag = mShareFrag.get();
          if (frag != null)
            frag.callShare();
          Logger.e("分享成功啦");
        }
      }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {

      // Failures are only logged, for the same platform set as onResult.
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
          && platform != SHARE_MEDIA.EVERNOTE
          ) {
        Logger.e("分享失败啦");
      }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
      Logger.e("分享取消了");
    }

  }

  /**
   * 点击分享完成后调用
   */
  private void callShare() {
    // With no order id, it shows a toast and sends no request. Otherwise it opens a new loading
    // dialog, replacing the field, and reports the "share_by_huozhu" action for this order with
    // the stored token.
    Logger.e("setData");
    if (StringUtils.isEmpty(order_id)) {
      UIUtils.showToastSafe("获取订单信息失败!");
      return;
    }

    loadingDialog = new LoadingDialog(_mActivity);
    loadingDialog.show();
    Map<String, String> params = new HashMap<>();
    params.put("order_id", order_id);
    mPresenter.callShare("share_by_huozhu", SPUtils.newInstance().getString("token", ""), params);

  }


}
