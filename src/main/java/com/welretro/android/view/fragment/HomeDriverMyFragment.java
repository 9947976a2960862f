/*
 * Driver-side profile page that shows the stored photo, name and phone read from SPUtils
 * preferences and opens other activities from its menu entries. initData fills the profile through
 * setData and, in debug builds, shows the identity-switch icon. onLazyInitView also shows the icon
 * when the stored is_daren flag equals 1, and onResume does the same, but only after the
 * verification entry on this page has been tapped. Tapping the switch icon opens a confirm dialog
 * whose confirm button posts a TYPE_EVENT_QIEHUAN event on RxBus for a subscriber elsewhere to act
 * on.
 */
package com.welretro.android.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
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
import com.welretro.android.utils.UIUtils;
import com.welretro.android.utils.rxjava.RxBus;
import com.welretro.android.view.activity.driver.DrverDingDanActivity;
import com.welretro.android.view.activity.driver.MyCheLiangActivity;
import com.welretro.android.view.activity.driver.QianBaoActivity;
import com.welretro.android.view.activity.driver.ShareActivity;
import com.welretro.android.view.activity.user.FanKuiActivity;
import com.welretro.android.view.activity.user.RenZhengActivity;
import com.welretro.android.view.activity.user.SheZhiActivity;
import com.welretro.android.view.activity.user.XiaoXiActivity;
import com.welretro.android.view.dialog.AppDialog;
import com.welretro.android.weight.CircleImageView;
import com.welretro.imageloaderlibrary.loader.ImageLoader;

public class HomeDriverMyFragment extends BasePresenterFragment<MyPresenter>implements IMyControler.IMyView  {

    @BindView(R.id.home_my_photo)
    CircleImageView home_my_photo;//司主头像
    @BindView(R.id.my_name)
    TextView my_name;//名称
    @BindView(R.id.my_phone)
    TextView my_phone;//手机号
    @BindView(R.id.my_switch_idintity)
    ImageView my_switch_idintity;//切换身份

    /**
     * Created on the first showDialog call and reused afterwards, so its two button listeners are
     * attached only once.
     */
    private AppDialog hintDialog;

    @Override
    public void initData() {
        setData();
        // This class only ever makes the switch icon visible; nothing here hides it again.
        if (AppConstants.IS_DEBUG)
        my_switch_idintity.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // A missing is_daren key reads as 0, so the icon keeps the visibility the layout gives it.
        if (SPUtils.newInstance().getInt("is_daren",0)==1) {
            my_switch_idintity.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_driver_my;
    }

    @OnClick({R.id.wode_ll_xiaoxi, R.id.wode_ll_dingdan, R.id.wode_ll_qianbao, R.id.wode_ll_cheliang, R.id.wode_ll_seting, R.id.wode_text_renzheng, R.id.wode_text_tuijian,R.id.my_switch_idintity,R.id.wode_ll_fankui})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wode_ll_xiaoxi://消息
                Intent intent1=new Intent(_mActivity, XiaoXiActivity.class);
                startActivity(intent1);
                break;
            case R.id.wode_ll_dingdan://订单
                Intent intent2 =new Intent(_mActivity, DrverDingDanActivity.class);
                startActivity(intent2);
                break;
            case R.id.wode_ll_qianbao://钱包
                // An auth_user_status below 4, including a missing key read as 0, shows a toast
                // and returns before any activity starts; 4 or more opens the wallet.
                if(SPUtils.newInstance().getInt("auth_user_status",0)<4){
                    UIUtils.showToastSafe("您还未实名认证!");
                    return;
                }
                Intent intent3 =new Intent(_mActivity, QianBaoActivity.class);
                startActivity(intent3);
                break;
            case R.id.wode_ll_cheliang://车辆
                // Same status gate as the wallet: for example, a stored status of 3 stops here
                // with the toast.
                if(SPUtils.newInstance().getInt("auth_user_status",0)<4){
                    UIUtils.showToastSafe("您还未实名认证!");
                    return;
                }
                Intent intent4 =new Intent(_mActivity, MyCheLiangActivity.class);
                startActivity(intent4);
                break;
            case R.id.wode_ll_seting://设置
                Intent intent5 =new Intent(_mActivity, SheZhiActivity.class);
                startActivity(intent5);
                break;
            case R.id.wode_text_renzheng://实名认证
                // Lets onResume show the switch icon on a later resume once is_daren has become 1.
                goDaren=true;
                Intent intent6 =new Intent(_mActivity,RenZhengActivity.class);
                Logger.e("my=isDrver");
                intent6.putExtra("isDrver",true);
                startActivity(intent6);
                break;
            case R.id.wode_text_tuijian://推荐
                Intent intent7=new Intent(_mActivity,ShareActivity.class);
                intent7.putExtra("url","https://www.cargoapp.example/shares/index1.html");
                intent7.putExtra("TYPE",0);
                // The share link embeds the stored user_id; when none is stored the parameter is
                // left empty.
                intent7.putExtra("shareUrl","https://www.cargoapp.example/registerMon/index.html?user_id="+ SPUtils.newInstance().getString("user_id", "")+"&port=user_type");
                startActivity(intent7);
                break;
            case R.id.my_switch_idintity://切换身份
                // Outside debug builds the tap does nothing, even when the icon was made visible
                // through is_daren.
                if (AppConstants.IS_DEBUG)
                showDialog();
                break;
            case R.id.wode_ll_fankui://反馈
                Intent intent8=new Intent(_mActivity, FanKuiActivity.class);
                intent8.putExtra("isDrver", true);
                startActivity(intent8);

            break;
            default:
                break;
        }
    }
    /* 切换司机和货主 */
    public void showDialog() {
        if(hintDialog==null){
            hintDialog = new AppDialog(_mActivity, R.style.dialog_style);
            hintDialog.setDialogHint("是否切换到货主端");
            hintDialog.show();
            hintDialog.setDialogEnsuereListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Posting the event is the only effect of confirming; this fragment does not
                    // change role itself.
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

        //司主头像
        if(!StringUtils.isEmpty(SPUtils.newInstance().getString("user_photo",""))){
            // A non-empty user_photo is loaded as a URI and takes precedence over user_photo_http,
            // which is a path appended to a fixed host; when both are empty the view keeps its
            // layout image.
            ImageLoader.getImageLoaderModule().loadImage(_mActivity, Uri.parse(SPUtils.newInstance().getString("user_photo","")),home_my_photo);
        }else if(!StringUtils.isEmpty(SPUtils.newInstance().getString("user_photo_http",""))){
            ImageLoader.getImageLoaderModule().loadImage(_mActivity,"https://app.cargoapp.example"+SPUtils.newInstance().getString("user_photo_http",""),home_my_photo);
        }

        // A missing user_name key already returns the placeholder as its default, and a stored
        // value judged empty is replaced by the same placeholder.
        if (StringUtils.isEmpty(SPUtils.newInstance().getString("user_name","未实名"))){//司主名称
            my_name.setText("未实名");
        }else {
            my_name.setText(SPUtils.newInstance().getString("user_name","未实名"));
        }

        // The key read here has a leading underscore, _user_phone; a missing key shows an empty
        // label.
        my_phone.setText(""+SPUtils.newInstance().getString("_user_phone",""));//司主手机号


    }

    /**
     * Set only by the verification tap and never cleared in this class.
     */
    private boolean goDaren;
    @Override
    public void onResume() {
        super.onResume();
        // Both conditions are required: a stored is_daren of 1 alone does nothing here until the
        // verification entry has been tapped.
        if(goDaren&&1==SPUtils.newInstance().getInt("is_daren",0)){
            my_switch_idintity.setVisibility(View.VISIBLE);
        }
    }
}
