/*
 * Collects a driver's feedback on an order and uploads it through FanKuiPresenter. initData fills
 * the order summary from the arguments. Tapping one of the three image views records its slot in
 * index and opens PhotoPicker, whose result comes in through onActivityResult and lands in
 * setImage for that slot. submit checks the text, builds the multipart parts and the user fields,
 * opens a LoadingDialog and hands everything to the presenter, whose callbacks showLoadingPage and
 * showErrorPage close the dialog again.
 */
package com.welretro.android.view.fragment.driver;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welretro.android.R;
import com.welretro.android.base.view.BaseSwipeBackPresenterFragment;
import com.welretro.android.controler.IAddCarControler;
import com.welretro.android.presenter.user.FanKuiPresenter;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.PhotoPicker;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.utils.UIUtils;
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
 * Feedback form for one order: a text and up to three photos, sent as one multipart upload to
 * "feedback". The order summary comes from the arguments.
 */
public class FanKuiFrag extends BaseSwipeBackPresenterFragment<FanKuiPresenter> implements IAddCarControler.IAddCarView {
    @BindView(R.id.title_bar_title)
    TextView title_bar_title;
    @BindView(R.id.fankui_fahuodizhi)
    TextView fankui_fahuodizhi;
    @BindView(R.id.fankui_shouhuodizhi)
    TextView fankui_shouhuodizhi;
    @BindView(R.id.fankui_time)
    TextView fankui_time;
    @BindView(R.id.fankui_type)
    TextView fankui_type;
    @BindView(R.id.fankui_state)
    TextView fankui_state;
    @BindView(R.id.fankui_edit)
    EditText fankui_edit;
    @BindView(R.id.fankui_img1)
    ImageView fankui_img1;
    @BindView(R.id.fankui_img2)
    ImageView fankui_img2;
    @BindView(R.id.fankui_img3)
    ImageView fankui_img3;

    /**
     * Read from the arguments in initData and sent as order_id on submit.
     */
    private String order_id;
    /**
     * The picked photos by slot; a null slot is not sent.
     */
    private File[] files = new File[3];
    /**
     * The slot the next picked photo fills, set on each image tap.
     */
    private int index;
    /**
     * Calls setImage with each picked file.
     */
    private final PhotoPicker photoPicker = new PhotoPicker(this, this::setImage, true);
    /**
     * A new dialog per submit; null until the first submit, which the close calls check for.
     */
    private LoadingDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.d_frag_fankui;
    }

    @Override
    public void initData() {
        title_bar_title.setText("反馈");
        // getArguments must be non-null with these keys; a null bundle throws here, and a missing
        // key leaves its view with null text.
        order_id = getArguments().getString("order_id");
        fankui_fahuodizhi.setText(getArguments().getString("start_title"));
        fankui_shouhuodizhi.setText(getArguments().getString("end_title"));
        fankui_time.setText(getArguments().getString("add_time"));
        fankui_type.setText(getArguments().getString("type_name"));
        fankui_state.setText(getArguments().getString("order_name"));
    }

    @OnClick({R.id.title_bar_tv_bck, R.id.fankui_img1, R.id.fankui_img2, R.id.fankui_img3, R.id.fankui_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_tv_bck:
                hideSoftInput();
                pop();
                break;
            case R.id.fankui_img1:
                // index must be set before show, because setImage reads it when the picked file
                // comes back.
                index = 0;
                photoPicker.show();
                break;
            case R.id.fankui_img2:
                index = 1;
                photoPicker.show();
                break;
            case R.id.fankui_img3:
                index = 2;
                photoPicker.show();
                break;
            case R.id.fankui_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // Trimmed, so text of only spaces counts as empty and stops the upload.
        String content = fankui_edit.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            UIUtils.showToastSafe("请填写反馈内容");
            return;
        }
        ArrayList<MultipartBody.Part> parts = new ArrayList<>();
        // The text goes as a part: a multipart body needs one even when no photo is chosen.
        parts.add(MultipartBody.Part.createFormData("content", content));
        // Each photo goes out under its slot's name: image1, image2, image3.
        for (int i = 0; i < files.length; i++) {
            // Empty slots are skipped without renumbering: photos in slots 0 and 2 go as image1
            // and image3, after content.
            if (files[i] != null) {
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), files[i]);
                parts.add(MultipartBody.Part.createFormData("image" + (i + 1), files[i].getName(), body));
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        // user_id and access_token come from SPUtils, defaulting to empty strings when not stored.
        map.put("user_id", SPUtils.newInstance().getString("user_id", ""));
        map.put("access_token", SPUtils.newInstance().getString("token", ""));
        hideSoftInput();
        loadingDialog = new LoadingDialog(_mActivity);
        loadingDialog.show();
        mPresenter.upLoadImage("feedback", parts, map);
    }

    private void setImage(File file) {
        // Picking again for a slot replaces its earlier file.
        files[index] = file;
        // Slot 0 maps to the first image view, 1 to the second, and any other value to the third.
        ImageView imageView = index == 0 ? fankui_img1 : (index == 1 ? fankui_img2 : fankui_img3);
        ImageLoader.getImageLoaderModule().loadImage(_mActivity, file, imageView);
        Logger.e("fankui image " + index);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment receives the picker's activity results, so they are handed on to
        // PhotoPicker here.
        photoPicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void back() {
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
        // Tells the user the upload failed and closes the dialog; the picked photos and text stay,
        // so submit can be tried again.
        UIUtils.showToastSafe("反馈失败");
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    @Override
    public void onDestroy() {
        // Closed here so the dialog is not left showing over an activity that is going away.
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        super.onDestroy();
    }
}
