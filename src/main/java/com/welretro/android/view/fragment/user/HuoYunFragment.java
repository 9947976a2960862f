/*
 * Runs a freight order form: the user picks start and destination addresses, a goods type, a
 * pickup day, sender and receiver contacts, and types volume, weight and piece count. Address
 * picks arrive through setDizhi, and once both addresses and numeric volume and weight exist,
 * check() asks the presenter for a price, which setDate writes into the shared xiaDanBean and
 * shows. One submit button validates and opens XiaDanActivity directly. The other validates, posts
 * a request, and waits for onNext, which opens XiaDanLingActivity only on the reply "2". A layout
 * listener re-requests the price when the keyboard closes and is removed in onDestroyView.
 */
package com.welretro.android.view.fragment.user;

import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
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
import com.welretro.android.base.view.BasePresenterFragment;
import com.welretro.android.controler.IHuoYunControler;
import com.welretro.android.model.bean.DingdanRecyBean;
import com.welretro.android.model.bean.HuoWuLeiXingBean;
import com.welretro.android.model.bean.JiaGeBean;
import com.welretro.android.model.bean.ParmsXiaDanBean;
import com.welretro.android.model.bean.ReadStateBean;
import com.welretro.android.model.bean.event.LocationBean;
import com.welretro.android.presenter.user.HuoYunPresenter;
import com.welretro.android.utils.AppUtil;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.view.activity.user.DiZhiDetailActivity;
import com.welretro.android.view.activity.user.DingDanDeailActivity;
import com.welretro.android.view.activity.user.SelectDiZhiActivity;
import com.welretro.android.view.activity.user.XiaDanActivity;
import com.welretro.android.view.activity.user.XiaDanLingActivity;
import com.welretro.android.view.dialog.user.TYZHuoWuLeiXingDialog;
import com.welretro.android.weight.date.TYZSelectTimePicker4;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxTool;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HuoYunFragment extends BasePresenterFragment<HuoYunPresenter> implements IHuoYunControler.IHuoYunView {
    @BindView(R.id.huoyun_button_next_pinche)
    TextView frag_xiadan_tyz_next;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.huoyun_text_leixing_txt)
    TextView huoyun_text_leixing_txt;
    @BindView(R.id.dialog_xiadan_jinqian)
    TextView dialog_xiadan_jinqian;
    @BindView(R.id.title_bar_tv_bck)
    TextView title_bar_tv_bck;
    @BindView(R.id.huoyun_et_zhongliang)
    EditText huoyun_et_zhongliang;
    @BindView(R.id.huoyun_et_tiji)
    EditText huoyun_et_tiji;
    @BindView(R.id.huoyun_et_jianshu)
    EditText huoyun_et_jianshu;
    @BindView(R.id.huoyun_txt_chufa)
    TextView huoyunTxtChufa;
    @BindView(R.id.huoyun_txt_chufa_right)
    TextView huoyunTxtChufaRight;
    @BindView(R.id.huoyun_txt_daoda)
    TextView huoyunTxtDaoda;
    @BindView(R.id.huoyun_txt_daoda_right)
    TextView huoyunTxtDaodaRight;
    @BindView(R.id.huoyun_ll_shijian_right)
    TextView huoyun_ll_shijian_right;
    @BindView(R.id.xiadan_ic_fa)
    ImageView xiadan_ic_fa;
    @BindView(R.id.xiadan_ic_shou)
    ImageView xiadan_ic_shou;
    @BindView(R.id.xiadan_text_fahuo_desc)
    TextView xiadan_text_fahuo_desc;
    @BindView(R.id.xiadan_text_fahuo_name)
    TextView xiadan_text_fahuo_name;
    @BindView(R.id.xiadan_text_fahuo_phone)
    TextView xiadan_text_fahuo_phone;
    @BindView(R.id.xiadan_text_shouhuo_desc)
    TextView xiadan_text_shouhuo_desc;
    @BindView(R.id.xiadan_text_shouhuo_name)
    TextView xiadan_text_shouhuo_name;
    @BindView(R.id.xiadan_text_shouhuo_phone)
    TextView xiadan_text_shouhuo_phone;
    /**
     * chufaBean is the start and daodaBean the destination. Each stays null until picked, though
     * setLoction can fill the start from the current location. Both submit paths and getJiaGe read
     * their coordinates, so they must be non-null there.
     */
    private ReadStateBean chufaBean, daodaBean;
    /**
     * Goods type id. When empty, no type is chosen and both submit buttons stop. It is restored
     * from SPUtils in initData or set by leixing().
     */
    private String mId;
    private String packKind;
    private String goods_type_comment;
    /**
     * Tells setDizhi which address the next picked result fills. chufa() and daoda() set it just
     * before opening the picker.
     */
    private boolean isChuFa;
    /**
     * Id of the first order found by setData. It is passed to the order detail screen and stays
     * null until an order is found.
     */
    private String beanId;
    /**
     * A new dialog is made on each carpool submit. showLoadingPage, showErrorPage and onDestroy
     * each close it when present.
     */
    private LoadingDialog loadingDialog;
    /**
     * True while the last layout pass saw the keyboard open. It lets the listener act only on the
     * change from shown to hidden.
     */
    private boolean isTanchu;
    private boolean isSelectTime;
    private TYZSelectTimePicker4 picker;
    /**
     * Start time, end time and day from the time picker, kept across reopenings of the same
     * picker.
     */
    private String times,endTimes,riqis;
    /**
     * Order payload shared across callbacks. setDate adds price and station fields,
     * onActivityResult adds contacts, and submit copies the form in. The whole object is sent as
     * the "date" extra.
     */
    private ParmsXiaDanBean xiaDanBean = new ParmsXiaDanBean();

    /**
     * Sets up the title and input caps, requests the order list, attaches the keyboard listener,
     * and restores the last goods type from SPUtils.
     */
    @Override
    public void initData() {
        titleBarTitle.setText("货运");
        frag_xiadan_tyz_next.setSelected(true);
        title_bar_tv_bck.setVisibility(View.GONE);
        RxTool.setEdTwoDecimal(huoyun_et_zhongliang);
        RxTool.setEdTwoDecimal(huoyun_et_tiji);
        huoyun_et_zhongliang.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void TextChanged(CharSequence s, int start, int before, int count) {
                // Only a number above 1000 gets past this guard. The text is then cut to its first
                // three characters: "10005" becomes "100", and "1000.5" also becomes "100".
                // setText fires this listener again, but "100" is at most 1000, so the second pass
                // returns and there is no loop.
                if (StringUtils.isEmpty(s.toString()) || !RxDataTool.isNumber(s.toString()) || Double.parseDouble(s.toString()) <= 1000) {
                    return;
                }
                huoyun_et_zhongliang.setText(huoyun_et_zhongliang.getText().toString().substring(0, 3));
                // setText moves the cursor to the start, so it is put back at the end.
                huoyun_et_zhongliang.setSelection(huoyun_et_zhongliang.getText().length());
            }
        });
        huoyun_et_tiji.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void TextChanged(CharSequence s, int start, int before, int count) {
                // Same 1000 cap for volume as for weight.
                if (StringUtils.isEmpty(s.toString()) || !RxDataTool.isNumber(s.toString()) || Double.parseDouble(s.toString()) <= 1000) {
                    return;
                }
                huoyun_et_tiji.setText(huoyun_et_tiji.getText().toString().substring(0, 3));
                huoyun_et_tiji.setSelection(huoyun_et_tiji.getText().length());
            }
        });
        initHttp();
        setListenerToRootView();
        // The type is restored only when both the id and the name are stored. A missing packKind
        // still shows as "name/".
        if(!StringUtils.isEmpty(SPUtils.newInstance().getString("goods_id",""))&&!StringUtils.isEmpty(SPUtils.newInstance().getString("goods_name",""))){
            huoyun_text_leixing_txt.setSelected(true);
            mId = SPUtils.newInstance().getString("goods_id","");
            packKind=SPUtils.newInstance().getString("packKind","");
            huoyun_text_leixing_txt.setText(SPUtils.newInstance().getString("goods_name","") + "/" + packKind);
        }

    }

    /**
     * Asks for orders with fixed filters (status 1, page 0, type 1) for the stored user. The token
     * and user id fall back to "" when absent.
     */
    private void initHttp() {
        //获取正在运营中司机的接口
        Map<String, String> map = new HashMap<>();
        map.put("user_id", SPUtils.newInstance().getString("user_id",""));
        map.put("order_status", "1");
        map.put("page_num", "0");
        map.put("order_type", "1");
        mPresenter.getDrverList(SPUtils.newInstance().getString("token",""), map);
    }

    @OnClick({R.id.huoyun_ll_leixing, R.id.huoyun_ll_shijian, R.id.huoyun_button_next_baoche, R.id.huoyun_ll_zheng, R.id.huoyun_rl_dingdan, R.id.huoyun_ll_ling, R.id.huoyun_button_next_pinche, R.id.xiadan_rl_fa, R.id.xiadan_rl_shou})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.huoyun_ll_shijian://下单时间

                // The picker is built once and reused, so its listener is registered once and
                // later picks overwrite the same fields.
                if (picker == null) {
                    picker = new TYZSelectTimePicker4(_mActivity);
                    picker.setOnDatePickListener(new TYZSelectTimePicker4.OnYearMonthDayPickListener() {
                        @Override
                        public void onDatePicked(String time,String week, int threeDay, int position, String startTime,String endingTime,String day) {
                            Logger.e("day"+week+"times"+times+"times"+endTimes);
                            riqis=day;
                            times=startTime;
                            endTimes=endingTime;
                            // Shows the day followed by "日" and the weekday text from the picker.
                            huoyun_ll_shijian_right.setText(day+"日"+week);
                            isSelectTime=true;
                        }
                    });
                }
                picker.show();
                break;
            case R.id.huoyun_button_next_baoche://下单包车
                // The click is dropped when isNotFastClick reports a repeated quick tap.
                if (!AppUtil.isNotFastClick()) return;
                // Checks run in a fixed order: start, destination, goods type, blank fields,
                // numeric format, then zero values. The first three also open the matching picker,
                // so the user lands where the gap is.
                if (chufaBean == null) {
                    UIUtils.showToastSafe("请选择出发地址!");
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
                if (StringUtils.isEmpty(huoyun_et_tiji.getText().toString().trim()) || StringUtils.isEmpty(huoyun_et_zhongliang.getText().toString().trim()) || StringUtils.isEmpty(huoyun_et_jianshu.getText().toString().trim())) {
                    UIUtils.showToastSafe("请填写货物的体积/重量/件数");
                    return;
                }
                if (!RxDataTool.isNumber(huoyun_et_tiji.getText().toString())) {
                    UIUtils.showToastSafe("请正确填写数值!");
                    return;
                }
                if (!RxDataTool.isNumber(huoyun_et_zhongliang.getText().toString())) {
                    UIUtils.showToastSafe("请正确填写数值!");
                    return;
                }
                // The zero test is numeric, so "0", "0.0" and "0.00" are all rejected.
                if (Double.parseDouble(huoyun_et_tiji.getText().toString().trim()) == 0) {
                    UIUtils.showToastSafe("体积不能为0");
                    return;
                }
                if (Double.parseDouble(huoyun_et_zhongliang.getText().toString().trim()) == 0) {
                    UIUtils.showToastSafe("重量不能为0");
                    return;
                }
                if (Double.parseDouble(huoyun_et_jianshu.getText().toString().trim()) == 0) {
                    UIUtils.showToastSafe("件数不能为0");
                    return;
                }
                // Copies the form into xiaDanBean, which may already hold price fields from the
                // last setDate and contacts from onActivityResult.
                xiaDanBean.setStart_lat(chufaBean.getLatitude());
                xiaDanBean.setStart_lng(chufaBean.getLongitude());
                xiaDanBean.setEnd_lat(daodaBean.getLatitude());
                xiaDanBean.setEnd_lng(daodaBean.getLongitude());
                xiaDanBean.setGoods_type_id(mId);
                xiaDanBean.setGoods_type_comment(goods_type_comment);
                xiaDanBean.setStart_adcode(chufaBean.getAdcode());
                xiaDanBean.setEnd_adcode(daodaBean.getAdcode());
                xiaDanBean.setStart_address(chufaBean.getCity());
                xiaDanBean.setEnd_address(daodaBean.getCity());
                xiaDanBean.setStart_title(chufaBean.getId());
                xiaDanBean.setEnd_title(daodaBean.getId());
                xiaDanBean.setPackKind(packKind);
                xiaDanBean.setWeight(huoyun_et_zhongliang.getText().toString().trim());
                xiaDanBean.setJianshu_num(huoyun_et_jianshu.getText().toString().trim());
                xiaDanBean.setVol(huoyun_et_tiji.getText().toString().trim());
                xiaDanBean.setLeixing(huoyun_text_leixing_txt.getText().toString().trim());
                Intent intent = new Intent(_mActivity, XiaDanActivity.class);
                intent.putExtra("date", xiaDanBean);
                startActivity(intent);
                break;

            case R.id.huoyun_ll_leixing://货物类型
                leixing();
                break;
            case R.id.huoyun_ll_zheng://出发地址
                chufa();
                break;

            // Opens the detail view of the order found by setData. beanId is null if none was
            // found.
            case R.id.huoyun_rl_dingdan:
                intent = new Intent(_mActivity, DingDanDeailActivity.class);
                intent.putExtra("order_id", beanId);
                startActivity(intent);
                break;
            // Request codes 101 (sender) and 102 (receiver) pick the branch in onActivityResult.
            // The "type" extra marks 0 for start and 1 for receiver.
            case R.id.xiadan_rl_fa:
                intent = new Intent(_mActivity, DiZhiDetailActivity.class);
                intent.putExtra("type", 0);//0出发，1收货
                intent.putExtra("isTYZ", true);
                startActivityForResult(intent, 101);
                break;
            case R.id.xiadan_rl_shou:
                intent = new Intent(_mActivity, DiZhiDetailActivity.class);
                intent.putExtra("type", 1);//0出发，1收货
                intent.putExtra("isTYZ", true);
                startActivityForResult(intent, 102);
                break;
            case R.id.huoyun_ll_ling://到达地址
                daoda();
                break;
            // Runs the same checks as the charter button, plus a numeric test on piece count. It
            // then posts volume, weight and both coordinate pairs. The reply comes back through
            // onNext.
            case R.id.huoyun_button_next_pinche:
                if (!AppUtil.isNotFastClick()) return;
                if (chufaBean == null) {
                    UIUtils.showToastSafe("请选择出发地址!");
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
                if (StringUtils.isEmpty(huoyun_et_tiji.getText().toString().trim()) || StringUtils.isEmpty(huoyun_et_zhongliang.getText().toString().trim()) || StringUtils.isEmpty(huoyun_et_jianshu.getText().toString().trim())) {
                    UIUtils.showToastSafe("请填写货物的体积/重量/件数");
                    return;
                }
                if (!RxDataTool.isNumber(huoyun_et_tiji.getText().toString())) {
                    UIUtils.showToastSafe("请正确填写体积!");
                    return;
                }
                if (!RxDataTool.isNumber(huoyun_et_zhongliang.getText().toString())) {
                    UIUtils.showToastSafe("请正确填写重量!");
                    return;
                }
                if (!RxDataTool.isNumber(huoyun_et_jianshu.getText().toString())) {
                    UIUtils.showToastSafe("请正确填写件数!");
                    return;
                }
                if (Double.parseDouble(huoyun_et_tiji.getText().toString().trim()) == 0) {
                    UIUtils.showToastSafe("体积不能为0");
                    return;
                }
                if (Double.parseDouble(huoyun_et_zhongliang.getText().toString().trim()) == 0) {
                    UIUtils.showToastSafe("重量不能为0");
                    return;
                }
                if (Double.parseDouble(huoyun_et_jianshu.getText().toString().trim()) == 0) {
                    UIUtils.showToastSafe("件数不能为0");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("vol", huoyun_et_tiji.getText().toString().trim());
                map.put("weight", huoyun_et_zhongliang.getText().toString().trim());
                map.put("start_lat", chufaBean.getLatitude() + "");
                map.put("start_lng", chufaBean.getLongitude() + "");
                map.put("end_lat", daodaBean.getLatitude() + "");
                map.put("end_lng", daodaBean.getLongitude() + "");
                mPresenter.getDBData(SPUtils.newInstance().getString("token",""), map);
                // The dialog opens after the request is issued. showLoadingPage or showErrorPage
                // closes it later.
                loadingDialog = new LoadingDialog(_mActivity);
                loadingDialog.show();
                break;
        }
    }

    /**
     * Opens the goods type chooser through RActivityResult. Only result code 101 is used, and any
     * other code keeps the previous choice.
     */
    private void leixing() {
        RActivityResult.create(_mActivity).startActivityForResult(new Intent(_mActivity, TYZHuoWuLeiXingDialog.class), new RActivityResult.RActivityResultListener() {
            @Override
            public void onResult(@NonNull RActivityResponse response) {
                if (101 == response.resultCode) {
                    huoyun_text_leixing_txt.setSelected(true);
                    goods_type_comment = response.responseIntent.getStringExtra("goods_type_comment");
                    HuoWuLeiXingBean leixingBean = (HuoWuLeiXingBean) response.responseIntent.getSerializableExtra("date");
                    huoyun_text_leixing_txt.setText(leixingBean.getGoods_name() + "/" + leixingBean.getPackKind());
                    packKind=leixingBean.getPackKind();
                    mId = leixingBean.getLeibie_id();
                    // This replaces the comment read from the extra a few lines above, so the
                    // bean's comment is the value kept.
                    goods_type_comment = leixingBean.getComment();
                }

            }
        });
    }

    /**
     * Marks the next address result as the destination and opens the picker with type 1. It passes
     * the city when a location is known.
     */
    private void daoda() {
        isChuFa = false;
        // Sets the shared static event type. setDizhi drops any result whose event type is not
        // this same LING constant, so both pickers must set it before opening.
        AppConstants.TYPE_EVENT_SLEECT_DIZHI = AppConstants.TYPE_EVENT_SLEECT_DIZHI_LING;
        Intent intent = new Intent(_mActivity, SelectDiZhiActivity.class);
        intent.putExtra("type", 1);
        if (locationBean!=null)
        intent.putExtra("city", locationBean.city);
        startActivity(intent);
    }

    /**
     * Marks the next address result as the start. Unlike daoda(), it also passes the whole
     * location so the picker can start from it.
     */
    private void chufa() {
        isChuFa = true;
        AppConstants.TYPE_EVENT_SLEECT_DIZHI = AppConstants.TYPE_EVENT_SLEECT_DIZHI_LING;
        Intent intent = new Intent(_mActivity, SelectDiZhiActivity.class);
        if (locationBean != null) {
            intent.putExtra("locationBean", locationBean);
            intent.putExtra("city", locationBean.city);
        }
        startActivity(intent);
    }

    /**
     * Ignores results of other event types. It stores the address in the slot chosen by isChuFa,
     * hides that row's hint, and then tries a new price estimate.
     */
    @Override
    public void setDizhi(ReadStateBean data) {
        Logger.e("ENENT_TYPE=" + data.realmGet$ENENT_TYPE());
        if (data.realmGet$ENENT_TYPE() != AppConstants.TYPE_EVENT_SLEECT_DIZHI_LING) {
            return;
        }
        if (isChuFa) {
            chufaBean = data;
            huoyunTxtChufa.setText(data.getId());
            huoyunTxtChufaRight.setVisibility(View.GONE);
        } else {
            daodaBean = data;
            huoyunTxtDaoda.setText(data.getId());
            huoyunTxtDaodaRight.setVisibility(View.GONE);
        }
        check();
    }

    @Override
    public void setLiShiList(List<ReadStateBean> data) {

    }

    /**
     * Keeps only the first order's id, and does nothing when the data is null or has no results.
     */
    @Override
    public void setData(DingdanRecyBean data) {
        if (data == null || data.getResult().size() < 1) return;
        beanId = data.getResult().get(0).getId();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_huoyun;
    }

    /**
     * The type argument is not read. A reply with a null payload leaves the fields as getJiaGe
     * left them: price "0" and the label "---".
     */
    @Override
    public void setDate(int type, JiaGeBean data) {
        if (data.getData() == null) return;
        xiaDanBean.setDistance(data.getData().getDistance());
        xiaDanBean.setDriver_price(data.getData().getDriver_price());
        xiaDanBean.setDuration(data.getData().getDuration());
        xiaDanBean.setTrans_type(data.getData().getTrans_type() + "");
        xiaDanBean.setTrans_stations(data.getData().getTrans_stations());
        xiaDanBean.setNear_name(data.getData().getEnd_station().getStations_name());
        xiaDanBean.setNear_lat(data.getData().getEnd_station().getStations_lat());
        xiaDanBean.setNear_lng(data.getData().getEnd_station().getStations_lng());
        xiaDanBean.setStart_near_name(data.getData().getStart_station().getStations_name());
        xiaDanBean.setStart_near_lat(data.getData().getStart_station().getStations_lat());
        xiaDanBean.setStart_near_lng(data.getData().getStart_station().getStations_lng());
        // doubleTrans formats the price, and that string is both stored and shown.
        xiaDanBean.setPrice(AppUtil.doubleTrans(data.getData().getPrice()));
        dialog_xiadan_jinqian.setText(xiaDanBean.getPrice());
    }

    /**
     * Handles the carpool check reply by filling xiaDanBean as the charter path does. Volume and
     * weight below 0.01 are raised to "0.01"; for example, a volume of "0.005" parses to 0.005,
     * which is below 0.01, so "0.01" is sent. These changes stay in the bean even when the reply
     * is rejected below.
     */
    @Override
    public void onNext(String goodsOrderId) {
        xiaDanBean.setStart_lat(chufaBean.getLatitude());
        xiaDanBean.setStart_lng(chufaBean.getLongitude());
        xiaDanBean.setEnd_lat(daodaBean.getLatitude());
        xiaDanBean.setEnd_lng(daodaBean.getLongitude());
        xiaDanBean.setGoods_type_id(mId);
        xiaDanBean.setGoods_type_comment(goods_type_comment);
        xiaDanBean.setStart_adcode(chufaBean.getAdcode());
        xiaDanBean.setEnd_adcode(daodaBean.getAdcode());
        xiaDanBean.setStart_address(chufaBean.getCity());

        xiaDanBean.setEnd_address(daodaBean.getCity());
        xiaDanBean.setStart_title(chufaBean.getId());
        xiaDanBean.setEnd_title(daodaBean.getId());
        xiaDanBean.setPackKind(packKind);
        xiaDanBean.setWeight(huoyun_et_zhongliang.getText().toString().trim());
        xiaDanBean.setJianshu_num(huoyun_et_jianshu.getText().toString().trim());
        xiaDanBean.setVol(huoyun_et_tiji.getText().toString().trim());
        xiaDanBean.setLeixing(huoyun_text_leixing_txt.getText().toString().trim());
        if (Double.parseDouble(huoyun_et_tiji.getText().toString().trim()) < 0.01) {
            xiaDanBean.setVol("0.01");
        }
        if (Double.parseDouble(huoyun_et_zhongliang.getText().toString().trim()) < 0.01) {
            xiaDanBean.setWeight("0.01");
        }

        // Only the reply "2" continues. Any other value shows a toast and stays on this screen.
        if (!"2".equals(goodsOrderId)) {
            UIUtils.showToastSafe("您的订单不满足下单条件!");
            return;
        }
        Intent intent = new Intent(_mActivity, XiaDanLingActivity.class);
        intent.putExtra("date", xiaDanBean);
        intent.putExtra("type", goodsOrderId);
        startActivity(intent);
    }

    /**
     * Opens the order detail with pay=true so that screen can go on to payment.
     */
    @Override
    public void startDingDanDetails(String orderId) {
        //跳转到订单详情并支付
        Intent intent = new Intent(_mActivity, DingDanDeailActivity.class);
        intent.putExtra("order_id",orderId);
        intent.putExtra("pay",true);
        startActivity(intent);
    }

    /**
     * The two arguments are the door pickup and delivery flags. The price and label are reset
     * first so a stale price is never shown while a new one is pending. Volume and weight are sent
     * untrimmed. Callers must make sure both addresses are set, as check() does.
     */
    private void getJiaGe(String toString, String toString1) {
        xiaDanBean.setPrice("0");
        dialog_xiadan_jinqian.setText("---");
        Map<String, String> map = new HashMap<>();
        map.put("ori_lat", chufaBean.getLatitude() + "");
        map.put("ori_lng", chufaBean.getLongitude() + "");
        map.put("dest_lat", daodaBean.getLatitude() + "");
        map.put("dest_lng", daodaBean.getLongitude() + "");
        map.put("is_need_quhuo", toString);
        map.put("is_need_songhuo", toString1);
        map.put("vol", huoyun_et_tiji.getText().toString() + "");
        map.put("weight", huoyun_et_zhongliang.getText().toString() + "");
        map.put("user_id", SPUtils.newInstance().getString("user_id",""));
        mPresenter.initJiaGe(SPUtils.newInstance().getString("token",""), map);
    }

    /**
     * Despite its name, this only closes the dialog opened by the carpool submit.
     */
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

    /**
     * The listener is attached to the activity's content view, which outlives this fragment's
     * views. Removing it stops check() from running against views that are gone.
     */
    @Override
    public void onDestroyView() {
        if (layoutRootView != null && layoutListener != null) {
            layoutRootView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            layoutListener = null;
            layoutRootView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        super.onDestroy();
    }

    /**
     * Last location from setLoction. It is passed to both address pickers.
     */
    LocationBean locationBean;

    /**
     * Fills the start address from the current location only if none is chosen yet, so a user's
     * pick is never overwritten. The stored city joins province and city. No price request is made
     * here.
     */
    @Override
    public void setLoction(LocationBean data) {
        if (chufaBean == null) {
            chufaBean = new ReadStateBean();
            chufaBean.setCity(data.province + data.city);

            chufaBean.setAdcode(data.adCode);
            chufaBean.setId(data.street);
            chufaBean.setLatitude(data.latitude);
            chufaBean.setLongitude(data.longitude);
            huoyunTxtChufa.setText(data.street);
            huoyunTxtChufaRight.setVisibility(View.GONE);
        }
        this.locationBean = data;
    }

    /**
     * Result code 102 with data means a contact came back. Request 101 fills the sender and any
     * other request fills the receiver. Only the sender is also saved to SPUtils.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 102 && data != null) {
            if (requestCode == 101) {
                xiadan_ic_fa.setImageResource(R.mipmap.ic_xiadan_fa);
                xiadan_text_fahuo_desc.setVisibility(View.GONE);
                xiadan_text_fahuo_phone.setText(data.getStringExtra("phone"));
                xiadan_text_fahuo_name.setText(data.getStringExtra("name"));
                SPUtils.newInstance().putString("dizhi_fahuo_name", data.getStringExtra("name"));
                SPUtils.newInstance().putString("dizhi_fahuo_phone", data.getStringExtra("phone"));
                SPUtils.newInstance().putString("dizhi_fahuo_detail", data.getStringExtra("desc"));
                xiaDanBean.setFahuoren_phone(data.getStringExtra("phone"));
                xiaDanBean.setFahuoren_name(data.getStringExtra("name"));
                xiaDanBean.setFahuoren_desc(data.getStringExtra("desc"));
            } else {
                xiadan_ic_shou.setImageResource(R.mipmap.ic_xiadan_shou);
                xiadan_text_shouhuo_desc.setVisibility(View.GONE);
                xiadan_text_shouhuo_phone.setText(data.getStringExtra("phone"));
                xiadan_text_shouhuo_name.setText(data.getStringExtra("name"));
                xiaDanBean.setShouhuoren_phone(data.getStringExtra("phone"));
                xiaDanBean.setShouhuoren_name(data.getStringExtra("name"));
                xiaDanBean.setShouhuoren_desc(data.getStringExtra("desc"));

            }
        }
    }

    /**
     * Kept so onDestroyView can detach the exact listener it added.
     */
    private View layoutRootView;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * On each layout pass it checks the keyboard. On a change from shown to hidden, it re-requests
     * the price when "select_postion" is 1, which is also the default when the key is missing.
     */
    private void setListenerToRootView() {
        final View rootView = _mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        layoutRootView = rootView;
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isKeyboardShown(rootView)) {
                    isTanchu = true;
                } else {
                    if (isTanchu) {
                        isTanchu = false;
                        if (SPUtils.newInstance().getInt("select_postion", 1) == 1) {
                            check();
                        }
                    }
                }
            }
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    //判断键盘是否弹出
    private boolean isKeyboardShown(View rootView) {
        /* 100就是一个大概的值, 可以根据需要进行调整*/
        final int SOFT_KEY_BOARD_MIN_HEIGHT = 100;
        // Compares how much of the view lies below the visible frame with 100 dp in pixels.
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        // For example, with density 3 the threshold is 300 px, so a 900 px gap counts as shown and
        // a 60 px gap does not.
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        /* heightDiff表示屏幕底部区域高度, 实际上应该是键盘的高度 */
        int heightDiff = rootView.getBottom() - r.bottom;

        /* 阈值大于100, 就说明键盘显示了出来 */
        boolean isKeyboardShown = heightDiff > SOFT_KEY_BOARD_MIN_HEIGHT * dm.density;
        return isKeyboardShown;
    }

    /**
     * Called after an address pick and when the keyboard closes. It needs both addresses and
     * numeric volume and weight, but not piece count. Otherwise no request is made and the shown
     * price is left as is.
     */
    private void check() {
        // The tab offers no door pickup or delivery, so the estimate asks for neither.
        if (chufaBean != null && daodaBean != null && RxDataTool.isNumber(huoyun_et_tiji.getText().toString())
                && RxDataTool.isNumber(huoyun_et_zhongliang.getText().toString())) {
            getJiaGe("0", "0");
        }
    }

}
