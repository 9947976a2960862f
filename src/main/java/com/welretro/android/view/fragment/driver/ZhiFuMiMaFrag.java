/*
 * Sets a payment password after confirming an SMS code sent to the phone number stored under
 * _user_phone. getCode starts a 60-second countdown on the get-code text and records a timestamp.
 * setMiMa validates the code and the PasswordView entry, then sends both with that same timestamp.
 * The submit button and a completed password entry both lead to setMiMa. Each request opens a
 * LoadingDialog that the view callbacks and onDestroy close.
 */
package com.welretro.android.view.fragment.driver;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welretro.android.R;
import com.welretro.android.base.view.BaseSwipeBackPresenterFragment;
import com.welretro.android.controler.IMIMaControler;
import com.welretro.android.presenter.driver.MiMaPresenter;
import com.welretro.android.utils.DateUtils;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.weight.CountDownTimerUtils;
import com.welretro.android.weight.PasswordView;
import com.vondear.rxtool.view.RxToast;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets the payment password: an SMS code to the stored phone, then the 6-digit password, sent
 * with the code to user_pay_pass.
 */
public class ZhiFuMiMaFrag extends BaseSwipeBackPresenterFragment<MiMaPresenter> implements IMIMaControler.IMIMaView {
    @BindView(R.id.mima_phone)
    TextView mima_phone;
    @BindView(R.id.mima_code)
    EditText mima_code;
    @BindView(R.id.mima_get_code)
    TextView mima_get_code;
    @BindView(R.id.mima_password)
    PasswordView mima_password;
    private String phone;
    /**
     * The timestamp of the last code request; the password request sends the same value.
     */
    private String timestamp;
    private LoadingDialog loadingDialog;
    private CountDownTimerUtils countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.d_frag_zhifu_mima;
    }

    @Override
    public void initData() {
        // Empty when no phone is stored; getCode then refuses to send.
        phone = SPUtils.newInstance().getString("_user_phone", "");
        mima_phone.setText(phone);
        // Masks the typed digits.
        mima_password.setCipherEnable(true);
        mima_password.setPasswordListener(new PasswordView.PasswordListener() {
            @Override
            public void passwordChange(String str) {

            }

            // Submits as soon as the last digit is entered, so this and the submit button both
            // reach setMiMa.
            @Override
            public void passwordComplete() {
                setMiMa();
            }

            @Override
            public void keyEnterPress(String str, boolean isPressEnter) {

            }
        });
    }

    @OnClick({R.id.title_bar_tv_bck, R.id.mima_get_code, R.id.mima_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_tv_bck:
                hideSoftInput();
                pop();
                break;
            case R.id.mima_get_code:
                getCode();
                break;
            case R.id.mima_submit:
                setMiMa();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        if (StringUtils.isEmpty(phone)) {
            UIUtils.showToastSafe("获取手机号失败!");
            return;
        }
        // 60000 ms in total with a 1000 ms step, run on the get-code text; each tap replaces the
        // field with a new timer, and onDestroy cancels only the latest one.
        countDownTimer = new CountDownTimerUtils(mima_get_code, 60000, 1000);
        countDownTimer.start();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        // Milliseconds as a decimal string; setMiMa reuses this exact value, so a new code request
        // changes what the password request sends.
        timestamp = DateUtils.getTimeMillis() + "";
        map.put("timestamp", timestamp);
        loadingDialog = new LoadingDialog(_mActivity);
        loadingDialog.show();
        // The SMS request carries no token, unlike setMiMa.
        mPresenter.getCode("send_sms", map);
    }

    private void setMiMa() {
        String code = mima_code.getText().toString().trim();
        // An empty timestamp means no code was requested on this screen, and it gets the same
        // prompt as an empty code field.
        if (StringUtils.isEmpty(timestamp) || StringUtils.isEmpty(code)) {
            UIUtils.showToastSafe("请输入验证码");
            return;
        }
        String password = mima_password.getPassword();
        // Only a length below 6 is rejected: 5 digits fail and 6 pass.
        if (StringUtils.isEmpty(password) || password.length() < 6) {
            UIUtils.showToastSafe("请输入6位支付密码");
            return;
        }
        // Hides the keyboard before the request, since password completion can call this while it
        // is still open.
        hideSoftInput();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", SPUtils.newInstance().getString("user_id", ""));
        map.put("mobile", phone);
        map.put("timestamp", timestamp);
        map.put("code", code);
        map.put("pay_pass", password);
        loadingDialog = new LoadingDialog(_mActivity);
        loadingDialog.show();
        // token falls back to an empty string when none is stored.
        mPresenter.setMiMa(SPUtils.newInstance().getString("token", ""), map);
    }

    @Override
    public void finishAct() {
        // The wallet checks this flag before a withdrawal.
        SPUtils.newInstance().putString("is_set_pay_pass", "1");
        RxToast.success("支付密码设置成功!");
        pop();
    }

    @Override
    public void showLoadingPage() {
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    @Override
    public void showErrorPage(Throwable e) {
        UIUtils.showToastSafe("请求失败!");
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    @Override
    public void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        // Stops the countdown so it does not keep updating the text of a destroyed view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
