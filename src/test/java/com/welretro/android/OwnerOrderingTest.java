/*
 * Robolectric tests that take a signed-in owner through the home screen's two ordering tabs (the
 * consignment-station form and the freight tab) and the screens they open, then read back the
 * order that `server.store()` recorded. Helpers act in place of the user: typing through each
 * field's key listener, tapping, clicking a view by its text, tapping RecyclerView rows, and
 * answering a screen started for a result by launching it and handing its result back. AMap
 * location fixes and SDK search callbacks are played into the app's listeners through reflection.
 * Each step that starts a screen must be followed by `follow` or `answer` before the next one,
 * because both take entries off the shadow activity's started-activity queues. Address-history
 * entries written with `remember` must be in place before the picker opens, since the picker lists
 * the stored history.
 */
package com.welretro.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.SpannedString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.JsonObject;
import com.welretro.android.model.ModelManager;
import com.welretro.android.model.bean.HuoWuLeiXingBean;
import com.welretro.android.model.bean.ReadStateBean;
import com.welretro.android.test.testActivity;
import com.welretro.android.utils.AppUtil;
import com.welretro.android.view.MainActivity;
import com.welretro.android.view.activity.user.DiZhiDetailActivity;
import com.welretro.android.view.activity.user.DingDanDeailActivity;
import com.welretro.android.view.activity.user.SelectCheXingActivity;
import com.welretro.android.view.activity.user.SelectDiZhiActivity;
import com.welretro.android.view.activity.user.TYZDingDanDeailActivity;
import com.welretro.android.view.activity.user.TYZSplshActivity;
import com.welretro.android.view.activity.user.XiaDanActivity;
import com.welretro.android.view.activity.user.XiaDanLingActivity;
import com.welretro.android.view.dialog.user.TYZHuoWuLeiXingDialog;
import com.welretro.android.view.fragment.HomeTYZFragment;
import com.welretro.android.view.fragment.MainFragment;
import com.welretro.android.view.fragment.user.HuoYunFragment;
import com.welretro.android.view.fragment.user.SelectListViewFragment;
import com.welretro.android.view.fragment.user.UserCityMapSelectFrag;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The owner places orders from the home screen, against the server stand-in. */
public class OwnerOrderingTest extends AppTestBase {

    @Before
    public void answerRequestsInPlace() {
        // Work the app puts on the io scheduler runs where it is subscribed, so an idle main
        // looper means every request has been answered and every bus subscriber is in place.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    /**
     * Runs after every test so the trampoline io handler does not stay installed for later tests
     * in the same JVM.
     */
    @After
    public void resetRx() {
        // reset clears every RxJava plugin hook, not only the io scheduler handler set in
        // answerRequestsInPlace.
        RxJavaPlugins.reset();
    }

    @Test
    public void consignmentStationOrder() {
        // This test signs in itself and calls home(null), so the session from signIn is the one
        // the home screen opens with.
        String token = signIn("13800040001", "0");
        // Posts the consignment ordering application before the home screen loads, the same
        // request that consignmentRefusalsAndPrices shows the app sending from its dialog.
        post("/cgi-bin/apply_order?access_token=" + token);
        MainActivity main = home(null);
        remember("椒江区政府", "浙江省台州市椒江区", "331002", 28.6559, 121.4208);
        View tyz = tab(main, HomeTYZFragment.class).getView();
        tap(tyz, R.id.huoyun_ll_zheng);
        pickArea("浙江省", "杭州市", "西湖区");
        assertEquals("浙江省杭州市西湖区", text(tyz, R.id.huoyun_txt_chufa));
        type(tyz, R.id.xiadan_tyz_zhongliang, "2");
        type(tyz, R.id.xiadan_tyz_tiji, "3");
        type(tyz, R.id.xiadan_tyz_jianshu, "5");
        tap(tyz, R.id.huoyun_ll_ling);
        pickArea("浙江省", "台州市");
        assertEquals("浙江省台州市", text(tyz, R.id.huoyun_txt_daoda));
        // The price is read once both stations and all three sizes are set, so it is a real figure
        // and not the "---" placeholder.
        String toStation = text(tyz, R.id.dialog_xiadan_jinqian);
        assertNotEquals("---", toStation);
        // Delivery to an address (picked from the history) costs more.
        tap(tyz, R.id.xiadan_tyz_start_songhuo);
        pickFromHistory(main, "椒江区政府");
        assertEquals("椒江区政府", text(tyz, R.id.xiadan_tyz_start_songhuo));
        assertTrue(tyz.findViewById(R.id.xiadan_tyz_songhuo).isSelected());
        assertTrue(Double.parseDouble(text(tyz, R.id.dialog_xiadan_jinqian)) > Double.parseDouble(toStation));
        // Ten quick taps on the price open the price viewer, which also reads an address apart.
        for (int i = 0; i < 10; i++) {
            tap(tyz, R.id.dialog_xiadan_jinqian);
        }
        // follow returns the testActivity that the tenth tap started from main.
        testActivity viewer = follow(main, testActivity.class);
        View page = viewer.getWindow().getDecorView();
        assertTrue(text(page, R.id.test_con).contains("\"status\""));
        type(page, R.id.test_edit, "浙江省台州市椒江区中山路1号 13800040093");
        // changeText is called directly on the viewer; no view is tapped to run it.
        viewer.changeText();
        // The expected fields are joined with "\n\r", in that order, exactly as the viewer builds
        // them from the typed address and phone.
        assertEquals("省=浙江省\n\r市=台州市\n\r区=椒江区\n\r详细地址=中山路1号\n\r电话=13800040093",
                text(page, R.id.test_con));
        tap(tyz, R.id.xiadan_tyz_leixing);
        answer(main, TYZHuoWuLeiXingDialog.class, d -> {
            View v = d.getWindow().getDecorView();
            row(v, R.id.dialog_huowu_leixing_rc_main, 2);
            row(v, R.id.dialog_huowu_leixing_rc_baozhuang, 2);
            type(v, R.id.dialog_huowu_leixing_et_text, "易碎");
            tap(v, R.id.dialog_huowu_leixing_button_queding);
        });
        assertEquals("五金建材/箱装", text(tyz, R.id.frag_xiadan_tyz_leixing_txt));
        tap(tyz, R.id.xiadan_tyz_daofu);
        tap(tyz, R.id.xiadan_tyz_huizhi_ll);
        tap(tyz, R.id.huoyun_ll_shijian);
        // dialog(0) waits for whichever dialog is showing, here the loading-time picker that
        // huoyun_ll_shijian opened.
        clickText(dialog(0), "确定");
        contact(main, tyz, R.id.xiadan_rl_fa, "张三", "13800040091", "2号门");
        contact(main, tyz, R.id.xiadan_rl_shou, "李四", "13800040092", "");
        // The price is read just before submitting, so the stored amount in cents must match this
        // exact string after money() converts it.
        String price = text(tyz, R.id.dialog_xiadan_jinqian);
        submit(tyz, R.id.frag_xiadan_tyz_next);
        // waitStarted polls because the splash screen starts only after the submit request
        // returns; the splash then starts the detail screen itself.
        Activity splash = waitStarted(main, TYZSplshActivity.class);
        Activity detail = waitStarted(splash, TYZDingDanDeailActivity.class);
        // The default is true, so this passes only if the intent carries an explicit pay=false.
        assertFalse(detail.getIntent().getBooleanExtra("pay", true));
        Store.Order o = server.store().order(Integer.parseInt(detail.getIntent().getStringExtra("order_id")));
        assertEquals(3, o.series);
        assertEquals(101, o.payType);
        // Example: 12345 cents becomes 123.45 yuan, formatted by AppUtil.doubleTrans the same way
        // the form shows the price.
        assertEquals(price, money(o.amount));
        assertEquals(331000, o.endSiteCode);
        assertEquals("椒江区政府", o.form.get("dest_address"));
        assertEquals(28.6559, o.endLat, 1e-6);
        assertEquals("1", o.form.get("songhuo_type"));
        assertEquals("1", o.form.get("is_need_huizhi"));
        assertEquals("张三", o.form.get("fahuoren_name"));
        assertEquals("13800040092", o.form.get("shouhuoren_phone"));
        assertEquals("3", o.form.get("goods_type_id"));
        assertEquals("箱装", o.form.get("packe_type"));
        assertEquals("易碎", o.form.get("comment"));
        assertEquals("5", o.form.get("jianshu_num"));
        // The detail screen loads the order asynchronously, so the check polls until the receiver
        // line appears.
        waitFor("order detail", () -> texts(detail).contains("收货人:李四 13800040092"));
    }

    @Test
    public void fullTruckOrder() throws Exception {
        MainActivity main = home("13800040002");
        View huoyun = freightTab(main);
        // The start address comes from the street of the fix that freightTab plays in, not from
        // the history.
        assertEquals("东环大道", text(huoyun, R.id.huoyun_txt_chufa));
        tap(huoyun, R.id.huoyun_ll_ling);
        pickFromHistory(main, "西湖文化广场");
        cargo(main, huoyun, "1.5", "6", "10");
        contact(main, huoyun, R.id.xiadan_rl_fa, "王五", "13800040093", "");
        contact(main, huoyun, R.id.xiadan_rl_shou, "赵六", "13800040094", "3楼");
        submit(huoyun, R.id.huoyun_button_next_baoche);
        XiaDanActivity xiadan = follow(main, XiaDanActivity.class);
        // Waits for the order sheet dialog, identified by its confirm button, that XiaDanActivity
        // shows on opening.
        View sheet = dialog(R.id.dialog_xiadan_button_queding);
        assertNotEquals("---", text(sheet, R.id.dialog_xiadan_jinqian));
        tap(sheet, R.id.ic_xiadan_cheliang_more);
        // The truck list is answered from row 3, and the sheet's pager must then show page 3.
        answer(xiadan, SelectCheXingActivity.class, a -> row(a.getWindow().getDecorView(), R.id.home_service_recycler, 3));
        assertEquals(3, ((ViewPager) sheet.findViewById(R.id.dialog_xiadan_vp)).getCurrentItem());
        row(sheet, R.id.dialog_xiadan_recy, 1);
        tap(sheet, R.id.dialog_xiadan_select_time_text);
        clickText(dialog(0), "确定");
        String price = text(sheet, R.id.dialog_xiadan_jinqian);
        tap(sheet, R.id.dialog_xiadan_button_queding);
        Activity detail = follow(xiadan, DingDanDeailActivity.class);
        // Placing the order closes XiaDanActivity, so returning does not lead back to the order
        // sheet.
        assertTrue(xiadan.isFinishing());
        // The default is false here, so only an explicit pay=true passes.
        assertTrue(detail.getIntent().getBooleanExtra("pay", false));
        Store.Order o = server.store().order(Integer.parseInt(detail.getIntent().getStringExtra("order_id")));
        assertEquals(1, o.series);
        assertEquals("4", o.truckId);
        assertEquals("厢式", o.form.get("car_type_name"));
        assertEquals(price, money(o.amount));
        assertEquals("王五", o.form.get("fahuoren_name"));
        assertEquals("赵六", o.form.get("shouhuoren_name"));
        assertEquals("西湖文化广场", o.form.get("end_title"));
        assertEquals(30.2795, o.endLat, 1e-6);
    }

    @Test
    public void sharedLoadOrder() throws Exception {
        MainActivity main = home("13800040003");
        View huoyun = freightTab(main);
        tap(huoyun, R.id.huoyun_ll_ling);
        pickFromHistory(main, "西湖文化广场");
        cargo(main, huoyun, "2", "5", "8");
        // The shared-load button leads to XiaDanLingActivity, not XiaDanActivity as with a whole
        // truck.
        submit(huoyun, R.id.huoyun_button_next_pinche);
        XiaDanLingActivity ling = follow(main, XiaDanLingActivity.class);
        View sheet = dialog(R.id.dialog_xiadan_button_queding);
        String price = text(sheet, R.id.dialog_xiadan_jinqian);
        tap(sheet, R.id.dialog_xiadan_select_time_text);
        clickText(dialog(0), "确定");
        tap(sheet, R.id.dialog_xiadan_button_queding);
        // No contacts were filled in on the freight tab, so confirming is refused with this toast.
        assertEquals("请补充发货人信息!", ShadowToast.getTextOfLatestToast());
        View form = ling.getWindow().getDecorView();
        // The contacts are filled in on XiaDanLingActivity's own form, not on the freight tab.
        contact(ling, form, R.id.xiadan_rl_fa, "孙七", "13800040095", "");
        contact(ling, form, R.id.xiadan_rl_shou, "周八", "13800040096", "");
        // The sheet is shown again once both contacts are set, and it has to be confirmed again.
        View again = dialog(R.id.dialog_xiadan_button_queding);
        tap(again, R.id.dialog_xiadan_button_queding);
        Activity detail = follow(ling, DingDanDeailActivity.class);
        Store.Order o = server.store().order(Integer.parseInt(detail.getIntent().getStringExtra("order_id")));
        assertEquals(2, o.series);
        assertEquals(price, money(o.amount));
        assertEquals("周八", o.form.get("shouhuoren_name"));
        // The stored transfer stations come from the server's plan, not from the form.
        assertEquals("1,3", o.form.get("trans_stations"));
    }

    @Test
    public void pickAnAddress() throws Exception {
        MainActivity main = home("13800040004");
        View huoyun = freightTab(main);
        tap(huoyun, R.id.huoyun_ll_ling);
        SelectDiZhiActivity pick = follow(main, SelectDiZhiActivity.class);
        View v = pick.getWindow().getDecorView();
        assertTrue(texts(v).containsAll(Arrays.asList("台州市", "西湖文化广场", "历史")));
        // Typing a search and then clearing it must bring the history list back with its earlier
        // entry.
        type(v, R.id.select_search, "万达");
        type(v, R.id.select_search, "");
        assertTrue(texts(v).contains("西湖文化广场"));
        tap(v, R.id.select_select_chengshi);
        clickText(v, "杭州市");
        assertEquals("杭州市", text(v, R.id.select_select_chengshi));
        // Opens the map page, which starts a search and a reverse address lookup at the current
        // point.
        tap(v, R.id.select_list_map);
        // The search and the reverse lookup end in the SDK's error callback (no AMap cloud here);
        // without an address the point is taken by its coordinates: the map opens at the device.
        waitLong("reverse lookup answer", () -> texts(v).contains("未能获取地址,将使用坐标"));
        assertEquals("获取地址失败", ShadowToast.getTextOfLatestToast());
        String point = text(v, R.id.user_map_text_address);
        // Without an address the point is shown as lat,lng with six decimals: the fix 28.6683,
        // 121.4421 becomes "28.668300,121.442100".
        assertEquals("28.668300,121.442100", point);
        tap(v, R.id.user_map_button_queding);
        assertTrue(pick.isFinishing());
        assertEquals(point, text(huoyun, R.id.huoyun_txt_daoda));
        tap(huoyun, R.id.huoyun_ll_ling);
        View again = follow(main, SelectDiZhiActivity.class).getWindow().getDecorView();
        List<String> history = texts(again.findViewById(R.id.select_list_recycler));
        // The point just picked goes first in the history, and the earlier entry moves further
        // down the list.
        assertEquals(point, history.get(0));
        assertTrue(history.indexOf("西湖文化广场") > 0);
    }

    @Test
    public void senderAndReceiver() {
        MainActivity main = home("13800040005");
        View tyz = tab(main, HomeTYZFragment.class).getView();
        tap(tyz, R.id.xiadan_rl_fa);
        answer(main, DiZhiDetailActivity.class, a -> {
            View v = a.getWindow().getDecorView();
            tap(v, R.id.dizhi_detail_button_queding);
            // The sender screen checks the name first and then the phone, one toast per confirm.
            assertEquals("请填写发货人姓名", ShadowToast.getTextOfLatestToast());
            type(v, R.id.dizhi_detail_et_name, "钱九");
            tap(v, R.id.dizhi_detail_button_queding);
            assertEquals("请填写发货人电话", ShadowToast.getTextOfLatestToast());
            // A refused confirm leaves the sender screen open; answer checks that it closes only
            // after the valid confirm.
            assertFalse(a.isFinishing());
            type(v, R.id.dizhi_detail_et_phone, "13800040097");
            type(v, R.id.dizhi_detail_et_desc, "5号楼");
            tap(v, R.id.dizhi_detail_button_queding);
        });
        assertEquals("钱九", text(tyz, R.id.xiadan_text_fahuo_name));
        assertEquals("13800040097", text(tyz, R.id.xiadan_text_fahuo_phone));
        // Even though a description was typed, the form's description line for the sender stays
        // hidden.
        assertEquals(View.GONE, tyz.findViewById(R.id.xiadan_text_fahuo_desc).getVisibility());
        tap(tyz, R.id.xiadan_rl_shou);
        answer(main, DiZhiDetailActivity.class, a -> {
            View v = a.getWindow().getDecorView();
            // The receiver screen opens empty; nothing carries over from the sender.
            assertEquals("", text(v, R.id.dizhi_detail_et_name));
            type(v, R.id.dizhi_detail_et_name, "吴十");
            tap(v, R.id.dizhi_detail_button_queding);
            assertEquals("请填写收货人电话", ShadowToast.getTextOfLatestToast());
            // Going back without a phone finishes the screen, so answer still hands a result back,
            // and the form keeps its receiver placeholder.
            tap(v, R.id.title_bar_tv_bck);
        });
        assertEquals("请填写收货人信息", text(tyz, R.id.xiadan_text_shouhuo_desc));
        // Next time the sender is filled in, on the form and in the sender screen.
        MainActivity later = home(null);
        View form = tab(later, HomeTYZFragment.class).getView();
        assertEquals("钱九", text(form, R.id.xiadan_text_fahuo_name));
        tap(form, R.id.xiadan_rl_fa);
        answer(later, DiZhiDetailActivity.class, a -> {
            View v = a.getWindow().getDecorView();
            assertEquals("13800040097", text(v, R.id.dizhi_detail_et_phone));
            assertEquals("5号楼", text(v, R.id.dizhi_detail_et_desc));
            tap(v, R.id.title_bar_tv_bck);
        });
    }

    @Test
    public void goodsType() {
        MainActivity main = home("13800040006");
        View tyz = tab(main, HomeTYZFragment.class).getView();
        tap(tyz, R.id.xiadan_tyz_leixing);
        answer(main, TYZHuoWuLeiXingDialog.class, d -> {
            View v = d.getWindow().getDecorView();
            assertTrue(texts(v).containsAll(Arrays.asList("日用百货", "其他", "散装", "托盘装")));
            row(v, R.id.dialog_huowu_leixing_rc_main, 4);
            tap(v, R.id.dialog_huowu_leixing_button_queding);
            assertEquals("请选择类型", ShadowToast.getTextOfLatestToast());
            row(v, R.id.dialog_huowu_leixing_rc_baozhuang, 1);
            type(v, R.id.dialog_huowu_leixing_et_text, "冷藏");
            tap(v, R.id.dialog_huowu_leixing_button_queding);
        });
        assertEquals("食品饮料/袋装", text(tyz, R.id.frag_xiadan_tyz_leixing_txt));
        tap(tyz, R.id.xiadan_tyz_leixing);
        answer(main, TYZHuoWuLeiXingDialog.class, d -> {
            View v = d.getWindow().getDecorView();
            row(v, R.id.dialog_huowu_leixing_rc_main, 0);
            row(v, R.id.dialog_huowu_leixing_rc_baozhuang, 0);
            // Clicking the history entry replaces the two row picks just made, so the form shows
            // the earlier type again.
            clickText(v.findViewById(R.id.dialog_huowu_leixing_rc_lishi), "食品饮料/袋装");
            tap(v, R.id.dialog_huowu_leixing_button_queding);
        });
        assertEquals("食品饮料/袋装", text(tyz, R.id.frag_xiadan_tyz_leixing_txt));
        // Index 0 of the stored type record holds the most recent choice, with its category id and
        // comment.
        HuoWuLeiXingBean last = ModelManager.newInstance().getLeiXingRecord().get(0);
        assertEquals("5", last.getLeibie_id());
        assertEquals("冷藏", last.getComment());
        // Past three saved types, the oldest one gives way.
        List<String> kept = new ArrayList<>();
        // Three more entries are inserted; the record keeps only these three, in insertion order,
        // so the saved choice drops out.
        for (String name : Arrays.asList("日用百货", "五金建材", "其他")) {
            HuoWuLeiXingBean more = new HuoWuLeiXingBean();
            more.setGoods_name(name);
            ModelManager.newInstance().insertLeiXing(more);
        }
        for (HuoWuLeiXingBean saved : ModelManager.newInstance().getLeiXingRecord()) {
            kept.add(saved.getGoods_name());
        }
        assertEquals(Arrays.asList("日用百货", "五金建材", "其他"), kept);
        // The choice is offered again on both forms next time.
        MainActivity later = home(null);
        assertEquals("食品饮料/袋装", text(tab(later, HomeTYZFragment.class).getView(), R.id.frag_xiadan_tyz_leixing_txt));
        assertEquals("食品饮料/袋装", text(tab(later, HuoYunFragment.class).getView(), R.id.huoyun_text_leixing_txt));
    }

    @Test
    public void recentOrderOnFreightTab() {
        String token = signIn("13800040007", "0");
        // Two orders are placed in sequence through the server so that "newer" is the last one
        // created.
        String older = placeTruckOrder(token, "椒江站前");
        String newer = placeTruckOrder(token, "路桥商场");
        MainActivity main = home(null);
        // rb_home_1 switches the home screen to the freight tab, whose order row opens the latest
        // order.
        tap(main.findFragment(MainFragment.class).getView(), R.id.rb_home_1);
        tap(tab(main, HuoYunFragment.class).getView(), R.id.huoyun_rl_dingdan);
        DingDanDeailActivity detail = follow(main, DingDanDeailActivity.class);
        assertEquals(newer, detail.getIntent().getStringExtra("order_id"));
        assertFalse(older.equals(newer));
        waitFor("order detail", () -> texts(detail).contains("路桥商场"));
        assertTrue(texts(detail).contains(server.store().order(Integer.parseInt(newer)).form.get("start_title")));
    }

    // ---- rules and error paths ----

    @Test
    public void consignmentRefusalsAndPrices() throws Exception {
        MainActivity first = home("13800040008");
        View tyz = tab(first, HomeTYZFragment.class).getView();
        // Without the consignment right, submitting shows the application dialog instead of
        // checking the form.
        submit(tyz, R.id.frag_xiadan_tyz_next);
        View ask = dialog(R.id.dia_tv_ensuere);
        assertTrue(texts(ask).contains("暂不能下单!是否申请托运站下单资格？"));
        tap(ask, R.id.dia_tv_ensuere);
        assertEquals("申请已提交,请等待审核！", ShadowToast.getTextOfLatestToast());
        // Confirming the dialog sets the user's isAuth to 1 on the server.
        assertEquals(1, server.store().userByMobile("13800040008").isAuth);
        // Opened again, the app knows the right; the form refuses what is missing.
        MainActivity main = home(null);
        fix(main, 28.6683, 121.4421, "浙江省", "台州市", "椒江区", "331002", "东环大道");
        remember("西湖文化广场", "浙江省杭州市西湖区", "330106", 30.2795, 120.1301);
        View form = tab(main, HomeTYZFragment.class).getView();
        submit(form, R.id.frag_xiadan_tyz_next);
        assertEquals("请选择出发地托运站", ShadowToast.getTextOfLatestToast());
        tap(form, R.id.huoyun_ll_zheng);
        pickArea("浙江省", "台州市", "椒江区");
        // A later tap in the dialog, then 取消, leaves the chosen station (椒江 ships to 苏州, 黄岩 not).
        tap(form, R.id.huoyun_ll_zheng);
        View again = dialog(R.id.dialog_driver_city_sheng);
        clickText(again.findViewById(R.id.dialog_driver_city_qu), "黄岩区");
        clickText(again, "取消");
        assertEquals("浙江省台州市椒江区", text(form, R.id.huoyun_txt_chufa));
        submit(form, R.id.frag_xiadan_tyz_next);
        assertEquals("请选择目的地托运站", ShadowToast.getTextOfLatestToast());
        type(form, R.id.xiadan_tyz_zhongliang, "2");
        type(form, R.id.xiadan_tyz_tiji, "3");
        type(form, R.id.xiadan_tyz_jianshu, "5");
        tap(form, R.id.huoyun_ll_ling);
        // The destination dialog offers provinces that the chosen start station ships to, which
        // include 江苏省.
        assertTrue(texts(dialog(R.id.dialog_driver_city_sheng)).contains("江苏省"));
        pickArea("浙江省", "杭州市");
        String line = text(form, R.id.dialog_xiadan_jinqian);
        // The expected price is asked of the server directly with the same codes, weight 2 and
        // volume 3, and formatted as the app formats it.
        assertEquals(AppUtil.doubleTrans(post("/cost/consignCost?start_site_code=331002"
                + "&end_site_code=330100&volumn=3&weight=2").getAsJsonObject("data").get("totalPrice").getAsDouble()), line);
        // Pickup only inside the station's pickup area; the device's place is inside.
        tap(form, R.id.xiadan_tyz_start_shangmen);
        SelectDiZhiActivity pick = follow(main, SelectDiZhiActivity.class);
        clickText(pick.getWindow().getDecorView(), "西湖文化广场");
        // A picked address outside the pickup area is refused, and the picker stays open for
        // another choice.
        assertEquals("该地址不在取货范围内,请重新选择", ShadowToast.getTextOfLatestToast());
        assertFalse(pick.isFinishing());
        clickText(pick.getWindow().getDecorView(), "东环大道");
        assertEquals("东环大道", text(form, R.id.xiadan_tyz_start_shangmen));
        String withPickup = text(form, R.id.dialog_xiadan_jinqian);
        assertTrue(Double.parseDouble(withPickup) > Double.parseDouble(line));
        // An edit voids the price until the next change asks again.
        type(form, R.id.xiadan_tyz_zhongliang, "4");
        assertEquals("---", text(form, R.id.dialog_xiadan_jinqian));
        tap(form, R.id.xiadan_tyz_xianfu);
        // The payment change fetches a price again; with weight 4 it is above the weight-2 price
        // that included pickup.
        assertTrue(Double.parseDouble(text(form, R.id.dialog_xiadan_jinqian)) > Double.parseDouble(withPickup));
        submit(form, R.id.frag_xiadan_tyz_next);
        assertEquals("请选择货物类型", ShadowToast.getTextOfLatestToast());
        // The missing goods type also opens the type dialog for a result, and it is the next
        // screen started.
        assertEquals(TYZHuoWuLeiXingDialog.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void freightTabEstimatesOnceAddressesAndSizesAreSet() throws Exception {
        MainActivity main = home("13800040011");
        View huoyun = freightTab(main);
        type(huoyun, R.id.huoyun_et_zhongliang, "2");
        type(huoyun, R.id.huoyun_et_tiji, "1");
        // With only sizes and no destination, no estimate is made and "---" stays.
        assertEquals("---", text(huoyun, R.id.dialog_xiadan_jinqian));
        tap(huoyun, R.id.huoyun_ll_ling);
        pickFromHistory(main, "西湖文化广场");
        // The expected figure comes from the server's plan for the same inputs, computed the same
        // way the tab computes its own.
        String first = estimate("2", "1");
        waitFor("estimate", () -> first.equals(text(huoyun, R.id.dialog_xiadan_jinqian)));
        type(huoyun, R.id.huoyun_et_zhongliang, "3");
        // The destination is picked again after the weight changes, and the displayed figure must
        // move to the weight-3 estimate.
        tap(huoyun, R.id.huoyun_ll_ling);
        pickFromHistory(main, "西湖文化广场");
        String second = estimate("3", "1");
        assertNotEquals(first, second);
        waitFor("new estimate", () -> second.equals(text(huoyun, R.id.dialog_xiadan_jinqian)));
    }

    /** The server's shared-load price from the device's fix to 西湖文化广场, without pickup or delivery. */
    private static String estimate(String weight, String volume) {
        // Uses the token saved in the app's preferences and the same fix and destination
        // coordinates that freightTab and remember set up.
        JsonObject plan = post("/cgi-bin/get_lingdan_plan?access_token=" + sp().getString("token", "")
                + "&ori_lat=28.6683&ori_lng=121.4421&dest_lat=30.2795&dest_lng=120.1301&is_need_quhuo=0&is_need_songhuo=0"
                + "&vol=" + volume + "&weight=" + weight);
        // Formats the server's plan price the way the tab shows it, so the two strings can be
        // compared directly.
        return AppUtil.doubleTrans(plan.getAsJsonObject("data").get("price").getAsDouble());
    }

    @Test
    public void freightRefusalsAndTruckPrices() throws Exception {
        MainActivity main = home("13800040009");
        tap(main.findFragment(MainFragment.class).getView(), R.id.rb_home_1);
        View huoyun = tab(main, HuoYunFragment.class).getView();
        submit(huoyun, R.id.huoyun_button_next_baoche);
        assertEquals("请选择出发地址!", ShadowToast.getTextOfLatestToast());
        follow(main, SelectDiZhiActivity.class).finish();
        fix(main, 28.6683, 121.4421, "浙江省", "台州市", "椒江区", "331002", "东环大道");
        remember("西湖文化广场", "浙江省杭州市西湖区", "330106", 30.2795, 120.1301);
        submit(huoyun, R.id.huoyun_button_next_pinche);
        assertEquals("请选择到达地址!", ShadowToast.getTextOfLatestToast());
        pickFromHistory(main, "西湖文化广场");
        submit(huoyun, R.id.huoyun_button_next_baoche);
        assertEquals("请选择货物类型", ShadowToast.getTextOfLatestToast());
        answer(main, TYZHuoWuLeiXingDialog.class, d -> {
            View v = d.getWindow().getDecorView();
            row(v, R.id.dialog_huowu_leixing_rc_main, 0);
            row(v, R.id.dialog_huowu_leixing_rc_baozhuang, 0);
            tap(v, R.id.dialog_huowu_leixing_button_queding);
        });
        submit(huoyun, R.id.huoyun_button_next_baoche);
        assertEquals("请填写货物的体积/重量/件数", ShadowToast.getTextOfLatestToast());
        type(huoyun, R.id.huoyun_et_zhongliang, "0");
        type(huoyun, R.id.huoyun_et_tiji, "3");
        type(huoyun, R.id.huoyun_et_jianshu, "2");
        submit(huoyun, R.id.huoyun_button_next_baoche);
        // A weight of "0" passes the empty check but is refused as zero.
        assertEquals("重量不能为0", ShadowToast.getTextOfLatestToast());
        // A piece count takes whole numbers: the field drops a typed ".".
        type(huoyun, R.id.huoyun_et_jianshu, ".");
        submit(huoyun, R.id.huoyun_button_next_baoche);
        assertEquals("请填写货物的体积/重量/件数", ShadowToast.getTextOfLatestToast());
        type(huoyun, R.id.huoyun_et_jianshu, "2");
        // Above the shared-load limit the server answers trans_type "1".
        type(huoyun, R.id.huoyun_et_zhongliang, "6");
        submit(huoyun, R.id.huoyun_button_next_pinche);
        assertEquals("您的订单不满足下单条件!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        submit(huoyun, R.id.huoyun_button_next_baoche);
        XiaDanActivity xiadan = follow(main, XiaDanActivity.class);
        View sheet = dialog(R.id.dialog_xiadan_button_queding);
        // The sheet opens on the first truck; its price is kept so the next truck's price can be
        // compared with it.
        String truck3 = text(sheet, R.id.dialog_xiadan_jinqian);
        tap(sheet, R.id.dialog_xiadan_button_queding);
        assertEquals("请选择装车时间", ShadowToast.getTextOfLatestToast());
        // Each truck has its price from the server's route plan.
        tap(sheet, R.id.ic_xiadan_ima_right);
        String truck4 = text(sheet, R.id.dialog_xiadan_jinqian);
        assertTrue(Double.parseDouble(truck4) > Double.parseDouble(truck3));
        tap(sheet, R.id.dialog_xiadan_select_time_text);
        clickText(dialog(0), "确定");
        tap(sheet, R.id.dialog_xiadan_button_queding);
        assertEquals("请补充发货人信息!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(xiadan).getNextStartedActivity());
        // Every refusal above left the server without any order from this owner.
        assertEquals(0, server.store().orders().stream().filter(o -> o.ownerId == server.store()
                .userByMobile("13800040009").id).count());
    }

    @Test
    public void addressAnswersOfTheMapCloud() throws Exception {
        MainActivity main = home("13800040010");
        View huoyun = freightTab(main);
        tap(huoyun, R.id.huoyun_ll_ling);
        SelectDiZhiActivity pick = follow(main, SelectDiZhiActivity.class);
        View v = pick.getWindow().getDecorView();
        type(v, R.id.select_search, "万象城");
        // Played as the host: AMap's cloud finds a place for the search.
        PoiItem found = new PoiItem("B01", new LatLonPoint(28.6512, 121.4208), "台州万象城", "市府大道");
        found.setCityName("台州市");
        found.setAdCode("331002");
        ArrayList<PoiItem> pois = new ArrayList<>(Collections.singletonList(found));
        // The fragment's presenter is what receives the POI search answer; it is taken by
        // reflection because the field is not public.
        PoiSearch.OnPoiSearchListener search = field(pick.findFragment(SelectListViewFragment.class), "mPresenter");
        // rCode 1000 is the AMap SDK's success code, so the single found place is handled as a
        // normal result.
        search.onPoiSearched(PoiResult.createPagedResult(new PoiSearch.Query("万象城", "", "台州市"), null, null, null, 10, 1, pois), 1000);
        idle();
        assertTrue(texts(v).containsAll(Arrays.asList("台州万象城", "台州市市府大道")));
        // While search results are shown, the history heading is hidden.
        assertFalse(texts(v).contains("历史"));
        clickText(v, "台州万象城");
        assertEquals("台州万象城", text(huoyun, R.id.huoyun_txt_daoda));
        // On the map page a found address names the point (after the SDK's own error answer).
        tap(huoyun, R.id.huoyun_ll_zheng);
        SelectDiZhiActivity again = follow(main, SelectDiZhiActivity.class);
        View w = again.getWindow().getDecorView();
        tap(w, R.id.select_list_map);
        waitLong("the SDK's own answer", () -> texts(w).contains("未能获取地址,将使用坐标"));
        RegeocodeAddress address = new RegeocodeAddress();
        address.setFormatAddress("浙江省台州市椒江区东环大道88号");
        address.setAdCode("331002");
        UserCityMapSelectFrag map = again.findFragment(UserCityMapSelectFrag.class);
        map.onRegeocodeSearched(new RegeocodeResult(new RegeocodeQuery(new LatLonPoint(28.6683, 121.4421), 200,
                GeocodeSearch.AMAP), address), 1000);
        idle();
        assertEquals("浙江省台州市椒江区东环大道88号", text(w, R.id.user_map_text_title));
        tap(w, R.id.user_map_button_queding);
        assertEquals("浙江省台州市椒江区东环大道88号", text(huoyun, R.id.huoyun_txt_chufa));
        // The picked map point is stored as the first history entry, using the formatted address
        // as its id.
        assertEquals("浙江省台州市椒江区东环大道88号", ModelManager.newInstance().getSelectListRecord().get(0).getId());
    }

    // ---- helpers ----

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        // Walks from the runtime class up through its superclasses, so fields declared in a base
        // class are found too.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        // Reached only after every class up to Object lacks a field with this name.
        throw new NoSuchFieldException(name);
    }

    /** Like waitFor, for the AMap SDK's answers, which take their time to fail here. */
    private static void waitLong(String what, BooleanSupplier condition) throws InterruptedException {
        // Allows 45 s in total, polling every 50 ms and idling the main looper in between, so SDK
        // callbacks queued there can run.
        long end = System.currentTimeMillis() + 45000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(50);
            idle();
        }
    }

    /** An in-progress whole-truck order placed for the user on the server; returns its id. */
    private static String placeTruckOrder(String token, String endTitle) {
        // Sends a whole truck order for truck 3 from the fixed start point, with fixed sizes,
        // contacts and loading time; the titles are URL-encoded because they are Chinese text.
        String q = "&truck_id=3&start_lat=28.6683&start_lng=121.4421&end_lat=28.5818&end_lng=121.3729&volumn=2&weight=1"
                + "&goods_type_id=1&fahuoren_name=a&fahuoren_phone=13800040098&shouhuoren_name=b&shouhuoren_phone=13800040099"
                + "&jiehuo_time=2026-01-01%2008:00:00&order_type=0&start_title=" + enc("东环大道") + "&end_title=" + enc(endTitle);
        // The server's JSON answer carries the new id at data.order_id, returned as a string to
        // match the intent extra.
        return post("/cgi-bin/add_zcorder?access_token=" + token + q).getAsJsonObject("data").get("order_id").getAsString();
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by the JVM, so this branch turns a checked exception into
            // a test failure that cannot happen in practice.
            throw new AssertionError(e);
        }
    }

    /** Shows the 货运 tab after the device's first fix (东环大道, 椒江) and one earlier pick in the history. */
    private View freightTab(MainActivity main) throws Exception {
        // The fix must be played before the tab is shown so the start address is already filled in
        // from its street.
        fix(main, 28.6683, 121.4421, "浙江省", "台州市", "椒江区", "331002", "东环大道");
        remember("西湖文化广场", "浙江省杭州市西湖区", "330106", 30.2795, 120.1301);
        tap(main.findFragment(MainFragment.class).getView(), R.id.rb_home_1);
        return tab(main, HuoYunFragment.class).getView();
    }

    /** An address picked earlier, as the picker keeps it in the history. */
    private static void remember(String title, String city, String adcode, double lat, double lng) {
        ReadStateBean earlier = new ReadStateBean();
        earlier.setId(title);
        earlier.setCity(city);
        earlier.setAdcode(adcode);
        earlier.setLatitude(lat);
        earlier.setLongitude(lng);
        // insertNewsId stores the entry in the same history that the address picker lists.
        ModelManager.newInstance().insertNewsId(earlier);
    }

    /** In the address picker the form opened, takes the history entry with this title. */
    private static void pickFromHistory(Activity main, String title) {
        SelectDiZhiActivity pick = follow(main, SelectDiZhiActivity.class);
        clickText(pick.getWindow().getDecorView(), title);
        // A history pick must close the picker at once; it does not show anything further.
        assertTrue(pick.isFinishing());
    }

    /** Goods type (五金建材/箱装) and the volume, weight and pieces on the freight tab. */
    private static void cargo(Activity main, View huoyun, String weight, String volume, String pieces) {
        tap(huoyun, R.id.huoyun_ll_leixing);
        answer(main, TYZHuoWuLeiXingDialog.class, d -> {
            View v = d.getWindow().getDecorView();
            // Rows 2 and 2 give 五金建材/箱装, as in the consignment test.
            row(v, R.id.dialog_huowu_leixing_rc_main, 2);
            row(v, R.id.dialog_huowu_leixing_rc_baozhuang, 2);
            tap(v, R.id.dialog_huowu_leixing_button_queding);
        });
        type(huoyun, R.id.huoyun_et_zhongliang, weight);
        type(huoyun, R.id.huoyun_et_tiji, volume);
        type(huoyun, R.id.huoyun_et_jianshu, pieces);
    }

    /** Plays the location provider's fix to MainActivity's AMap listener, as the device would. */
    private static void fix(MainActivity main, double lat, double lng, String province, String city, String district,
                            String adcode, String street) throws Exception {
        AMapLocation l = new AMapLocation("gps");
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setProvince(province);
        l.setCity(city);
        l.setDistrict(district);
        l.setAdCode(adcode);
        l.setStreet(street);
        // The full address joins province, city, district and street, for example "浙江省台州市椒江区东环大道".
        l.setAddress(province + city + district + street);
        // Error code 0 marks the fix as successful for the listener.
        l.setErrorCode(0);
        // locationListener is a private field of MainActivity, reached by reflection to call it as
        // the location client would.
        Field f = MainActivity.class.getDeclaredField("locationListener");
        f.setAccessible(true);
        ((AMapLocationListener) f.get(main)).onLocationChanged(l);
        // Idles so that the work the listener posted, such as filling the tab's start address, has
        // finished before returning.
        idle();
    }

    /** Signs the owner in and opens the home screen (MainActivity with the owner tabs). */
    private MainActivity home(String mobile) {
        // With null the current session is kept, which lets a second home screen reopen as the
        // same owner.
        if (mobile != null) {
            signIn(mobile, "0");
        }
        MainActivity main = launch(MainActivity.class, null);
        // Ready only when the owner tabs exist and the startup data has been cached under
        // "maininit".
        waitFor("owner home", () -> main.findFragment(MainFragment.class) != null
                && ModelManager.newInstance().getCacheData("maininit") != null);
        return main;
    }

    /** The owner tab of the given class (a child of MainFragment). */
    private static void tap(View root, int id) {
        // Finds the view by id under root and taps it with the single-view tap.
        tap(root.findViewById(id));
    }

    private static void type(View root, int id, String text) {
        EditText field = root.findViewById(id);
        // As the keyboard types: a number field's key listener drops what it does not take.
        CharSequence kept = field.getKeyListener() instanceof InputFilter ? ((InputFilter) field.getKeyListener())
                .filter(text, 0, text.length(), new SpannedString(""), 0, 0) : null;
        field.setText(kept != null ? kept : text);
        // Idles so that text watchers and any price requests they start have settled before the
        // next step.
        idle();
    }

    private static void idle() {
        // Runs every task due on the main looper; with the trampoline io scheduler this includes
        // the request callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the shown dialog that holds the view id; returns its content. */
    private static View dialog(int id) {
        // id 0 accepts any showing dialog; otherwise the latest dialog must contain that view,
        // which tells apart dialogs that open one after another.
        waitFor("dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && (id == 0 || ShadowDialog.getLatestDialog().findViewById(id) != null));
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Picks the named rows, column by column, in the area dialog, then confirms. */
    private static void pickArea(String... names) {
        View d = dialog(R.id.dialog_driver_city_sheng);
        int[] columns = {R.id.dialog_driver_city_sheng, R.id.dialog_driver_city_shi, R.id.dialog_driver_city_qu};
        // Names are matched to the columns in order, so one to three names pick that many columns
        // from province downward.
        for (int i = 0; i < names.length; i++) {
            RecyclerView list = d.findViewById(columns[i]);
            clickText(list, names[i]);
        }
        clickText(d, "确定");
    }

    /** Opens the contact row, fills DiZhiDetailActivity and confirms. */
    private static void contact(Activity main, View form, int row, String name, String phone, String desc) {
        tap(form, row);
        answer(main, DiZhiDetailActivity.class, a -> {
            View v = a.getWindow().getDecorView();
            type(v, R.id.dizhi_detail_et_name, name);
            type(v, R.id.dizhi_detail_et_phone, phone);
            // An empty desc is still typed, which clears anything prefilled from an earlier visit.
            type(v, R.id.dizhi_detail_et_desc, desc);
            tap(v, R.id.dizhi_detail_button_queding);
        });
    }

    /** Waits until the activity starts the given one, then starts it as the system would. */
    private static <T extends Activity> T waitStarted(Activity from, Class<T> type) {
        // Peeks without removing, so follow can still take the same started intent off the queue.
        waitFor(type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from, type);
    }

    /** Money as the app shows it (AppUtil.doubleTrans of the yuan amount). */
    private static String money(long cents) {
        // Divides by 100.0 so cents become yuan before formatting; integer division would drop the
        // fraction.
        return AppUtil.doubleTrans(cents / 100.0);
    }

    /** Taps a submit button guarded by AppUtil.isNotFastClick (one tap a second). */
    private static void submit(View root, int id) {
        // userPause waits out the one-tap-a-second guard, so an earlier submit does not swallow
        // this tap.
        userPause();
        tap(root, id);
    }

    /** Clicks the visible view showing exactly this text (laying out lists first). */
    private static void clickText(View root, String text) {
        // Lays out first so the list rows exist as child views and can be found by their text.
        layout(root);
        View v = withText(root, text);
        // Fails with the missing text in the message when no visible view shows it.
        assertTrue("no view with text " + text, v != null);
        // performClick returns false when no listener handled the click, which also fails the
        // test.
        assertTrue("clickable " + text, v.performClick());
        idle();
    }

    private static View withText(View view, String text) {
        // An invisible view hides its whole subtree, so nothing under a GONE or INVISIBLE view can
        // match.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            View v = view;
            // The matching TextView is often inside a clickable row, so the search climbs to the
            // first clickable ancestor or reaches the top.
            while (!v.isClickable() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            return v;
        }
        if (view instanceof ViewGroup) {
            // Children are searched depth-first in order, so the first match in layout order wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void layout(View root) {
        View top = root.getRootView();
        // Uses an exact 1080-pixel width and at most 1920 pixels of height for the whole window,
        // enough for RecyclerViews to bind their rows.
        top.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        top.layout(0, 0, top.getMeasuredWidth(), top.getMeasuredHeight());
    }

    /** Taps the row of the given adapter position in a RecyclerView under root. */
    private static void row(View root, int recyclerId, int position) {
        RecyclerView list = root.findViewById(recyclerId);
        layout(list);
        // Scrolls to the row, then lays out again, so that a position outside the first screen
        // gets a bound view holder.
        list.scrollToPosition(position);
        layout(list);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        // findViewHolderForAdapterPosition returns null if the row is still not bound, and then
        // this line throws a NullPointerException.
        h.itemView.performClick();
        idle();
    }

    /** Plays the screen the activity started for a result, then hands its result back. */
    private static <T extends Activity> void answer(Activity from, Class<T> type, Consumer<T> act) {
        // Takes the for-result entry, and the next line takes the matching plain started entry, so
        // both shadow queues stay in step for later follows.
        Intent next = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T screen = launch(type, next);
        act.accept(screen);
        idle();
        // The screen has to finish itself on confirm or back; if it stays open, the test fails
        // before any result is handed back.
        assertTrue(screen.isFinishing());
        // Passes the screen's result code and intent to the caller's onActivityResult, as the
        // system would when the screen closes.
        shadowOf(from).receiveResult(next, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }
}
