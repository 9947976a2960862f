/*
 * Collects a real name, an 18-digit ID number and photos of both sides of an ID card, then hands
 * them to the presenter as one multipart upload. A tap on an image view records which slot it
 * fills (imageView plus type) and opens a dialog that offers the gallery or the camera. The chosen
 * picture goes through BitmapFileSetting, or through Luban compression when that yields no file,
 * and setImage stores the result in z, f or x. Those file paths and the typed text survive
 * recreation through the saved-instance bundle. One loadingDialog field covers image processing
 * and upload, and back() caches the submitted values before leaving.
 */
package com.welretro.android.view.fragment.user;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welretro.android.R;
import com.welretro.android.base.view.BaseSwipeBackPresenterFragment;
import com.welretro.android.controler.IRenZhengControler;
import com.welretro.android.presenter.user.RenZhengPresenter;
import com.welretro.android.utils.BitmapFileSetting;
import com.welretro.android.utils.JUtils.base.IdcardValidator;
import com.welretro.android.utils.LQRPhotoSelectUtils;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.view.dialog.AppDialog;
import com.welretro.android.view.dialog.user.CameraDialog;
import com.welretro.imageloaderlibrary.loader.ImageLoader;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class RenZhengDetailFrag extends BaseSwipeBackPresenterFragment<RenZhengPresenter> implements IRenZhengControler.IRenZhengView {
    @BindView(R.id.renzheng_details_et_name)
    EditText renzhengDetailsEtName;
    @BindView(R.id.renzheng_details_et_id)
    EditText renzhengDetailsEtId;
    @BindView(R.id.img_renzheng_details_shenfengzheng_z)
    ImageView img_renzheng_details_shenfengzheng_z;
    @BindView(R.id.img_renzheng_details_shenfengzheng_f)
    ImageView img_renzheng_details_shenfengzheng_f;
    @BindView(R.id.img_renzheng_details_sjiashizheng)
    ImageView img_renzheng_details_sjiashizheng;//驾驶证
    @BindView(R.id.renzheng_details_next)
    TextView renzheng_details_next;
    @BindView(R.id.renzheng_details_view)
    View renzheng_details_view;
    @BindView(R.id.renzheng_details_view1)
    View renzheng_details_view1;
    /**
     * Created on the first image tap and reused afterwards, so both callbacks keep acting on this
     * fragment's current fields.
     */
    private CameraDialog cameraDialog;
    /**
     * Each stays null until a picture has been processed for its slot; setImage assigns them and
     * onViewStateRestored rebuilds them from saved paths.
     */
    private File z,//身份证正面
            f,//身份证反面
            x;//驾驶证
    /**
     * Shared by every loading phase: each new show replaces the reference, and every close site
     * checks it for null first.
     */
    private LoadingDialog loadingDialog;
    /**
     * Target view for the next picture, set together with type in onViewClicked before showCamera
     * and read back in setImage.
     */
    private ImageView imageView;
    private LQRPhotoSelectUtils mLqrPhotoSelectUtils;
    private AlertDialog dialog;
    /**
     * Compared against type_z, type_f and type_x in setImage; it holds 0 (type_z) until a tap sets
     * it.
     */
    private int type;
    private final int type_z = 0;//身份证正面
    private final int type_f = 1;//身份证反面
    private final int type_x = 2;//驾驶证
private AppDialog hintDialog;

    @Override
    public int getLayoutId() {
        return R.layout.frag_renzheng_details;
    }

    /**
     * A view set to GONE cannot be tapped, so in normal use only the two ID-card slots reach
     * showCamera.
     */
    @Override
    public void initData() {
        img_renzheng_details_sjiashizheng.setVisibility(View.GONE);
    }

    /**
     * Only files that exist and text that is non-empty are written, so an absent key means there
     * is nothing to restore; files are stored as absolute path strings.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (z != null && z.exists()) {
            outState.putString("z", z.getAbsolutePath());
        }
        if (f != null && f.exists()) {
            outState.putString("f", f.getAbsolutePath());
        }
        if (x != null && x.exists()) {
            outState.putString("x", x.getAbsolutePath());
        }
        if (!StringUtils.isEmpty(renzhengDetailsEtName.getText().toString())) {
            outState.putString("real_name", renzhengDetailsEtName.getText().toString());
        }
        if (!StringUtils.isEmpty(renzhengDetailsEtId.getText().toString())) {
            outState.putString("cardid", renzhengDetailsEtId.getText().toString());
        }
    }

    /**
     * Runs once the views are rebuilt. Each non-empty key recreates its File and reloads the
     * thumbnail into the matching view.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            if (!StringUtils.isEmpty(savedInstanceState.getString("z"))) {
                z = new File(savedInstanceState.getString("z"));
                ImageLoader.getImageLoaderModule().loadImage(_mActivity, z, img_renzheng_details_shenfengzheng_z);
            }
            if (!StringUtils.isEmpty(savedInstanceState.getString("x"))) {
                x = new File(savedInstanceState.getString("x"));
                ImageLoader.getImageLoaderModule().loadImage(_mActivity, x, img_renzheng_details_sjiashizheng);
            }
            if (!StringUtils.isEmpty(savedInstanceState.getString("f"))) {
                f = new File(savedInstanceState.getString("f"));
                ImageLoader.getImageLoaderModule().loadImage(_mActivity, f, img_renzheng_details_shenfengzheng_f);
            }
            if (!StringUtils.isEmpty(savedInstanceState.getString("real_name"))) {
                renzhengDetailsEtName.setText(savedInstanceState.getString("real_name"));
            }
            if (!StringUtils.isEmpty(savedInstanceState.getString("cardid"))) {
                renzhengDetailsEtId.setText(savedInstanceState.getString("cardid"));
            }
        }
    }

    @Override
    public void change(String version) {

    }

    /**
     * Routes every bound click. The three image cases differ only in the target view and slot type
     * they record before showCamera.
     */
    @OnClick({R.id.img_renzheng_details_shenfengzheng_z, R.id.img_renzheng_details_shenfengzheng_f, R.id.img_renzheng_details_sjiashizheng, R.id.renzheng_details_next, R.id.title_bar_tv_bck,R.id.renzheng_details_kefu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_tv_bck:
                pop();
                break;
            case R.id.img_renzheng_details_shenfengzheng_z:
                imageView = img_renzheng_details_shenfengzheng_z;
                type = type_z;
                showCamera();
                break;
            case R.id.img_renzheng_details_shenfengzheng_f:
                imageView = img_renzheng_details_shenfengzheng_f;
                type = type_f;
                showCamera();
                break;
            case R.id.img_renzheng_details_sjiashizheng:
                imageView = img_renzheng_details_sjiashizheng;
                type = type_x;
                showCamera();
                break;
            case R.id.renzheng_details_kefu:
                showPhoneDialog();
                break;
            // Checks run in order and stop at the first failure: empty name, empty ID, invalid
            // 18-digit ID, then a missing front or back photo. For example, a filled name with a
            // blank ID shows the ID toast and never builds the request.
            case R.id.renzheng_details_next:
                if (StringUtils.isEmpty(renzhengDetailsEtName.getText().toString().trim())) {
                    UIUtils.showToastSafe("请填写姓名");
                    return;
                }
                if (StringUtils.isEmpty(renzhengDetailsEtId.getText().toString().trim())) {
                    UIUtils.showToastSafe("请填写身份证");
                    return;
                }

                if (!IdcardValidator.isValidate18Idcard(renzhengDetailsEtId.getText().toString().trim())) {
                    UIUtils.showToastSafe("身份证格式不正确");
                    return;
                }

                ArrayList<MultipartBody.Part> partList = new ArrayList<>();
                Map<String, String> map = new HashMap<>();
                map.put("real_name", renzhengDetailsEtName.getText().toString().trim());
                map.put("cardid", renzhengDetailsEtId.getText().toString().trim());
                // Both card photos are required. Each becomes a form-data part named card_info1 or
                // card_info2, using the file's own name as the filename.
                if (z != null && f != null) {
                    RequestBody requestBody_z = RequestBody.create(MediaType.parse("multipart/form-data"), z);
                    MultipartBody.Part card_info1 = MultipartBody.Part.createFormData("card_info1", z.getName(), requestBody_z);

                    RequestBody requestBody_f = RequestBody.create(MediaType.parse("multipart/form-data"), f);
                    MultipartBody.Part card_info2 = MultipartBody.Part.createFormData("card_info2", f.getName(), requestBody_f);

                    partList.add(card_info1);
                    partList.add(card_info2);
                } else {
                    UIUtils.showToastSafe("请上传完整身份信息!");
                    return;
                }
                // Values come from SPUtils with empty-string defaults, so with nothing stored the
                // request still goes out with empty user_id and access_token.
                map.put("user_id", SPUtils.newInstance().getString("user_id", ""));
                map.put("access_token", SPUtils.newInstance().getString("token", ""));
                // This dialog stays up until showErrorPage, showLoadingPage or onDestroy closes
                // it.
                loadingDialog = new LoadingDialog(_mActivity);
                loadingDialog.show();
                mPresenter.upLoadImage("upload_user_auth", partList, map);
                break;
        }
    }

    // 点击选择图片后弹出Dialog
    private void showCamera() {
        // The dialog and its callbacks are built once. Each callback creates the photo helper on
        // demand, because init runs lazily.
        if (cameraDialog == null) {
            cameraDialog = new CameraDialog(_mActivity, R.style.NoTitleDialog, new CameraDialog.CameraOnLis() {
                @Override
                public void openPhoto() {
                    if (mLqrPhotoSelectUtils == null) {
                        init();
                    }
                    mLqrPhotoSelectUtils.selectPhoto();
                }

                @Override
                public void openCamera() {
                    if (mLqrPhotoSelectUtils == null) {
                        init();
                    }
                    // Camera permission is requested on each camera choice. A denial shows the
                    // settings dialog instead of taking a photo.
                    RxPermissions rxPermissions = new RxPermissions(_mActivity);
                    rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                mLqrPhotoSelectUtils.takePhoto();
                            } else {
                                showDialog();
                            }
                        }
                    });
                }
            });
        }
        cameraDialog.show();
    }

    /**
     * Builds the photo helper bound to this fragment, so its results arrive through
     * onActivityResult; onFinish receives every picked or captured file.
     */
    private void init() {
        mLqrPhotoSelectUtils = new LQRPhotoSelectUtils(_mActivity, this, new LQRPhotoSelectUtils.PhotoSelectListener() {
            @Override
            public void onFinish(File outputFile, Uri outputUri) {
                Logger.e(outputFile.length() + "lenth");

                // This local f shadows the back-photo field and only holds the processed file for
                // the success check below.
                File f = null;
                try {
                    loadingDialog = new LoadingDialog(_mActivity);
                    loadingDialog.show();
                    // If processing throws before f is assigned, f stays null, the dialog closes
                    // in the catch block, and the fallback below runs.
                    f = BitmapFileSetting.samsungPhoneSetting(outputFile.getAbsolutePath(), 0);
                    Logger.e(f.length() + "lenth");
                    setImage(f);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (loadingDialog != null) {
                        loadingDialog.close();
                    }
                }

                // A null or missing result sends the original picture to Luban instead. The dialog
                // is closed first because handleNormallyOne opens a fresh one in onStart.
                if (f != null && f.exists()) {
                    Logger.e("lenthelse");
                } else {//如果获取图片失败
                    //先把dialog关掉
                    if (loadingDialog != null) {
                        loadingDialog.close();
                    }
                    handleNormallyOne(outputFile);
                }
            }
        }, false);
    }

    /**
     * Luban compresses the picture asynchronously and shows a new loading dialog when it starts.
     * On success the file goes to setImage as on the main path; on error it shows a toast and
     * closes the dialog.
     */
    private void handleNormallyOne(File file) {
        Logger.e("lenth !=null");
        Luban.with(_mActivity)
                .load(file)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        loadingDialog = new LoadingDialog(_mActivity);
                        loadingDialog.show();
                    }

                    @Override
                    public void onSuccess(File file) {
                        setImage(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        UIUtils.showToastSafe("读取失败");
                        if (loadingDialog != null) {
                            loadingDialog.close();
                        }
                    }
                }).launch();
    }

    /**
     * Displays the file in the view chosen by the latest tap and stores it in the slot selected by
     * type. Both are read when the result arrives, so a tap on another slot in between redirects
     * the picture there.
     */
    private void setImage(File file) {
        ImageLoader.getImageLoaderModule().loadImage(_mActivity, file, imageView);
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        switch (type) {
            case type_z:
                z = file;
                break;
            case type_f:
                f = file;
                break;
            case type_x:
                x = file;
                break;
        }
        Logger.e("333333");
    }

    /**
     * Forwards every activity result to the photo helper, creating the helper first if this
     * fragment no longer has one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (mLqrPhotoSelectUtils == null) {
            init();
            UIUtils.showToastSafe("读取照片失败,请清理内存重试!");
        }

        mLqrPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
    }

    /**
     * Built once and reused. The positive button opens this app's system settings page through a
     * package: URI, and the negative button only dismisses.
     */
    public void showDialog() {
        if (dialog == null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(_mActivity);
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.setTitle("权限申请");
            builder.setMessage("在设置-应用-货来拉-权限 中开启相机，才能正常使用拍照或图片选择功能");
            builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + _mActivity.getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            dialog = builder.create();
        }
        dialog.show();
    }

    /**
     * Both view callbacks only close the loading dialog and give the user no other feedback.
     */
    @Override
    public void showErrorPage(Throwable throwable) {
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    @Override
    public void showLoadingPage() {
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    @Override
    public void shuaxin() {

    }

    /**
     * Closing here stops a showing dialog from outliving the fragment.
     */
    @Override
    public void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        super.onDestroy();
    }

    /**
     * The hint text is read from SPUtils only when the dialog is first built, while each call tap
     * reads the number again. A later change to the stored number therefore reaches the dialed
     * number but not the displayed hint.
     */
    public void showPhoneDialog() {
        if (hintDialog == null) {
            hintDialog = new AppDialog(_mActivity, R.style.dialog_style);
            hintDialog.setDialogHint(SPUtils.newInstance().getString("telephone", ""));
            hintDialog.show();
            hintDialog.setDialogEnsuereListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL opens the dialer with the number filled in, so no call
                    // permission is needed.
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
     * Stores the trimmed name and ID as user_name and cardid, sets user_state to 1, then leaves
     * the screen.
     */
    @Override
    public void back() {
        SPUtils.newInstance().putString("user_name", renzhengDetailsEtName.getText().toString().trim());
        SPUtils.newInstance().putString("cardid", renzhengDetailsEtId.getText().toString().trim());
        SPUtils.newInstance().putInt("user_state", 1);
        pop();
    }
}
