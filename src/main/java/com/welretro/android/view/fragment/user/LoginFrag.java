/*
 * Shows the phone number entry screen, the first step of login. On the first launch it shows an
 * agreement dialog that cannot be cancelled; declining closes the activity and accepting stores a
 * flag so it never shows again. The next button is enabled only while the field has text, and a
 * tap accepts only exactly 11 trimmed characters before pushing LoginCodeFrag with the number. The
 * menu button opens a lazily built LoginDialog that links to web pages and the support line,
 * rotating the icon as it opens and closes. In debug builds a long press on the title lets a
 * tester store an environment choice in preferences.
 */
package com.welretro.android.view.fragment.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.welretro.android.Lister.MyTextChangedListener;
import com.welretro.android.R;
import com.welretro.android.app.AppConstants;
import com.welretro.android.base.view.BaseFragment;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.utils.ToastUtil;
import com.welretro.android.view.activity.driver.WebActivity;
import com.welretro.android.view.dialog.user.LoginDialog;
import com.welretro.android.view.dialog.user.MyDialog;
import com.welretro.android.view.dialog.user.TESTDialog;
import com.welretro.android.view.fragment.doubl.WebViewFrag;

public class LoginFrag extends BaseFragment {
    @BindView(R.id.login_text_next)
    TextView login_text_next;
    @BindView(R.id.login_edit_phone)
    EditText loginEditPhone;
    @BindView(R.id.title_bar_img_menu)
    ImageView title_bar_img_menu;
    @BindView(R.id.denglu)
    TextView denglu;
    private LoginDialog dialog;
    /**
     * True while the menu icon is rotated to 90 degrees; startAnim flips it on each call, so calls
     * must alternate between opening and dismissing the dialog.
     */
    private boolean isShowq;

    @Override
    public int getLayoutId() {
        return R.layout.frag_login;
    }

    @Override
    public void initData() {
        // A ColorDrawable of 0 makes the window background fully transparent.
        _mActivity.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        initLister();
        showDialog();
        denglu.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The dialog appears only when AppConstants.IS_DEBUG is set. Each choice stores a
                // different "TEST" value (2, 1 or 3) and asks for a restart, so it takes effect
                // only when preferences are next read.
                if (AppConstants.IS_DEBUG)
                    new TESTDialog(_mActivity, R.style.NoTitleDialog, new TESTDialog.TESTDLis() {
                        @Override
                        public void openPhoto() {
                            SPUtils.newInstance().putInt("TEST", 2);
                            ToastUtil.show("测试环境,请重新启动");
                        }

                        @Override
                        public void openCamera() {
                            SPUtils.newInstance().putInt("TEST", 1);
                            ToastUtil.show("正式环境,请重新启动");
                        }

                        @Override
                        public void kaifa() {
                            ToastUtil.show("开发环境,请重新启动");
                            SPUtils.newInstance().putInt("TEST", 3);
                        }
                    }).show();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    private void showDialog() {
        // Defaults to true, so a fresh install shows the agreement; only the ok button writes
        // false.
        if (SPUtils.newInstance().getBoolean("firstlogin", true)) {
            View view = getLayoutInflater().inflate(R.layout.dialog_xy, null);
            view.findViewById(R.id.dialog_xieyi).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(_mActivity, WebActivity.class);
                    intent.putExtra("url", "http://www.freight-app.example/userAgreement/index.html");
                    startActivity(intent);
                }
            });
            view.findViewById(R.id.dialog_yinxi).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(_mActivity, WebActivity.class);
                    intent.putExtra("url", "https://app.freight-app.example/agreement/privacy.html");
                    startActivity(intent);
                }
            });
            final MyDialog mMyDialog = new MyDialog(_mActivity, 0, 0, view, R.style.NoTitleDialog);
            mMyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            view.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining finishes the whole activity, so login cannot go ahead without
                    // accepting.
                    _mActivity.finish();
                    mMyDialog.dismiss();
                }
            });
            view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMyDialog.dismiss();
                    SPUtils.newInstance().putBoolean("firstlogin", false);
                }
            });
            // Not cancellable, so back or an outside tap cannot dismiss it and the user must pick
            // cancel or ok.
            mMyDialog.setCancelable(false);
            mMyDialog.show();
        }
    }

    private void initLister() {
        loginEditPhone.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void TextChanged(CharSequence s, int start, int before, int count) {
                // Enablement tracks any non-empty text; the length rule is checked only on tap.
                if (s.length() > 0) {
                    login_text_next.setEnabled(true);
                } else {
                    login_text_next.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.login_text_next, R.id.title_bar_img_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_text_next:
                // Only leading and trailing spaces are trimmed, so " 12345678901 " passes while
                // "123 4567 8901" (13 characters) is rejected.
                if (loginEditPhone.getText().toString().trim().length() != 11) {
                    Toast.makeText(_mActivity, "手机号有误!", Toast.LENGTH_SHORT).show();
                    return;
                }
                Bundle bundle = new Bundle();
                LoginCodeFrag loginCodeFrag = new LoginCodeFrag();
                // The trimmed number is passed on, matching what was validated.
                bundle.putString("phone", loginEditPhone.getText().toString().trim());
                loginCodeFrag.setArguments(bundle);
                start(loginCodeFrag);
                break;
            case R.id.title_bar_img_menu:
                initDialog();
                break;
        }
    }

    /** Opens the web page in this activity (WebViewFrag). */
    private void startPage(String url) {
        WebViewFrag webViewFrag = new WebViewFrag();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        webViewFrag.setArguments(bundle);
        start(webViewFrag);
    }

    private void initDialog() {
        // Built once and reused, so its listeners are attached only once.
        if (dialog == null) {
            dialog = new LoginDialog(_mActivity, R.style.NoTitleDialog, new LoginDialog.OnSelectLoginList() {
                @Override
                public void onXieyi() {
                    startPage("http://www.freight-app.example/userAgreement/index.html");
                }

                @Override
                public void yinsi() {
                    startPage("https://app.freight-app.example/agreement/privacy.html");
                }

                @Override
                public void kefu() {
                    // An empty stored telephone gives a bare "tel:" dial intent.
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SPUtils.newInstance().getString("telephone", "")));
                    startActivity(dialIntent);
                }
            });
            // Dismissal rotates the icon back, pairing with the startAnim call made before show.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    startAnim();
                }
            });
        }
        // Called before show, so the icon turns to 90 degrees as the dialog opens.
        startAnim();
        dialog.show();
    }

    private void startAnim() {
        if (isShowq) {
            // Rotates about the icon's centre over 500 ms; fillAfter keeps the final angle after
            // the animation ends.
            RotateAnimation animation = new RotateAnimation(90, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(500);
            animation.setFillAfter(true);
            title_bar_img_menu.startAnimation(animation);
            isShowq = false;
        } else {
            RotateAnimation animation = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(500);
            animation.setFillAfter(true);
            title_bar_img_menu.startAnimation(animation);
            isShowq = true;
        }
    }


    private void login() {

    }

    /**
     * The dialog exists only after the menu was first tapped, hence the null check.
     */
    private void dimsDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public void onDestroy() {
        // Dismissing before super avoids leaking the dialog's window once the fragment is
        // destroyed.
        dimsDialog();
        super.onDestroy();
    }
}
