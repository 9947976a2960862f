/*
 * A fragment that gathers a shipment order between two sites, keeps a server-quoted price in step
 * with the inputs, and submits the order through TYZPresenter. Start and end sites come from two
 * CityDialog2 pickers filled by presenter callbacks, contacts from DiZhiDetailActivity results,
 * door addresses from SelectDiZhiActivity through setDizhi, and goods type and time from their own
 * pickers. Most input changes go through cheackData, which clears the shown price and, once both
 * sites and the two decimal fields are filled, asks the presenter for a quote that setDate writes
 * into parmsXiaDanBean. Editing a decimal field voids the price at once, but a new quote is
 * requested only when a global-layout listener sees the soft keyboard close, and the isChange flag
 * stops the text watchers from wiping a quote that has just arrived. The next button runs an
 * ordered chain of checks, builds the request map and calls xiaDan; onNext then opens
 * TYZSplshActivity with the returned order id.
 */
package com.welretro.android.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.google.gson.Gson;
import com.welretro.activityresult.commonly.RActivityResponse;
import com.welretro.activityresult.commonly.RActivityResult;
import com.welretro.android.Lister.MyTextChangedListener;
import com.welretro.android.R;
import com.welretro.android.app.AppConstants;
import com.welretro.android.app.RunTimeParam;
import com.welretro.android.base.view.BasePresenterFragment;
import com.welretro.android.controler.ITYZControler;
import com.welretro.android.model.bean.HuoWuLeiXingBean;
import com.welretro.android.model.bean.ParmsXiaDanBean;
import com.welretro.android.model.bean.ReadStateBean;
import com.welretro.android.model.bean.RealmCityBean;
import com.welretro.android.model.bean.TYZCityBean;
import com.welretro.android.model.bean.TYZPrice;
import com.welretro.android.model.bean.event.LocationBean;
import com.welretro.android.presenter.user.TYZPresenter;
import com.welretro.android.test.testActivity;
import com.welretro.android.utils.DateUtils;
import com.welretro.android.utils.AppUtil;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.utils.ToastUtil;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.view.activity.user.DiZhiDetailActivity;
import com.welretro.android.view.activity.user.SelectDiZhiActivity;
import com.welretro.android.view.activity.user.TYZDingDanActivity;
import com.welretro.android.view.activity.user.TYZSplshActivity;
import com.welretro.android.view.dialog.AppDialog;
import com.welretro.android.view.dialog.driver.CityDialog2;
import com.welretro.android.view.dialog.user.TYZHuoWuLeiXingDialog;
import com.welretro.android.weight.date.TYZSelectTimePicker3;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxTool;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as the ITYZView for TYZPresenter, so the presenter's results come back through setDate,
 * statCity, endCity, onNext, showErrorPage and showLoadingPage.
 */
public class HomeTYZFragment extends BasePresenterFragment<TYZPresenter>implements ITYZControler.ITYZView {
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_bar_tv_bck)
    TextView title_bar_tv_bck;
    @BindView(R.id.frag_xiadan_tyz_leixing_txt)
    TextView frag_xiadan_tyz_leixing_txt;
    @BindView(R.id.xiadan_tyz_tiji)
    EditText xiadanTyzTiji;
    @BindView(R.id.huoyun_txt_chufa)
    TextView huoyun_txt_chufa;
    @BindView(R.id.huoyun_txt_daoda_right)
    TextView huoyun_txt_daoda_right;
    @BindView(R.id.huoyun_txt_chufa_right)
    TextView huoyun_txt_chufa_right;
    @BindView(R.id.huoyun_txt_daoda)
    TextView huoyun_txt_daoda;
    @BindView(R.id.dialog_xiadan_jinqian)
    TextView dialog_xiadan_jinqian;
    @BindView(R.id.xiadan_tyz_shangmen)
    TextView xiadan_tyz_shangmen;
    @BindView(R.id.xiadan_tyz_songhuo)
    TextView xiadan_tyz_songhuo;
    @BindView(R.id.frag_xiadan_tyz_next)
    TextView frag_xiadan_tyz_next;
    @BindView(R.id.xiadan_tyz_daofu)
    TextView xiadan_tyz_daofu;
    @BindView(R.id.xiadan_tyz_xianfu)
    TextView xiadan_tyz_xianfu;
    @BindView(R.id.xiadan_tyz_huizhi)
    TextView xiadan_tyz_huizhi;
    @BindView(R.id.xiadan_ic_fa)
    ImageView xiadan_ic_fa;
    @BindView(R.id.xiadan_ic_shou)
    ImageView xiadan_ic_shou;
    @BindView(R.id.xiadan_text_fahuo_desc)
    TextView xiadan_text_fahuo_desc;
    @BindView(R.id.xiadan_text_shouhuo_desc)
    TextView xiadan_text_shouhuo_desc;
    @BindView(R.id.xiadan_text_fahuo_phone)
    TextView xiadan_text_fahuo_phone;
    @BindView(R.id.xiadan_text_shouhuo_phone)
    TextView xiadan_text_shouhuo_phone;
    @BindView(R.id.xiadan_text_fahuo_name)
    TextView xiadan_text_fahuo_name;
    @BindView(R.id.xiadan_text_shouhuo_name)
    TextView xiadan_text_shouhuo_name;
    @BindView(R.id.huoyun_ll_shijian_right)
    TextView huoyun_ll_shijian_right;
    @BindView(R.id.xiadan_tyz_start_songhuo)
    TextView xiadan_tyz_start_songhuo;
    @BindView(R.id.xiadan_tyz_start_shangmen)
    TextView xiadan_tyz_start_shangmen;
    @BindView(R.id.xiadan_tyz_zhongliang)
    EditText xiadanTyzZhongliang;
    @BindView(R.id.xiadan_tyz_jianshu)
    EditText xiadanTyzJianshu;
    /**
     * End-site picker, built by initCityDialog on the first endCity response and then refilled
     * with changeData; it is shown again without a request only while the start site's adcode
     * equals lastAdcode.
     */
    private CityDialog2 cityDialog;
    /**
     * Adcode of the start site whose end-site list cityDialog holds; it is set in endCity once
     * data arrives and is 0 before the first load.
     */
    private int lastAdcode;
    /**
     * Start-site picker; once built, the click handler shows it directly and never asks the
     * presenter for the start list again.
     */
    private CityDialog2 cityDialog2;
    /**
     * Selected start site, restored from the "sp_tyz_chufa" preference in initData and saved again
     * on each pick; while it is null, every action that needs it shows a toast and stops.
     */
    private RealmCityBean startCitySelect;
    /**
     * Door pickup and door delivery toggles; they only count toward the quote and the order when
     * the matching chufaBean or daodaBean is also non-null.
     */
    private boolean isShangmen, isSonghuo;
    private RealmCityBean endCitySelect;
    /**
     * Tells setDizhi which side an incoming address belongs to; it is set just before
     * SelectDiZhiActivity is launched from either address button.
     */
    private boolean isChuFa;
    private TYZSelectTimePicker3 picker;
    /**
     * Date and time strings from the time picker, joined into jiehuo_time and jiehuo_end_time at
     * submit.
     */
    private String riqis;
    private String times;
    private String endTimes;
    /**
     * Door address beans delivered by setDizhi; daodaBean is cleared when delivery is toggled or
     * the end site changes, chufaBean when a new start site is picked.
     */
    private ReadStateBean daodaBean;
    private ReadStateBean chufaBean;
    /**
     * Goods type id; while it is empty, submit stops and reopens the type picker.
     */
    private String mId;
    String packKind;
    private boolean isDaoFu;
    /**
     * City name (province name for sites below level 2) passed to SelectDiZhiActivity as the
     * "selectCity" extra; the label text is used instead while it is empty.
     */
    String selectCity = "";
    String startSelectCity = "";
    private LatLonPoint point;
    private String city_id;
    /**
     * One reference shared by every request: each request overwrites it with a new dialog, and
     * showLoadingPage, showErrorPage and onDestroy close whichever is current.
     */
    private LoadingDialog loadingDialog;
    private boolean isHuiZhi;
    /**
     * isSelect becomes true once either payment button is pressed and never goes back;
     * isSelectTime becomes true on the first time pick.
     */
    private boolean isSelect;
    private boolean isSelectTime;
    /**
     * Holds contacts, site labels and the quoted price; a price of "0" means no valid quote and
     * blocks submit.
     */
    private ParmsXiaDanBean parmsXiaDanBean;
    /**
     * Text of the two decimal fields captured when the last quote was requested, so setDate can
     * put that text back if it has changed since.
     */
    private String tiji;
    private String zhongliang;
    /**
     * Goods type remark, sent as "comment" only when non-empty.
     */
    private String goods_type_comment;

    @Override
    public int getLayoutId() {
        return R.layout.frag_xiadan_tyz;
    }

    /**
     * Sets up the page, restores the stored start site, goods type and sender, installs the input
     * watchers and the keyboard listener.
     */
    @Override
    public void initData() {
        titleBarTitle.setText("托运站");
        title_bar_tv_bck.setVisibility(View.GONE);
        parmsXiaDanBean = new ParmsXiaDanBean();
        frag_xiadan_tyz_next.setSelected(true);
        // The start site is stored as Gson JSON of RealmCityBean; a parse failure is swallowed,
        // leaving startCitySelect null so the user must pick again.
        if (!StringUtils.isEmpty(SPUtils.newInstance().getString("sp_tyz_chufa", ""))) {
            try {
                String dizhi = SPUtils.newInstance().getString("sp_tyz_chufa", "");
                startCitySelect = new Gson().fromJson(dizhi,RealmCityBean.class);
                huoyun_txt_chufa_right.setVisibility(View.GONE);
                // Level 3 shows province, city and region and keeps the city name; level 2 shows
                // province and city; any other level shows the province alone and keeps it as the
                // search city.
                if (startCitySelect.getLevel() == 3) {
                    huoyun_txt_chufa.setText(startCitySelect.getProvince_name() + startCitySelect.getCity_name() + startCitySelect.getRegion_name());
                    startSelectCity = startCitySelect.getCity_name();
                } else if (startCitySelect.getLevel() == 2) {
                    startSelectCity = startCitySelect.getCity_name();
                    huoyun_txt_chufa.setText(startCitySelect.getProvince_name() + startCitySelect.getCity_name());
                } else {
                    huoyun_txt_chufa.setText(startCitySelect.getProvince_name());
                    startSelectCity = startCitySelect.getProvince_name();
                }
                // The shown label becomes the order's start name, so it must be set after the
                // branch above has built it.
                parmsXiaDanBean.setStart_near_name(huoyun_txt_chufa.getText().toString());

            } catch (Exception e) {

            }

        }
        RxTool.setEdTwoDecimal(xiadanTyzTiji);
        RxTool.setEdTwoDecimal(xiadanTyzZhongliang);
        // Any edit that does not need trimming voids the quote, so a price computed for older
        // values can never be submitted.
        xiadanTyzTiji.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void TextChanged(CharSequence s, int start, int before, int count) {
                // Values above 1000 are cut to their first three characters, for example "1500"
                // becomes "150"; the setText call fires this watcher again and the shorter value
                // then takes the else branch.
                if (!StringUtils.isEmpty(s.toString()) && RxDataTool.isNumber(s.toString()) && Double.parseDouble(s.toString()) > 1000) {
                    xiadanTyzTiji.setText(xiadanTyzTiji.getText().toString().substring(0, 3));
                    xiadanTyzTiji.setSelection(xiadanTyzTiji.getText().length());
                } else {
                    // isChange is true only after setDate has restored the field text, so that
                    // programmatic edit keeps the fresh quote; it is reset to false when the
                    // keyboard next opens.
                    if (!isChange) {
                        dialog_xiadan_jinqian.setText("---");
                        parmsXiaDanBean.setPrice("0");
                    }
                }
            }
        });


        // Same limit and quote voiding for the other decimal field; the piece-count field has no
        // watcher and is checked only at submit.
        xiadanTyzZhongliang.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void TextChanged(CharSequence s, int start, int before, int count) {
                if (!StringUtils.isEmpty(s.toString()) && RxDataTool.isNumber(s.toString()) && Double.parseDouble(s.toString()) > 1000) {
                    xiadanTyzZhongliang.setText(xiadanTyzZhongliang.getText().toString().substring(0, 3));
                    xiadanTyzZhongliang.setSelection(xiadanTyzZhongliang.getText().length());
                } else {
                    if (!isChange) {
                        dialog_xiadan_jinqian.setText("---");
                        parmsXiaDanBean.setPrice("0");
                    }
                }

            }
        });
        // Goods type is restored only when both id and name were stored; packKind may still be
        // empty, which leaves the label ending in "/".
        if (!StringUtils.isEmpty(SPUtils.newInstance().getString("goods_id", ""))&& !StringUtils.isEmpty(SPUtils.newInstance().getString("goods_name", ""))) {
            frag_xiadan_tyz_leixing_txt.setSelected(true);
            mId = SPUtils.newInstance().getString("goods_id", "");
            packKind = SPUtils.newInstance().getString("packKind", "");
            frag_xiadan_tyz_leixing_txt.setText(SPUtils.newInstance().getString("goods_name", "") + "/" + packKind);
        }
        // Quotes for typed values are requested from this listener when the keyboard closes, not
        // on every keystroke.
        setListenerToRootView();

        // Must run after parmsXiaDanBean is created above, since it writes the stored sender into
        // it.
        initChuFa();
    }

    /**
     * Restores the sender saved by onActivityResult; both name and phone must be stored, and the
     * receiver is never restored because it is not saved.
     */
    private void initChuFa() {
        if (!StringUtils.isEmpty(SPUtils.newInstance().getString("dizhi_fahuo_name", "")) && !StringUtils.isEmpty(SPUtils.newInstance().getString("dizhi_fahuo_phone", ""))) {
            xiadan_ic_fa.setImageResource(R.mipmap.ic_xiadan_fa);
            xiadan_text_fahuo_desc.setVisibility(View.GONE);
            xiadan_text_fahuo_phone.setText(SPUtils.newInstance().getString("dizhi_fahuo_phone", ""));
            xiadan_text_fahuo_name.setText(SPUtils.newInstance().getString("dizhi_fahuo_name", ""));
            parmsXiaDanBean.setFahuoren_phone(SPUtils.newInstance().getString("dizhi_fahuo_phone", ""));
            parmsXiaDanBean.setFahuoren_name(SPUtils.newInstance().getString("dizhi_fahuo_name", ""));
            parmsXiaDanBean.setFahuoren_desc(SPUtils.newInstance().getString("dizhi_fahuo_detail", ""));
        }


    }

    /**
     * Common entry point after any change that affects the price: the quote is always cleared, and
     * a new one is requested only when both decimal fields are non-empty and both sites are
     * chosen.
     */
    private void cheackData() {
        // For example, with both sites picked but an empty volume field, the price shows "---" and
        // no request is made.
        if (StringUtils.isEmpty(xiadanTyzZhongliang.getText().toString()) || StringUtils.isEmpty(xiadanTyzTiji.getText().toString()) || endCitySelect == null || startCitySelect == null) {
            dialog_xiadan_jinqian.setText("---");
            parmsXiaDanBean.setPrice("0");
            Logger.e("false");
            return;
        }

        Logger.e("true");
        getJiaGe();
    }


    /**
     * Handles every clickable control on the page; several branches change flags and then call
     * cheackData so the quote follows the new state.
     */
    @OnClick({R.id.xiadan_rl_fa, R.id.xiadan_rl_shou, R.id.dialog_xiadan_jinqian, R.id.huoyun_ll_ling, R.id.huoyun_ll_zheng, R.id.title_bar_right_view, R.id.title_bar_tv_bck, R.id.frag_xiadan_tyz_next, R.id.xiadan_tyz_shangmen_ll, R.id.xiadan_tyz_songhuo_ll, R.id.huoyun_ll_shijian, R.id.xiadan_tyz_daofu, R.id.xiadan_tyz_xianfu, R.id.xiadan_tyz_huizhi_ll, R.id.xiadan_tyz_leixing, R.id.xiadan_tyz_start_shangmen, R.id.xiadan_tyz_start_songhuo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.xiadan_tyz_leixing:
                showLeixing();
                break;
            case R.id.xiadan_rl_shou:
                shouhuoren();
                break;
            case R.id.xiadan_rl_fa:
                fahuoren();
                break;
            case R.id.dialog_xiadan_jinqian:
                // Opens testActivity with the last quote JSON; it does nothing when
                // AppUtil.isLianXuClick() returns false or no quote response has arrived yet.
                if (!AppUtil.isLianXuClick()) return;
                if (jsonObject == null) return;
                Intent intent = new Intent(_mActivity, testActivity.class);
                intent.putExtra("date", jsonObject.toString());
                startActivity(intent);
                break;
            // Start-site list is requested only once; the reply arrives in statCity(JSONObject),
            // which builds and shows the dialog.
            case R.id.huoyun_ll_zheng:
                if (cityDialog2 != null) {
                    cityDialog2.show();
                } else {
                    loadingDialog = new LoadingDialog(_mActivity);
                    loadingDialog.setInterceptBack(false);
                    loadingDialog.show();
                    Map<String, String> prom = new HashMap<>();
                    prom.put("access_token", SPUtils.newInstance().getString("token",""));
                    mPresenter.getStartCity("",prom);
                }
                break;
            // End sites depend on the start site, so the request carries start_site_code and the
            // answer goes to endCity.
            case R.id.huoyun_ll_ling:
                if (startCitySelect == null) {
                    ToastUtil.show("请先选择出发地址!");
                    return;
                }
                // Reuses the loaded end-site dialog only if it was filled for this same start
                // adcode; a changed start site forces a new request.
                if (lastAdcode == startCitySelect.getAdcode() && cityDialog != null) {
                    cityDialog.show();
                } else {
                    loadingDialog = new LoadingDialog(_mActivity);
                    loadingDialog.setInterceptBack(false);
                    loadingDialog.show();
                    Map<String, String> prom = new HashMap<>();
                    prom.put("access_token", SPUtils.newInstance().getString("token",""));
                    prom.put("start_site_code", startCitySelect.getAdcode() + "");
                    mPresenter.getEndCity("", prom);
                }

                break;
            case R.id.title_bar_right_view:
                startActivity(new Intent(_mActivity, TYZDingDanActivity.class));
                break;
            case R.id.title_bar_tv_bck:
                _mActivity.finish();
                break;
            // Checks run in a fixed order and the first failure shows a message and returns,
            // sometimes opening the screen that fixes it.
            case R.id.frag_xiadan_tyz_next:
                // Skips the click when AppUtil.isNotFastClick() returns false.
                if (!AppUtil.isNotFastClick()) return;
                // An is_auth of 0, the default when nothing is stored, blocks the order and offers
                // applyOrder instead.
                if (SPUtils.newInstance().getInt("is_auth", 0) == 0) {
                    showRenZheng();
                    return;
                }
                if (startCitySelect == null) {
                    ToastUtil.show("请选择出发地托运站");
                    return;
                }
                if (endCitySelect == null) {
                    ToastUtil.show("请选择目的地托运站");
                    return;
                }
                // The three numeric fields must each pass RxDataTool.isNumber, which is also what
                // makes the parseDouble calls further down succeed.
                if (!RxDataTool.isNumber(xiadanTyzTiji.getText().toString())) {
                    UIUtils.showToastSafe("请正确填写体积!");
                    return;
                }
                if (!RxDataTool.isNumber(xiadanTyzZhongliang.getText().toString())) {
                    UIUtils.showToastSafe("请正确填写重量!");
                    return;
                }
                if (!RxDataTool.isNumber(xiadanTyzJianshu.getText().toString())) {
                    UIUtils.showToastSafe("请正确填写件数!");
                    return;
                }
                // Missing goods type reopens the type picker straight away.
                if (StringUtils.isEmpty(mId)) {
                    ToastUtil.show("请选择货物类型");
                    showLeixing();
                    return;
                }
                if (!isSelect) {
                    ToastUtil.show("请选择付款方式");
                    return;
                }
                // Missing sender or receiver opens DiZhiDetailActivity for that side.
                if (StringUtils.isEmpty(parmsXiaDanBean.getFahuoren_name())) {
                    UIUtils.showToastSafe("请补充发货人信息!");
                    fahuoren();
                    return;
                }
                if (StringUtils.isEmpty(parmsXiaDanBean.getShouhuoren_name())) {
                    UIUtils.showToastSafe("请补充收货人信息!");
                    shouhuoren();
                    return;
                }

                // Zero is rejected for each field separately, so "0.00" in any of them stops the
                // order here.
                if (Double.parseDouble(xiadanTyzZhongliang.getText().toString().trim()) == 0) {
                    UIUtils.showToastSafe("重量不能为0");
                    return;
                }
                if (Double.parseDouble(xiadanTyzTiji.getText().toString().trim()) == 0) {
                    UIUtils.showToastSafe("体积不能为0");
                    return;
                }
                if (Double.parseDouble(xiadanTyzJianshu.getText().toString().trim()) == 0) {
                    UIUtils.showToastSafe("件数不能为0");
                    return;
                }

                // Upper limits are 10000 for xiadanTyzJianshu and 1000 for the other two; the
                // watchers already trim larger values in those two, so this mostly guards the
                // piece count.
                if (Double.parseDouble(xiadanTyzJianshu.getText().toString().trim()) > 10000 || Double.parseDouble(xiadanTyzTiji.getText().toString().trim()) > 1000 || Double.parseDouble(xiadanTyzZhongliang.getText().toString().trim()) > 1000) {
                    UIUtils.showToastSafe("超过最大装载量");
                    return;
                }

                // Without a chosen time the picker opens and the order is not sent; the user has
                // to press next again after picking.
                if (!isSelectTime) {
                    showTime();
                    return;
                }

                // A door option that is switched on but has no address bean stops the order.
                if (isShangmen && chufaBean == null) {
                    UIUtils.showToastSafe("上门取货需要填写详细地址!");
                    return;
                }

                if (isSonghuo && daodaBean == null) {
                    UIUtils.showToastSafe("送货上门需要填写详细地址!");
                    return;

                }
                // Price is "0" whenever cheackData, getJiaGe or a watcher cleared it, so an order
                // only goes out after a quote response has set a real value.
                if (StringUtils.isEmpty(parmsXiaDanBean.getPrice()) || "0".equals(parmsXiaDanBean.getPrice()) || "---".equals(parmsXiaDanBean.getPrice())) {
                    ToastUtil.show("目的地托运站未开通,暂不能下单!");
                    return;
                }
                if ("0".equals(parmsXiaDanBean.getPrice()) || StringUtils.isEmpty(parmsXiaDanBean.getPrice())) {
                    UIUtils.showToastSafe("价格异常,请重新计算!");
                    return;
                }
                // All values are strings; numbers and nullable getters are turned into text with +
                // "", so a null contact field is sent as "null".
                Map<String, String> map = new HashMap<>();
                map.put("goods_type_id", mId + "");
                // Date is DateUtils.yearOfMonthDay(riqis) joined to riqis with a dash; the start
                // and end times then get ":00" appended.
                String day = DateUtils.yearOfMonthDay(riqis) + "-" + riqis;
                map.put("jiehuo_time", day + " " + times + ":00");
                map.put("jiehuo_end_time", day + " " + endTimes + ":00");
                // isDaoFu maps to pay_type "101" and its absence to "102", the same mapping
                // getJiaGe uses for the quote.
                if (isDaoFu) {
                    map.put("pay_type", "101");
                } else {
                    map.put("pay_type", "102");
                }
                if (isHuiZhi) {
                    map.put("is_need_huizhi", "1");
                }else {
                    map.put("is_need_huizhi", "0");
                }
                map.put("start_site_code", startCitySelect.getAdcode() + "");
                map.put("shouhuoren_phone", parmsXiaDanBean.getShouhuoren_phone() + "");
                map.put("shouhuoren_name", parmsXiaDanBean.getShouhuoren_name() + "");
                map.put("fahuoren_phone", parmsXiaDanBean.getFahuoren_phone() + "");
                map.put("fahuoren_name", parmsXiaDanBean.getFahuoren_name() + "");

                // Pickup fields and quhuo_type "1" are sent only when the toggle is on and an
                // address exists; otherwise quhuo_type stays "0".
                String quHuo = "0";
                if (chufaBean != null && isShangmen) {
                    map.put("start_address", chufaBean.getId() + "");
                    map.put("take_goods_lat", chufaBean.getLatitude() + "");
                    map.put("take_goods_lng", chufaBean.getLongitude() + "");
                    quHuo = "1";
                }
                map.put("volumn",  xiadanTyzTiji.getText().toString());
                map.put("weight", xiadanTyzZhongliang.getText().toString());
                map.put("jianshu_num", xiadanTyzJianshu.getText().toString());
                String songHuo = "0";
                // With door delivery the destination is the address bean's id; without it the
                // destination label text is sent as dest_address.
                if (daodaBean != null && isSonghuo) {
                    songHuo = "1";
                    map.put("dest_address", daodaBean.getId() + "");
                    map.put("delivery_lat", daodaBean.getLatitude() + "");
                    map.put("delivery_lng", daodaBean.getLongitude() + "");
                } else {
                    map.put("dest_address", huoyun_txt_daoda.getText().toString());
                }

                map.put("songhuo_type", songHuo);
                map.put("quhuo_type", quHuo);
                map.put("end_site_code", endCitySelect.getAdcode() + "");
                // packKind may be null when never set, and is then sent as the text "null".
                map.put("packe_type", packKind + "");
                if (!StringUtils.isEmpty(goods_type_comment)) {
                    map.put("comment", goods_type_comment);
                }
                map.put("user_id", SPUtils.newInstance().getString("user_id",""));

                for (Map.Entry<String, String> stringStringEntry : map.entrySet()) {
                    Logger.e(stringStringEntry.getKey().toString() + " =" + stringStringEntry.getValue().toString());
                }
                // Loading dialog stays up until the presenter reports an error or calls
                // showLoadingPage.
                loadingDialog = new LoadingDialog(_mActivity);
                loadingDialog.setInterceptBack(false);
                loadingDialog.show();
                mPresenter.xiaDan(SPUtils.newInstance().getString("token",""), map);
                Logger.e(  "is_need_huizhi==========" +map.get("is_need_huizhi"));
                break;
            case R.id.huoyun_ll_shijian:
                showTime();
                break;
            // Toggling in either direction drops the chosen delivery address and resets its label,
            // so switching it on only marks intent until setDizhi supplies an address.
            case R.id.xiadan_tyz_songhuo_ll:
                isSonghuo = !isSonghuo;
                xiadan_tyz_songhuo.setSelected(isSonghuo);
                daodaBean = null;
                xiadan_tyz_start_songhuo.setText("送货上门");
                cheackData();
                break;
            // Sets the shared event type to the TYZ value so setDizhi accepts the address that
            // comes back, and isChuFa false routes it to the delivery side.
            case R.id.xiadan_tyz_start_songhuo://送货上门
                isChuFa = false;
                AppConstants.TYPE_EVENT_SLEECT_DIZHI = AppConstants.TYPE_EVENT_SLEECT_DIZHI_TYZ;
                Intent starTIntent = new Intent(_mActivity, SelectDiZhiActivity.class);
                starTIntent.putExtra("type", 1);
                starTIntent.putExtra("polyStr", "polyStr");
                if (!StringUtils.isEmpty(selectCity)) {
                    starTIntent.putExtra("selectCity", selectCity);
                } else {
                    starTIntent.putExtra("selectCity", huoyun_txt_daoda.getText().toString());
                }
                starTIntent.putExtra("city", RunTimeParam.city);
                startActivity(starTIntent);
                break;

            // Unlike delivery, toggling pickup keeps chufaBean, so switching it back on reuses the
            // earlier address.
            case R.id.xiadan_tyz_shangmen_ll:
                isShangmen = !isShangmen;
                xiadan_tyz_shangmen.setSelected(isShangmen);
                cheackData();
                break;
            // Pickup needs a start site because its pick-up area is passed as "polyStr" to limit
            // where the address may be chosen.
            case R.id.xiadan_tyz_start_shangmen://上门取货
                if (startCitySelect == null) {
                    ToastUtil.shortShow("请先选择出发托运站");
                    return;
                }
                isChuFa = true;
                AppConstants.TYPE_EVENT_SLEECT_DIZHI = AppConstants.TYPE_EVENT_SLEECT_DIZHI_TYZ;
                Intent starTIntent2 = new Intent(_mActivity, SelectDiZhiActivity.class);
                // Current location is only refreshed from RunTimeParam when latitude and longitude
                // are both non-zero and a street is known; otherwise any earlier locationBean is
                // passed unchanged.
                if (RunTimeParam.latitude != 0 && RunTimeParam.longitude != 0 && !StringUtils.isEmpty(RunTimeParam.street)) {
                    locationBean = new LocationBean();
                    locationBean.adCode = RunTimeParam.adCode;
                    locationBean.street = RunTimeParam.street;
                    locationBean.city = RunTimeParam.city;
                    locationBean.longitude = RunTimeParam.longitude;
                    locationBean.latitude = RunTimeParam.latitude;
                    locationBean.province = RunTimeParam.province;
                }
                if (locationBean != null)
                    starTIntent2.putExtra("locationBean", locationBean);
                starTIntent2.putExtra("city", RunTimeParam.city);
                starTIntent2.putExtra("ischufa",true);
                starTIntent2.putExtra("polyStr", startCitySelect.getPick_up_area());
                if (!StringUtils.isEmpty(startSelectCity)) {
                    starTIntent2.putExtra("selectCity", startSelectCity);
                } else {
                    starTIntent2.putExtra("selectCity", huoyun_txt_chufa.getText().toString());
                }
                starTIntent2.putExtra("lat", 28.594654);
                starTIntent2.putExtra("lon", 121.239769);
                startActivity(starTIntent2);
                break;
            // The two payment buttons act as a pair: the chosen one is disabled and the other
            // enabled, and the quote is redone because pay_type is part of the request.
            case R.id.xiadan_tyz_daofu:
                isDaoFu = true;
                isSelect = true;
                xiadan_tyz_xianfu.setEnabled(true);
                xiadan_tyz_daofu.setEnabled(false);
                cheackData();
                break;
            case R.id.xiadan_tyz_xianfu:
                isDaoFu = false;
                isSelect = true;
                xiadan_tyz_xianfu.setEnabled(false);
                xiadan_tyz_daofu.setEnabled(true);
                cheackData();
                break;
            // Receipt option only changes is_need_huizhi at submit and does not affect the quote.
            case R.id.xiadan_tyz_huizhi_ll:
                isHuiZhi = !isHuiZhi;
                xiadan_tyz_huizhi.setSelected(isHuiZhi);
                break;
            default:
                break;
        }
    }

    /**
     * Receiver editor uses request code 102; onActivityResult treats any request code other than
     * 101 as the receiver.
     */
    private void shouhuoren() {
        Intent intent = new Intent(_mActivity, DiZhiDetailActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("isTYZ", true);
        startActivityForResult(intent, 102);
    }

    /**
     * Sender editor uses request code 101, which onActivityResult matches to fill and persist the
     * sender.
     */
    private void fahuoren() {
        Intent intent = new Intent(_mActivity, DiZhiDetailActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("isTYZ", true);
        startActivityForResult(intent, 101);
    }

    /**
     * Goods type screen returns result code 101 with a HuoWuLeiXingBean under "date"; other result
     * codes leave the selection unchanged.
     */
    private void showLeixing() {
        RActivityResult.create(_mActivity)
                .startActivityForResult(new Intent(_mActivity, TYZHuoWuLeiXingDialog.class), new RActivityResult.RActivityResultListener() {
                    @Override
                    public void onResult(@NonNull RActivityResponse response) {
                        if (101 == response.resultCode) {
                            frag_xiadan_tyz_leixing_txt.setSelected(true);
                            HuoWuLeiXingBean date = (HuoWuLeiXingBean) response.responseIntent.getSerializableExtra("date");
                            frag_xiadan_tyz_leixing_txt.setText(date.getGoods_name() + "/" + date.getPackKind());
                            packKind = date.getPackKind();
                            mId = date.getLeibie_id();
                            goods_type_comment = date.getComment();
                            cheackData();
                        }
                    }
                });
    }


    /**
     * Picker is built once and reused, so reopening it keeps the previous choice; only the day,
     * start time, end time and date arguments of the callback are used.
     */
    private void showTime() {
        if (picker == null) {
            picker = new TYZSelectTimePicker3(_mActivity);
            picker.setOnDatePickListener(new TYZSelectTimePicker3.OnYearMonthDayPickListener() {
                @Override
                public void onDatePicked(String s, String day, int times, int times2, String times3, String times44, String days) {
                    Logger.e("day" + day + "times" + HomeTYZFragment.this.times + "times" + endTimes);
                    riqis = days;
                    HomeTYZFragment.this.times = times3;
                    HomeTYZFragment.this.endTimes = times44;
                    huoyun_ll_shijian_right.setText(days + "日" + day);
                    isSelectTime = true;
                }
            });
        }
        picker.show();

    }

    /**
     * Required by the view interface; this page does nothing with the history list.
     */
    @Override
    public void setLiShiList(List<TYZCityBean.DataBean> data) {

    }

    /**
     * Confirm calls applyOrder and closes the dialog; cancel only closes it.
     */
    private void showRenZheng() {
        AppDialog dialog = new AppDialog(_mActivity, R.style.dialog_style);
        dialog.setDialogHint("暂不能下单!是否申请托运站下单资格？");
        dialog.show();
        dialog.setDialogEnsuereListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOrder();
                dialog.dismiss();
            }
        }, "申请");
        dialog.setDialogCanceListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }, "取消");
        dialog.show();

    }

    /**
     * Sends the stored user_id with the token and shows a loading dialog until the presenter
     * answers.
     */
    private void applyOrder() {

        Map<String, String> map = new HashMap<>();
        map.put("user_id", SPUtils.newInstance().getString("user_id",""));
        loadingDialog = new LoadingDialog(_mActivity);
        loadingDialog.setInterceptBack(false);
        loadingDialog.show();
        mPresenter.applyOrder(SPUtils.newInstance().getString("token",""), map);
    }

    /**
     * Address results are shared by several screens, so only beans tagged with the TYZ event type
     * are handled; isChuFa picks pickup or delivery.
     */
    @Override
    public void setDizhi(ReadStateBean bean) {
        if (bean.realmGet$ENENT_TYPE() != AppConstants.TYPE_EVENT_SLEECT_DIZHI_TYZ) {
            return;
        }
        if (isChuFa) {
            // Picking an address also switches the matching door option on and requests a new
            // quote with its coordinates.
            xiadan_tyz_start_shangmen.setText(bean.getId());
            chufaBean = bean;
            isShangmen = true;
            xiadan_tyz_shangmen.setSelected(isShangmen);
            cheackData();
        } else {
            isSonghuo = true;
            xiadan_tyz_songhuo.setSelected(isSonghuo);
            daodaBean = bean;
            Logger.e("daodaBean=" + daodaBean.getLatitude());
            Logger.e("daodaBean=" + daodaBean.getLongitude());
            xiadan_tyz_start_songhuo.setText(bean.getId());
            cheackData();
        }

    }

    /**
     * Raw JSON of the last quote response, shown by the price label's click; it is kept even when
     * the response has no data.
     */
    JSONObject jsonObject;
    /**
     * True while the keyboard is up; the close is acted on only once per opening.
     */
    private boolean isTanchu;
    /**
     * Suppresses the watchers' quote voiding after setDate restores the field text; the keyboard
     * listener clears it on the next opening.
     */
    private boolean isChange;
    /**
     * Root view and listener are kept so onDestroyView can remove the listener from the activity's
     * view tree.
     */
    private View layoutRootView;
    private ViewTreeObserver.OnGlobalLayoutListener rootLayoutListener;

    /**
     * Stores the quote and shows the total; with no data the price stays "0" from getJiaGe, so
     * submit remains blocked.
     */
    @Override
    public void setDate(int code, TYZPrice bean, JSONObject json) {
        jsonObject = json;
        if (bean.getData() == null) {
            return;
        }
        // AppUtil.doubleTrans formats both the delivery part and the total before they are stored
        // as strings.
        parmsXiaDanBean.setDriver_price(AppUtil.doubleTrans(bean.getData().getDeliveryPrice()) + "");
        parmsXiaDanBean.setPrice(AppUtil.doubleTrans(bean.getData().getTotalPrice()));
        dialog_xiadan_jinqian.setText(parmsXiaDanBean.getPrice());
        // If a field changed while the request was in flight, its text is put back to the quoted
        // value, so the shown price matches the fields that will be submitted.
        if (!tiji.equals(xiadanTyzTiji.getText().toString())) {
            isChange = true;
            xiadanTyzTiji.setText(tiji);
        }
        if (!zhongliang.equals(xiadanTyzZhongliang.getText().toString())) {
            isChange = true;
            xiadanTyzZhongliang.setText(zhongliang);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 102 && data != null) {
            if (requestCode == 101) {
                xiadan_ic_fa.setImageResource(R.mipmap.ic_xiadan_fa);
                xiadan_text_fahuo_desc.setVisibility(View.GONE);
                xiadan_text_fahuo_phone.setText(data.getStringExtra("phone"));
                xiadan_text_fahuo_name.setText(data.getStringExtra("name"));

                // Sender is persisted so initChuFa can restore it next time; the receiver branch
                // below does not persist.
                SPUtils.newInstance().putString("dizhi_fahuo_name", data.getStringExtra("name"));
                SPUtils.newInstance().putString("dizhi_fahuo_phone", data.getStringExtra("phone"));
                SPUtils.newInstance().putString("dizhi_fahuo_detail", data.getStringExtra("desc"));

                parmsXiaDanBean.setFahuoren_phone(data.getStringExtra("phone"));
                parmsXiaDanBean.setFahuoren_name(data.getStringExtra("name"));
                parmsXiaDanBean.setFahuoren_desc(data.getStringExtra("desc"));

            } else {
                xiadan_ic_shou.setImageResource(R.mipmap.ic_xiadan_shou);
                xiadan_text_shouhuo_desc.setVisibility(View.GONE);
                xiadan_text_shouhuo_phone.setText(data.getStringExtra("phone"));
                xiadan_text_shouhuo_name.setText(data.getStringExtra("name"));

                parmsXiaDanBean.setShouhuoren_phone(data.getStringExtra("phone"));
                parmsXiaDanBean.setShouhuoren_name(data.getStringExtra("name"));
                parmsXiaDanBean.setShouhuoren_desc(data.getStringExtra("desc"));
            }
        }

    }

    /**
     * Requests a quote for the current inputs; callers should go through cheackData, which checks
     * that both sites are set before this uses startCitySelect.
     */
    private void getJiaGe() {
        // Only the exact text "0" is rejected here; the price is left as it was in that case.
        if (xiadanTyzZhongliang.getText().toString().equals("0") || xiadanTyzTiji.getText().toString().equals("0")) {
            ToastUtil.show("数值不能为0");
            return;
        }
        // Clearing first means a failed or empty response leaves no old price that could be
        // submitted.
        dialog_xiadan_jinqian.setText("---");
        parmsXiaDanBean.setPrice("0");
        // Snapshot taken before the request so setDate can compare it with the fields when the
        // answer arrives.
        tiji = xiadanTyzTiji.getText().toString();
        zhongliang = xiadanTyzZhongliang.getText().toString();
        if (endCitySelect == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("start_site_code", startCitySelect.getAdcode() + "");
        map.put("end_site_code", endCitySelect.getAdcode() + "");
        // Door options add coordinates only when their address bean exists, matching how the order
        // request is built.
        if (isSonghuo && daodaBean != null) {
            map.put("songhuo_type", "1");
            map.put("delivery_lat", daodaBean.getLatitude() + "");
            map.put("delivery_lng", daodaBean.getLongitude() + "");
        } else {
            map.put("songhuo_type", "0");
        }
        if (isShangmen && chufaBean != null) {
            map.put("quhuo_type", "1");
            map.put("take_goods_lat", chufaBean.getLatitude() + "");
            map.put("take_goods_lng", chufaBean.getLongitude() + "");
        } else {
            map.put("quhuo_type", "0");
        }
        if (isDaoFu) {
            map.put("pay_type", "101");
        } else {
            map.put("pay_type", "102");
        }
        map.put("volumn", tiji);
        map.put("weight", zhongliang);
        map.put("user_id", SPUtils.newInstance().getString("user_id",""));
        // Token is sent both inside the map and as the presenter's first argument.
        map.put("access_token", SPUtils.newInstance().getString("token",""));
        mPresenter.initJiaGe( SPUtils.newInstance().getString("token",""), map);
    }

    /**
     * Listener sits on the activity's content view, which outlives this fragment's views, so it is
     * removed here to stop it calling cheackData on unbound views.
     */
    @Override
    public void onDestroyView() {
        if (layoutRootView != null && rootLayoutListener != null) {
            layoutRootView.getViewTreeObserver().removeOnGlobalLayoutListener(rootLayoutListener);
        }
        layoutRootView = null;
        rootLayoutListener = null;
        super.onDestroyView();
    }

    /**
     * Closes a loading dialog that may still be showing when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        super.onDestroy();
    }

    /**
     * Called by the presenter to end a request's loading state; it closes the current loading
     * dialog.
     */
    @Override
    public void showLoadingPage() {
        if (loadingDialog != null) {
            loadingDialog.close();
        }

    }

    /**
     * Any failed request shows a toast and closes the loading dialog; the inputs and flags are
     * left as they were.
     */
    @Override
    public void showErrorPage(Throwable e) {
        Logger.e(e.toString());
        UIUtils.showToastSafe("网络请求失败!");
        if (loadingDialog != null) {
            loadingDialog.close();
        }

    }

    /**
     * Opens TYZSplshActivity for the new order; "pay" is true when isDaoFu is false.
     */
    @Override
    public void onNext(String orderId) {
        Intent intent = new Intent(_mActivity, TYZSplshActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("pay", !isDaoFu);
        startActivity(intent);
    }  @Override
    public void statCity(JSONObject jsonObject) {
        // Presenter callback with the start-site list; the dialog is built on first use and
        // refilled with each response.
        if (cityDialog2 == null) {
            statCity();
        }
        cityDialog2.show();
        cityDialog2.changeData(jsonObject);
    }

    @Override
    public void endCity(JSONObject jsonObject) {
        // End-site dialog is built on first use; later responses only replace its data.
        if (cityDialog == null) {
            initCityDialog(true);
        }
        cityDialog.show();
        cityDialog.changeData(jsonObject);
        // Records which start site this list belongs to, so the click handler can reuse the dialog
        // for the same start.
        lastAdcode = startCitySelect.getAdcode();
    }
    /**
     * Builds the start-site dialog once; its pick callback resets everything that depends on the
     * start site.
     */
    private void statCity() {
        if (cityDialog2 == null) {
            cityDialog2 = new CityDialog2(_mActivity,true,new CityDialog2.OnCityPickListener() {
                @Override
                public void onCityPicked(RealmCityBean leavePlaceBean) {
                    // A new start site clears the end site, because the end list is fetched per
                    // start site.
                    startCitySelect = leavePlaceBean;
                    endCitySelect = null;
                    huoyun_txt_daoda.setText("目的地");
                    huoyun_txt_daoda_right.setVisibility(View.VISIBLE);
                    huoyun_txt_chufa_right.setVisibility(View.GONE);
                    if (startCitySelect.getLevel() == 3) {
                        huoyun_txt_chufa.setText(startCitySelect.getProvince_name() + startCitySelect.getCity_name() + startCitySelect.getRegion_name());
                        startSelectCity = startCitySelect.getCity_name();
                    } else if (startCitySelect.getLevel() == 2) {
                        startSelectCity = startCitySelect.getCity_name();
                        huoyun_txt_chufa.setText(startCitySelect.getProvince_name() + startCitySelect.getCity_name());
                    } else {
                        huoyun_txt_chufa.setText(startCitySelect.getProvince_name());
                        startSelectCity = startCitySelect.getProvince_name();
                    }
                    parmsXiaDanBean.setStart_near_name(huoyun_txt_chufa.getText().toString());
                    // Saved as Gson JSON so initData can restore it on the next launch.
                    SPUtils.newInstance().putString("sp_tyz_chufa",new Gson().toJson(startCitySelect));
                    // Pickup address belongs to the old start site's area, so it is dropped and
                    // the option switched off.
                    if (isShangmen) {
                        isShangmen = false;
                        chufaBean = null;
                        xiadan_tyz_shangmen.setSelected(isShangmen);
                        xiadan_tyz_start_shangmen.setText("上门取货");
                    }
                    cheackData();
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }
    LocationBean locationBean;
    /**
     * Builds the end-site dialog once; picking a site updates the label, the search city and the
     * order's end name.
     */
    private void initCityDialog(boolean isShow) {
        if (cityDialog == null) {
            cityDialog = new CityDialog2(_mActivity,false,new CityDialog2.OnCityPickListener() {
                @Override
                public void onCityPicked(RealmCityBean endCityBean) {
                    Logger.e("" + endCityBean.getAdcode());
                    endCitySelect = endCityBean;
                    if (endCitySelect.getLevel() == 3) {
                        huoyun_txt_daoda.setText(endCitySelect.getProvince_name() + endCitySelect.getCity_name() + endCitySelect.getRegion_name());
                        selectCity = endCitySelect.getCity_name();
                    } else if (endCitySelect.getLevel() == 2) {
                        selectCity = endCitySelect.getCity_name();
                        huoyun_txt_daoda.setText(endCitySelect.getProvince_name() + endCitySelect.getCity_name());
                    } else {
                        huoyun_txt_daoda.setText(endCitySelect.getProvince_name());
                        selectCity = endCitySelect.getProvince_name();
                    }
                    parmsXiaDanBean.setEnd_near_name(huoyun_txt_daoda.getText().toString());
                    huoyun_txt_daoda_right.setVisibility(View.GONE);

                    // Delivery address chosen for the old destination is dropped and the option
                    // switched off before repricing.
                    if (isSonghuo) {
                        isSonghuo = false;
                        daodaBean = null;
                        xiadan_tyz_songhuo.setSelected(isSonghuo);
                        xiadan_tyz_start_songhuo.setText("送货上门");
                    }
                    cheackData();

                }
                @Override
                public void onCancel() {
                }
            });
        }

    }

    /**
     * Watches the content view's layout: opening the keyboard clears isChange, and closing it
     * after an opening triggers one cheackData.
     */
    private void setListenerToRootView() {
        final View rootView = _mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        layoutRootView = rootView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(rootLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Each layout pass while the keyboard is up keeps isChange false, so edits made
                // then void the quote.
                if (isKeyboardShown(rootView)) {
                    isTanchu = true;
                    isChange = false;
                } else {
                    //只在收起软件盘时，才使价格变化
                    if (isTanchu) {
                        // isTanchu is cleared first so later layout passes with the keyboard down
                        // do not request the quote again.
                        isTanchu = false;
                        cheackData();
                    }
                }
            }
        });
    }
    /**
     * Compares the root view's bottom with the bottom of the visible window area; a gap larger
     * than 100 dp counts as a shown keyboard.
     */
    private boolean isKeyboardShown(View rootView) {
        final int SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD = 100;  // 软键盘弹出的最小高度阈值(dp)
        Rect r = new Rect();
        // 获取当前页面窗口的显示范围
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        // For example, at density 3.0 the threshold is 300 px; a root bottom of 2000 and a visible
        // bottom of 1200 give 800, so the keyboard counts as shown.
        int heightDiff = rootView.getBottom() - r.bottom;
        boolean isKeyboardShown = heightDiff > SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD * dm.density;
        return isKeyboardShown;
    }

    /**
     * Non-cancelable success dialog: "查看订单" opens TYZSplshActivity with the order id and the same
     * "pay" flag as onNext, and "继续下单" just closes it.
     */
    public void showDialog(final String order_id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(_mActivity);
        builder.setCancelable(false);
        builder.setTitle("货来拉");
        builder.setMessage("您已下单成功");
        builder.setPositiveButton("查看订单", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(_mActivity, TYZSplshActivity.class);
                intent.putExtra("order_id", order_id);
                intent.putExtra("pay", !isDaoFu);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("继续下单", null);
        builder.show();
    }
}
