/*
 * Shows the wallet balance and frozen balance for the stored user, and routes taps to the
 * transaction list, a withdrawal screen or a phone dialog. On initialization, bindYinHangKa opens
 * a loading dialog and asks the presenter for details using the user_id and token held in SPUtils.
 * The IQianBaoView methods below fill the two text views or close that dialog. The boolean
 * argument isUser, false when absent, hides the transaction row and adds an identity check before
 * withdrawal. Withdrawal also needs a payment-password flag in SPUtils, and it hands the displayed
 * balance text to TiXianFrag.
 */
package com.welretro.android.view.fragment.driver;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welretro.android.R;
import com.welretro.android.base.view.BasePresenterFragment;
import com.welretro.android.controler.IQianBaoControler;
import com.welretro.android.presenter.driver.QiaoBaoPresenter;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.utils.ToastUtil;
import com.welretro.android.view.dialog.AppDialog;
import com.welretro.android.weight.MultiStateView;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class QianBaoFrag extends BasePresenterFragment<QiaoBaoPresenter> implements IQianBaoControler.IQianBaoView {
    @BindView(R.id.qianbao_freezing_money)
    TextView qianbao_freezing_money;
    @BindView(R.id.qianbao_money)
    TextView qianbao_money;

    @BindView(R.id.qianbao_jiaoyi_mingxi)
    LinearLayout qianbao_jiaoyi_mingxi;
    /**
     * Built on the first showDialog call and then reused, so its listeners are attached only once.
     */
    private AppDialog hintDialog;
    /**
     * Replaced on each bindYinHangKa call; the result callbacks and onDestroy close whichever
     * dialog it last referenced.
     */
    private LoadingDialog loadingDialog;

    @BindView(R.id.main_multiview)
    MultiStateView main_multiview;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qianbao;
    }

    @Override
    public void initData() {
        bindYinHangKa();
        // getArguments() must be non-null here, so the fragment has to be created with a Bundle or
        // this throws NullPointerException.
        if (getArguments().getBoolean("isUser", false)) {
            qianbao_jiaoyi_mingxi.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.qianbao_jiaoyi_mingxi, R.id.title_bar_tv_bck, R.id.qianbao_tixian,R.id.qiancao_call_hone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qianbao_jiaoyi_mingxi:
                start(new QianBaoMingXiFrag());
                break;
            case R.id.qianbao_tixian:
                // Applies only when isUser is true: a stored user_state below 2 (0 when missing)
                // shows a toast and stops, e.g. state 1 returns here and state 2 continues.
                if (getArguments().getBoolean("isUser", false)) {
                    if (SPUtils.newInstance().getInt("user_state", 0) < 2) {
                        ToastUtil.show("您还未实名认证!");
                        return;
                    }
                }
                // A missing is_set_pay_pass defaults to "0", so an unset flag counts as no
                // password and the set-password prompt replaces the withdrawal screen.
                if ("0".equals(SPUtils.newInstance().getString("is_set_pay_pass", "0"))) {
                    showMiMaDialog();
                    return;
                }
                TiXianFrag frag = new TiXianFrag();
                Bundle bundle = new Bundle();
                // Passes the balance text exactly as currently shown, so before setMoney runs this
                // is whatever the layout initially displays.
                bundle.putString("money", qianbao_money.getText().toString());
                bundle.putBoolean("isUser",getArguments().getBoolean("isUser", false));
                frag.setArguments(bundle);
                start(frag);
                break;
            case R.id.qiancao_call_hone:
                showDialog();
                break;
            case R.id.title_bar_tv_bck:
                // Finishes the whole host activity, running any exit transition first, rather than
                // popping just this fragment.
                ActivityCompat.finishAfterTransition(_mActivity);
                break;
        }
    }

    @Override
    public void showContentPage(@NonNull int code) {
        main_multiview.setViewState(MultiStateView.ViewState.CONTENT);
    }

    /**
     * Shows the stored telephone number; confirming fires ACTION_DIAL with a tel: URI, which opens
     * the dialer prefilled and does not place the call, and an unstored number gives an empty
     * "tel:" URI.
     */
    public void showDialog() {
        if (hintDialog == null) {
            hintDialog = new AppDialog(_mActivity, R.style.dialog_style);
            hintDialog.setDialogHint(SPUtils.newInstance().getString("telephone", ""));
            hintDialog.show();
            hintDialog.setDialogEnsuereListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + SPUtils.newInstance().getString("telephone", ""));
                    intent.setData(data);
                    startActivity(intent);
                    hintDialog.dismiss();
                }
            }, "呼叫");
            hintDialog.setDialogCanceListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hintDialog.dismiss();
                }
            }, "取消");
        }
        hintDialog.show();

    }

    /**
     * Built anew on every call; confirming pushes ZhiFuMiMaFrag so the user can set a payment
     * password.
     */
    public void showMiMaDialog() {
        final AppDialog mimaDialog = new AppDialog(_mActivity, R.style.dialog_style);
        mimaDialog.setDialogHint("还未设置支付密码");
        mimaDialog.show();
        mimaDialog.setDialogEnsuereListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(new ZhiFuMiMaFrag());
                mimaDialog.dismiss();
            }
        }, "去设置");
        mimaDialog.setDialogCanceListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mimaDialog.dismiss();
            }
        }, "取消");
        mimaDialog.show();
    }

    /**
     * user_id travels in the request map and the token as a separate argument; either is an empty
     * string when not stored.
     */
    private void bindYinHangKa() {
        loadingDialog = new LoadingDialog(_mActivity);
        loadingDialog.show();
        Logger.e("initHttp");
        Map<String, String> map = new HashMap<>();
        map.put("user_id", SPUtils.newInstance().getString("user_id", ""));
        mPresenter.getDetails(SPUtils.newInstance().getString("token", ""), map);
    }

    @Override
    public void showLoadingPage() {
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    @Override
    public void showErrorPage(Throwable e) {
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    @Override
    public void setMoney(String money, String freezingMoney) {
        qianbao_money.setText(money);
        qianbao_freezing_money.setText(freezingMoney);
    }

    @Override
    public void onDestroy() {
        if (loadingDialog != null)
            loadingDialog.close();
        super.onDestroy();
    }


}
