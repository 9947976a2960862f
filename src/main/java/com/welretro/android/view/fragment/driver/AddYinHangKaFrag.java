/*
 * Collects a card number and submits it with the stored user_id and token through the presenter's
 * bindYinHangka call. initData fills the name, phone and id fields from SPUtils. A loading dialog
 * is shown on submit and is closed by showLoadingPage, showErrorPage or onDestroy. finishAct sets
 * fragment result 102, shows a success toast and pops this fragment. The tixian_call_hone button
 * opens a dialog whose confirm button starts the dialer with the stored telephone.
 */
package com.welretro.android.view.fragment.driver;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.welretro.android.R;
import com.welretro.android.base.view.BaseSwipeBackPresenterFragment;
import com.welretro.android.controler.IAddYinHangKaControler;
import com.welretro.android.presenter.driver.AddYinHangKaPresenter;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.view.dialog.AppDialog;
import com.vondear.rxtool.view.RxToast;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class AddYinHangKaFrag extends BaseSwipeBackPresenterFragment<AddYinHangKaPresenter> implements IAddYinHangKaControler.IAddYinHangKaView {

    /**
     * Built on the first showDialog call and reused afterwards, so its hint keeps the telephone
     * value read at that time.
     */
    private AppDialog hintDialog;  //提示框
    /**
     * Replaced by a new dialog on every bind attempt.
     */
    private LoadingDialog loadingDialog;
    @BindView(R.id.add_yinhangka_name)
    TextView add_yinhangka_name;
    @BindView(R.id.add_yinhangka_id)
    TextView add_yinhangka_id;
    @BindView(R.id.add_yinhangka_phone)
    EditText add_yinhangka_phone;
    @BindView(R.id.add_yinghangka_kahao)
    EditText add_yinghangka_kahao;

    @Override
    public int getLayoutId() {
        return R.layout.frag_add_yinhangka;
    }


    @Override
    public void initData() {
        // Absent keys show as empty text.
        add_yinhangka_name.setText(SPUtils.newInstance().getString("user_name", ""));
        add_yinhangka_phone.setText(SPUtils.newInstance().getString("_user_phone", ""));
        add_yinhangka_id.setText(SPUtils.newInstance().getString("cardid", ""));
    }

    @OnClick({R.id.title_bar_tv_bck, R.id.add_yinghangka_xieyi, R.id.add_yinghangka_bangka, R.id.tixian_call_hone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_tv_bck: //点击退出
                pop();
                break;
            case R.id.add_yinghangka_xieyi: //协议
                UIUtils.showToastSafe("协议");
                break;
            case R.id.add_yinghangka_bangka: //绑卡
                bindYinHangKa();
                break;
            case R.id.tixian_call_hone: //联系客服
                showDialog();
                break;
        }
    }

    public void showDialog() {
        // The hint and listeners are set only on first use; later calls just show the existing
        // dialog.
        if (hintDialog == null) {
            hintDialog = new AppDialog(_mActivity, R.style.dialog_style);
            hintDialog.setDialogHint(SPUtils.newInstance().getString("telephone", ""));
            hintDialog.show();
            hintDialog.setDialogEnsuereListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        /* 用intent启动拨打电话  */
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL only opens the dialer with the number filled in, and the user
                    // still places the call.
                    intent.setData(Uri.parse("tel:" + SPUtils.newInstance().getString("telephone", "")));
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


    @Override
    public void finishAct() {
        // Code 102 with an empty bundle is set before the pop, so the starting fragment receives
        // it when this one closes.
        setFragmentResult(102, new Bundle());
        RxToast.success("添加银行卡成功!", Toast.LENGTH_SHORT, true).show();
        pop();

    }

    //-----------------------银行卡绑卡------------

    private void bindYinHangKa() {
        // Each press creates and shows a new dialog, which is stored so the callbacks below can
        // close it.
        loadingDialog = new LoadingDialog(_mActivity);
        loadingDialog.show();
        Logger.e("initHttp");
        Map<String, String> map = new HashMap<>();
        map.put("user_id", SPUtils.newInstance().getString("user_id", ""));
        // Leading and trailing spaces are removed from the entered number before it is sent.
        map.put("card_no", add_yinghangka_kahao.getText().toString().trim());
        mPresenter.bindYinHangka(SPUtils.newInstance().getString("token", ""), map);
    }

    @Override
    public void showLoadingPage() {
        // Closes the dialog opened by bindYinHangKa; the null check covers calls made before any
        // submit.
        if (loadingDialog != null){
            loadingDialog.close();
        }
    }

    @Override
    public void showErrorPage(Throwable e) {
        if (loadingDialog != null){
            loadingDialog.close();
        }
    }

    @Override
    public void onDestroy() {
        // Closing here keeps the dialog from staying open after the fragment is destroyed.
        if (loadingDialog != null){
            loadingDialog.close();
        }
        super.onDestroy();
    }
}
