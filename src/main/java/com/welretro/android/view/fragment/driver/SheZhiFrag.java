/*
 * Settings screen for the signed-in user: it shows the stored avatar, phone number and app
 * version, and offers an avatar change, a call dialog, an about dialog and log out. Shown values
 * are read from SPUtils keys rather than fetched again. An avatar change goes through photoPicker,
 * whose result arrives in onActivityResult and reaches setImage; setImage updates the view and SP,
 * notifies other screens through RxBus, opens a loading dialog and hands the file to the
 * presenter, whose callbacks close that dialog again.
 */
package com.welretro.android.view.fragment.driver;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welretro.android.R;
import com.welretro.android.app.AppConstants;
import com.welretro.android.base.view.BasePresenterFragment;
import com.welretro.android.controler.ISheZhiControler;
import com.welretro.android.model.event.BaseEnent;
import com.welretro.android.presenter.user.SheZhiPresenter;
import com.welretro.android.utils.PackageUtils;
import com.welretro.android.utils.PhotoPicker;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.utils.rxjava.RxBus;
import com.welretro.android.view.dialog.AppDialog;
import com.welretro.android.weight.CircleImageView;
import com.welretro.imageloaderlibrary.loader.ImageLoader;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 设置: avatar (uploaded as head_icon and kept as a local Uri in SP user_photo), customer
 * service, about, and log out.
 */
public class SheZhiFrag extends BasePresenterFragment<SheZhiPresenter> implements ISheZhiControler.IXiaDanLingView {
    @BindView(R.id.title_bar_title)
    TextView title_bar_title;
    @BindView(R.id.shezhi_photo)
    CircleImageView shezhi_photo;
    @BindView(R.id.shezhi_phone)
    TextView shezhi_phone;
    @BindView(R.id.shezhi_version)
    TextView shezhi_version;
    /**
     * Built with the fragment and a reference to setImage, which the picker calls with the chosen
     * image file.
     */
    private final PhotoPicker photoPicker = new PhotoPicker(this, this::setImage, false);
    /**
     * Null until the first upload; a new one is made on each upload and closed by either presenter
     * callback or by onDestroy.
     */
    private LoadingDialog loadingDialog;
    /**
     * Built on first use and then reused, so its hint text and listeners are set only once; the
     * hint shows the number stored at that moment.
     */
    private AppDialog hintDialog;

    @Override
    public int getLayoutId() {
        return R.layout.d_frag_shezhi;
    }

    @Override
    public void initData() {
        title_bar_title.setText("设置");
        // A local Uri from an earlier pick wins; the server path is used only when no local Uri is
        // stored, and with neither value nothing is loaded.
        if (!StringUtils.isEmpty(SPUtils.newInstance().getString("user_photo", ""))) {
            ImageLoader.getImageLoaderModule().loadImage(_mActivity, Uri.parse(SPUtils.newInstance().getString("user_photo", "")), shezhi_photo);
        } else if (!StringUtils.isEmpty(SPUtils.newInstance().getString("user_photo_http", ""))) {
            // The stored value is only a path, so it is joined to a fixed host prefix before
            // loading.
            ImageLoader.getImageLoaderModule().loadImage(_mActivity, "https://app.cargoapp.example" + SPUtils.newInstance().getString("user_photo_http", ""), shezhi_photo);
        }
        shezhi_phone.setText(SPUtils.newInstance().getString("telephone", ""));
        String version = PackageUtils.getVersionName();
        // A null version name shows an empty label rather than "vnull".
        shezhi_version.setText(version == null ? "" : "v" + version);
    }

    @OnClick({R.id.title_bar_tv_bck, R.id.shezhi_ll_photo, R.id.shezhi_ll_kefu, R.id.shezhi_ll_about, R.id.shezhi_tuichu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_tv_bck:
                // Back closes the whole host activity, not just this fragment.
                ActivityCompat.finishAfterTransition(_mActivity);
                break;
            case R.id.shezhi_ll_photo://头像
                photoPicker.show();
                break;
            case R.id.shezhi_ll_kefu://客服
                showPhoneDialog();
                break;
            case R.id.shezhi_ll_about://关于
                showAboutDialog();
                break;
            case R.id.shezhi_tuichu://退出登录
                showTuiChuDialog();
                break;
        }
    }

    private void showPhoneDialog() {
        if (hintDialog == null) {
            hintDialog = new AppDialog(_mActivity, R.style.dialog_style);
            hintDialog.setDialogHint(SPUtils.newInstance().getString("telephone", ""));
            hintDialog.show();
            hintDialog.setDialogEnsuereListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // The number is read from SP again when the user confirms, so the dial uses
                    // the value stored at click time.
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

    private void showAboutDialog() {
        // A fresh dialog on every call; its only button dismisses it, since the cancel button is
        // hidden.
        final AppDialog dialog = new AppDialog(_mActivity, R.style.dialog_style);
        dialog.setDialogTitle(getResources().getString(R.string.app_name));
        String version = PackageUtils.getVersionName();
        dialog.setDialogHint("版本 " + (version == null ? "" : version));
        dialog.setDialogCancelShow(false);
        dialog.show();
        dialog.setDialogEnsuereListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }, "确定");
        dialog.show();
    }

    /**
     * Logging out is handled by MainActivity: it clears the session and opens the login screen.
     */
    private void showTuiChuDialog() {
        final AppDialog dialog = new AppDialog(_mActivity, R.style.dialog_style);
        dialog.setDialogHint("是否退出登录?");
        dialog.show();
        dialog.setDialogEnsuereListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the activity finishes, so it is not left attached
                // to a closing window.
                dialog.dismiss();
                RxBus.newInstance().post(new BaseEnent(AppConstants.TYPE_EVENT_FINSH));
                _mActivity.finish();
            }
        }, "退出");
        dialog.setDialogCanceListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }, "取消");
        dialog.show();
    }

    /**
     * Shows the new avatar, keeps it for the "my" pages and uploads it.
     */
    private void setImage(File file) {
        ImageLoader.getImageLoaderModule().loadImage(_mActivity, file, shezhi_photo);
        // Stored as a file Uri string, which initData parses back with Uri.parse on the next visit
        // and prefers over user_photo_http.
        SPUtils.newInstance().putString("user_photo", Uri.fromFile(file).toString());
        // The event is posted after the new Uri is stored, so a receiver that reads user_photo
        // gets the new avatar.
        RxBus.newInstance().post(new BaseEnent(AppConstants.TYPE_EVENT_MY));
        Map<String, String> map = new HashMap<>();
        // Empty strings are sent when user_id or token is missing from SP; the request is made
        // anyway.
        map.put("user_id", SPUtils.newInstance().getString("user_id", ""));
        map.put("access_token", SPUtils.newInstance().getString("token", ""));
        loadingDialog = new LoadingDialog(_mActivity);
        loadingDialog.show();
        // The loading dialog stays open until the presenter calls showLoadingPage or
        // showErrorPage.
        mPresenter.upLoadImage(file, map);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker gets every result passed here; this is where a chosen image becomes a
        // setImage call.
        photoPicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showLoadingPage() {
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    @Override
    public void showErrorPage(Throwable e) {
        // Only a toast: the avatar shown and the user_photo value written in setImage stay as they
        // are.
        UIUtils.showToastSafe("上传失败");
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    @Override
    public void onDestroy() {
        // Closing here covers an upload still pending when the fragment is destroyed.
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        super.onDestroy();
    }
}
