/*
 * Runs the second step of phone login, where the user enters an SMS code for a phone number passed
 * in through the fragment arguments. On start it fills in the number and at once asks the
 * presenter for a code, stamping the request with the current time in milliseconds. It also starts
 * a 60-second countdown on the resend button. When the PasswordView reports a full code, login
 * asks for the phone-state permission and works out a client id. It then sends the number, the
 * same timestamp, the code and the id to the presenter. Presenter callbacks drive the shared
 * loading dialog; a successful login opens the main activity and closes this one.
 */
package com.welretro.android.view.fragment.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welretro.android.R;
import com.welretro.android.base.view.BaseSwipeBackPresenterFragment;
import com.welretro.android.controler.ILoginCodeControler;
import com.welretro.android.model.bean.BaseBean;
import com.welretro.android.presenter.user.fragment.LoginCodePresenter;
import com.welretro.android.utils.AppUtil;
import com.welretro.android.utils.DateUtils;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.view.MainActivity;
import com.welretro.android.weight.CountDownTimerUtils;
import com.welretro.android.weight.PasswordView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class LoginCodeFrag extends BaseSwipeBackPresenterFragment<LoginCodePresenter> implements ILoginCodeControler.ILoginView {
    @BindView(R.id.login_code_text_get)
    TextView login_code_text_get;
    @BindView(R.id.title_bar_tv_bck)
    TextView title_bar_tv_bck;
    @BindView(R.id.logincode_phone)
    TextView logincode_phone;
    @BindView(R.id.logincode_code)
    PasswordView logincode_code;
    /**
     * Replaced by a new dialog on each code or login request; the presenter callbacks and
     * onDestroyView close whichever one is current.
     */
    private LoadingDialog loadingDialog;
    private CountDownTimerUtils countDownTimer;
    private String phone;
    /**
     * Set only by geCode and reused by login, so the login request carries the same timestamp as
     * the most recent code request.
     */
    private String timestamp;

    @Override
    public int getLayoutId() {
        return R.layout.frag_login_code;
    }

    @Override
    public void initData() {
        initLister();
        Bundle bundle = getArguments();
        // Without arguments phone stays null, and both request maps then carry a null mobile
        // value.
        if (bundle != null) {
            phone = bundle.getString("phone");
            logincode_phone.setText("+86 | " + phone);
        }
        // A code is requested every time initData runs, with no tap needed.
        geCode();
    }

    private void initLister() {
        logincode_code.setPasswordListener(new PasswordView.PasswordListener() {
            @Override
            public void passwordChange(String str) {

            }

            @Override
            public void keyEnterPress(String str, boolean isPressEnter) {

            }

            @Override
            public void passwordComplete() {
                // Only completion of the code field matters; login starts as soon as the last
                // digit is entered.
                login();
            }
        });
    }

    private void login() {
        hideSoftInput();
        RxPermissions rxPermissions = new RxPermissions(_mActivity);
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                String deviceId;
                // Picks the client id in order: the telephony device id when the permission is
                // granted, then AppUtil's id, then the stored device_token with "1" appended. With
                // no token stored the default "1" gives "11".
                if (aBoolean) {
                    Logger.e("login");
                    TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
                    deviceId = tm.getDeviceId();
                    if (StringUtils.isEmpty(deviceId)) {
                        deviceId = AppUtil.getDeviceId(_mActivity);
                    }
                    if (StringUtils.isEmpty(deviceId))
                        deviceId = SPUtils.newInstance().getString("device_token", "1") + "1";
                } else {
                    deviceId = AppUtil.getDeviceId(_mActivity);
                    if (StringUtils.isEmpty(deviceId))
                        deviceId = SPUtils.newInstance().getString("device_token", "1") + "1";
                }
                Map<String, String> map = new HashMap<>();
                map.put("mobile", phone);
                map.put("timestamp", timestamp);
                map.put("code", logincode_code.getPassword());
                map.put("client_id", deviceId);
                map.put("client_type", "0");
                // Created after the id is resolved, so the dialog shows only once the permission
                // prompt has been answered.
                loadingDialog = new LoadingDialog(_mActivity);
                loadingDialog.show();
                mPresenter.login("user_login", map);
            }
        });

    }

    @OnClick({R.id.login_code_text_get, R.id.title_bar_tv_bck})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_code_text_get:
                geCode();
                break;
            case R.id.title_bar_tv_bck:
                hideSoftInput();
                pop();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void geCode() {
        // 60000 ms total with 1000 ms ticks gives 60 ticks. The field keeps only the newest timer,
        // and that is the one onDestroyView cancels.
        countDownTimer = new CountDownTimerUtils(login_code_text_get, 60000, 1000);
        countDownTimer.start();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        // Stored as a decimal string of epoch milliseconds so login can send it back unchanged.
        timestamp = DateUtils.getTimeMillis() + "";
        map.put("timestamp", timestamp);
        loadingDialog = new LoadingDialog(_mActivity);
        loadingDialog.show();
        mPresenter.getCode("send_sms", map);
    }

    @Override
    public void setData(BaseBean bean) {
        // The server message is toasted whatever the status value.
        if (bean.getStatus().equals("1")) {
            UIUtils.showToastSafe(bean.getMessage());
        } else {
            UIUtils.showToastSafe(bean.getMessage());
        }
    }

    @Override
    public void finshActivity() {
        startActivity(new Intent(_mActivity, MainActivity.class));
        // Going to MainActivity and finishing this activity takes the login screens out of the
        // back stack.
        ActivityCompat.finishAfterTransition(_mActivity);
    }

    @Override
    public void showErrorPage(Throwable throwable) {
        UIUtils.showToastSafe("请求失败!");
        if (loadingDialog != null)
            loadingDialog.close();
    }

    @Override
    public void showLoadingPage() {
        if (loadingDialog != null)
            loadingDialog.close();
    }

    @Override
    public void showContentPage(@NonNull int type) {
        // Type 0 turns the open dialog into its success state with a message; any other type just
        // closes it. There is no null check, so a request must already have created loadingDialog.
        if (type == 0) {
            loadingDialog.setSuccessText("获取验证码成功");
            loadingDialog.loadSuccess();
        } else {
            loadingDialog.close();
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog and timer are released before super so neither outlives the fragment's views.
        if (loadingDialog != null)
            loadingDialog.close();
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.onDestroyView();
    }
}
