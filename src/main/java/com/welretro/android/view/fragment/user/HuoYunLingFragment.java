/*
 * Collects a freight shipment request on one screen: a departure and a destination address, a
 * goods type, and volume, weight and piece count, and shows the user's latest order fetched at
 * startup. initData caps the two decimal fields, restores a saved goods type from SPUtils and asks
 * the presenter for the order list, which setData displays. Address pickers are launched from
 * clicks, and their results come back through setDizhi, routed by the isChuFa flag set just before
 * launch; setLoction can prefill the departure. The next button validates the input, opens a
 * loading dialog and sends volume and weight to the presenter. onNext then builds the order bean
 * and opens the order activity, while showLoadingPage or showErrorPage close the dialog.
 */
package com.welretro.android.view.fragment.user;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.welretro.android.model.bean.JiaGeBean;
import com.welretro.android.model.bean.ParmsXiaDanBean;
import com.welretro.android.model.bean.ReadStateBean;
import com.welretro.android.model.bean.event.LocationBean;
import com.welretro.android.presenter.user.HuoYunPresenter;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.view.activity.user.DingDanActivity;
import com.welretro.android.view.activity.user.DingDanDeailActivity;
import com.welretro.android.view.activity.user.SelectDiZhiActivity;
import com.welretro.android.view.activity.user.XiaDanLingActivity;
import com.welretro.android.view.dialog.user.HuoWuLeiXingDialog;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxTool;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the view side of IHuoYunControler, and mPresenter, inherited from
 * BasePresenterFragment, carries out the network requests; the overridden interface methods are
 * the entry points through which results reach this screen.
 */
public class HuoYunLingFragment extends BasePresenterFragment<HuoYunPresenter> implements IHuoYunControler.IHuoYunView {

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
    @BindView(R.id.huoyun_rl_main)
    LinearLayout huoyun_rl_main;
    @BindView(R.id.huoyun_rl_dingdan)
    RelativeLayout huoyun_rl_dingdan;
    @BindView(R.id.huoyun_ll_yudan)
    LinearLayout huoyun_ll_yudan;
    @BindView(R.id.huoyun_rl_dingdan_type_text)
    TextView huoyunRlDingdanTypeText;
    @BindView(R.id.huoyun_rl_dingdan_time_text)
    TextView huoyunRlDingdanTimeText;
    @BindView(R.id.huoyun_rl_dingdan_order_text)
    TextView huoyunRlDingdanOrderText;
    @BindView(R.id.huoyun_rl_dingdan_start_text)
    TextView huoyunRlDingdanStartText;
    @BindView(R.id.huoyun_rl_dingdan_end_text)
    TextView huoyunRlDingdanEndText;


    private String mId;//货物ID
    private ReadStateBean chufaBean;//出发地
    private ReadStateBean daodaBean;//到达地
    /**
     * Set right before the address picker opens, true for huoyun_ll_zheng and false for
     * huoyun_ll_ling; setDizhi reads it to decide whether chufaBean or daodaBean takes the
     * returned address.
     */
    private boolean isChuFa;//当前选择的是否为出发地
    /**
     * Created anew on each next-button press that passes the checks, and closed by
     * showLoadingPage, showErrorPage and onDestroy.
     */
    private LoadingDialog loadingDialog;
    /**
     * Last location received by setLoction; when present, its city is passed to both pickers, and
     * huoyun_ll_zheng also passes the whole bean.
     */
    LocationBean locationBean;
    /**
     * Set together with mId, either from SPUtils or from the goods type dialog, and copied into
     * the order bean in onNext.
     */
    private String goods_type_comment;
    /**
     * Id of the newest order shown by setData, sent as order_id when that order row is tapped; it
     * stays null until setData finds a result.
     */
    private String beanId;

    @Override
    public int getLayoutId() {
        return R.layout.frag_huoyun_zheng;
    }

    @Override
    public void initData() {
        huoyun_rl_main.setVisibility(View.VISIBLE);
        // Applied to weight and volume only; the piece-count field gets neither this nor the 1000
        // cap below.
        RxTool.setEdTwoDecimal(huoyun_et_zhongliang);
        RxTool.setEdTwoDecimal(huoyun_et_tiji);
        //前端限制输入数值不超过1000
        huoyun_et_zhongliang.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void TextChanged(CharSequence s, int start, int before, int count) {
                if (!StringUtils.isEmpty(s.toString()) && RxDataTool.isNumber(s.toString())) {
                    // Above 1000 the text is cut to its first three characters, so "1500" becomes
                    // "150" and "1000.5" becomes "100". setText fires this listener again, but no
                    // three-character number exceeds 1000, so it stops there, and the cursor then
                    // moves to the end.
                    if (Double.parseDouble(s.toString()) > 1000) {
                        huoyun_et_zhongliang.setText(huoyun_et_zhongliang.getText().toString().substring(0, 3));
                        huoyun_et_zhongliang.setSelection(huoyun_et_zhongliang.getText().length());
                    }
                }
            }
        });
        huoyun_et_tiji.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void TextChanged(CharSequence s, int start, int before, int count) {
                if (!StringUtils.isEmpty(s.toString()) && RxDataTool.isNumber(s.toString())) {
                    // Same cap for volume, so "2000" is cut to "200".
                    if (Double.parseDouble(s.toString()) > 1000) {
                        huoyun_et_tiji.setText(huoyun_et_tiji.getText().toString().substring(0, 3));
                        huoyun_et_tiji.setSelection(huoyun_et_tiji.getText().length());
                    }
                }
            }
        });
        // Requests the latest order; the answer is shown later by setData, independent of the
        // goods type restore below.
        initHttp();


        // The saved goods type is restored only when goods_id and goods_name are both non-empty;
        // goods_type_comment may still come back empty.
        if (!StringUtils.isEmpty(SPUtils.newInstance().getString("goods_id", "")) &&
                !StringUtils.isEmpty(SPUtils.newInstance().getString("goods_name", ""))) {
            huoyun_text_leixing_txt.setSelected(true);
            huoyun_text_leixing_txt.setText(SPUtils.newInstance().getString("goods_name", ""));
            mId = SPUtils.newInstance().getString("goods_id", "");
            goods_type_comment = SPUtils.newInstance().getString("goods_type_comment", "");
        }
    }

    //请求历史运单
    private void initHttp() {
        // Asks for page 0 with order_status and order_type both "1", keyed by the stored user_id,
        // and sends the stored token separately; an empty string is sent for either one if it was
        // never stored.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", SPUtils.newInstance().getString("user_id", ""));
        map.put("order_status", "1");
        map.put("page_num", "0");
        map.put("order_type", "1");
        mPresenter.getDrverList(SPUtils.newInstance().getString("token", ""), map);
    }

    @OnClick({R.id.huoyun_rl_dingdan, R.id.huoyun_ll_yudan, R.id.huoyun_ll_leixing, R.id.huoyun_ll_ling, R.id.huoyun_ll_zheng, R.id.huoyun_button_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.huoyun_rl_dingdan:
                // setData is what fills beanId and makes this row visible, so the order id sent
                // here is the newest order's.
                Intent intent = new Intent(_mActivity, DingDanDeailActivity.class);
                intent.putExtra("order_id", beanId);
                startActivity(intent);
                break;
            case R.id.huoyun_ll_yudan:
                startActivity(new Intent(_mActivity, DingDanActivity.class));
                break;
            case R.id.huoyun_ll_leixing://货物类型
                // Opens the goods type picker for a result. Only result code 101 updates the
                // label, mId and goods_type_comment, so any other code keeps the previous choice.
                RActivityResult.create(_mActivity).startActivityForResult(
                        new Intent(_mActivity, HuoWuLeiXingDialog.class)
                        , new RActivityResult.RActivityResultListener() {
                            @Override
                            public void onResult(@NonNull RActivityResponse response) {
                                if (101 == response.resultCode) {
                                    huoyun_text_leixing_txt.setSelected(true);
                                    huoyun_text_leixing_txt.setText(response.responseIntent.getStringExtra("date"));
                                    mId = response.responseIntent.getStringExtra("id");
                                    goods_type_comment = response.responseIntent.getStringExtra("goods_type_comment");
                                }
                            }
                        }
                );

                break;
            case R.id.huoyun_ll_ling:
                // The flag and the shared event type must both be set before launch, so that
                // setDizhi accepts the returned address and stores it as the destination.
                isChuFa = false;
                AppConstants.TYPE_EVENT_SLEECT_DIZHI = AppConstants.TYPE_EVENT_SLEECT_DIZHI_LING;
                Intent intent1 = new Intent(_mActivity, SelectDiZhiActivity.class);
                // Only the destination picker gets type 1; the departure picker receives the whole
                // locationBean instead.
                intent1.putExtra("type", 1);
                if (locationBean != null) {
                    intent1.putExtra("city", locationBean.city);
                }
                startActivity(intent1);
                break;
            case R.id.huoyun_ll_zheng:
                // Marks the pending pick as the departure, with the same event type as the
                // destination pick.
                isChuFa = true;
                AppConstants.TYPE_EVENT_SLEECT_DIZHI = AppConstants.TYPE_EVENT_SLEECT_DIZHI_LING;
                Intent intent2 = new Intent(_mActivity, SelectDiZhiActivity.class);
                if (locationBean != null) {
                    intent2.putExtra("locationBean", locationBean);
                    intent2.putExtra("city", locationBean.city);
                }
                startActivity(intent2);
                break;
            case R.id.huoyun_button_next:
                // The checks run in this order: both addresses, goods type, three non-empty
                // fields, numeric volume and weight, then no value equal to zero. The first
                // failure shows a toast and stops.
                if (null != chufaBean && null != daodaBean) {
                    if (StringUtils.isEmpty(mId)) {
                        UIUtils.showToastSafe("请选择货物类型");
                        return;
                    }
                    if (!StringUtils.isEmpty(huoyun_et_tiji.getText().toString().trim()) && !StringUtils.isEmpty(huoyun_et_zhongliang.getText().toString().trim())
                            && !StringUtils.isEmpty(huoyun_et_jianshu.getText().toString().trim())) {
                        //正则验证必须为数字
                        if (!RxDataTool.isNumber(huoyun_et_tiji.getText().toString())) {
                            UIUtils.showToastSafe("请正确填写数值!");
                            return;
                        }
                        if (!RxDataTool.isNumber(huoyun_et_zhongliang.getText().toString())) {
                            UIUtils.showToastSafe("请正确填写数值!");
                            return;
                        }
                        // Only exactly zero is rejected here; a small positive value such as 0.001
                        // passes and is raised to 0.01 in onNext.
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
                        //先请求状态
                        Map<String, String> map = new HashMap<>();
                        map.put("vol", huoyun_et_tiji.getText().toString().trim());
                        map.put("weight", huoyun_et_zhongliang.getText().toString().trim());

                        mPresenter.getDBData(SPUtils.newInstance().getString("token", ""), map);

                        // The dialog is shown after the request is issued, and it stays open until
                        // showLoadingPage, showErrorPage or onDestroy closes it.
                        loadingDialog = new LoadingDialog(_mActivity);
                        loadingDialog.show();
                    } else {
                        UIUtils.showToastSafe("请填写货物的体积/重量/件数");
                    }
                } else {
                    UIUtils.showToastSafe("请选择出发地和目的地");
                }
                break;
        }
    }

    /**
     * 获取数据，设置 出发地 目的地 信息
     *
     * @param readStateBean 选择的地址
     */
    @Override
    public void setDizhi(ReadStateBean readStateBean) {
        // Addresses tagged with any event type other than the one both address clicks set are
        // ignored, so picks made for other screens leave this form unchanged.
        Logger.e("ENENT_TYPE=" + readStateBean.realmGet$ENENT_TYPE());
        if (readStateBean.realmGet$ENENT_TYPE() != AppConstants.TYPE_EVENT_SLEECT_DIZHI_LING)
            return;
        if (isChuFa) {
            chufaBean = readStateBean;
            // The bean's id holds the place title shown here, and the same value becomes
            // start_title or end_title in onNext; the companion text view is then hidden.
            huoyunTxtChufa.setText(readStateBean.getId());
            huoyunTxtChufaRight.setVisibility(View.GONE);
        } else {
            daodaBean = readStateBean;
            huoyunTxtDaoda.setText(readStateBean.getId());
            huoyunTxtDaodaRight.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLoction(LocationBean locationBean) {
        // Prefills the departure from the current location only when none is set yet, so a
        // location update never overwrites a picked address. Province and city are joined into
        // city and the street serves as the title, while name and phone stay unset.
        if (null == chufaBean) {
            chufaBean = new ReadStateBean();
            chufaBean.setCity(locationBean.province + locationBean.city);
            chufaBean.setAdcode(locationBean.adCode);
            chufaBean.setId(locationBean.street);
            chufaBean.setLatitude(locationBean.latitude);
            chufaBean.setLongitude(locationBean.longitude);
            huoyunTxtChufa.setText(locationBean.street);
            huoyunTxtChufaRight.setVisibility(View.GONE);
        }
        // Stored every time, even when the departure was already set, for later picker launches.
        this.locationBean = locationBean;
    }

    /**
     * Price data needs no handling on this screen.
     */
    @Override
    public void setDate(int type, JiaGeBean jiaGeBean) {

    }

    @Override
    public void setLiShiList(List<ReadStateBean> list) {

    }

    /**
     * 显示最近一条订单的信息
     */
    @Override
    public void setData(DingdanRecyBean dingdanRecyBean) {
        // A null or empty response leaves the order row and the order-list entry as they were;
        // only the entry at index 0 is read.
        if (null == dingdanRecyBean || dingdanRecyBean.getResult().size() < 1) {
            return;
        }
        DingdanRecyBean.ResultBean bean = dingdanRecyBean.getResult().get(0);
        beanId = bean.getId();
        huoyun_rl_dingdan.setVisibility(View.VISIBLE);
        huoyun_ll_yudan.setVisibility(View.VISIBLE);
        huoyunRlDingdanTypeText.setText(bean.getOrder_type_name());
        huoyunRlDingdanTimeText.setText(bean.getAdd_time());
        huoyunRlDingdanOrderText.setText(bean.getOrder_status_name());
        // Address and title are joined with no separator.
        huoyunRlDingdanStartText.setText(bean.getStart_address() + bean.getStart_title());
        huoyunRlDingdanEndText.setText(bean.getEnd_address() + bean.getEnd_title());
    }

    @Override
    public void onNext(String type) {
        // Reads chufaBean, daodaBean and the three fields as they are now, so it depends on the
        // next button's checks having passed with both addresses set.
        ParmsXiaDanBean xiaDanBean = new ParmsXiaDanBean();
        xiaDanBean.setStart_lat(chufaBean.getLatitude());
        xiaDanBean.setStart_lng(chufaBean.getLongitude());
        xiaDanBean.setEnd_lat(daodaBean.getLatitude());
        xiaDanBean.setEnd_lng(daodaBean.getLongitude());
        xiaDanBean.setGoods_type_id(mId);
        xiaDanBean.setGoods_type_comment(goods_type_comment);
        // Sender name and phone come from the departure bean; a departure filled by setLoction has
        // neither set.
        xiaDanBean.setFahuoren_name(chufaBean.getName());
        xiaDanBean.setFahuoren_phone(chufaBean.getPhone());
        xiaDanBean.setStart_adcode(chufaBean.getAdcode());
        xiaDanBean.setEnd_adcode(daodaBean.getAdcode());
        xiaDanBean.setStart_address(chufaBean.getCity());
        xiaDanBean.setShouhuoren_name(daodaBean.getName());
        xiaDanBean.setShouhuoren_phone(daodaBean.getPhone());
        xiaDanBean.setEnd_address(daodaBean.getCity());
        xiaDanBean.setStart_title(chufaBean.getId());
        xiaDanBean.setEnd_title(daodaBean.getId());
        xiaDanBean.setWeight(huoyun_et_zhongliang.getText().toString().trim());
        xiaDanBean.setJianshu_num(huoyun_et_jianshu.getText().toString().trim());
        xiaDanBean.setVol(huoyun_et_tiji.getText().toString().trim());
        xiaDanBean.setLeixing(huoyun_text_leixing_txt.getText().toString().trim());

        // Values under 0.01 are sent as "0.01", so "0.004" becomes "0.01" for volume and for
        // weight.
        if (Double.parseDouble(huoyun_et_tiji.getText().toString().trim()) < 0.01) {
            xiaDanBean.setVol("0.01");
        }

        if (Double.parseDouble(huoyun_et_zhongliang.getText().toString().trim()) < 0.01) {
            xiaDanBean.setWeight("0.01");
        }

        // Type "1" blocks the order with a toast. Any other value, null included, opens
        // XiaDanLingActivity with the bean and the type.
        if ("1".equals(type)) {
            UIUtils.showToastSafe("您的订单不满足下单条件!");
        } else {
            Intent intent = new Intent(_mActivity, XiaDanLingActivity.class);
            intent.putExtra("date", xiaDanBean);
            intent.putExtra("type", type);
            startActivity(intent);
        }


    }

    @Override
    public void showLoadingPage() {
        // Closes the dialog opened by the next button; the null check covers calls that arrive
        // before any valid press.
        if (null != loadingDialog) {
            loadingDialog.close();
        }
    }

    @Override
    public void showErrorPage(Throwable e) {
        // A failure closes the dialog the same way and shows no message.
        if (null != loadingDialog) {
            loadingDialog.close();
        }
    }

    @Override
    public void startDingDanDetails(String order_id) {

    }

    @Override
    public void onDestroy() {
        // Closes a dialog that is still open before the fragment is torn down.
        if (null != loadingDialog) {
            loadingDialog.close();
        }
        super.onDestroy();
    }
}
