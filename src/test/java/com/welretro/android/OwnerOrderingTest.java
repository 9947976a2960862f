package com.welretro.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welretro.android.model.ModelManager;
import com.welretro.android.view.MainActivity;
import com.welretro.android.view.activity.user.DiZhiDetailActivity;
import com.welretro.android.view.activity.user.DingDanDeailActivity;
import com.welretro.android.view.activity.user.SelectCheXingActivity;
import com.welretro.android.view.activity.user.XiaDanActivity;
import com.welretro.android.view.activity.user.XiaDanLingActivity;
import com.welretro.android.view.activity.user.SelectDiZhiActivity;
import com.welretro.android.view.fragment.user.HuoYunFragment;
import com.welretro.android.view.activity.user.TYZDingDanDeailActivity;
import com.welretro.android.view.activity.user.TYZSplshActivity;
import com.welretro.android.view.dialog.user.TYZHuoWuLeiXingDialog;
import com.welretro.android.view.fragment.HomeTYZFragment;
import com.welretro.android.view.fragment.MainFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4: the owner places orders from the home screen, against the server stand-in. */
public class OwnerOrderingTest extends AppTestBase {

    @org.junit.Before
    public void requestsInline() {
        // Work the app puts on the io scheduler runs where it is subscribed, so an idle main
        // looper means every request has been answered and every bus subscriber is in place.
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(s -> io.reactivex.schedulers.Schedulers.trampoline());
    }

    @org.junit.After
    public void resetRx() {
        io.reactivex.plugins.RxJavaPlugins.reset();
    }

    @Test
    public void consignmentStationOrder() {
        String token = signIn("13800040001", "0");
        post("/cgi-bin/apply_order?access_token=" + token);
        MainActivity main = home(null);
        View tyz = tab(main, HomeTYZFragment.class).getView();
        tap(tyz, R.id.huoyun_ll_zheng);
        pickArea(R.id.dialog_driver_city_sheng, "浙江省", "台州市", "椒江区");
        assertEquals("浙江省台州市椒江区", text(tyz, R.id.huoyun_txt_chufa));
        type(tyz, R.id.xiadan_tyz_zhongliang, "2");
        type(tyz, R.id.xiadan_tyz_tiji, "3");
        type(tyz, R.id.xiadan_tyz_jianshu, "5");
        tap(tyz, R.id.huoyun_ll_ling);
        pickArea(R.id.dialog_driver_city_sheng, "浙江省", "杭州市");
        assertEquals("浙江省杭州市", text(tyz, R.id.huoyun_txt_daoda));
        waitFor("price", () -> !text(tyz, R.id.dialog_xiadan_jinqian).equals("---"));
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
        tap(tyz, R.id.huoyun_ll_shijian);
        clickText(dialog(0), "确定");
        contact(main, tyz, R.id.xiadan_rl_fa, "张三", "13800040091", "2号门");
        contact(main, tyz, R.id.xiadan_rl_shou, "李四", "13800040092", "");
        waitFor("price", () -> !text(tyz, R.id.dialog_xiadan_jinqian).equals("---"));
        String price = text(tyz, R.id.dialog_xiadan_jinqian);
        submit(tyz, R.id.frag_xiadan_tyz_next);
        Activity splash = waitStarted(main, TYZSplshActivity.class);
        Activity detail = waitStarted(splash, TYZDingDanDeailActivity.class);
        Store.Order o = server.store().order(Integer.parseInt(detail.getIntent().getStringExtra("order_id")));
        assertEquals(3, o.series);
        assertEquals(101, o.payType);
        assertEquals(price, money(o.amount));
        assertEquals(330100, o.endSiteCode);
        assertEquals("张三", o.form.get("fahuoren_name"));
        assertEquals("13800040092", o.form.get("shouhuoren_phone"));
        assertEquals("3", o.form.get("goods_type_id"));
        assertEquals("箱装", o.form.get("packe_type"));
        assertEquals("易碎", o.form.get("comment"));
        assertEquals("5", o.form.get("jianshu_num"));
        waitFor("order detail", () -> texts(detail).contains("收货人:李四 13800040092"));
    }

    @Test
    public void fullTruckOrder() throws Exception {
        MainActivity main = home("13800040002");
        View huoyun = freightTab(main);
        assertEquals("东环大道", text(huoyun, R.id.huoyun_txt_chufa));
        pickFromHistory(main, huoyun, R.id.huoyun_ll_ling, "西湖文化广场");
        cargo(main, huoyun, "1.5", "6", "10");
        contact(main, huoyun, R.id.xiadan_rl_fa, "王五", "13800040093", "");
        contact(main, huoyun, R.id.xiadan_rl_shou, "赵六", "13800040094", "3楼");
        submit(huoyun, R.id.huoyun_button_next_baoche);
        XiaDanActivity xiadan = follow(main, XiaDanActivity.class);
        View sheet = dialog(R.id.dialog_xiadan_button_queding);
        waitFor("price", () -> !text(sheet, R.id.dialog_xiadan_jinqian).equals("---"));
        tap(sheet, R.id.ic_xiadan_cheliang_more);
        answer(xiadan, SelectCheXingActivity.class, a -> row(a.getWindow().getDecorView(), R.id.home_service_recycler, 3));
        assertEquals(3, ((android.support.v4.view.ViewPager) sheet.findViewById(R.id.dialog_xiadan_vp)).getCurrentItem());
        row(sheet, R.id.dialog_xiadan_recy, 1);
        tap(sheet, R.id.dialog_xiadan_select_time_text);
        clickText(dialog(0), "确定");
        String price = text(sheet, R.id.dialog_xiadan_jinqian);
        tap(sheet, R.id.dialog_xiadan_button_queding);
        Activity detail = follow(xiadan, DingDanDeailActivity.class);
        assertTrue(xiadan.isFinishing());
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
        pickFromHistory(main, huoyun, R.id.huoyun_ll_ling, "西湖文化广场");
        cargo(main, huoyun, "2", "5", "8");
        submit(huoyun, R.id.huoyun_button_next_pinche);
        XiaDanLingActivity ling = follow(main, XiaDanLingActivity.class);
        View sheet = dialog(R.id.dialog_xiadan_button_queding);
        String price = text(sheet, R.id.dialog_xiadan_jinqian);
        tap(sheet, R.id.dialog_xiadan_select_time_text);
        clickText(dialog(0), "确定");
        tap(sheet, R.id.dialog_xiadan_button_queding);
        assertEquals("请补充发货人信息!", ShadowToast.getTextOfLatestToast());
        View form = ling.getWindow().getDecorView();
        contact(ling, form, R.id.xiadan_rl_fa, "孙七", "13800040095", "");
        contact(ling, form, R.id.xiadan_rl_shou, "周八", "13800040096", "");
        View again = dialog(R.id.dialog_xiadan_button_queding);
        tap(again, R.id.dialog_xiadan_button_queding);
        Activity detail = follow(ling, DingDanDeailActivity.class);
        Store.Order o = server.store().order(Integer.parseInt(detail.getIntent().getStringExtra("order_id")));
        assertEquals(2, o.series);
        assertEquals(price, money(o.amount));
        assertEquals("周八", o.form.get("shouhuoren_name"));
        assertEquals("1,3", o.form.get("trans_stations"));
    }

    @Test
    public void pickAnAddress() throws Exception {
        MainActivity main = home("13800040004");
        View huoyun = freightTab(main);
        tap(huoyun, R.id.huoyun_ll_ling);
        SelectDiZhiActivity pick = follow(main, SelectDiZhiActivity.class);
        View v = pick.getWindow().getDecorView();
        assertTrue(texts(v).containsAll(java.util.Arrays.asList("台州市", "西湖文化广场", "历史")));
        type(v, R.id.select_search, "万达");
        type(v, R.id.select_search, "");
        assertTrue(texts(v).contains("西湖文化广场"));
        tap(v, R.id.select_select_chengshi);
        clickText(v, "杭州市");
        assertEquals("杭州市", text(v, R.id.select_select_chengshi));
        tap(v, R.id.select_list_map);
        assertEquals("正在获取地址...", text(v, R.id.user_map_text_title));
        // The search and the reverse lookup end in the SDK's error callback (no AMap cloud here).
        waitLong("reverse lookup answer", () -> texts(v).contains("未能获取地址,将使用坐标"));
        assertEquals("获取地址失败", ShadowToast.getTextOfLatestToast());
        tapMap(v, 28.6701, 121.4460);
        String point = text(v, R.id.user_map_text_address);
        assertTrue(point, point.startsWith("28.670"));
        tap(v, R.id.user_map_button_queding);
        assertTrue(pick.isFinishing());
        assertEquals(point, text(huoyun, R.id.huoyun_txt_daoda));
        tap(huoyun, R.id.huoyun_ll_ling);
        View again = follow(main, SelectDiZhiActivity.class).getWindow().getDecorView();
        java.util.List<String> history = texts(again.findViewById(R.id.select_list_recycler));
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
            assertEquals("请填写发货人姓名", ShadowToast.getTextOfLatestToast());
            type(v, R.id.dizhi_detail_et_name, "钱九");
            tap(v, R.id.dizhi_detail_button_queding);
            assertEquals("请填写发货人电话", ShadowToast.getTextOfLatestToast());
            assertTrue(!a.isFinishing());
            type(v, R.id.dizhi_detail_et_phone, "13800040097");
            type(v, R.id.dizhi_detail_et_desc, "5号楼");
            tap(v, R.id.dizhi_detail_button_queding);
        });
        assertEquals("钱九", text(tyz, R.id.xiadan_text_fahuo_name));
        assertEquals("13800040097", text(tyz, R.id.xiadan_text_fahuo_phone));
        assertEquals(View.GONE, tyz.findViewById(R.id.xiadan_text_fahuo_desc).getVisibility());
        tap(tyz, R.id.xiadan_rl_shou);
        answer(main, DiZhiDetailActivity.class, a -> {
            View v = a.getWindow().getDecorView();
            assertEquals("", text(v, R.id.dizhi_detail_et_name));
            type(v, R.id.dizhi_detail_et_name, "吴十");
            tap(v, R.id.dizhi_detail_button_queding);
            assertEquals("请填写收货人电话", ShadowToast.getTextOfLatestToast());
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
            assertTrue(texts(v).containsAll(java.util.Arrays.asList("日用百货", "其他", "散装", "托盘装")));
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
            clickText(v.findViewById(R.id.dialog_huowu_leixing_rc_lishi), "食品饮料/袋装");
            tap(v, R.id.dialog_huowu_leixing_button_queding);
        });
        assertEquals("食品饮料/袋装", text(tyz, R.id.frag_xiadan_tyz_leixing_txt));
        com.welretro.android.model.bean.HuoWuLeiXingBean last = ModelManager.newInstance().getLeiXingRecord().get(0);
        assertEquals("5", last.getLeibie_id());
        assertEquals("冷藏", last.getComment());
        // The choice is offered again on both forms next time.
        MainActivity later = home(null);
        assertEquals("食品饮料/袋装", text(tab(later, HomeTYZFragment.class).getView(), R.id.frag_xiadan_tyz_leixing_txt));
        assertEquals("食品饮料/袋装", text(tab(later, HuoYunFragment.class).getView(), R.id.huoyun_text_leixing_txt));
    }

    @Test
    public void recentOrderOnFreightTab() {
        String token = signIn("13800040007", "0");
        String older = placeTruckOrder(token, "椒江站前");
        String newer = placeTruckOrder(token, "路桥商场");
        MainActivity main = home(null);
        tap(main.findFragment(MainFragment.class).getView(), R.id.rb_home_1);
        tap(tab(main, HuoYunFragment.class).getView(), R.id.huoyun_rl_dingdan);
        DingDanDeailActivity detail = follow(main, DingDanDeailActivity.class);
        assertEquals(newer, detail.getIntent().getStringExtra("order_id"));
        assertTrue(!older.equals(newer));
        waitFor("order detail", () -> texts(detail).contains("路桥商场"));
        assertTrue(texts(detail).contains(server.store().order(Integer.parseInt(newer)).form.get("start_title")));
    }

    // ---- helpers ----

    /** Like waitFor, for the AMap SDK's answers, which take their time to fail here. */
    private static void waitLong(String what, java.util.function.BooleanSupplier condition) throws InterruptedException {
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
        String q = "&truck_id=3&start_lat=28.6683&start_lng=121.4421&end_lat=28.5818&end_lng=121.3729&volumn=2&weight=1"
                + "&goods_type_id=1&fahuoren_name=a&fahuoren_phone=13800040098&shouhuoren_name=b&shouhuoren_phone=13800040099"
                + "&jiehuo_time=2026-01-01%2008:00:00&order_type=0&start_title=" + enc("东环大道") + "&end_title=" + enc(endTitle);
        return post("/cgi-bin/add_zcorder?access_token=" + token + q).getAsJsonObject("data").get("order_id").getAsString();
    }

    private static String enc(String s) {
        try {
            return java.net.URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /** Shows the 货运 tab after the device's first fix (东环大道, 椒江) and one earlier pick in the history. */
    private View freightTab(MainActivity main) throws Exception {
        fix(main, 28.6683, 121.4421, "浙江省", "台州市", "椒江区", "331002", "东环大道");
        com.welretro.android.model.bean.ReadStateBean earlier = new com.welretro.android.model.bean.ReadStateBean();
        earlier.setId("西湖文化广场");
        earlier.setCity("浙江省杭州市西湖区");
        earlier.setAdcode("330106");
        earlier.setLatitude(30.2795);
        earlier.setLongitude(120.1301);
        ModelManager.newInstance().insertNewsId(earlier);
        tap(main.findFragment(MainFragment.class).getView(), R.id.rb_home_1);
        return tab(main, HuoYunFragment.class).getView();
    }

    /** Opens the address picker from the row and takes the history entry with this title. */
    private static void pickFromHistory(Activity main, View form, int row, String title) {
        tap(form, row);
        SelectDiZhiActivity pick = follow(main, SelectDiZhiActivity.class);
        clickText(pick.getWindow().getDecorView(), title);
        assertTrue(pick.isFinishing());
    }

    /** Goods type (五金建材/箱装) and the volume, weight and pieces on the freight tab. */
    private static void cargo(Activity main, View huoyun, String weight, String volume, String pieces) {
        tap(huoyun, R.id.huoyun_ll_leixing);
        answer(main, TYZHuoWuLeiXingDialog.class, d -> {
            View v = d.getWindow().getDecorView();
            row(v, R.id.dialog_huowu_leixing_rc_main, 2);
            row(v, R.id.dialog_huowu_leixing_rc_baozhuang, 2);
            tap(v, R.id.dialog_huowu_leixing_button_queding);
        });
        type(huoyun, R.id.huoyun_et_zhongliang, weight);
        type(huoyun, R.id.huoyun_et_tiji, volume);
        type(huoyun, R.id.huoyun_et_jianshu, pieces);
    }

    /** Taps the map view where the point is shown. */
    private static void tapMap(View root, double lat, double lng) {
        com.amap.api.maps2d.MapView map = root.findViewById(R.id.user_map_mapview);
        layout(root);
        android.graphics.Point p = map.getMap().getProjection().toScreenLocation(new com.amap.api.maps2d.model.LatLng(lat, lng));
        long now = android.os.SystemClock.uptimeMillis();
        map.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        map.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, p.x, p.y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
    }

    /** Plays the location provider's fix to MainActivity's AMap listener, as the device would. */
    private static void fix(MainActivity main, double lat, double lng, String province, String city, String district,
                            String adcode, String street) throws Exception {
        com.amap.api.location.AMapLocation l = new com.amap.api.location.AMapLocation("gps");
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setProvince(province);
        l.setCity(city);
        l.setDistrict(district);
        l.setAdCode(adcode);
        l.setStreet(street);
        l.setAddress(province + city + district + street);
        l.setErrorCode(0);
        java.lang.reflect.Field f = MainActivity.class.getDeclaredField("locationListener");
        f.setAccessible(true);
        ((com.amap.api.location.AMapLocationListener) f.get(main)).onLocationChanged(l);
        idle();
    }

    /** Signs the owner in and opens the home screen (MainActivity with the owner tabs). */
    private MainActivity home(String mobile) {
        if (mobile != null) {
            signIn(mobile, "0");
        }
        MainActivity main = launch(MainActivity.class, null);
        waitFor("owner home", () -> main.findFragment(MainFragment.class) != null
                && ModelManager.newInstance().getCacheData("maininit") != null);
        return main;
    }

    /** The owner tab of the given class (a child of MainFragment). */
    private static <T extends android.support.v4.app.Fragment> T tab(MainActivity main, Class<T> type) {
        for (android.support.v4.app.Fragment f : main.findFragment(MainFragment.class).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    private static void tap(View root, int id) {
        View v = root.findViewById(id);
        assertTrue("clickable " + v, v.performClick());
        idle();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
        idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Waits for the shown dialog that holds the view id; returns its content. */
    private static View dialog(int id) {
        waitFor("dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && (id == 0 || ShadowDialog.getLatestDialog().findViewById(id) != null));
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Picks the named rows, column by column, in the area dialog, then confirms. */
    private static void pickArea(int firstColumn, String... names) {
        View d = dialog(R.id.dialog_driver_city_sheng);
        int[] columns = {R.id.dialog_driver_city_sheng, R.id.dialog_driver_city_shi, R.id.dialog_driver_city_qu};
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
            type(v, R.id.dizhi_detail_et_desc, desc);
            tap(v, R.id.dizhi_detail_button_queding);
        });
    }

    /** Waits until the activity starts the given one, then starts it as the system would. */
    private static <T extends Activity> T waitStarted(Activity from, Class<T> type) {
        Intent[] next = new Intent[1];
        waitFor(type.getSimpleName(), () -> (next[0] = shadowOf(from).peekNextStartedActivity()) != null);
        return follow(from, type);
    }

    /** Money as the app shows it (AppUtil.doubleTrans of the yuan amount). */
    private static String money(long cents) {
        return com.welretro.android.utils.AppUtil.doubleTrans(cents / 100.0);
    }

    /** Taps a submit button guarded by AppUtil.isNotFastClick (one tap a second). */
    private static void submit(View root, int id) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        tap(root, id);
    }

    /** Clicks the visible view showing exactly this text (laying out lists first). */
    private static void clickText(View root, String text) {
        layout(root);
        View v = withText(root, text);
        assertTrue("no view with text " + text, v != null);
        assertTrue("clickable " + text, v.performClick());
        idle();
    }

    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            View v = view;
            while (!v.isClickable() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            return v;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void layout(View root) {
        View top = root.getRootView();
        top.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        top.layout(0, 0, top.getMeasuredWidth(), top.getMeasuredHeight());
    }

    /** Taps the row of the given adapter position in a RecyclerView under root. */
    private static void row(View root, int recyclerId, int position) {
        RecyclerView list = root.findViewById(recyclerId);
        layout(list);
        list.scrollToPosition(position);
        layout(list);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        h.itemView.performClick();
        idle();
    }

    /** Plays the screen the activity started for a result, then hands its result back. */
    private static <T extends Activity> void answer(Activity from, Class<T> type, Consumer<T> act) {
        Intent next = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T screen = launch(type, next);
        act.accept(screen);
        idle();
        assertTrue(screen.isFinishing());
        shadowOf(from).receiveResult(next, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    private static java.util.List<String> texts(View root) {
        java.util.List<String> out = new java.util.ArrayList<>();
        collectTexts(root, out);
        return out;
    }

    private static void collectTexts(View view, java.util.List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectTexts(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
