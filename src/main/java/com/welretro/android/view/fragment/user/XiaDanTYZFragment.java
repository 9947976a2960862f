/*
 * Collects a station-line order. The line arrives as a ParmsXiaDanBean argument; the user picks a
 * destination city and a goods type through screens that return a result, optionally picks pickup
 * and delivery addresses, and types volume, weight and piece count. Picked addresses do not come
 * back as a result; they arrive through setDizhi, which accepts an event only while this screen
 * has a pick open. next validates the form, copies every choice into the same bean and passes it
 * on. The goods type last saved in SPUtils pre-fills the type row, and the other ITYZView
 * callbacks are empty.
 */
package com.welretro.android.view.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welretro.activityresult.commonly.RActivityResponse;
import com.welretro.activityresult.commonly.RActivityResult;
import com.welretro.android.R;
import com.welretro.android.app.AppConstants;
import com.welretro.android.app.RunTimeParam;
import com.welretro.android.base.view.BasePresenterFragment;
import com.welretro.android.controler.ITYZControler;
import com.welretro.android.model.bean.HuoWuLeiXingBean;
import com.welretro.android.model.bean.ParmsXiaDanBean;
import com.welretro.android.model.bean.ReadStateBean;
import com.welretro.android.model.bean.TYZCityBean;
import com.welretro.android.model.bean.TYZPrice;
import com.welretro.android.model.bean.event.LocationBean;
import com.welretro.android.presenter.user.TYZPresenter;
import com.welretro.android.utils.AppUtil;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.view.activity.user.SelectDiZhiActivity;
import com.welretro.android.view.activity.user.SelectSearchCityActivity;
import com.welretro.android.view.activity.user.TYZMapActicity;
import com.welretro.android.view.dialog.user.TYZHuoWuLeiXingDialog;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxTool;

import java.util.List;

import org.json.JSONObject;

/**
 * 托运站下单 on a station line (root of XiaDanTXZActivity, argument "xiaDanBean"): destination city,
 * optional pickup and delivery addresses, goods type, volume, weight and pieces; then the map and
 * price screen TYZMapActicity (extra "bundle" with "dateIntent").
 */
public class XiaDanTYZFragment extends BasePresenterFragment<TYZPresenter> implements ITYZControler.ITYZView {

    @BindView(R.id.title_bar_title)
    TextView title_bar_title;
    @BindView(R.id.xiadan_tyz_text_line)
    TextView xiadan_tyz_text_line;
    @BindView(R.id.xiadan_tyz_text_city)
    TextView xiadan_tyz_text_city;
    @BindView(R.id.xiadan_tyz_text_shangmen)
    TextView xiadan_tyz_text_shangmen;
    @BindView(R.id.xiadan_tyz_text_songhuo)
    TextView xiadan_tyz_text_songhuo;
    @BindView(R.id.xiadan_tyz_text_leixing)
    TextView xiadan_tyz_text_leixing;
    @BindView(R.id.xiadan_tyz_et_tiji)
    EditText xiadan_tyz_et_tiji;
    @BindView(R.id.xiadan_tyz_et_zhongliang)
    EditText xiadan_tyz_et_zhongliang;
    @BindView(R.id.xiadan_tyz_et_jianshu)
    EditText xiadan_tyz_et_jianshu;

    /**
     * Shared by every step and sent on by next. It is null when the argument is missing or of
     * another type, in which case initData shows a toast and stops before filling the form.
     */
    private ParmsXiaDanBean xiaDanBean;
    /**
     * Destination city name from the city picker; it is also passed to the delivery-address picker
     * as selectCity.
     */
    private String city;
    /**
     * Goods type id. It is filled from SPUtils at start or from the type dialog, and next refuses
     * to go on while it is empty.
     */
    private String mId;
    private String packKind;
    /**
     * Only the type dialog sets this, so it stays null when the type came from SPUtils.
     */
    private String goods_type_comment;
    /**
     * Pickup address; while it is null, next starts the goods at the station.
     */
    private ReadStateBean chufaBean;
    /**
     * Delivery address; while it is null, next clears the end fields.
     */
    private ReadStateBean daodaBean;
    /**
     * Which address the picker fills, and whether this screen opened it (HomeTYZFragment listens
     * for the same address type).
     */
    private boolean isChuFa;
    /**
     * Set by selectDizhi and cleared by the first matching setDizhi, so later events of the same
     * type are ignored until another pick starts.
     */
    private boolean isPicking;

    @Override
    public int getLayoutId() {
        return R.layout.o_frag_xiadan_tyz;
    }

    @Override
    public void initData() {
        title_bar_title.setText("下单");
        RxTool.setEdTwoDecimal(xiadan_tyz_et_tiji);
        RxTool.setEdTwoDecimal(xiadan_tyz_et_zhongliang);
        Bundle bundle = getArguments();
        // instanceof is false for a null value too, so a missing key falls through to the null
        // check below.
        if (bundle != null && bundle.getSerializable("xiaDanBean") instanceof ParmsXiaDanBean) {
            xiaDanBean = (ParmsXiaDanBean) bundle.getSerializable("xiaDanBean");
        }
        if (xiaDanBean == null) {
            UIUtils.showToastSafe("数据读取失败,请重试!");
            return;
        }
        xiadan_tyz_text_line.setText(xiaDanBean.getStart_near_name() + " → " + xiaDanBean.getEnd_near_name());
        // Pre-fills only when both goods_id and goods_name are stored. packKind may still be
        // empty, which shows as "name/".
        if (!StringUtils.isEmpty(SPUtils.newInstance().getString("goods_id", ""))
                && !StringUtils.isEmpty(SPUtils.newInstance().getString("goods_name", ""))) {
            xiadan_tyz_text_leixing.setSelected(true);
            mId = SPUtils.newInstance().getString("goods_id", "");
            packKind = SPUtils.newInstance().getString("packKind", "");
            xiadan_tyz_text_leixing.setText(SPUtils.newInstance().getString("goods_name", "") + "/" + packKind);
        }
    }

    @OnClick({R.id.title_bar_tv_bck, R.id.xiadan_tyz_ll_city, R.id.xiadan_tyz_ll_shangmen, R.id.xiadan_tyz_ll_songhuo,
            R.id.xiadan_tyz_ll_leixing, R.id.xiadan_tyz_button_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_tv_bck:
                // Finishes the activity instead of popping, because this fragment is the
                // activity's root.
                _mActivity.finish();
                break;
            case R.id.xiadan_tyz_ll_city:
                selectCity();
                break;
            case R.id.xiadan_tyz_ll_shangmen:
                selectDizhi(true);
                break;
            case R.id.xiadan_tyz_ll_songhuo:
                selectDizhi(false);
                break;
            case R.id.xiadan_tyz_ll_leixing:
                leixing();
                break;
            case R.id.xiadan_tyz_button_next:
                next();
                break;
        }
    }

    /**
     * SelectSearchCityActivity answers 101 with city and city_id.
     */
    private void selectCity() {
        RActivityResult.create(_mActivity).startActivityForResult(new Intent(_mActivity, SelectSearchCityActivity.class),
                new RActivityResult.RActivityResultListener() {
                    @Override
                    public void onResult(@NonNull RActivityResponse response) {
                        // Any other result code, such as leaving the picker with back, keeps the
                        // previous city and city_id.
                        if (101 == response.resultCode) {
                            city = response.responseIntent.getStringExtra("city");
                            xiaDanBean.setCity_id(response.responseIntent.getStringExtra("city_id"));
                            // The picked city also replaces the line's end name, so the bean sent
                            // on carries it as end_near_name.
                            xiaDanBean.setEnd_near_name(city);
                            xiadan_tyz_text_city.setText(city);
                        }
                    }
                });
    }

    private void selectDizhi(boolean chufa) {
        isChuFa = chufa;
        isPicking = true;
        // Sets the shared address-event type to the TYZ value, the same value setDizhi requires on
        // incoming events.
        AppConstants.TYPE_EVENT_SLEECT_DIZHI = AppConstants.TYPE_EVENT_SLEECT_DIZHI_TYZ;
        Intent intent = new Intent(_mActivity, SelectDiZhiActivity.class);
        intent.putExtra("city", RunTimeParam.city);
        if (chufa) {
            intent.putExtra("ischufa", true);
            intent.putExtra("lat", xiaDanBean.getStart_near_lat());
            intent.putExtra("lon", xiaDanBean.getStart_near_lng());
            // The current location is offered only when latitude, longitude and street are all
            // known; a coordinate of exactly 0 counts as unknown.
            if (RunTimeParam.latitude != 0 && RunTimeParam.longitude != 0 && !StringUtils.isEmpty(RunTimeParam.street)) {
                LocationBean locationBean = new LocationBean();
                locationBean.adCode = RunTimeParam.adCode;
                locationBean.street = RunTimeParam.street;
                locationBean.city = RunTimeParam.city;
                locationBean.province = RunTimeParam.province;
                locationBean.latitude = RunTimeParam.latitude;
                locationBean.longitude = RunTimeParam.longitude;
                intent.putExtra("locationBean", locationBean);
            }
        } else {
            // The delivery pick sends type 1 and the end station's coordinates under lat1/lon1
            // instead of the pickup keys.
            intent.putExtra("type", 1);
            intent.putExtra("lat1", xiaDanBean.getEnd_near_lat());
            intent.putExtra("lon1", xiaDanBean.getEnd_near_lng());
            // selectCity is added only after a destination city has been picked.
            if (!StringUtils.isEmpty(city)) {
                intent.putExtra("selectCity", city);
            }
        }
        startActivity(intent);
    }

    private void leixing() {
        RActivityResult.create(_mActivity).startActivityForResult(new Intent(_mActivity, TYZHuoWuLeiXingDialog.class), new RActivityResult.RActivityResultListener() {
            @Override
            public void onResult(@NonNull RActivityResponse response) {
                // The dialog returns the chosen HuoWuLeiXingBean under "date" with code 101; any
                // other code keeps the previous type.
                if (101 == response.resultCode) {
                    HuoWuLeiXingBean leixingBean = (HuoWuLeiXingBean) response.responseIntent.getSerializableExtra("date");
                    xiadan_tyz_text_leixing.setSelected(true);
                    // Shown as name/packKind, the same format as the SPUtils pre-fill.
                    xiadan_tyz_text_leixing.setText(leixingBean.getGoods_name() + "/" + leixingBean.getPackKind());
                    packKind = leixingBean.getPackKind();
                    mId = leixingBean.getLeibie_id();
                    goods_type_comment = leixingBean.getComment();
                }
            }
        });
    }

    /**
     * Checks the form, fills the bean and opens the map/price screen. Without a pickup address the
     * goods start at the station.
     */
    private void next() {
        if (!AppUtil.isNotFastClick()) return;
        // Checks run in a fixed order and stop at the first failure; the two picker checks also
        // reopen the missing picker.
        if (StringUtils.isEmpty(xiaDanBean.getCity_id())) {
            UIUtils.showToastSafe("请选择目的城市");
            selectCity();
            return;
        }
        if (StringUtils.isEmpty(mId)) {
            UIUtils.showToastSafe("请选择货物类型");
            leixing();
            return;
        }
        String tiji = xiadan_tyz_et_tiji.getText().toString().trim();
        String zhongliang = xiadan_tyz_et_zhongliang.getText().toString().trim();
        String jianshu = xiadan_tyz_et_jianshu.getText().toString().trim();
        // All three fields are required, and input that is blank after trimming fails here before
        // the numeric check.
        if (StringUtils.isEmpty(tiji) || StringUtils.isEmpty(zhongliang) || StringUtils.isEmpty(jianshu)) {
            UIUtils.showToastSafe("请填写货物的体积/重量/件数");
            return;
        }
        if (!RxDataTool.isNumber(tiji) || !RxDataTool.isNumber(zhongliang) || !RxDataTool.isNumber(jianshu)) {
            UIUtils.showToastSafe("请正确填写数值!");
            return;
        }
        // Each value is compared only with 0, so "0", "0.0" and "0.00" all parse to 0 and are
        // refused.
        if (Double.parseDouble(tiji) == 0) {
            UIUtils.showToastSafe("体积不能为0");
            return;
        }
        if (Double.parseDouble(zhongliang) == 0) {
            UIUtils.showToastSafe("重量不能为0");
            return;
        }
        if (Double.parseDouble(jianshu) == 0) {
            UIUtils.showToastSafe("件数不能为0");
            return;
        }
        // With a pickup address, its id becomes start_title and its city becomes start_address.
        // Without one, the station's coordinates, name and address are used and start_adcode keeps
        // its previous value.
        if (chufaBean != null) {
            xiaDanBean.setStart_lat(chufaBean.getLatitude());
            xiaDanBean.setStart_lng(chufaBean.getLongitude());
            xiaDanBean.setStart_title(chufaBean.getId());
            xiaDanBean.setStart_address(chufaBean.getCity());
            xiaDanBean.setStart_adcode(chufaBean.getAdcode());
        } else {
            xiaDanBean.setStart_lat(xiaDanBean.getStart_near_lat());
            xiaDanBean.setStart_lng(xiaDanBean.getStart_near_lng());
            xiaDanBean.setStart_title(xiaDanBean.getStart_near_name());
            xiaDanBean.setStart_address(xiaDanBean.getStart_near_name_address());
        }
        // No delivery address leaves end_lat/end_lng at 0, which the price screen reads as "no
        // delivery".
        if (daodaBean != null) {
            xiaDanBean.setEnd_lat(daodaBean.getLatitude());
            xiaDanBean.setEnd_lng(daodaBean.getLongitude());
            xiaDanBean.setEnd_title(daodaBean.getId());
            xiaDanBean.setEnd_address(daodaBean.getCity());
            xiaDanBean.setEnd_adcode(daodaBean.getAdcode());
        } else {
            xiaDanBean.setEnd_lat(0);
            xiaDanBean.setEnd_lng(0);
            // The bean is reused, so the end title and address are reset to null; otherwise an
            // earlier next with a delivery address would leave its values in place.
            xiaDanBean.setEnd_title(null);
            xiaDanBean.setEnd_address(null);
        }
        xiaDanBean.setGoods_type_id(mId);
        xiaDanBean.setGoods_type_comment(goods_type_comment);
        xiaDanBean.setPackKind(packKind);
        xiaDanBean.setVol(tiji);
        xiaDanBean.setWeight(zhongliang);
        xiaDanBean.setJianshu_num(jianshu);
        // Carries the displayed name/packKind text, not the id.
        xiaDanBean.setLeixing(xiadan_tyz_text_leixing.getText().toString().trim());
        Bundle bundle = new Bundle();
        // The bean goes into a nested bundle under "dateIntent", and TYZMapActicity receives it as
        // a serialized copy through the Intent.
        bundle.putSerializable("dateIntent", xiaDanBean);
        Intent intent = new Intent(_mActivity, TYZMapActicity.class);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    @Override
    public void setDizhi(ReadStateBean bean) {
        Logger.e("ENENT_TYPE=" + bean.realmGet$ENENT_TYPE());
        // Both checks are needed: an event is taken only while this screen has a pick open and
        // only if it carries the TYZ type.
        if (!isPicking || bean.realmGet$ENENT_TYPE() != AppConstants.TYPE_EVENT_SLEECT_DIZHI_TYZ) {
            return;
        }
        // Cleared before storing, so only the first matching event after a pick is used.
        isPicking = false;
        if (isChuFa) {
            chufaBean = bean;
            // The row shows the address's id, the same value next sends as start_title or
            // end_title.
            xiadan_tyz_text_shangmen.setText(bean.getId());
        } else {
            daodaBean = bean;
            xiadan_tyz_text_songhuo.setText(bean.getId());
        }
    }

    /**
     * Left empty because this form uses no history, city or price data.
     */
    @Override
    public void setLiShiList(List<TYZCityBean.DataBean> data) {

    }

    @Override
    public void statCity(JSONObject data) {

    }

    @Override
    public void endCity(JSONObject data) {

    }

    @Override
    public void onNext(String result) {

    }

    @Override
    public void setDate(int position, TYZPrice bean, JSONObject lines) {

    }
}
