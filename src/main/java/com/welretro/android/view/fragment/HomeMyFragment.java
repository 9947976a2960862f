/*
 * Profile page whose switch dialog offers moving to the driver side. It shows the stored photo,
 * name and phone read from SPUtils and opens other activities from its menu entries. initData
 * fills the profile through setData, hides the vehicle entry and, in debug builds, shows the
 * switch icon. Confirming the dialog posts TYPE_EVENT_QIEHUAN on RxBus. Unlike the driver page,
 * this page checks no authentication status before opening the wallet.
 */
package com.welretro.android.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welretro.android.R;
import com.welretro.android.app.AppConstants;
import com.welretro.android.base.view.BasePresenterFragment;
import com.welretro.android.controler.IMyControler;
import com.welretro.android.model.event.BaseEnent;
import com.welretro.android.presenter.user.MyPresenter;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.utils.rxjava.RxBus;
import com.welretro.android.view.activity.driver.QianBaoActivity;
import com.welretro.android.view.activity.driver.ShareActivity;
import com.welretro.android.view.activity.user.DingDanActivity;
import com.welretro.android.view.activity.user.FanKuiActivity;
import com.welretro.android.view.activity.user.RenZhengActivity;
import com.welretro.android.view.activity.user.SheZhiActivity;
import com.welretro.android.view.activity.user.XiaoXiActivity;
import com.welretro.android.view.activity.user.YouHuiQuanActivity;
import com.welretro.android.view.dialog.AppDialog;
import com.welretro.android.weight.CircleImageView;
import com.welretro.imageloaderlibrary.loader.ImageLoader;

public class HomeMyFragment extends BasePresenterFragment<MyPresenter> implements IMyControler.IMyView {

    @BindView(R.id.home_my_photo)
    CircleImageView home_my_photo;//头像
    @BindView(R.id.my_name)
    TextView my_name;//名称
    @BindView(R.id.my_phone)
    TextView my_phone;//手机号
    @BindView(R.id.wode_ll_qianbao)
    LinearLayout wode_ll_qianbao;//钱包
    /**
     * Bound so initData can hide it. Its id is listed in the click annotation but has no case in
     * the switch, so a tap falls to default.
     */
    @BindView(R.id.wode_ll_cheliang)
    LinearLayout wode_ll_cheliang;//车辆管理
    @BindView(R.id.my_switch_idintity)
    TextView my_switch_idintity;//切换身份

    /**
     * Created on the first showDialog call and reused afterwards, so its listeners are set only
     * once.
     */
    private AppDialog hintDialog;

    @Override
    public void initData() {
        setData();
        // Hidden after setData runs; this class never shows it again.
        wode_ll_cheliang.setVisibility(View.GONE);
        if (AppConstants.IS_DEBUG)
        my_switch_idintity.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_my;
    }

    @OnClick({R.id.wode_ll_xiaoxi,R.id.wode_ll_dingdan,R.id.wode_ll_qianbao,R.id.wode_ll_cheliang,
            R.id.wode_ll_seting,R.id.wode_text_renzheng,R.id.wode_text_tuijian,R.id.my_switch_idintity,
            R.id.wode_ll_fankui,R.id.wode_ll_youhuiquan})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.wode_ll_xiaoxi://消息
                Intent intent1=new Intent(_mActivity, XiaoXiActivity.class);
                startActivity(intent1);
                break;
            case R.id.wode_ll_dingdan://订单
                Intent intent2 =new Intent(_mActivity, DingDanActivity.class);
                startActivity(intent2);
                break;
            case R.id.wode_ll_qianbao://钱包
                Intent intent3 =new Intent(_mActivity, QianBaoActivity.class);
                // Opened with isUser set to true and without the auth_user_status check that the
                // driver page applies.
                intent3.putExtra("isUser",true);
                startActivity(intent3);
                break;
            case R.id.wode_ll_seting://设置
                Intent intent5 =new Intent(_mActivity, SheZhiActivity.class);
                startActivity(intent5);
                break;

            case R.id.wode_ll_youhuiquan://优惠券
                Intent intent10 =new Intent(_mActivity,YouHuiQuanActivity.class);
                startActivity(intent10);
                break;
            case R.id.wode_text_renzheng://实名认证
                Intent intent6 =new Intent(_mActivity,RenZhengActivity.class);
                startActivity(intent6);
                break;
            case R.id.wode_text_tuijian://推荐
                Intent intent7=new Intent(_mActivity,ShareActivity.class);
                intent7.putExtra("url","https://www.cargoapp.example/shares/index1.html");
                intent7.putExtra("type",1);
                // The share link embeds the stored user_id; when none is stored the parameter is
                // left empty.
                intent7.putExtra("shareUrl","https://www.cargoapp.example/registerMon/index.html?user_id="+ SPUtils.newInstance().getString("user_id", "")+"&port=user_type");
                startActivity(intent7);
                break;
            case R.id.my_switch_idintity://切换身份
                // There is no IS_DEBUG check here, so any visible icon opens the dialog.
                showDialog();
                break;
            case R.id.wode_ll_fankui://反馈
                Intent intent8=new Intent(_mActivity,FanKuiActivity.class);
                startActivity(intent8);
                break;
            default:
                break;
        }
    }
    /*切换司机和货主*/
    public void showDialog() {
        if(hintDialog==null) {
            hintDialog = new AppDialog(_mActivity, R.style.dialog_style);
            hintDialog.setDialogHint("是否切换到司机端");
            hintDialog.show();
            hintDialog.setDialogEnsuereListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The switch itself is left to whatever subscribes to this event on RxBus.
                    RxBus.newInstance().post(new BaseEnent(AppConstants.TYPE_EVENT_QIEHUAN));
                    hintDialog.dismiss();
                }
            }, "切换");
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
    public void setData() {
        Logger.e("setData................");
        //头像
        if(!StringUtils.isEmpty(SPUtils.newInstance().getString("user_photo",""))){
            // A non-empty user_photo is loaded as a URI and takes precedence over user_photo_http,
            // which is appended to a fixed host; when both are empty the layout image stays.
            ImageLoader.getImageLoaderModule().loadImage(_mActivity,Uri.parse(SPUtils.newInstance().getString("user_photo","")),home_my_photo);
        }else if(!StringUtils.isEmpty(SPUtils.newInstance().getString("user_photo_http",""))){
            ImageLoader.getImageLoaderModule().loadImage(_mActivity,"https://app.cargoapp.example"+SPUtils.newInstance().getString("user_photo_http",""),home_my_photo);
        }

        // A missing key returns the placeholder as its default, and a stored name judged empty is
        // replaced by the same placeholder.
        if (StringUtils.isEmpty(SPUtils.newInstance().getString("user_name","未实名"))){//名称
            my_name.setText("未实名");
        }else {
            my_name.setText(SPUtils.newInstance().getString("user_name","未实名"));
        }

        // Reads the _user_phone key with its leading underscore; a missing key leaves the label
        // empty.
        my_phone.setText(""+SPUtils.newInstance().getString("_user_phone",""));//手机号

    }


}
