/*
 * Launch screen that asks for storage and location permissions and then, after a short delay,
 * opens the login screen or the main screen depending on whether a token is stored. initData runs
 * checkPermissions. A grant starts startLogin, and a refusal shows showDialog. Tapping the
 * settings button in that dialog sets seting, so the next onResume clears the flag and asks again
 * once the user comes back from system settings. The isFinish flag and the teardown in onDestroy
 * stop the delayed navigation and the dialog from outliving the screen.
 */
package com.welretro.android.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.welretro.android.R;
import com.welretro.android.base.view.BaseFragment;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.view.MainActivity;
import com.welretro.android.view.activity.user.LoginActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Describe:启动页面
 */
public class SplashFrag extends BaseFragment {
    /**
     * Built on the first refusal and reused on later ones, so repeated checks never stack dialogs.
     */
    private AlertDialog dialog;
    /**
     * True only between tapping the settings button and the next onResume, which then repeats the
     * permission request once.
     */
    private boolean seting;
    private Disposable mDisposable;
    /**
     * Set when the view is destroyed, so the pending timer completion does not start an activity
     * from a dead screen.
     */
    private boolean isFinish;

    public void showDialog() {
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(_mActivity);
            builder.setIcon(android.R.drawable.ic_dialog_alert);//设置图标
            builder.setTitle("权限申请");//设置标题
            builder.setMessage("在设置-应用-货来拉-权限 中开启定位、存储权限，才能正常使用货来拉");

            builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Opens this app's own details page in system settings, found by its package
                    // name, where the permissions can be granted by hand.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.parse("package:" + _mActivity.getPackageName());
                    intent.setData(uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    // Tells onResume to run checkPermissions again when the user returns from
                    // settings.
                    seting = true;
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Refusing closes the host activity, so the app cannot be used without the
                    // permissions.
                    _mActivity.finish();
                }
            });
            dialog = builder.create();//创建对话框
        }
        dialog.show();
    }

    /**
     * 当前Fragment界面销毁
     */
    @Override
    public void onDestroyView() {
        isFinish = true;
        super.onDestroyView();
    }

    /**
     * 延时后根据登录状态跳转
     */
    private void startLogin() {
        // Emits tick 0 at once and tick 1 after one second, then completes, so navigation happens
        // about one second after the permissions are granted.
        mDisposable = Flowable.intervalRange(0, 2, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Logger.e("" + aLong);
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // The view may already be gone when the timer completes, and starting an
                        // activity then would act on a dead screen.
                        if (isFinish) {
                            return;
                        }
                        //判断是否登录
                        if (StringUtils.isEmpty(SPUtils.newInstance().getString("token", ""))) {
                            startActivity(new Intent(_mActivity, LoginActivity.class));
                        } else {
                            startActivity(new Intent(_mActivity, MainActivity.class));
                        }
                        // Finishing the host activity means Back from the next screen does not
                        // return to the splash.
                        _mActivity.finish();
                    }
                })
                .subscribe()
        ;
    }

    @Override
    public void onDestroy() {
        // Dismissing avoids a leaked window if the screen dies while the dialog is showing, and
        // disposing stops the timer so its completion never runs.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (seting) {
            seting = false;
            checkPermissions();
        }
    }


    @Override
    public void initData() {
        checkPermissions();
    }

    private void checkPermissions() {
        RxPermissions rxPermissions = new RxPermissions(_mActivity);
        // RxPermissions emits one combined result, which is true only when all four permissions
        // are granted, so any single denial leads to the dialog.
        rxPermissions.request(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            startLogin();
                        } else {
                            //跳转到系统设置页面，或者直接关闭页面，不让他继续访问
                            showDialog();
                        }
                    }
                });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }
}
