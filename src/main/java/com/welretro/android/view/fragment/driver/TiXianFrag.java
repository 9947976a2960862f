/*
 * Runs the withdrawal screen, where a driver or a user takes an amount out to a bank card, Alipay
 * or WeChat. On start it asks the presenter for the bank list and binding flags. setData fills the
 * card row and the method icons from that reply. A click on withdraw checks the amount, opens a
 * password dialog and sends the request through callTixian. finshActivity, changeView and getAuth
 * are presenter callbacks that show success, switch the chosen method, or run the Alipay login
 * that leads to saveZFB.
 */
package com.welretro.android.view.fragment.driver;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.welretro.android.R;
import com.welretro.android.base.view.BaseSwipeBackPresenterFragment;
import com.welretro.android.controler.ITiXianControler;
import com.welretro.android.model.bean.BankCardBean;
import com.welretro.android.model.zfb.PayResult;
import com.welretro.android.presenter.driver.TiXianPresenter;
import com.welretro.android.utils.DateUtils;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.view.dialog.AppDialog;
import com.welretro.android.view.dialog.MiMaDialog;
import com.welretro.android.weight.MultiStateView;
import com.welretro.imageloaderlibrary.loader.ImageLoader;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxTool;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Acts as the view side of ITiXianControler. Each request helper opens a LoadingDialog, and
 * showLoadingPage or showErrorPage close it when the presenter answers.
 */
public class TiXianFrag extends BaseSwipeBackPresenterFragment<TiXianPresenter> implements ITiXianControler.ITiXianView {
    @BindView(R.id.main_multiview)
    MultiStateView main_multiview;
    @BindView(R.id.tixian_money)
    TextView tixian_money;
    @BindView(R.id.frag_tixian_success_yuhe)
    TextView frag_tixian_success_yuhe;
    @BindView(R.id.tixian_success)
    RelativeLayout tixian_success;
    @BindView(R.id.tixian_title)
    TextView tixian_title;
    @BindView(R.id.frag_tixian_success_fangshi)
    TextView frag_tixian_success_fangshi;
    @BindView(R.id.frag_tixian_success_time)
    TextView frag_tixian_success_time;
    @BindView(R.id.tixian_xhifubao_img)
    ImageView tixian_xhifubao_img;
    @BindView(R.id.tixian_weixin_img)
    ImageView tixian_weixin_img;
    @BindView(R.id.tixian_yinhangka_img)
    ImageView tixian_yinhangka_img;
    @BindView(R.id.tixian_xhifubao_txt)
    TextView tixian_xhifubao_txt;
    @BindView(R.id.tixian_weixin_txt)
    TextView tixian_weixin_txt;
    @BindView(R.id.tixian_yinhangka)
    TextView tixian_yinhangka;
    @BindView(R.id.yinhangka_bind_back_img)
    ImageView yinhangka_bind_back_img;
    @BindView(R.id.yinhangka_bind_back_id)
    TextView yinhangka_bind_back_id;
    @BindView(R.id.yinhangka_bind_back_name)
    TextView yinhangka_bind_back_name;
    @BindView(R.id.tixian_edit)
    EditText tixian_edit;
    @BindView(R.id.yinhangka_rl_main)
    RelativeLayout yinhangka_rl_main;
    @BindView(R.id.tixian_call_hone)
    TextView tixian_call_hone;
    /**
     * Holds the chosen payout method and is sent as cash_type. It starts at 1, so a bank card is
     * the default until another method is picked.
     */
    private int PAY =1;
    /**
     * The three codes line up with the literal cases 1, 2 and 3 in the switches of onViewClicked
     * and finshActivity.
     */
    private int YHK =1;
    private int ZFB =2;
    private int WX =3;
    /**
     * Holds the selected card, taken from the first list entry or from the picker result. Its id
     * is sent as card_id, and it is cleared for users.
     */
    private BankCardBean.DataBean.BankListBean bankBean;
    /**
     * Holds the balance passed in the arguments. The amount check parses it as a double, so it
     * must be a valid number string.
     */
    private String money;
    /**
     * Set only after a withdrawal succeeds. After that, both back and the done button finish the
     * whole activity.
     */
    private boolean isSucces;
    /**
     * Taken from the server reply. When true, tapping the method just selects it; when false,
     * tapping starts a third-party login.
     */
    private boolean is_bind_alipay;
    private boolean is_bind_weixin;
    /**
     * Every request helper replaces this with a fresh dialog, so only the most recent one can be
     * closed.
     */
    private LoadingDialog loadingDialog;
    /**
     * Holds the Alipay login subscription so that onDestroy can dispose of it.
     */
    private Disposable authDisposable;
    /**
     * Set to null by the dialog's own dismiss listener, which is why each dismiss site checks for
     * null first.
     */
    private MiMaDialog miMaDialog;
    /**
     * Read from the arguments. When true, the bank-card option is hidden and bankBean is cleared
     * in setData.
     */
    private boolean isUser;
    /**
     * Built once on the first call, then reused.
     */
    private AppDialog hintDialog;

    @Override
    public void initData() {
        // Starts the bank-list request before the views are filled. Its reply arrives later in
        // setData.
        initHttp();
        RxTool.setEdTwoDecimal(tixian_edit);
        // The passed balance is shown as is. The withdraw-all button also copies this string into
        // the input.
        money=getArguments().getString("money");
        tixian_money.setText(money);
        showSoftInput(tixian_edit);
        // Defaults to false when the key is absent. A true value hides the add-card entry at once,
        // before setData runs.
        isUser=getArguments().getBoolean("isUser",false);
        if (isUser)
            tixian_yinhangka.setVisibility(View.GONE);
    }

    @OnClick({R.id.title_bar_tv_bck,R.id.yinhangka_rl_main,R.id.tixian_yinhangka,R.id.tixian_weixin,R.id.tixian_xhifubao,R.id.tixian_success_wancheng,R.id.tixian_tixian,R.id.tixian_call_hone,R.id.tixian_quanbu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tixian_call_hone://提现拨打按钮
                showDialog();
                break;
            case R.id.tixian_quanbu://提现全部
                // Fills the input with the full balance. It still goes through the same checks
                // when withdraw is pressed.
                tixian_edit.setText(money);
                break;
            case R.id.tixian_tixian://提现
                // The checks run in order: empty input, then not a number, then below 0.1, then
                // above the balance. Only input that passes all four reaches the method switch.
                if (tixian_edit.getText().toString().length()<1){
                    UIUtils.showToastSafe("请填写提现金额!");
                    return;
                }else if (!RxDataTool.isNumber(tixian_edit.getText().toString())){
                    UIUtils.showToastSafe("请正确填写提现金额!");
                    return;
                }else if (Double.parseDouble(tixian_edit.getText().toString())<0.1){
                    UIUtils.showToastSafe("提现金额需大于等于0.1元");
                    return;
                }else if (Double.parseDouble(tixian_edit.getText().toString())>Double.parseDouble(money)){
                    UIUtils.showToastSafe("余额不足!");
                    return;
                }
                // Only the bank-card case needs a selected card. For a user, PAY stays 1 and
                // bankBean is null, so the user is asked to pick a method until Alipay or WeChat
                // is chosen.
                switch (PAY){
                    case 1:
                        if (bankBean==null){
                            UIUtils.showToastSafe("请选择提现方式!");
                            return;
                        }else {
                            showMiMaDialog();
                        }
                    break;
                case 2:
                        showMiMaDialog();
                    break;
                case 3:
                showMiMaDialog();
                    break;
                }

                break;
            case R.id.tixian_success_wancheng://完成交易
                // Has no effect until a withdrawal has succeeded.
                if (isSucces){
                    _mActivity.finish();
                }
                break;
            case R.id.title_bar_tv_bck:
                // Before success it hides the keyboard and pops back to the previous fragment.
                // After success it closes the activity.
                if (isSucces){
                    _mActivity.finish();
                }else {
                    hideSoftInput();
                    pop();
                }
                break;
            case R.id.tixian_weixin://微信认证
                // A bound account is just marked as chosen. Otherwise the WeChat platform login
                // runs, and its openid is sent to the server.
                if (is_bind_weixin){
                    cleanImg();
                    tixian_weixin_img.setVisibility(View.VISIBLE);
                    PAY = WX;
                }else {
                    UMShareAPI.get( _mActivity ).getPlatformInfo( _mActivity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {}

                        @Override
                        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                            // Saves the openid returned by the login. Then every key and value of
                            // the reply is logged.
                            saveWX(data.get("openid"));
                            Set<String> keys = data.keySet();
                            Iterator<String> i = keys.iterator();
                            while (i.hasNext()) { Logger.e("Key ="+i.next()); }

                            Collection<String> values = data.values();
                            Iterator<String> i2 = values.iterator();
                            while (i2.hasNext()) { Logger.e("Value ="+i2.next()); }
                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, int action,Throwable t) {
                            Toast.makeText(_mActivity,"失败："+t.getMessage(),Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform, int action) {
                            Toast.makeText(_mActivity,"取消了",Toast.LENGTH_LONG).show();
                        }
                    });
                }
                break;
            case R.id.tixian_xhifubao://支付宝认证
                // If not bound, initZFB asks the presenter for login data. The presenter's reply
                // comes back through getAuth.
                if (is_bind_alipay){
                    cleanImg();
                    tixian_xhifubao_img.setVisibility(View.VISIBLE);
                    PAY = ZFB;
                }else {
                    initZFB();
                }
                break;
            case R.id.tixian_yinhangka://银行卡认证
                // Adding a card returns with request code 102, which reloads the list.
                startForResult(new AddYinHangKaFrag(),102);
                break;
            case R.id.yinhangka_rl_main://银行卡展示
                // The card list opens in selection mode and returns its choice with request code
                // 101.
                YinHangKaRecyFrag yinHangKaRecyFrag = new YinHangKaRecyFrag();
                Bundle b1 = new Bundle();
                b1.putBoolean("isSelect",true);
                yinHangKaRecyFrag .setArguments(b1);
                startForResult(yinHangKaRecyFrag,101);
                break;
        }
    }

    /**
     * Hides all three check marks, so the caller can show just the chosen one.
     */
    private void cleanImg() {
        tixian_xhifubao_img.setVisibility(View.GONE);
        tixian_weixin_img.setVisibility(View.GONE);
        tixian_yinhangka_img.setVisibility(View.GONE);

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A picker closed without a result sends no bundle. In that case the current card and
        // method are left as they were.
        if (data==null)return;
        if (101==requestCode){
         // Builds a new card from the returned extras and then makes bank card the chosen method.
         bankBean = new BankCardBean.DataBean.BankListBean();
            bankBean.setBank_logo(data.getString("logo"));
            bankBean.setBank_name(data.getString("name"));
            bankBean.setCard_no(data.getString("no"));
            bankBean.setId(data.getString("id"));
        ImageLoader.getImageLoaderModule().loadImage(_mActivity,"https://app.example"+bankBean.getBank_logo(),yinhangka_bind_back_img);
        // Shows the last four characters, so "6222001234" appears as "1234". A number shorter than
        // four characters throws StringIndexOutOfBoundsException.
        yinhangka_bind_back_id.setText(bankBean.getCard_no().substring(bankBean.getCard_no().length()-4,bankBean.getCard_no().length()));
        yinhangka_bind_back_name.setText(bankBean.getBank_name());
        cleanImg();
        tixian_yinhangka_img.setVisibility(View.VISIBLE);
        tixian_yinhangka_img.setImageResource(R.mipmap.ic_duihao_dirver);
            PAY = YHK;
        }else if (102==requestCode){
            initHttp();
        }
    }

    //密码弹窗
    public void showMiMaDialog() {
        // The dialog hands the entered password to callTixian. The amount shown is the trimmed
        // input text.
        miMaDialog = new MiMaDialog(_mActivity, R.style.dialog_style, false, new MiMaDialog.OnMiMaListener() {
            @Override
            public void tixian(String pwd) {
                callTixian(pwd);
            }
        });
        // Runs on every dismiss, including the ones made by finshActivity. It closes the keyboard
        // and drops the reference.
        miMaDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //dialog消失时，关闭软键盘
                InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(_mActivity.getWindow().getDecorView().getWindowToken(), 0);
                miMaDialog=null;
            }
        });
        miMaDialog.setMoney(tixian_edit.getText().toString().trim());
        miMaDialog.show();
        // Focuses the dialog's password field after show, so the keyboard opens on it.
        showSoftInput(miMaDialog.getKey());
    }
    public void showDialog() {
        // Button listeners are attached only on first creation. The hint text uses the stored
        // telephone number as it was at that time.
        if (hintDialog == null) {
            hintDialog = new AppDialog(_mActivity, R.style.dialog_style);
            hintDialog.setDialogHint(SPUtils.newInstance().getString("telephone",""));
            hintDialog.show();
            hintDialog.setDialogEnsuereListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // Reads the number again at click time and opens the dialer without placing
                    // the call.
                    Uri data = Uri.parse("tel:" + SPUtils.newInstance().getString("telephone",""));
                    intent.setData(data);
                    startActivity(intent);
                    hintDialog.dismiss();
                }
            }, "呼叫");
            hintDialog.setDialogCanceListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hintDialog.dismiss();
                }
            }, "取消");
        }
        hintDialog.show();
    }

    @Override
    public void setData(BankCardBean bean) {
        // If the reply, its data or its list is missing, only the add-card entry shows. The
        // binding flags keep their earlier values.
        if (bean==null|| bean .getData()==null|| bean .getData().getBank_list()==null){
            tixian_yinhangka.setVisibility(View.VISIBLE);
            yinhangka_rl_main.setVisibility(View.GONE);
        }else {
            // An empty list still updates both binding flags but leaves the card views as they
            // were.
            is_bind_alipay = bean.getData().isIs_bind_alipay();
            is_bind_weixin = bean.getData().isIs_bind_weixin();
            if (bean .getData().getBank_list().size()>0){
                tixian_yinhangka.setVisibility(View.GONE);
                yinhangka_rl_main.setVisibility(View.VISIBLE);
               // The first card becomes the default selection. Its check mark is not shown here.
               bankBean  = bean .getData().getBank_list().get(0);
                ImageLoader.getImageLoaderModule().loadImage(_mActivity,"https://app.example"+bankBean.getBank_logo(),yinhangka_bind_back_img);
                yinhangka_bind_back_id.setText(bankBean.getCard_no().substring(bankBean.getCard_no().length()-4,bankBean.getCard_no().length()));
                yinhangka_bind_back_name.setText(bankBean.getBank_name());
            }
        }

        // Users cannot withdraw to a card. Clearing bankBean here means callTixian sends no
        // card_id.
        if (isUser) {
            tixian_yinhangka.setVisibility(View.GONE);
            yinhangka_rl_main.setVisibility(View.GONE);
            bankBean = null;
        }
        // A bound method hides its hint text, so its label shows that it can be selected directly.
        if (is_bind_alipay)
            tixian_xhifubao_txt.setVisibility(View.GONE);
        if (is_bind_weixin)
            tixian_weixin_txt.setVisibility(View.GONE);
    }

    @Override
    public void finshActivity(int code) {
        // The password dialog is always dismissed first. Any nonzero code then leaves the form as
        // it was.
        if (miMaDialog!=null)
        miMaDialog.dismiss();
        if (code!=0)
            return;
        tixian_success.setVisibility(View.VISIBLE);
        isSucces=true;
        tixian_title.setText("提现成功");
        // Keeps only the first ten characters of the current date string.
        frag_tixian_success_time.setText(DateUtils.getCurrentDate().substring(0,10));
        frag_tixian_success_yuhe.setText("¥"+tixian_edit.getText().toString());
        // Shows the method name matching PAY, using the same codes as YHK, ZFB and WX.
        switch (PAY){
            case 1:
                frag_tixian_success_fangshi.setText("银行卡");
                break;
            case 2:
                frag_tixian_success_fangshi.setText("支付宝");
                break;
            case 3:
                frag_tixian_success_fangshi.setText("微信");
                break;
        }
        tixian_call_hone.setVisibility(View.GONE);
        if (miMaDialog!=null)
            miMaDialog.dismiss();
    }

    @Override
    public void changeView(boolean isTrue) {
        // true marks Alipay as bound and chosen, false does the same for WeChat. Both also hide
        // that method's hint text.
        if (isTrue){
            tixian_xhifubao_txt.setVisibility(View.GONE);
            cleanImg();
            tixian_xhifubao_img.setVisibility(View.VISIBLE);
            PAY = ZFB;
        }else {
            tixian_weixin_txt.setVisibility(View.GONE);
            cleanImg();
            tixian_weixin_img.setVisibility(View.VISIBLE);
            PAY = WX;
        }
    }

    @Override
    public void getAuth(JSONObject jsonObjectd) {
        // The login string comes from the reply's "data" field. optString gives an empty string
        // when the field is missing.
        final String orderInfo = jsonObjectd.optString("data");
        Logger.e( orderInfo );
        authDisposable = Observable.create(new ObservableOnSubscribe<Map<String,String>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String,String>> e) throws Exception {
                // The login call blocks, so it runs on the io scheduler. The result is handled on
                // the main thread.
                AuthTask authTask = new AuthTask(_mActivity);
                Map<String,String> result = authTask.authV2(orderInfo, true);
                Log.i("msp", result.toString());
                e.onNext(result);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Map<String,String>>() {
            @Override
            public void accept(Map<String, String> map) throws Exception {
                PayResult payResult = new PayResult(map);
                Logger.e(map.toString());
                String resultStatus = payResult.getResultStatus();
                // Only the status literal compared here counts as success. Any other status shows
                // the authorization-failed toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 取出 "user_id=" 之后的值
                    String result = map.get("result");
                    String[] strs = result.split("&");
                    for (int i=0;i<strs.length;i++){
                        Logger.e(strs[i]);
                        if (strs[i].contains("user_id")){
                            // substring(8) drops the 8 characters of "user_id=", so "user_id=abc"
                            // gives "abc".
                            saveZFB(strs[i].substring(8));
                            Logger.e(strs[i].substring(8));
                        }
                    }
                } else {
                    UIUtils.showToastSafe("授权失败");
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_tixian;
    }

    private void initHttp(){
        // Sends the stored user id and token. The reply reaches setData.
        loadingDialog = new LoadingDialog(_mActivity);
        loadingDialog.show();
        Logger.e("initHttp");
        Map<String, String> mParams = new HashMap<>();
        mParams.put("user_id",  SPUtils.newInstance().getString("user_id",""));
        mPresenter.getList(SPUtils.newInstance().getString("token",""),mParams);
    }

    private void saveZFB(String alipay_user_id){
        // Sends the Alipay user id taken from the login result. On success the presenter is
        // expected to call changeView.
        loadingDialog = new LoadingDialog(_mActivity);
        loadingDialog.show();
        Logger.e("initHttp");
        Map<String, String> mParams = new HashMap<>();
        mParams.put("user_id",  SPUtils.newInstance().getString("user_id",""));
        mParams.put("alipay_user_id", alipay_user_id+"");
        mPresenter.saveZFB(SPUtils.newInstance().getString("token",""),mParams);
    }

    private void saveWX(String openid){
        // Sends the WeChat openid. Concatenating with "" turns a null openid into the text "null".
        loadingDialog = new LoadingDialog(_mActivity);
        loadingDialog.show();
        Logger.e("initHttp");
        Map<String, String> mParams = new HashMap<>();
        mParams.put("user_id",  SPUtils.newInstance().getString("user_id",""));
        mParams.put("openid", openid+"");
        mPresenter.saveWX(SPUtils.newInstance().getString("token",""),mParams);
    }

    private void initZFB(){
        // Asks for the login data that getAuth then passes to AuthTask.
        loadingDialog = new LoadingDialog(_mActivity);
        loadingDialog.show();
        Logger.e("initHttp");
        Map<String, String> mParams = new HashMap<>();
        mParams.put("user_id",  SPUtils.newInstance().getString("user_id",""));
        mPresenter.initZFB(SPUtils.newInstance().getString("token",""),mParams);
    }

    private void callTixian( String pwd){
        // Sends the trimmed amount, the password, the optional card id and the method code. The
        // reply comes back through finshActivity.
        loadingDialog = new LoadingDialog(_mActivity);
        loadingDialog.show();
        Logger.e("initHttp");
        Map<String, String> mParams = new HashMap<>();
        mParams.put("user_id",  SPUtils.newInstance().getString("user_id",""));
        mParams.put("cash_amount",  tixian_edit.getText().toString().trim()+"");
        mParams.put("pay_pass",  pwd+"");
        // card_id is added whenever a card is held, even when PAY points to Alipay or WeChat.
        if (bankBean != null)
        mParams.put("card_id",  bankBean.getId()+"");
        // PAY is sent as a number string such as "1", "2" or "3".
        mParams.put("cash_type",  PAY+"");
        mPresenter.callTiXian(SPUtils.newInstance().getString("token",""),mParams);
    }

    @Override
    public void showLoadingPage() {
        // Despite its name, this closes the latest loading dialog once a reply arrives.
        if (loadingDialog!=null)
        loadingDialog.close();
    }

    @Override
    public void showErrorPage(Throwable e) {
        // On failure it only closes the dialog, with no message, and the form stays as it was.
        if (loadingDialog!=null)
            loadingDialog.close();
    }

    @Override
    public void showContentPage(@NonNull int view) {
        // The state is always set to content; the argument is not read.
        main_multiview.setViewState(MultiStateView.ViewState.CONTENT);
    }

    @Override
    public void onDestroy() {
        // Closes the open dialogs and stops any running Alipay login before the fragment goes
        // away.
        if (loadingDialog!=null)
        loadingDialog.close();
        if (miMaDialog!=null)
            miMaDialog.dismiss();
        if (authDisposable != null)
            authDisposable.dispose();
        super.onDestroy();
    }
}
