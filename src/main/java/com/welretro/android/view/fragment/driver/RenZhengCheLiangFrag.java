/*
 * A screen where a driver registers a vehicle: they pick a length and a type from dialog
 * activities, enter a plate on a child fragment, type load and volume, and attach two photos. Each
 * photo comes from the gallery or the camera, is shrunk, shown in its ImageView and kept as a
 * File. Submitting validates everything and hands two multipart image parts plus a form map to the
 * presenter under the action "upload_driver_car". Picked ids, the plate and the photo paths are
 * saved in the instance Bundle and restored, so they survive recreation.
 */
package com.welretro.android.view.fragment.driver;

import android.Manifest;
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
import com.welretro.android.base.view.BaseSwipeBackPresenterFragment;
import com.welretro.android.controler.IAddCarControler;
import com.welretro.android.presenter.user.AddCarPresenter;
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

public class RenZhengCheLiangFrag extends BaseSwipeBackPresenterFragment<AddCarPresenter> implements IAddCarControler.IAddCarView {
    @BindView(R.id.img_renzheng_chetou)
    ImageView img_renzheng_chetou;
    @BindView(R.id.img_renzheng_xingshizheng)
    ImageView img_renzheng_xingshizheng;
    @BindView(R.id.renzheng_ll_chepai_text)
    TextView renzheng_ll_chepai_text;
    @BindView(R.id.renzheng_ll_chechang_text)
    TextView renzheng_ll_chechang_text;
    @BindView(R.id.renzheng_ll_chexing_text)
    TextView renzheng_ll_chexing_text;
    @BindView(R.id.renzheng_ll_zaizhong_text)
    EditText renzheng_ll_zaizhong_text;
    @BindView(R.id.renzheng_ll_tiji_text)
    EditText renzheng_ll_tiji_text;
    /**
     * Photos chosen so far; call() needs both and sends xingshizhengFile as "car_img1" and
     * chetouFile as "car_img2".
     */
    private File chetouFile,xingshizhengFile;
    private CameraDialog cameraDialog;
    /**
     * Created lazily by init() on first use from the camera dialog or from onActivityResult, and
     * shared by gallery and camera selection.
     */
    private LQRPhotoSelectUtils mLqrPhotoSelectUtils;
    /**
     * Values stored in type, which tells setImage which photo field receives the next processed
     * file.
     */
    private final int type_x=0;
    private final int type_c=1;
    private int type;
    /**
     * Replaced by a new instance each time a wait begins, so only the most recent dialog is
     * reachable for closing.
     */
    private LoadingDialog loadingDialog;

    /**
     * The plate comes back from the plate fragment; the two ids come from the picker dialogs.
     * Empty values block call().
     */
    private String card_no;
    private String car_length_id;
    private String car_chexing_id;
    private String card_weight;
    private AlertDialog alertDialog;
    private AppDialog hintDialog;

    /**
     * The ImageView that the pending photo selection will fill, set together with type just before
     * the camera dialog opens.
     */
    private ImageView imageView;

    @Override
    public void initData() {
        // Both inputs are limited to two decimal places before the watchers below cap their
        // magnitude.
        RxTool.setEdTwoDecimal(renzheng_ll_zaizhong_text);
        RxTool.setEdTwoDecimal(renzheng_ll_tiji_text);
        renzheng_ll_zaizhong_text.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void TextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any numeric value above 1000 is cut to its first three characters, so typing
                // "1234" leaves "123". setText fires the watcher again, but "123" passes the
                // check, so there is no loop.
                if (!StringUtils.isEmpty(charSequence.toString()) && RxDataTool.isNumber(charSequence.toString())&&Double.parseDouble(charSequence.toString())>1000){
                    renzheng_ll_zaizhong_text.setText(renzheng_ll_zaizhong_text.getText().toString().substring(0,3));
                    // Moves the cursor to the end, because setText would otherwise leave it at the
                    // start.
                    renzheng_ll_zaizhong_text.setSelection(renzheng_ll_zaizhong_text.getText().length());
                }
            }
        });
        renzheng_ll_tiji_text.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void TextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!StringUtils.isEmpty(charSequence.toString()) && RxDataTool.isNumber(charSequence.toString())&&Double.parseDouble(charSequence.toString())>1000){
                    renzheng_ll_tiji_text.setText(renzheng_ll_tiji_text.getText().toString().substring(0,3));
                    renzheng_ll_tiji_text.setSelection(renzheng_ll_tiji_text.getText().length());
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Paths are saved only for files that still exist on disk, and strings only when
        // non-empty, so missing keys simply mean "not chosen yet".
        if (chetouFile!=null&&chetouFile.exists()){
            outState.putString("c",chetouFile.getAbsolutePath());
        }
        if (xingshizhengFile!=null&&xingshizhengFile.exists()){
            outState.putString("x",xingshizhengFile.getAbsolutePath());
        }
        if (!StringUtils.isEmpty(car_length_id))outState.putString("car_length_id",car_length_id);
        if (!StringUtils.isEmpty(car_chexing_id))outState.putString("car_chexing_id",car_chexing_id);
        if (!StringUtils.isEmpty(card_no))outState.putString("card_no",card_no);
        if (!StringUtils.isEmpty(card_weight))outState.putString("card_weight",card_weight);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Photos are reloaded into their views from the saved paths; the strings default to "" so
        // the emptiness checks in call() still work.
        if (savedInstanceState!=null){
            if (!StringUtils.isEmpty(savedInstanceState.getString("c"))){
                Logger.e(savedInstanceState.getString("c"));
                chetouFile=new File(savedInstanceState.getString("c"));
                ImageLoader.getImageLoaderModule().loadImage(_mActivity,chetouFile,img_renzheng_chetou);
            }
            if (!StringUtils.isEmpty(savedInstanceState.getString("x"))){
                xingshizhengFile=new File(savedInstanceState.getString("x"));
                ImageLoader.getImageLoaderModule().loadImage(_mActivity,xingshizhengFile,img_renzheng_xingshizheng);
            }
            car_length_id=savedInstanceState.getString("car_length_id","");
            car_chexing_id=savedInstanceState.getString("car_chexing_id","");
            card_no=savedInstanceState.getString("card_no","");
            card_weight=savedInstanceState.getString("card_weight","");


        }
    }

    @OnClick({R.id.title_bar_tv_bck, R.id.img_renzheng_call, R.id.renzheng_ll_dizhi, R.id.renzheng_ll_chepai,
            R.id.renzheng_ll_chechang, R.id.renzheng_ll_zaizhong, R.id.renzheng_ll_kongjian, R.id.img_renzheng_xingshizheng,
            R.id.img_renzheng_chetou, R.id.qianbao_tixian, R.id.renzheng_ll_chexing})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.title_bar_tv_bck:
                // Pops this fragment when a previous fragment is on the back stack; otherwise the
                // hosting activity is finished.
                if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    pop();
                } else {
                    ActivityCompat.finishAfterTransition(_mActivity);
                }
                break;
            case R.id.img_renzheng_call:
                showDialog();
                break;
            case R.id.qianbao_tixian:
                call();
                break;
            case R.id.renzheng_ll_chepai:
                // The plate fragment is started with request 103; onFragmentResult reads its
                // "chepai" value.
                startForResult(new RenZhengChePaiFrag(),103);
                break;
            case R.id.renzheng_ll_dizhi:
                startForResult(new MapSelectFrag(),102);
                break;
            case R.id.renzheng_ll_chechang:
                // The length picker is an activity opened via RActivityResult. Only result code
                // 101 is accepted, with extras "id" (stored) and "date" (the text shown).
                RActivityResult.create(_mActivity).startActivityForResult(new Intent(_mActivity,CheChangDialog.class),new RActivityResult.RActivityResultListener(){
                    @Override
                    public void onResult(@NonNull RActivityResponse response) {
                        if (101==response.resultCode){
                            car_length_id=response.responseIntent.getStringExtra("id");
                            renzheng_ll_chechang_text.setText(response.responseIntent.getStringExtra("date"));
                        }
                    }
                });
                break;
            case R.id.renzheng_ll_chexing:
                // Same pattern as the length picker, but the type picker answers with result code
                // 105.
                RActivityResult.create(_mActivity).startActivityForResult(new Intent(_mActivity,CheXingDialog.class),new RActivityResult.RActivityResultListener(){
                    @Override
                    public void onResult(@NonNull RActivityResponse response) {
                        if (105==response.resultCode){
                            car_chexing_id=response.responseIntent.getStringExtra("id");
                            renzheng_ll_chexing_text.setText(response.responseIntent.getStringExtra("date"));
                        }
                    }
                });
                break;
            case R.id.img_renzheng_xingshizheng:
                // The target view and slot are set before the dialog opens, because the photo
                // callback arrives later and relies on them.
                imageView=img_renzheng_xingshizheng;
                type=type_x;
                showCamera();
                break;
            case R.id.img_renzheng_chetou:
                imageView=img_renzheng_chetou;
                type=type_c;
                showCamera();
                break;
             default:
                 break;
        }
    }
    /**
     * Validates in a fixed order and stops at the first failure with a toast: length, type, plate,
     * volume text, load text, then positive load and volume. The positivity checks run only when
     * the text parses as a number.
     */
    private void call(){
        if (StringUtils.isEmpty(car_length_id)){
            UIUtils.showToastSafe("请选择车长");
            return;
        }
        if (StringUtils.isEmpty(car_chexing_id)){
            UIUtils.showToastSafe("请选择车型");
            return;
        }
        if (StringUtils.isEmpty(card_no)){
            UIUtils.showToastSafe("请填写车牌");
            return;
        }
        if (StringUtils.isEmpty(renzheng_ll_tiji_text.getText().toString())){
            UIUtils.showToastSafe("请填写方数");
            return;
        }
        if (StringUtils.isEmpty(renzheng_ll_zaizhong_text.getText().toString())){
            UIUtils.showToastSafe("请填写载重");
            return;
        }
        if (RxDataTool.isNumber(renzheng_ll_zaizhong_text.getText().toString()) &&Double.parseDouble(renzheng_ll_zaizhong_text.getText().toString())<=0){
            UIUtils.showToastSafe("请正确填写载重");
            return;
        }
        if (RxDataTool.isNumber(renzheng_ll_tiji_text.getText().toString()) &&Double.parseDouble(renzheng_ll_tiji_text.getText().toString())<=0){
            UIUtils.showToastSafe("请正确填写体积");
            return;
        }
        ArrayList<MultipartBody.Part> parts = new ArrayList<>();
        Map<String,String> map=new HashMap<>();
        // Both photos are required; if either is missing, only a toast appears and nothing is
        // sent.
        if (xingshizhengFile!=null&&chetouFile!=null){
            // Each file is wrapped as a form-data part; the part names "car_img1" and "car_img2"
            // and the map keys are the field names the upload expects.
            RequestBody requestBodyx= RequestBody.create(MediaType.parse("multipart/form-data"),xingshizhengFile);
            MultipartBody.Part mPartx= MultipartBody.Part.createFormData("car_img1",xingshizhengFile.getName(),requestBodyx);
            RequestBody requestBodyc= RequestBody.create(MediaType.parse("multipart/form-data"),chetouFile);
            MultipartBody.Part mPartc= MultipartBody.Part.createFormData("car_img2",chetouFile.getName(),requestBodyc);
            parts.add(mPartx);
            parts.add(mPartc);
            map.put("car_length_id",car_length_id);
            map.put("car_weight",renzheng_ll_zaizhong_text.getText().toString());
            map.put("car_vol",renzheng_ll_tiji_text.getText().toString());
            map.put("card_no",card_no);
            map.put("car_type_id",car_chexing_id);
            // User id and token are read from shared preferences at send time, defaulting to ""
            // when absent.
            map.put("user_id", SPUtils.newInstance().getString("user_id",""));
            map.put("access_token",SPUtils.newInstance().getString("token",""));
            // The loading dialog stays open until showLoadingPage or showErrorPage closes it, or
            // until the fragment is destroyed.
            loadingDialog = new LoadingDialog(_mActivity);
            loadingDialog.show();
            mPresenter.upLoadImage("upload_driver_car",parts,map);
        }else {
            UIUtils.showToastSafe("请上传照片信息!");
        }
    }
    /**
     * The dialog is built once and reused. Its confirm button opens the dialer through ACTION_DIAL
     * with the stored "telephone" number, which leaves the user to place the call.
     */
    public void showDialog(){
        if (hintDialog==null){
            hintDialog =new AppDialog(_mActivity, R.style.dialog_style);
            hintDialog.setDialogHint(SPUtils.newInstance().getString("telephone",""));
            hintDialog.show();
            hintDialog.setDialogEnsuereListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + SPUtils.newInstance().getString("telephone",""));
                    intent.setData(data);
                    startActivity(intent);
                    hintDialog.dismiss();
                }
            },"呼叫");
            hintDialog.setDialogCanceListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hintDialog.dismiss();
                }
            },"取消");
        }
        hintDialog.show();
    }


    @Override
    public int getLayoutId() {
        return R.layout.frag_renzheng_cheliang;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A null Bundle means the child returned nothing, so nothing is changed.
        if (data==null) return;
        if (102==requestCode){

        }else if (103==requestCode){
            // The plate text is stored for validation and also shown in its row.
            card_no=data.getString("chepai");
            renzheng_ll_chepai_text.setText(card_no);
        }
    }

    /**
     * Builds the source-choice dialog once. Both choices create the photo helper on demand, so it
     * exists before select or take is called.
     */
    private void showCamera(){
        if (cameraDialog==null) {
            cameraDialog = new CameraDialog(_mActivity, R.style.NoTitleDialog, new CameraDialog.CameraOnLis() {
                        @Override
                        public void openPhoto() {
                            if (mLqrPhotoSelectUtils==null){
                                init();
                            }
                            mLqrPhotoSelectUtils.selectPhoto();
                        }

                        @Override
                        public void openCamera() {
                            if (mLqrPhotoSelectUtils==null){
                                init();
                            }   RxPermissions rxPermissions = new RxPermissions(_mActivity);
                            // The camera opens only when the CAMERA permission is granted; a
                            // refusal does nothing.
                            rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean){
                                        mLqrPhotoSelectUtils.takePhoto();
                                    }
                                }
                            });
                        }
                    }
            );
        }
        cameraDialog.show();
    }
    /**
     * The selection listener first runs the result through BitmapFileSetting. If that throws, or
     * yields no file that exists, the original file goes to Luban compression instead. Both paths
     * end in setImage, which closes the loading dialog.
     */
    private void init(){
        mLqrPhotoSelectUtils = new LQRPhotoSelectUtils(_mActivity, this, new LQRPhotoSelectUtils.PhotoSelectListener() {
            @Override
            public void onFinish(File outputFile, Uri outputUri) {
                Logger.e(outputFile.length()+"lenth");
                File file=null;
                try {
                    loadingDialog = new LoadingDialog(_mActivity);
                    loadingDialog.show();
                    // setImage runs only if this call returns without throwing; a null result
                    // would throw on the length log line and end up in the catch.
                    file=BitmapFileSetting.samsungPhoneSetting(outputFile.getAbsolutePath(), 0);
                    Logger.e(file.length()+"lenth");
                    setImage(file);
                }catch (Exception e){
                    e.printStackTrace();
                    if (loadingDialog!=null)loadingDialog.close();
                }
                // The fallback runs when processing failed or returned nothing usable. The earlier
                // dialog is closed first, because onStart opens a new one.
                if (file==null||!file.exists()) {
                    Logger.e("lenth !=null");
                    if (loadingDialog != null) loadingDialog.close();
                    Luban.with(_mActivity)
                            .load(outputFile)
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
                                    // On compression failure the slot is left unchanged and the
                                    // user sees a toast.
                                    UIUtils.showToastSafe("读取失败");
                                    if (loadingDialog != null) loadingDialog.close();
                                }
                            }).launch();
                }else {
                    Logger.e("lenthelse");
                }


            }
        },false);
    }
    /**
     * Closes any loading dialog, shows the file in the view chosen at click time, and stores it in
     * the field selected by type. Values other than type_x and type_c store nothing.
     */
    private void setImage(File file){
        if (loadingDialog!=null)loadingDialog.close();
        ImageLoader.getImageLoaderModule().loadImage(_mActivity, file, imageView);
        switch (type){
            case type_x:
                xingshizhengFile=file;
                break;
            case type_c:
                chetouFile=file;
                break;
                default:break;
        }
        Logger.e("333333");
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the helper is gone when a picker or camera result arrives, it is rebuilt and a retry
        // toast is shown; the result is still forwarded to it afterwards.
        if (mLqrPhotoSelectUtils==null){
            init();
            UIUtils.showToastSafe("读取照片失败,请清理内存重试!");
        }
        // Handing every activity result to the helper lets it detect its own requests and call
        // onFinish with the output file.
        mLqrPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
    }
    @Override
    public void back() {
        _mActivity.finish();
    }

    @Override
    public void showLoadingPage() {
        // Both presenter callbacks only close the loading dialog opened in call(); no page is
        // shown here.
        if (loadingDialog!=null)loadingDialog.close();
    }

    @Override
    public void showErrorPage(Throwable e) {
        if (loadingDialog!=null)loadingDialog.close();
    }


    @Override
    public void onDestroy() {
        // Closes any open loading dialog before the fragment is torn down.
        if (loadingDialog!=null)loadingDialog.close();
        super.onDestroy();
    }
}
