/*
 * Drives the real-name screen for two roles, chosen by the isDrver argument. initData reads the
 * role, draws the cached state with shuaxin and asks the presenter to reload the user; shuaxin
 * belongs to the view interface, so the presenter can also redraw through it. For a photo, a slot
 * click records the target view and slot in imageView and type, the picker hands the file to
 * upImage, the presenter uploads it, and change stores the returned path by slot. The picker gets
 * camera or gallery results only through onActivityResult, and loadingDialog spans the time from
 * upImage to the presenter's answer.
 */
package com.welretro.android.view.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welretro.android.R;
import com.welretro.android.base.view.BasePresenterFragment;
import com.welretro.android.controler.IRenZhengControler;
import com.welretro.android.model.RenZhengBean;
import com.welretro.android.presenter.user.RenZhengPresenter;
import com.welretro.android.utils.JUtils.base.IdcardValidator;
import com.welretro.android.utils.PhotoPicker;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.view.fragment.driver.RenZhengCheLiangFristFrag;
import com.welretro.imageloaderlibrary.loader.ImageLoader;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 实名认证 root: shows the auth state from user_info. Owners go on to RenZhengDetailFrag (it leaves
 * with pop()). Drivers fill in name, ID and three photos (each uploaded at once with upload_single)
 * and go on to the vehicle step, RenZhengCheLiangFristFrag, with them in a RenZhengBean.
 */
public class RenZhengFrag extends BasePresenterFragment<RenZhengPresenter> implements IRenZhengControler.IRenZhengView {
    @BindView(R.id.renzheng_state)
    TextView renzheng_state;
    @BindView(R.id.renzheng_name)
    TextView renzheng_name;
    @BindView(R.id.renzheng_cardid)
    TextView renzheng_cardid;
    @BindView(R.id.renzheng_go)
    TextView renzheng_go;
    @BindView(R.id.renzheng_driver_ll)
    LinearLayout renzheng_driver_ll;
    @BindView(R.id.renzheng_et_name)
    EditText renzheng_et_name;
    @BindView(R.id.renzheng_et_id)
    EditText renzheng_et_id;
    @BindView(R.id.renzheng_img_z)
    ImageView renzheng_img_z;
    @BindView(R.id.renzheng_img_f)
    ImageView renzheng_img_f;
    @BindView(R.id.renzheng_img_jiashizheng)
    ImageView renzheng_img_jiashizheng;
    /**
     * Read from the arguments in initData; it is false when the key is absent.
     */
    private boolean isDrver;
    /**
     * Server paths of the uploaded photos: ID front, ID back, driving licence.
     */
    private String z, f, x;
    /**
     * Slot codes stored in type. Because they are final with constant initializers, change() can
     * use them as case labels.
     */
    private final int type_z = 0;
    private final int type_f = 1;
    private final int type_x = 2;
    /**
     * The slot the photo being uploaded fills; change() reads it when the upload returns.
     */
    private int type;
    /**
     * The click sets imageView and upImage sets imageFile; change reads both to show the uploaded
     * photo.
     */
    private ImageView imageView;
    private File imageFile;
    /**
     * Built with the fragment. The picked file reaches upImage through the method reference.
     */
    private final PhotoPicker photoPicker = new PhotoPicker(this, this::upImage, false);
    /**
     * A new dialog is made for each upload; change, showLoadingPage and showErrorPage close it.
     */
    private LoadingDialog loadingDialog;

    /**
     * Puts the role in the arguments Bundle, which the fragment keeps when it is recreated.
     */
    public static RenZhengFrag newInstance(boolean isDrver) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isDrver", isDrver);
        RenZhengFrag fragment = new RenZhengFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.d_frag_renzheng;
    }

    @Override
    public void initData() {
        isDrver = getArguments().getBoolean("isDrver", false);
        // Draws the stored state right away, then asks the server for the current user.
        shuaxin();
        initUser();
    }

    private void initUser() {
        Map<String, String> map = new HashMap<>();
        // Both values come from SPUtils; if nothing is stored, an empty string is sent.
        map.put("user_id", SPUtils.newInstance().getString("user_id", ""));
        mPresenter.initUser(SPUtils.newInstance().getString("token", ""), map);
    }

    /**
     * Shows the stored state. "user_state" holds the server's auth_user_status and
     * "auth_user_status" the server's auth_status (4 and above: a certified driver).
     */
    @Override
    public void shuaxin() {
        int userState = SPUtils.newInstance().getInt("user_state", 0);
        String state;
        boolean canApply;
        // Driver example: auth_user_status 4 gives 已认证 with the form hidden; status 2 with
        // user_state 3 gives 审核中; any other case shows the form.
        if (isDrver) {
            if (SPUtils.newInstance().getInt("auth_user_status", 0) >= 4) {
                state = "已认证";
                canApply = false;
            } else if (userState == 3) {
                state = "审核中";
                canApply = false;
            } else {
                state = "未认证";
                canApply = true;
            }
            // Drivers never see the owner's apply button; they apply through the inline form.
            renzheng_go.setVisibility(View.GONE);
            renzheng_driver_ll.setVisibility(canApply ? View.VISIBLE : View.GONE);
        } else {
            // Owner: user_state 2 or more means certified, 1 means pending, and 0 (the default) or
            // a negative value shows the apply button.
            if (userState >= 2) {
                state = "已认证";
                canApply = false;
            } else if (userState == 1) {
                state = "审核中";
                canApply = false;
            } else {
                state = "未认证";
                canApply = true;
            }
            renzheng_go.setVisibility(canApply ? View.VISIBLE : View.GONE);
            renzheng_driver_ll.setVisibility(View.GONE);
        }
        renzheng_state.setText(state);
        String name = SPUtils.newInstance().getString("user_name", "");
        renzheng_name.setText(StringUtils.isEmpty(name) ? "未实名" : name);
        renzheng_cardid.setText(SPUtils.newInstance().getString("cardid", ""));
    }

    /**
     * The back arrow closes the whole activity rather than popping this fragment.
     */
    @OnClick({R.id.title_bar_tv_bck, R.id.renzheng_go, R.id.renzheng_img_z, R.id.renzheng_img_f, R.id.renzheng_img_jiashizheng, R.id.renzheng_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_tv_bck:
                hideSoftInput();
                // finishAfterTransition plays the activity's exit transition where the platform
                // supports it, then finishes.
                ActivityCompat.finishAfterTransition(_mActivity);
                break;
            case R.id.renzheng_go:
                // The state is asked again when the form comes back.
                startForResult(new RenZhengDetailFrag(), 101);
                break;
            case R.id.renzheng_img_z:
                // The target view and slot are recorded before the picker opens, because change()
                // receives only the URL.
                imageView = renzheng_img_z;
                type = type_z;
                photoPicker.show();
                break;
            case R.id.renzheng_img_f:
                imageView = renzheng_img_f;
                type = type_f;
                photoPicker.show();
                break;
            case R.id.renzheng_img_jiashizheng:
                imageView = renzheng_img_jiashizheng;
                type = type_x;
                photoPicker.show();
                break;
            case R.id.renzheng_next:
                next();
                break;
        }
    }

    /**
     * Checks the driver's personal step and hands it to the vehicle step.
     */
    private void next() {
        // Checks run in order (name, ID present, ID format, photos), and the first failure shows
        // its toast and stops.
        String name = renzheng_et_name.getText().toString().trim();
        String cardid = renzheng_et_id.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            UIUtils.showToastSafe("请填写姓名");
            return;
        }
        if (StringUtils.isEmpty(cardid)) {
            UIUtils.showToastSafe("请填写身份证");
            return;
        }
        // Only the 18-digit ID form passes.
        if (!IdcardValidator.isValidate18Idcard(cardid)) {
            UIUtils.showToastSafe("身份证格式不正确");
            return;
        }
        // A slot path is set only by a successful upload in change(), so all three uploads must
        // have finished.
        if (StringUtils.isEmpty(z) || StringUtils.isEmpty(f) || StringUtils.isEmpty(x)) {
            UIUtils.showToastSafe("请上传完整身份信息!");
            return;
        }
        hideSoftInput();
        // The bean travels to the next step as a Serializable in that fragment's arguments.
        RenZhengBean renZhengBean = new RenZhengBean();
        renZhengBean.map.put("real_name", name);
        renZhengBean.map.put("cardid", cardid);
        renZhengBean.map.put("image1", z);
        renZhengBean.map.put("image2", f);
        renZhengBean.map.put("image3", x);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", renZhengBean);
        RenZhengCheLiangFristFrag fragment = new RenZhengCheLiangFristFrag();
        fragment.setArguments(bundle);
        start(fragment);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only the detail form's request code reloads the user; the result code is not checked, so
        // a cancelled form also refreshes.
        if (101 == requestCode) {
            initUser();
        }
    }

    private void upImage(File file) {
        // Kept for change(), which displays this local file rather than loading the returned URL.
        imageFile = file;
        ArrayList<MultipartBody.Part> parts = new ArrayList<>();
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // A single multipart part named image that carries the file's own name.
        parts.add(MultipartBody.Part.createFormData("image", file.getName(), photoRequestBody));
        Map<String, String> map = new HashMap<>();
        // Here the token goes as the form field access_token, while initUser passes it as a
        // separate argument.
        map.put("access_token", SPUtils.newInstance().getString("token", ""));
        loadingDialog = new LoadingDialog(_mActivity);
        loadingDialog.show();
        mPresenter.upImage("upload_single", parts, map);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker receives the camera or gallery result only through this call, which then
        // leads to upImage.
        photoPicker.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Upload success: the server path is kept for the slot, the local file is shown.
     */
    @Override
    public void change(String url) {
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        ImageLoader.getImageLoaderModule().loadImage(_mActivity, imageFile, imageView);
        // type holds the slot set by the click that opened the picker.
        switch (type) {
            case type_z:
                z = url;
                break;
            case type_f:
                f = url;
                break;
            case type_x:
                x = url;
                break;
        }
    }

    @Override
    public void back() {
        // Ends the activity, not just this fragment.
        _mActivity.finish();
    }

    @Override
    public void showLoadingPage() {
        // Both presenter callbacks only end the upload dialog; this fragment draws no loading or
        // error page.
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
    public void onDestroy() {
        // Closes a dialog that is still open when the fragment is destroyed.
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        super.onDestroy();
    }
}
