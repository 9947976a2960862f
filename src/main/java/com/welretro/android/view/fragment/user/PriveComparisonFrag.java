/*
 * Shows the details of an order passed in as a serialized bean and asks the presenter for a route
 * price. It also lets the user switch between the tuoyun and shangmen options and toggle delivery,
 * then forwards the updated bean to the next screen. initData reads the "dateIntent" argument,
 * fills the labels and sends a first price request with pickup and delivery both on. Each option
 * click sends a new request with "1"/"0" flags. The presenter answers through setDate, which
 * stores a state code and copies price, duration and station data into the same bean. The next
 * button moves on only when that state is 0.
 */
package com.welretro.android.view.fragment.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.welretro.android.R;
import com.welretro.android.base.view.BasePresenterFragment;
import com.welretro.android.controler.IPriceComparisonControler;
import com.welretro.android.model.bean.JiaGeBean;
import com.welretro.android.model.bean.ParmsXiaDanBean;
import com.welretro.android.presenter.user.PriceComparisonPresenter;
import com.welretro.android.utils.AppUtil;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.weight.MultiStateView;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class PriveComparisonFrag extends BasePresenterFragment<PriceComparisonPresenter> implements IPriceComparisonControler.IPriceComparisonView {


    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.dingdan_text_zhongliang)
    TextView privrComZhongliang;
    @BindView(R.id.dingdan_text_fangshu)
    TextView privrComTiji;
    @BindView(R.id.dingdan_text_leixing)
    TextView dingdan_text_leixing;
    @BindView(R.id.privr_com_fahuo_dizhi)
    TextView privrComFahuoDizhi;
    @BindView(R.id.privr_com_fahuo_name)
    TextView privrComFahuoName;
    @BindView(R.id.privr_com_shouhuo_dizhi)
    TextView privrComShouhuoDizhi;
    @BindView(R.id.privr_com_shouhuo_name)
    TextView privrComShouhuoName;
    @BindView(R.id.privr_com_prive)
    TextView privrComPrive;
    @BindView(R.id.privr_com_shangmen)
    TextView privrComShangmen;
    @BindView(R.id.privr_is_need_songhuo)
    TextView privr_is_need_songhuo;
    @BindView(R.id.privr_com_tuoyun)
    TextView privrComTuoyun;
    @BindView(R.id.privr_ll_is_need_songhuo)
    LinearLayout privr_ll_is_need_songhuo;
    @BindView(R.id.dingdan_text_jianshu)
    TextView dingdan_text_jianshu;
    @BindView(R.id.dingdan_text_jianshu_txt)
    TextView dingdan_text_jianshu_txt;
    @BindView(R.id.dingdan_text_zhuanghuoshijian)
    TextView dingdan_text_zhuanghuoshijian;
    @BindView(R.id.dingdan_text_chexing)
    TextView dingdan_text_chexing;
    @BindView(R.id.main_multiview)
    MultiStateView main_multiview;

    /**
     * Holds the dialog from the most recent getJiaGe call, since each call replaces it with a new
     * one; it is closed from showLoadingPage, showErrorPage and onDestroy.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set to true by the tuoyun option and to false by shangmen; it picks the next fragment and
     * decides which sender address setDate shows.
     */
    private boolean isTuoYun;
    @Override
    public int getLayoutId() {
        return R.layout.frag_prive_comparison;
    }

    private ParmsXiaDanBean xiaDanBean;

    @Override
    public void initData() {

        Bundle arguments = getArguments();
        // Without arguments xiaDanBean stays null; setData then shows a toast and returns before
        // mStartPoint is set, so the getJiaGe call below returns without a request.
        if (arguments != null)
            xiaDanBean = (ParmsXiaDanBean) arguments.getSerializable("dateIntent");

        setData();

        // Both labels are marked selected here so the screen matches the "1","1" flags the first
        // request sends.
        privrComShangmen.setSelected(true);
        privr_is_need_songhuo.setSelected(true);
        getJiaGe("1", "1");//默认上门,需要送货

    }

    private void setData() {

        if (xiaDanBean == null) {
            UIUtils.showToastSafe("数据异常!");
            return;
        }

        // The points are built once from the bean, and every later getJiaGe call reads them.
        mStartPoint = new LatLonPoint(xiaDanBean.getStart_lat(), xiaDanBean.getStart_lng());
        mEndPoint = new LatLonPoint(xiaDanBean.getEnd_lat(), xiaDanBean.getEnd_lng());

        privrComZhongliang.setText(xiaDanBean.getWeight() + "吨");
        privrComTiji.setText(xiaDanBean.getVol() + "方");
        privrComFahuoDizhi.setText(xiaDanBean.getStart_address() + xiaDanBean.getStart_title());
        privrComShouhuoDizhi.setText(xiaDanBean.getEnd_address() + xiaDanBean.getEnd_title());
        privrComFahuoName.setText("发货人：" + xiaDanBean.getFahuoren_name() + " " + xiaDanBean.getFahuoren_phone());
        privrComShouhuoName.setText("收货人：" + xiaDanBean.getShouhuoren_name() + " " + xiaDanBean.getShouhuoren_phone());
        dingdan_text_jianshu.setText(xiaDanBean.getJianshu_num());
        dingdan_text_chexing.setText("拼车");

    }

    @Override
    public void showLoadingPage() {
        super.showLoadingPage();
        // Closes the request dialog after the base class has switched to its loading page.
        if (loadingDialog != null)
            loadingDialog.close();
    }

    @Override
    public void showContentPage(@NonNull int state) {
        // Sets the CONTENT state directly and ignores the state argument; the dialog is not closed
        // here.
        main_multiview.setViewState(MultiStateView.ViewState.CONTENT);
    }

    @Override
    public void showErrorPage(Throwable e) {

        super.showErrorPage(e);

        if (loadingDialog != null)
            loadingDialog.close();

    }


    private LatLonPoint mStartPoint; //起点
    private LatLonPoint mEndPoint;//终点

    /**
     * Starts true to match the default "1","1" request; only the delivery toggle flips it, and
     * choosing shangmen resets it to true.
     */
    private boolean isNeedSongHuo = true;

    /**
     * Builds the request form with the coordinates as decimal strings, the two flags ("1" yes, "0"
     * no), volume, weight and the saved user id. It then shows a fresh dialog and passes the saved
     * token and the map to the presenter, whose reply arrives in setDate. It returns without
     * sending when mStartPoint is null, which means setData found no bean.
     */
    private void getJiaGe(String isNeedQuhuo, String isNeedSonghuo) {
        if (mStartPoint == null) return;

        Map<String, String> xiaDanMap = new HashMap<>();
        xiaDanMap.put("ori_lat", "" + mStartPoint.getLatitude());
        xiaDanMap.put("ori_lng", "" + mStartPoint.getLongitude());
        xiaDanMap.put("dest_lat", "" + mEndPoint.getLatitude());
        xiaDanMap.put("dest_lng", "" + mEndPoint.getLongitude());
        xiaDanMap.put("is_need_quhuo", isNeedQuhuo);//1是,0否
        xiaDanMap.put("is_need_songhuo", isNeedSonghuo);
        xiaDanMap.put("vol", "" + xiaDanBean.getVol());//体积
        xiaDanMap.put("weight", "" + xiaDanBean.getWeight());//重量
        xiaDanMap.put("user_id", SPUtils.newInstance().getString("user_id", ""));//用户id

        loadingDialog = new LoadingDialog(_mActivity);
        loadingDialog.show();
        mPresenter.initJiaGe(SPUtils.newInstance().getString("token", ""),xiaDanMap);

    }

    @OnClick({R.id.title_bar_tv_bck, R.id.privr_com_ll_tuoyun, R.id.privr_com_button_next, R.id.privr_com_ll_shangmen, R.id.privr_ll_is_need_songhuo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_tv_bck:
                _mActivity.finish();
                break;
            // Tuoyun sends "0","0" (no pickup, no delivery) and leaves isNeedSongHuo and the
            // delivery label as they were.
            case R.id.privr_com_ll_tuoyun:
                getJiaGe("0", "0");
                privrComShangmen.setSelected(false);
                privrComTuoyun.setSelected(true);
                isTuoYun = true;
                break;
            // Shangmen turns delivery back on before requesting, so the flags sent and the label
            // state agree.
            case R.id.privr_com_ll_shangmen:
                privr_is_need_songhuo.setSelected(true);
                isNeedSongHuo = true;
                getJiaGe("1", "1");
                privrComShangmen.setSelected(true);
                privrComTuoyun.setSelected(false);
                isTuoYun = false;
                break;
            case R.id.privr_ll_is_need_songhuo:
                // Pickup is always "1" here. For example, when isNeedSongHuo is true it becomes
                // false and the request sends "1","0"; the next click sends "1","1".
                isNeedSongHuo = !isNeedSongHuo;
                if (isNeedSongHuo) {
                    getJiaGe("1", "1");
                } else {
                    getJiaGe("1", "0");
                }
                privr_is_need_songhuo.setSelected(isNeedSongHuo);
                break;
            case R.id.privr_com_button_next:

                // state stays -1 until setDate receives a reply with data, so before that this
                // button only shows the error toast.
                if (state == 0) {
                    // is_need carries the delivery choice to the next screen inside the same bean.
                    xiaDanBean.is_need = isNeedSongHuo;
                    Bundle bundle = new Bundle();

                    // Both branches pass the same bean under "dateIntent"; only the target
                    // fragment differs.
                    if (isTuoYun) {//拖运
                        MapMarkFrag fragmeng = new MapMarkFrag();
                        bundle.putSerializable("dateIntent", xiaDanBean);
                        fragmeng.setArguments(bundle);
                        start(fragmeng);
                    } else {//上门
                        LingDanMapFragmeng fragmeng = new LingDanMapFragmeng();
                        bundle.putSerializable("dateIntent", xiaDanBean);
                        fragmeng.setArguments(bundle);
                        start(fragmeng);
                    }

                } else {
                    UIUtils.showToastSafe("路线价格异常!");
                }
                break;
        }
    }

    /**
     * -1 means no priced reply yet; setDate replaces it with the presenter's code, and only 0 lets
     * the next button proceed.
     */
    private int state = -1;

    @Override
    public void setDate(int state, JiaGeBean bean) {
        // A reply without data leaves state and the bean unchanged, so the result of an earlier
        // successful request still stands.
        if (bean.getData() == null) return;
        this.state = state;

        // Copies the route result into the bean for the next screen: end_station fills the near_*
        // fields and start_station fills the start_near_* fields.
        xiaDanBean.setDriver_price(bean.getData().getDriver_price());
        xiaDanBean.setDuration(bean.getData().getDuration());
        xiaDanBean.setTrans_type(bean.getData().getTrans_type() + "");
        xiaDanBean.setTrans_stations(bean.getData().getTrans_stations());

        xiaDanBean.setNear_name(bean.getData().getEnd_station().getStations_name());
        xiaDanBean.setNear_lat(bean.getData().getEnd_station().getStations_lat());
        xiaDanBean.setNear_lng(bean.getData().getEnd_station().getStations_lng());
        xiaDanBean.setStart_near_name(bean.getData().getStart_station().getStations_name());
        xiaDanBean.setStart_near_lat(bean.getData().getStart_station().getStations_lat());
        xiaDanBean.setStart_near_lng(bean.getData().getStart_station().getStations_lng());

        privrComPrive.setText(AppUtil.doubleTrans(bean.getData().getPrice()));
        dingdan_text_leixing.setText(bean.getData().getGoods_type());
        //这里--和下一页是统一价格
        xiaDanBean.setPrice(AppUtil.doubleTrans(bean.getData().getPrice()));

        // For tuoyun the sender line shows the start station name; otherwise it is rebuilt from
        // the entered address and title.
        if (isTuoYun) {//拖运
            privrComFahuoDizhi.setText(bean.getData().getStart_station().getStations_name());
        } else {//上门
            privrComFahuoDizhi.setText(xiaDanBean.getStart_address() + xiaDanBean.getStart_title());
        }

    }

    @Override
    public void onNext(String next) {

        UIUtils.showToastSafe("next");

    }

    @Override
    public void onDestroy() {

        // Closes any open request dialog before the fragment is torn down.
        if (loadingDialog != null)
            loadingDialog.close();

        super.onDestroy();
    }


}
