/*
 * Collects a driver's vehicle details for verification: length and type picked in dialog
 * activities, a plate number from a child fragment, load and volume typed in, and two photos
 * uploaded one at a time. Each photo tap records which ImageView and which type flag the next
 * upload belongs to. The photo helper returns a file, which is re-encoded or compressed, uploaded
 * through the presenter, and change() then stores the returned path in xsz or chetouUrl. call()
 * checks every field, merges in the bean passed in the arguments, and submits through
 * mPresenter.renZheng. Selected ids, paths and labels survive recreation through
 * onSaveInstanceState and onViewStateRestored.
 */
package com.welretro.android.view.fragment.driver;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welretro.activityresult.commonly.RActivityResponse;
import com.welretro.activityresult.commonly.RActivityResult;
import com.welretro.android.Lister.MyTextChangedListener;
import com.welretro.android.R;
import com.welretro.android.app.AppConstants;
import com.welretro.android.base.view.BaseSwipeBackPresenterFragment;
import com.welretro.android.controler.IRenZhengControler;
import com.welretro.android.model.RenZhengBean;
import com.welretro.android.presenter.user.RenZhengPresenter;
import com.welretro.android.utils.BitmapFileSetting;
import com.welretro.android.utils.LQRPhotoSelectUtils;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.view.dialog.AppDialog;
import com.welretro.android.view.dialog.user.CameraDialog;
import com.welretro.android.view.dialog.user.CheChangDialog;
import com.welretro.android.view.dialog.user.CheXingDialog;
import com.welretro.imageloaderlibrary.loader.ImageLoader;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxTool;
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

public class RenZhengCheLiangFristFrag extends BaseSwipeBackPresenterFragment<RenZhengPresenter> implements IRenZhengControler.IRenZhengView {

    @BindView(R.id.renzheng_ll_chepai_text)
    TextView renzheng_ll_chepai_text;
    @BindView(R.id.renzheng_ll_chexing_text)
    TextView renzheng_ll_chexing_text;
    @BindView(R.id.renzheng_ll_chechang_text)
    TextView renzheng_ll_chechang_text;
    @BindView(R.id.renzheng_ll_zaizhong_text)
    EditText renzheng_ll_zaizhong_text;
    @BindView(R.id.renzheng_ll_tiji_text)
    EditText renzheng_ll_tiji_text;
    @BindView(R.id.img_renzheng_xingshizheng)
    ImageView img_renzheng_xingshizheng;
    @BindView(R.id.img_renzheng_chetou)
    ImageView img_renzheng_chetou;
    /**
     * Read from the "bean" argument in initData; call() merges its map into the submitted request,
     * so it must be set before the submit button is used.
     */
    private RenZhengBean renZhengBean;
    /**
     * Id returned by CheChangDialog with result code 101; call() refuses to submit while it is
     * empty.
     */
    private String car_length_id;
    /**
     * Id returned by CheXingDialog with result code 105; also required by call().
     */
    private String car_chexing_id;
    private AppDialog hintDialog;
    private String card_weight;
    private String card_no;
    private CameraDialog cameraDialog;

    private AlertDialog alertDialog;
    private LQRPhotoSelectUtils mLqrPhotoSelectUtils;
    /**
     * Local file of the last photo sent for upload; change() shows this file rather than the
     * returned URL.
     */
    private File imageFile;
    private LoadingDialog loadingDialog;
    /**
     * Target view chosen by the most recent photo tap and read later in change(). If the other
     * photo is tapped before an upload returns, the result goes to the newer target.
     */
    private ImageView imageView;
    /**
     * Values of type: 0 routes the uploaded path into xsz, 1 into chetouUrl.
     */
    private final int type_x = 0;
    private final int type_c = 1;
    private int type;


    @Override
    public int getLayoutId() {
        return R.layout.frag_renzheng_cheliang;
    }

    @Override
    public void initData() {
        // getArguments() must be non-null here. The bean is optional at this point but needed
        // later by call().
        if(getArguments().getSerializable("bean")!=null){
            renZhengBean = (RenZhengBean) getArguments().getSerializable("bean");
        }
        RxTool.setEdTwoDecimal(renzheng_ll_zaizhong_text);
        RxTool.setEdTwoDecimal(renzheng_ll_tiji_text);
        renzheng_ll_zaizhong_text.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void TextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
                // Caps the value by truncating to the first three characters. For example, typing
                // "1001" parses to 1001 > 1000, so the text becomes "100". The setText fires this
                // listener again, but 100 is not above 1000, so it stops there. The cursor is then
                // moved to the end.
                if(!StringUtils.isEmpty(text.toString())&&RxDataTool.isNumber(text.toString())&&Double.parseDouble(text.toString())>1000){
                    renzheng_ll_zaizhong_text.setText(renzheng_ll_zaizhong_text.getText().toString().substring(0,3));
                    renzheng_ll_zaizhong_text.setSelection(renzheng_ll_zaizhong_text.getText().length());
                }
            }
        });
        renzheng_ll_tiji_text.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void TextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
                // Same three-character cap as the load field. For example, "2000" becomes "200".
                if(!StringUtils.isEmpty(text.toString())&&RxDataTool.isNumber(text.toString())&&Double.parseDouble(text.toString())>1000){
                    renzheng_ll_tiji_text.setText(renzheng_ll_tiji_text.getText().toString().substring(0,3));
                    renzheng_ll_tiji_text.setSelection(renzheng_ll_tiji_text.getText().length());
                }
            }
        });
    }

    @Override
    public void shuaxin() {

    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Empty values are left out so the isEmpty checks on restore treat them as absent. The
        // chetouUrl path is stored under the short key "c".
        if(!StringUtils.isEmpty(chetouUrl))
        outState.putString("c",chetouUrl);
        if(!StringUtils.isEmpty(xsz))
        outState.putString("xsz",xsz);
        if(!StringUtils.isEmpty(car_length_id))
        outState.putString("car_length_id",car_length_id);
        if(!StringUtils.isEmpty(car_chexing_id))
        outState.putString("car_chexing_id",car_chexing_id);
        if(!StringUtils.isEmpty(renzheng_ll_chexing_text.getText().toString()))
        outState.putString("renzheng_ll_chexing_text", renzheng_ll_chexing_text.getText().toString());
        if(!StringUtils.isEmpty(card_weight))
        outState.putString("card_weight",card_weight);
        if(!StringUtils.isEmpty(card_no))
        outState.putString("card_no",card_no);
        if(!StringUtils.isEmpty(renzheng_ll_chechang_text.getText().toString()))
        outState.putString("renzheng_ll_chechang_text", renzheng_ll_chechang_text.getText().toString());
    }

    /**
     * Server-relative paths of the two uploaded photos, set by change(). call() requires both, and
     * onViewStateRestored prefixes them with a host to reload the images.
     */
    private String chetouUrl;
    private String xsz;
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The host is switched by AppConstants.IS_DEBUG and joined directly to the stored relative
        // path, so that path must carry its own leading separator if one is needed.
        String path="https://app.freight-service.example";
        if(AppConstants.IS_DEBUG){
            path="https://app-test.freight-service.example";
        }
        // The bundle is null on first creation, so nothing is restored then.
        if(savedInstanceState!=null){
            if(!StringUtils.isEmpty(savedInstanceState.getString("c"))) {
                chetouUrl =savedInstanceState.getString("c");
                ImageLoader.getImageLoaderModule().loadImage(_mActivity,path+chetouUrl,img_renzheng_chetou);
            }
            if(!StringUtils.isEmpty(savedInstanceState.getString("xsz"))) {
                xsz = savedInstanceState.getString("xsz");
                ImageLoader.getImageLoaderModule().loadImage(_mActivity,path+xsz,img_renzheng_xingshizheng);
            }
            if(!StringUtils.isEmpty(savedInstanceState.getString("car_length_id")))
            car_length_id = savedInstanceState.getString("car_length_id");
            if(!StringUtils.isEmpty(savedInstanceState.getString("car_chexing_id")))
            car_chexing_id = savedInstanceState.getString("car_chexing_id");
            if(!StringUtils.isEmpty(savedInstanceState.getString("renzheng_ll_chexing_text")))
                renzheng_ll_chexing_text.setText(savedInstanceState.getString("renzheng_ll_chexing_text"));
            if(!StringUtils.isEmpty(savedInstanceState.getString("card_weight"))) {
                card_weight = savedInstanceState.getString("card_weight");
                // The restored weight is shown with the "吨" unit appended to the text.
                renzheng_ll_zaizhong_text.setText(card_weight + "吨");
            }
            if(!StringUtils.isEmpty(savedInstanceState.getString("card_no"))){
                card_no = savedInstanceState.getString("card_no");
                renzheng_ll_chepai_text.setText(card_no);
            }
            if(!StringUtils.isEmpty(savedInstanceState.getString("renzheng_ll_chechang_text")))
                renzheng_ll_chechang_text.setText(savedInstanceState.getString("renzheng_ll_chechang_text"));
        }
    }

    /**
     * One handler for every clickable id. Ids with no case below, such as renzheng_ll_kongjian and
     * renzheng_ll_zaizhong, fall to default and do nothing.
     */
    @OnClick({R.id.img_renzheng_call, R.id.renzheng_ll_chechang, R.id.renzheng_ll_chepai, R.id.renzheng_ll_chexing, R.id.renzheng_ll_dizhi, R.id.title_bar_tv_bck, R.id.img_renzheng_xingshizheng, R.id.qianbao_tixian, R.id.img_renzheng_chetou, R.id.renzheng_ll_kongjian, R.id.renzheng_ll_zaizhong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Sets the target and the type before opening the picker, because change() reads both
            // only when the upload finishes.
            case R.id.img_renzheng_xingshizheng:
                imageView = img_renzheng_xingshizheng;
                type = type_x;
                showCamera();
                break;
            case R.id.qianbao_tixian:
                call();
                break;
            case R.id.renzheng_ll_chepai:
                // The plate comes back in onFragmentResult under request code 103 as the "chepai"
                // string.
                startForResult(new RenZhengChePaiFrag(), 103);
                break;
            case R.id.renzheng_ll_chexing:
                // Only result code 105 is accepted. The "id" extra becomes car_chexing_id and the
                // "date" extra becomes the visible label; any other code leaves both unchanged.
                RActivityResult.create(_mActivity).startActivityForResult(
                        new Intent(_mActivity, CheXingDialog.class), new RActivityResult.RActivityResultListener() {
                            @Override
                            public void onResult(@NonNull RActivityResponse response) {
                                if (105 == response.resultCode) {
                                    car_chexing_id = response.responseIntent.getStringExtra("id");
                                    renzheng_ll_chexing_text.setText(response.responseIntent.getStringExtra("date"));
                                }
                            }
                        });
                break;
            case R.id.img_renzheng_chetou:
                imageView = img_renzheng_chetou;
                type = type_c;
                showCamera();
                break;
            case R.id.renzheng_ll_chechang:
                // Same pattern as the type picker, but it accepts result code 101 and fills
                // car_length_id and the length label.
                RActivityResult.create(_mActivity).startActivityForResult(
                        new Intent(_mActivity, CheChangDialog.class), new RActivityResult.RActivityResultListener() {
                            @Override
                            public void onResult(@NonNull RActivityResponse response) {
                                if (101 == response.resultCode) {
                                    car_length_id = response.responseIntent.getStringExtra("id");
                                    renzheng_ll_chechang_text.setText(response.responseIntent.getStringExtra("date"));
                                }
                            }
                        });
                break;
            case R.id.renzheng_ll_dizhi:
                startForResult(new MapSelectFrag(), 102);
                break;
            case R.id.img_renzheng_call:
                showDialog();
                break;
            case R.id.title_bar_tv_bck:
                // Pops when this fragment has something below it on the back stack; with one entry
                // or none, it finishes the host activity instead.
                if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    pop();
                } else {
                    ActivityCompat.finishAfterTransition(_mActivity);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stops at the first failed check with a toast, in this order: length, type, plate, volume,
     * load, positive load, positive volume, then both photos. Only after all pass are the request
     * map built and the loading dialog shown.
     */
    private void call() {
        if (StringUtils.isEmpty(car_length_id)) {
            UIUtils.showToastSafe("请选择车长");
            return;
        }
        if (StringUtils.isEmpty(car_chexing_id)) {
            UIUtils.showToastSafe("请选择车型");
            return;
        }

        if (StringUtils.isEmpty(card_no)) {
            UIUtils.showToastSafe("请填写车牌");
            return;
        }
        if (StringUtils.isEmpty(renzheng_ll_tiji_text.getText().toString())) {
            UIUtils.showToastSafe("请填写方数");
            return;
        }
        if (StringUtils.isEmpty(renzheng_ll_zaizhong_text.getText().toString())) {
            UIUtils.showToastSafe("请填写载重");
            return;
        }
        // Positivity is only checked when the text parses as a number; text that is not a number
        // skips this check and the next.
        if (RxDataTool.isNumber(renzheng_ll_zaizhong_text.getText().toString()) && Double.parseDouble(renzheng_ll_zaizhong_text.getText().toString()) <= 0) {
            UIUtils.showToastSafe("请正确填写载重");
            return;
        }
        if (RxDataTool.isNumber(renzheng_ll_tiji_text.getText().toString()) && Double.parseDouble(renzheng_ll_tiji_text.getText().toString()) <= 0) {
            UIUtils.showToastSafe("请正确填写体积");
            return;
        }
        HashMap<String, String> map = new HashMap<>();

        // Both photo paths are set only by change() after a successful upload, so a photo still
        // uploading counts as missing.
        if (StringUtils.isEmpty(xsz) || StringUtils.isEmpty(chetouUrl)) {
            UIUtils.showToastSafe("请上传照片信息!");
            return;
        }

        map.put("car_length_id", car_length_id);
        map.put("car_weight", renzheng_ll_zaizhong_text.getText().toString());
        map.put("car_vol", renzheng_ll_tiji_text.getText().toString());
        map.put("car_type_id", car_chexing_id);
        map.put("card_no", card_no);
        map.put("image4", xsz);
        map.put("image5", chetouUrl);
        map.put("user_id", SPUtils.newInstance().getString("user_id", ""));
        // Shown just before the request; showLoadingPage, showErrorPage and onDestroy each close
        // it.
        loadingDialog = new LoadingDialog(_mActivity);
        loadingDialog.show();

        // Added after the fragment's own keys, so any key in the bean's map with the same name
        // replaces the value set above.
        map.putAll(renZhengBean.map);
        // The stored token goes into the map and is passed as the token argument too.
        map.put("access_token", SPUtils.newInstance().getString("token", ""));
        mPresenter.renZheng(map.get("access_token"), map);
    }

    /**
     * The dialog is built once and reused. The phone number is read from preferences for the hint
     * when the dialog is built, and read again when dialing.
     */
    public void showDialog() {
        if (hintDialog == null) {
            hintDialog = new AppDialog(_mActivity, R.style.dialog_style);
            hintDialog.setDialogHint(SPUtils.newInstance().getString("telephone", ""));
            hintDialog.show();
            hintDialog.setDialogEnsuereListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself, so no call permission is requested here.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + SPUtils.newInstance().getString("telephone", ""));
                    intent.setData(data);
                    startActivity(intent);
                    hintDialog.dismiss();
                }
            }, "呼叫");
            hintDialog.setDialogCanceListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hintDialog.dismiss();
                }
            }, "取消");
        }
        hintDialog.show();
    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A child fragment that returns without data is ignored for every request code.
        if (data == null) {
            return;
        }
        if (102 == requestCode) {

        } else if (103 == requestCode) {
            // Stored in card_no as well as shown, because call() validates and sends the field,
            // not the label.
            card_no = data.getString("chepai");
            renzheng_ll_chepai_text.setText(card_no);
        }
    }
    private void showCamera() {
        // The dialog and its callbacks are created once. Both callbacks create the photo helper
        // lazily, since init() may not have run yet.
        if (this.cameraDialog == null) {
            this.cameraDialog = new CameraDialog(this._mActivity, R.style.NoTitleDialog, new CameraDialog.CameraOnLis() {
                public void openCamera() {
                    if (RenZhengCheLiangFristFrag.this.mLqrPhotoSelectUtils == null) {
                        RenZhengCheLiangFristFrag.this.init();
                    }

                    (new RxPermissions(RenZhengCheLiangFristFrag.this._mActivity)).request(new String[]{"android.permission.CAMERA"}).subscribe(new Consumer<Boolean>() {
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                RenZhengCheLiangFristFrag.this.mLqrPhotoSelectUtils.takePhoto();
                            }

                        }
                    });
                }

                public void openPhoto() {
                    if (RenZhengCheLiangFristFrag.this.mLqrPhotoSelectUtils == null) {
                        RenZhengCheLiangFristFrag.this.init();
                    }

                    RenZhengCheLiangFristFrag.this.mLqrPhotoSelectUtils.selectPhoto();
                }
            });
        }

        this.cameraDialog.show();
    }
    /**
     * The helper calls onFinish with the picked or captured file. That file is first run through
     * BitmapFileSetting; if this fails or yields no file, Luban compression is used instead.
     * Either path ends in setImage, which starts the upload.
     */
    private void init() {
        this.mLqrPhotoSelectUtils = new LQRPhotoSelectUtils(this._mActivity, this, new LQRPhotoSelectUtils.PhotoSelectListener() {
            public void onFinish(File outputFile, Uri outputUri) {
                Logger.e("onFinish");
                Logger.e(outputFile.length() + "lenth");
                File file = null;
                try {
                    // The loading dialog stays open through the upload and is closed by change(),
                    // showLoadingPage or showErrorPage, or right here on failure.
                    loadingDialog = new LoadingDialog(_mActivity);
                    loadingDialog.show();
                    file = BitmapFileSetting.samsungPhoneSetting(outputFile.getAbsolutePath(), 0);
                    Logger.e(file.length() + "lenth");
                    RenZhengCheLiangFristFrag.this.setImage(file);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (loadingDialog!=null)
                        loadingDialog.close();
                }
                // Covers both an exception above, which leaves file null, and a returned file that
                // does not exist. The first dialog is closed because onStart opens its own.
                if(file==null||!file.exists()){
                    if (loadingDialog!=null)
                        loadingDialog.close();
                    Luban.with(_mActivity)
                            .load(outputFile)                                   //传人要压缩的图片
                            .setCompressListener(new OnCompressListener() { //设置回调
                                @Override
                                public void onStart() {
                                    loadingDialog = new LoadingDialog(_mActivity);
                                    loadingDialog.show();
                                }

                                @Override
                                public void onSuccess(File resultFile) {
                                    RenZhengCheLiangFristFrag.this.setImage(resultFile);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Compression failure ends the flow without an upload, so the
                                    // photo path for this type stays unchanged.
                                    UIUtils.showToastSafe("读取失败");
                                    if (loadingDialog!=null)
                                        loadingDialog.close();
                                }
                            }).launch();
                }
            }
        }, false);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the helper is missing when a result arrives, it is rebuilt and the user is told the
        // read failed. The result is still forwarded to the new helper.
        if (this.mLqrPhotoSelectUtils == null) {
            this.init();
            UIUtils.showToastSafe("读取照片失败,请清理内存重试!");
        }

        this.mLqrPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
    }
    /**
     * Records the file so change() can display it once the server replies.
     */
    private void setImage(File file) {
        imageFile = file;

        this.upImage(file);
        Logger.e("333333");
    }
    private void upImage(File file) {
        ArrayList<MultipartBody.Part> parts = new ArrayList<>();
        // The whole file is sent as a single part named "image" with its own file name, and the
        // token goes in a separate map.
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        parts.add(MultipartBody.Part.createFormData("image", file.getName(), photoRequestBody));
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SPUtils.newInstance().getString("token", ""));
        this.mPresenter.upImage("upload_single", parts, map);
    }
    @Override
    public void change(String url) {
        if (loadingDialog != null)
            loadingDialog.close();

        ImageLoader.getImageLoaderModule().loadImage(_mActivity, imageFile, imageView);
        switch (type) {
            case type_x:
                xsz = url;
                break;
            case type_c:
                chetouUrl = url;
                break;
        }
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
    public void onDestroy() {
        // Closed before super.onDestroy() so the dialog does not outlive the fragment.
        if (loadingDialog != null)
            loadingDialog.close();
        super.onDestroy();
    }

    @Override
    public void back() {
        _mActivity.finish();
    }
}
