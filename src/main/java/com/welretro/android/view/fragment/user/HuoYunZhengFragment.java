/*
 * Collects a full-truck freight request, made of origin and destination places, goods type and
 * packing, and volume, weight and piece count, then opens XiaDanActivity with a ParmsXiaDanBean
 * built from them. Places come back from SelectDiZhiActivity through setDizhi, which fills the
 * origin or destination slot chosen by isChuFa. setLoction fills the origin from the current
 * location when none has been picked. The goods type comes from TYZHuoWuLeiXingDialog through
 * RActivityResult, or from values saved in SPUtils. next checks every input before it builds the
 * bean.
 */
package com.welretro.android.view.fragment.user;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welretro.activityresult.commonly.RActivityResponse;
import com.welretro.activityresult.commonly.RActivityResult;
import com.welretro.android.Lister.MyTextChangedListener;
import com.welretro.android.R;
import com.welretro.android.app.AppConstants;
import com.welretro.android.base.view.BasePresenterFragment;
import com.welretro.android.controler.IHuoYunControler;
import com.welretro.android.model.bean.DingdanRecyBean;
import com.welretro.android.model.bean.HuoWuLeiXingBean;
import com.welretro.android.model.bean.JiaGeBean;
import com.welretro.android.model.bean.ParmsXiaDanBean;
import com.welretro.android.model.bean.ReadStateBean;
import com.welretro.android.model.bean.event.LocationBean;
import com.welretro.android.presenter.user.HuoYunLingPresenter;
import com.welretro.android.utils.AppUtil;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.view.activity.user.SelectDiZhiActivity;
import com.welretro.android.view.activity.user.XiaDanActivity;
import com.welretro.android.view.dialog.user.TYZHuoWuLeiXingDialog;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxTool;

import java.util.List;

/**
 * 整车 page of HomeHuoYunFragment: origin, destination, goods type/packing, volume, weight and
 * piece count, then the full-truck order screen XiaDanActivity (extra "date").
 */
public class HuoYunZhengFragment extends BasePresenterFragment<HuoYunLingPresenter> implements IHuoYunControler.IHuoYunView {

    @BindView(R.id.huoyun_txt_chufa)
    TextView huoyunTxtChufa;
    @BindView(R.id.huoyun_txt_chufa_right)
    TextView huoyunTxtChufaRight;
    @BindView(R.id.huoyun_txt_daoda)
    TextView huoyunTxtDaoda;
    @BindView(R.id.huoyun_txt_daoda_right)
    TextView huoyunTxtDaodaRight;
    @BindView(R.id.huoyun_text_leixing_txt)
    TextView huoyun_text_leixing_txt;
    @BindView(R.id.huoyun_et_tiji)
    EditText huoyun_et_tiji;
    @BindView(R.id.huoyun_et_zhongliang)
    EditText huoyun_et_zhongliang;
    @BindView(R.id.huoyun_et_jianshu)
    EditText huoyun_et_jianshu;

    private String mId;//货物ID
    /**
     * The packing kind, shown after the goods name as name/packKind and sent with the order.
     */
    private String packKind;
    /**
     * Set only by a pick in the type dialog; a type restored from SPUtils leaves it null.
     */
    private String goods_type_comment;
    private ReadStateBean chufaBean;//出发地
    private ReadStateBean daodaBean;//到达地
    /**
     * Which slot the next address fills, and whether this page opened the picker (the sibling
     * 零担 page listens for the same address type).
     */
    private boolean isChuFa;
    private boolean isPicking;
    /**
     * Latest location from setLoction; chufa passes all of it to the picker, while daoda passes
     * only its city.
     */
    private LocationBean locationBean;

    @Override
    public int getLayoutId() {
        return R.layout.o_frag_huoyun_zhengche;
    }

    @Override
    public void initData() {
        // The weight and volume boxes are both held to two decimals and capped at 1000 by limit.
        RxTool.setEdTwoDecimal(huoyun_et_zhongliang);
        RxTool.setEdTwoDecimal(huoyun_et_tiji);
        limit(huoyun_et_zhongliang);
        limit(huoyun_et_tiji);
        // The saved goods type is restored only when both its id and name are stored.
        if (!StringUtils.isEmpty(SPUtils.newInstance().getString("goods_id", ""))
                && !StringUtils.isEmpty(SPUtils.newInstance().getString("goods_name", ""))) {
            huoyun_text_leixing_txt.setSelected(true);
            mId = SPUtils.newInstance().getString("goods_id", "");
            packKind = SPUtils.newInstance().getString("packKind", "");
            huoyun_text_leixing_txt.setText(SPUtils.newInstance().getString("goods_name", "") + "/" + packKind);
        }
    }

    /**
     * 前端限制输入数值不超过1000
     */
    private void limit(final EditText editText) {
        editText.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void TextChanged(CharSequence s, int start, int before, int count) {
                // Only a non-empty numeric value is checked; any other text is left for next to
                // reject.
                if (!StringUtils.isEmpty(s.toString()) && RxDataTool.isNumber(s.toString())) {
                    if (Double.parseDouble(s.toString()) > 1000) {
                        // A value over 1000 is cut to its first three characters: typing 1500
                        // leaves 150, and 1000.5 leaves 100.
                        editText.setText(editText.getText().toString().substring(0, 3));
                        // Puts the cursor back at the end of the shortened text.
                        editText.setSelection(editText.getText().length());
                    }
                }
            }
        });
    }

    /**
     * Going by the methods they call, huoyun_ll_zheng opens the origin picker and huoyun_ll_ling
     * opens the destination picker.
     */
    @OnClick({R.id.huoyun_ll_zheng, R.id.huoyun_ll_ling, R.id.huoyun_ll_leixing, R.id.huoyun_button_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.huoyun_ll_zheng:
                chufa();
                break;
            case R.id.huoyun_ll_ling:
                daoda();
                break;
            case R.id.huoyun_ll_leixing:
                leixing();
                break;
            case R.id.huoyun_button_next:
                next();
                break;
        }
    }

    private void chufa() {
        isChuFa = true;
        isPicking = true;
        // Sets the shared event type that setDizhi later requires; daoda sets the same value.
        AppConstants.TYPE_EVENT_SLEECT_DIZHI = AppConstants.TYPE_EVENT_SLEECT_DIZHI_LING;
        Intent intent = new Intent(_mActivity, SelectDiZhiActivity.class);
        // Until setLoction has run there is no location to pass, and the picker starts without
        // one.
        if (locationBean != null) {
            intent.putExtra("locationBean", locationBean);
            intent.putExtra("city", locationBean.city);
        }
        startActivity(intent);
    }

    private void daoda() {
        isChuFa = false;
        isPicking = true;
        AppConstants.TYPE_EVENT_SLEECT_DIZHI = AppConstants.TYPE_EVENT_SLEECT_DIZHI_LING;
        Intent intent = new Intent(_mActivity, SelectDiZhiActivity.class);
        // Only the destination launch passes type 1; the origin launch passes the whole
        // locationBean instead.
        intent.putExtra("type", 1);
        if (locationBean != null) {
            intent.putExtra("city", locationBean.city);
        }
        startActivity(intent);
    }

    private void leixing() {
        // Any result code other than 101 leaves the current type, packing and comment unchanged.
        RActivityResult.create(_mActivity).startActivityForResult(new Intent(_mActivity, TYZHuoWuLeiXingDialog.class), new RActivityResult.RActivityResultListener() {
            @Override
            public void onResult(@NonNull RActivityResponse response) {
                if (101 == response.resultCode) {
                    // The picked type arrives as a Serializable under "date"; a name A with
                    // packing B is shown as A/B.
                    HuoWuLeiXingBean leixingBean = (HuoWuLeiXingBean) response.responseIntent.getSerializableExtra("date");
                    huoyun_text_leixing_txt.setSelected(true);
                    huoyun_text_leixing_txt.setText(leixingBean.getGoods_name() + "/" + leixingBean.getPackKind());
                    packKind = leixingBean.getPackKind();
                    mId = leixingBean.getLeibie_id();
                    goods_type_comment = leixingBean.getComment();
                }
            }
        });
    }

    /**
     * Checks in order: origin, destination, goods type, the three figures filled, numeric and not
     * zero; then opens XiaDanActivity with the order bean.
     */
    private void next() {
        // A tap too soon after the previous one is ignored without a message.
        if (!AppUtil.isNotFastClick()) return;
        if (chufaBean == null) {
            UIUtils.showToastSafe("请选择出发地址!");
            // Each missing selection also reopens its own picker, so the user lands on the gap.
            chufa();
            return;
        }
        if (daodaBean == null) {
            UIUtils.showToastSafe("请选择到达地址!");
            daoda();
            return;
        }
        if (StringUtils.isEmpty(mId)) {
            UIUtils.showToastSafe("请选择货物类型");
            leixing();
            return;
        }
        String tiji = huoyun_et_tiji.getText().toString().trim();
        String zhongliang = huoyun_et_zhongliang.getText().toString().trim();
        String jianshu = huoyun_et_jianshu.getText().toString().trim();
        if (StringUtils.isEmpty(tiji) || StringUtils.isEmpty(zhongliang) || StringUtils.isEmpty(jianshu)) {
            UIUtils.showToastSafe("请填写货物的体积/重量/件数");
            return;
        }
        // isNumber runs before the parseDouble calls below, so they never see non-numeric text.
        if (!RxDataTool.isNumber(tiji) || !RxDataTool.isNumber(zhongliang) || !RxDataTool.isNumber(jianshu)) {
            UIUtils.showToastSafe("请正确填写数值!");
            return;
        }
        // Only an exact zero is rejected; a value such as 0.01 passes.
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
        ParmsXiaDanBean xiaDanBean = new ParmsXiaDanBean();
        xiaDanBean.setStart_lat(chufaBean.getLatitude());
        xiaDanBean.setStart_lng(chufaBean.getLongitude());
        xiaDanBean.setEnd_lat(daodaBean.getLatitude());
        xiaDanBean.setEnd_lng(daodaBean.getLongitude());
        xiaDanBean.setGoods_type_id(mId);
        xiaDanBean.setGoods_type_comment(goods_type_comment);
        xiaDanBean.setStart_adcode(chufaBean.getAdcode());
        xiaDanBean.setEnd_adcode(daodaBean.getAdcode());
        // The place's city string becomes the address and its id the title; for an origin filled
        // from the location these are province+city and the street.
        xiaDanBean.setStart_address(chufaBean.getCity());
        xiaDanBean.setEnd_address(daodaBean.getCity());
        xiaDanBean.setStart_title(chufaBean.getId());
        xiaDanBean.setEnd_title(daodaBean.getId());
        xiaDanBean.setPackKind(packKind);
        xiaDanBean.setWeight(zhongliang);
        xiaDanBean.setJianshu_num(jianshu);
        xiaDanBean.setVol(tiji);
        // The label text, name/packKind, is sent alongside the separate type id and packing.
        xiaDanBean.setLeixing(huoyun_text_leixing_txt.getText().toString().trim());
        Intent intent = new Intent(_mActivity, XiaDanActivity.class);
        intent.putExtra("date", xiaDanBean);
        startActivity(intent);
    }

    @Override
    public void setDizhi(ReadStateBean readStateBean) {
        Logger.e("ENENT_TYPE=" + readStateBean.realmGet$ENENT_TYPE());
        // Ignores addresses this page did not ask for: only chufa or daoda sets isPicking, and the
        // event type must match the one they set.
        if (!isPicking || readStateBean.realmGet$ENENT_TYPE() != AppConstants.TYPE_EVENT_SLEECT_DIZHI_LING) {
            return;
        }
        // Cleared before filling, so a second event for the same pick is dropped.
        isPicking = false;
        if (isChuFa) {
            chufaBean = readStateBean;
            huoyunTxtChufa.setText(readStateBean.getId());
            huoyunTxtChufaRight.setVisibility(View.GONE);
        } else {
            daodaBean = readStateBean;
            huoyunTxtDaoda.setText(readStateBean.getId());
            huoyunTxtDaodaRight.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLoction(LocationBean location) {
        // An origin already picked is kept, and the location fills only an empty slot; it is still
        // stored below for later picker launches.
        if (null == chufaBean) {
            chufaBean = new ReadStateBean();
            chufaBean.setCity(location.province + location.city);
            chufaBean.setAdcode(location.adCode);
            chufaBean.setId(location.street);
            chufaBean.setLatitude(location.latitude);
            chufaBean.setLongitude(location.longitude);
            // The street is shown and also used as the origin id, which next sends as start_title.
            huoyunTxtChufa.setText(location.street);
            huoyunTxtChufaRight.setVisibility(View.GONE);
        }
        this.locationBean = location;
    }

    @Override
    public void setDate(int position, JiaGeBean bean) {

    }

    @Override
    public void setLiShiList(List<ReadStateBean> data) {

    }

    @Override
    public void setData(DingdanRecyBean bean) {

    }

    @Override
    public void onNext(String result) {

    }

    @Override
    public void startDingDanDetails(String orderId) {

    }
}
