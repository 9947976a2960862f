/*
 * Drives the driver's side of the app through its screens against the test server. Each test first
 * creates its data directly over HTTP: an owner signs in and places paid orders, then a driver
 * signs in and is optionally certified with a vehicle. Only after that does it launch MainActivity
 * and tap through the UI. Sign-in order matters because the app reads the session from SP, and the
 * last signIn wins. The helpers at the end handle several jobs: waiting for the hall's loading
 * dialog, finding rows by their text, handing picker results back as the system would, and
 * building query strings.
 */
package com.welretro.android;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.JsonObject;
import com.welretro.android.utils.AppUtil;
import com.welretro.android.utils.LoadUtils;
import com.welretro.android.view.MainActivity;
import com.welretro.android.view.activity.DaoHangActivity;
import com.welretro.android.view.activity.driver.DriverRenZhengCheLiangActivity;
import com.welretro.android.view.activity.driver.DrverDingDanActivity;
import com.welretro.android.view.activity.driver.DrverDingDanDeailActivity;
import com.welretro.android.view.activity.driver.JieDanActivity;
import com.welretro.android.view.activity.driver.MyCheLiangActivity;
import com.welretro.android.view.activity.user.RenZhengActivity;
import com.welretro.android.view.dialog.user.CheChangDialog;
import com.welretro.android.view.dialog.user.CheXingDialog;
import com.welretro.android.view.fragment.driver.MapSelectFrag;
import com.welretro.android.view.fragment.driver.RenZhengCheLiangFristFrag;
import com.welretro.android.view.fragment.driver.RenZhengChePaiFrag;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import server.Store;


import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The driver's jobs, from the driver's home screen against the server stand-in. */
public class DriverTest extends AppTestBase {

    /** Pickup in Jiaojiang (Taizhou), drop-off in Haishu (Ningbo). */
    private static final double START_LAT = 28.676150, START_LNG = 121.431049;
    /**
     * The pickup is also the centre of the location fix that home() feeds in, offset by 0.01° in
     * latitude and longitude (about 1.1 km north and 1.0 km east here). That gives roughly the
     * 1.48 km the hall card's 距您 distance is expected to show.
     */
    private static final double END_LAT = 29.874452, END_LNG = 121.539698;

    /**
     * Each driver() call overwrites token and userId, and each owner() call overwrites ownerToken
     * and ownerId. q() always uses the driver's pair and order() always uses the owner's, so
     * owner() must come before order().
     */
    private String token, userId, ownerToken, ownerId;

    @Test
    public void homeTabShowsTheRunningOrderAndOpensTheHall() {
        // The owner signs in first so that the driver's session is the one left in SP when home()
        // launches the app.
        owner("13800070101");
        int id = order("椒江一号仓");
        driver("13800070102");
        String truck = certify("浙J70102");
        // The order is accepted through the server with the driver's own token, so the home tab
        // has a running order before the screen opens.
        assertEquals(0, post("/cgi-bin/accept_order" + q("order_id", id, "truck_id", truck)).get("status").getAsInt());
        MainActivity main = home();

        RecyclerView rows = main.findViewById(R.id.driver_huoyun_recy);
        waitFor("running order", () -> texts(main).contains("椒江一号仓"));
        // The first assertion only shows the list loaded; these check the remaining row fields:
        // end title, whole-truck type and accepted state.
        assertTrue(texts(main).containsAll(asList("二号库", "整车", "司机已接单")));
        // Row 0 is the only order, and tapping it opens the driver's order detail. An accepted
        // order offers 确认装货 as its next action.
        tap(rows.getChildAt(0));
        Activity detail = follow(main, DrverDingDanDeailActivity.class);
        waitFor("order detail", () -> texts(detail).contains("确认装货"));

        tap(main.findViewById(R.id.driver_huoyun_jiedan));
        follow(main, JieDanActivity.class);
    }

    /**
     * Places 11 orders with one shared keyword to show that the hall loads a second page when
     * scrolled to the end.
     */
    @Test
    public void orderHallSearchesPagesAndOpensAnOrder() {
        owner("13800070201");
        int first = order("黄岩货场0");
        // These ten follow the first, so the first order is the oldest and shows last in the list.
        for (int i = 1; i <= 10; i++) {
            order("黄岩货场" + i);
        }
        driver("13800070202");
        JieDanActivity hall = hall(home());
        RecyclerView list = search(hall, "黄岩货场");
        // The adapter holds one item beyond the order cards: the first page shows 10 orders,
        // giving a count of 11, minus one.
        assertEquals(10, list.getAdapter().getItemCount() - 1);
        // Row 0 is the newest order, first + 10. Its price is shown from driverPrice divided by
        // 100, and its distance is the stored distanceKm with one decimal.
        Store.Order o = server.store().order(first + 10);
        assertEquals(asList("包车|2030-01-01 08:00装货", "距您1.4809公里 | 总距离" + String.format("%.1f公里", o.distanceKm),
                "¥" + AppUtil.doubleTrans(o.driverPrice / 100.0), "台州市椒江区黄岩货场10", "收货区二号库",
                "4.2米厢货 | 需厢式 | 2吨 | 10方"), textsOf(list.getChildAt(0)));
        // Scrolling to the last position triggers the next page. With all 11 orders loaded, the
        // count becomes 12.
        list.scrollToPosition(10);
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 12);
        // A second scroll after the page arrives lays out the oldest order as a child view,
        // because item() only searches attached rows.
        list.scrollToPosition(10);
        settle();

        tap(item(list, "台州市椒江区黄岩货场0"));
        Activity detail = follow(hall, DrverDingDanDeailActivity.class);
        // The detail receives the order id as a String extra, not as an int.
        assertEquals(String.valueOf(first), detail.getIntent().getStringExtra("order_id"));
        waitFor("detail", () -> texts(detail).containsAll(asList("台州市椒江区黄岩货场0", "立即接单")));
    }

    /**
     * Two orders share the keyword but differ in truck and destination. The second one, with truck
     * "4", ends at a Suzhou point, so only the destination and truck-length filters separate them.
     */
    @Test
    public void orderHallFiltersByRegionsTruckLengthAndType() {
        owner("13800070301");
        order("路桥专线甬");
        order("路桥专线苏", "4", "320508", 31.311414, 120.622249);
        driver("13800070302");
        JieDanActivity hall = hall(home());
        RecyclerView list = search(hall, "路桥专线");
        // Titles come newest first, so the order placed second is listed first.
        assertEquals(asList("路桥专线苏", "路桥专线甬"), titles(hall));

        // Both orders start from the same point, so filtering on this origin province and city
        // keeps both.
        city(hall, R.id.driver_jiedan_chufadi, "浙江省", "台州市");
        assertTrue(hall.findViewById(R.id.driver_jiedan_chufadi).isSelected());
        assertEquals(2, titles(hall).size());
        city(hall, R.id.driver_jiedan_mudidi, "江苏省");
        assertEquals(asList("路桥专线苏"), titles(hall));
        // Reopening the destination chip and pressing 取消 clears that filter rather than keeping
        // the earlier choice.
        tap(hall.findViewById(R.id.driver_jiedan_mudidi));
        tap(textView(dialogView(), "取消"));
        waitFor("destination cleared", () -> titles(hall).size() == 2);

        // Only the first order, placed with truck "3", matches 4.2米厢货. The chip turns selected and
        // takes the chosen label; 清除 resets it to 车长.
        truckLength(hall, "4.2米厢货");
        TextView length = hall.findViewById(R.id.driver_jiedan_chechang);
        assertEquals(asList("路桥专线甬"), titles(hall));
        assertTrue(length.isSelected() && length.getText().toString().equals("4.2米厢货"));
        truckLength(hall, "清除");
        assertEquals(2, titles(hall).size());
        assertTrue(!length.isSelected() && length.getText().toString().equals("车长"));

        tap(hall.findViewById(R.id.driver_jiedan_fangshi));
        // The same popup content view is reused for the second choice below, so this relies on the
        // hall showing the same popup each time.
        View pop = shadowOf(hall.getApplication()).getLatestPopupWindow().getContentView();
        tap(pop.findViewById(R.id.pop_jiedan_ling));
        // Both orders are whole-truck (整车), so the 零担 filter empties the list and 整 brings both
        // back.
        waitFor("no shared loads", () -> titles(hall).isEmpty());
        assertEquals("零担", ((TextView) hall.findViewById(R.id.driver_jiedan_fangshi_text)).getText().toString());
        tap(hall.findViewById(R.id.driver_jiedan_fangshi));
        tap(pop.findViewById(R.id.pop_jiedan_zheng));
        waitFor("whole trucks", () -> titles(hall).size() == 2);
    }

    /**
     * Takes an order through its whole life from the hall: choose a vehicle, accept, load and
     * deliver. The server status is checked after each step: 102, 103, then 104.
     */
    @Test
    public void takeLoadAndDeliverAnOrder() {
        owner("13800070401");
        int id = order("临海三号仓");
        driver("13800070402");
        certify("浙J70402");
        MainActivity main = home();
        Activity detail = openFromHall(hall(main), "临海三号仓");
        // Before acceptance, the sender and receiver phone numbers show masked with ****. They
        // show in full only once this driver has the order.
        assertTrue(texts(detail).containsAll(asList("立即接单", "发货人:王发 139****0001", "收货人:李收 139****0002",
                "2030-01-01 08:00", "日用百货/纸箱", "整车", "10方", "2吨", "请选择车辆")));

        tap(detail.findViewById(R.id.driver_jiedan_select_chexing_text));
        Activity cars = follow(detail, MyCheLiangActivity.class);
        RecyclerView carList = cars.findViewById(R.id.home_service_recycler);
        waitFor("vehicles", () -> texts(cars).contains("浙J70402"));
        tap(item(carList, "浙J70402"));
        // The vehicle list finished with the chosen car, and its result is passed back to the
        // detail, which then shows the truck name and plate.
        answer(detail, cars);
        assertTrue(texts(detail).contains("4.2米厢货 | 浙J70402"));

        confirm(detail, "立即接单", "确认接单后，您将无法取消订单.如需取消，请联系客服解决");
        waitFor("accepted", () -> texts(detail).contains("确认装货"));
        assertEquals("恭喜您已成功接单,可与货主联系确认订单信息", ShadowToast.getTextOfLatestToast());
        // The test keeps this stored order object and polls its status below, so the waits only
        // pass if the server updates it in place.
        Store.Order o = server.store().order(id);
        assertEquals(102, o.status);
        assertEquals(userId, String.valueOf(o.driverId));
        assertTrue(texts(detail).containsAll(asList("发货人:王发 13900000001", "导航前往装货点")));

        tap(detail.findViewById(R.id.driver_jiedan_fahuo_rl));
        // Tapping the sender row opens a dialog; 呼叫 starts an ACTION_DIAL intent with the sender's
        // full number.
        tap(textView(dialogView(), "呼叫"));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:13900000001", dial.getAction() + " " + dial.getData());
        tap(detail.findViewById(R.id.driver_jiedan_check_map));
        Intent nav = shadowOf(detail).getNextStartedActivity();
        assertEquals(DaoHangActivity.class.getName(), nav.getComponent().getClassName());
        // The navigation screen is launched from the intent the detail started, and it shows the
        // pickup point while the order waits for loading.
        assertTrue(texts(launch(DaoHangActivity.class, nav)).contains(START_LAT + "," + START_LNG));

        confirm(detail, "确认装货", "请确认货物已经全数装车,一旦确认装货后丢失货物的责任将由司机承担,是否确认装货?");
        waitFor("loaded", () -> texts(detail).contains("确认送达") && o.status == 103);
        assertEquals("已确认装车!", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(detail).contains("导航前往卸货点"));
        // After delivery the action button disappears from the visible texts, and the toast says
        // the owner must still confirm.
        confirm(detail, "确认送达", "是否确认送达");
        waitFor("delivered", () -> !texts(detail).contains("确认送达") && o.status == 104);
        assertEquals("订单完成,等待货主确认!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Checks the three refusals in order: an uncertified driver, a certified driver with no
     * vehicle chosen, and an order another driver took meanwhile.
     */
    @Test
    public void takingAnOrderNeedsACertifiedDriverAVehicleAndAFreeOrder() {
        owner("13800070501");
        int id = order("临海四号仓");
        driver("13800070502");
        String truckB = certify("浙J70502");
        // Driver B's session is saved here because the next driver() call replaces token and
        // userId.
        String tokenB = token, idB = userId;
        driver("13800070503");
        Activity detail = openFromHall(hall(home()), "临海四号仓");
        tap(detail.findViewById(R.id.driver_jiedan_button_next));
        assertEquals("您还未实名认证!", ShadowToast.getTextOfLatestToast());
        tap(detail.findViewById(R.id.driver_jiedan_fahuo_rl));
        // An uncertified driver cannot call the sender either: the tap starts no activity.
        assertEquals(null, shadowOf(detail).getNextStartedActivity());

        certify("浙J70503");
        // After certification the hall and detail are opened again from a new home screen.
        detail = openFromHall(hall(home()), "临海四号仓");
        tap(detail.findViewById(R.id.driver_jiedan_button_next));
        assertEquals("请选择车型!", ShadowToast.getTextOfLatestToast());

        // Driver B takes the order through the server while driver C's detail screen still offers
        // 立即接单.
        post("/cgi-bin/accept_order" + query("access_token", tokenB, "user_id", idB, "order_id", id, "truck_id", truckB));
        tap(detail.findViewById(R.id.driver_jiedan_select_chexing_text));
        Activity cars = follow(detail, MyCheLiangActivity.class);
        waitFor("vehicles", () -> texts(cars).contains("浙J70503"));
        tap(item((RecyclerView) cars.findViewById(R.id.home_service_recycler), "浙J70503"));
        answer(detail, cars);
        confirm(detail, "立即接单", "确认接单后，您将无法取消订单.如需取消，请联系客服解决");
        // The server refuses C's acceptance. The button keeps its label and the order stays with
        // driver B.
        waitFor("refused", () -> "订单已被接走".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("立即接单", ((TextView) detail.findViewById(R.id.driver_jiedan_button_next)).getText().toString());
        assertEquals(idB, String.valueOf(server.store().order(id).driverId));
    }

    /**
     * Two accepted orders, one of them also loaded, should list newest first with their states 运输中
     * and 司机已接单.
     */
    @Test
    public void myOrdersListTheDriversOrdersAndOpenOne() {
        owner("13800070601");
        int first = order("路桥五号仓");
        int second = order("路桥六号仓");
        driver("13800070602");
        String truck = certify("浙J70602");
        // Both orders are accepted with the same vehicle; the server accepts this.
        post("/cgi-bin/accept_order" + q("order_id", first, "truck_id", truck));
        post("/cgi-bin/accept_order" + q("order_id", second, "truck_id", truck));
        post("/cgi-bin/queren_zhuanghuo" + q("order_id", second));
        MainActivity main = home();
        // rb_home_3 switches to the 我的 tab, where the order and vehicle entries sit.
        tap(main.findViewById(R.id.rb_home_3));
        tap(main.findViewById(R.id.wode_ll_dingdan));
        Activity orders = follow(main, DrverDingDanActivity.class);
        RecyclerView list = orders.findViewById(R.id.dingdan_recycler);
        waitFor("my orders", () -> list.getChildCount() == 2);
        assertTrue(texts(orders).contains("我的订单"));
        assertTrue(textsOf(list.getChildAt(0)).containsAll(asList("整车", "运输中", "路桥六号仓", "二号库")));
        assertTrue(textsOf(list.getChildAt(1)).containsAll(asList("整车", "司机已接单", "路桥五号仓", "二号库")));

        tap(list.getChildAt(1));
        Activity detail = follow(orders, DrverDingDanDeailActivity.class);
        assertEquals(String.valueOf(first), detail.getIntent().getStringExtra("order_id"));
        waitFor("detail", () -> texts(detail).contains("确认装货"));
    }

    /**
     * An uncertified driver gets a toast and no screen. After certify(), a new home screen opens
     * the vehicle list.
     */
    @Test
    public void myVehiclesListTheCertifiedDriversVehicles() {
        driver("13800070701");
        MainActivity main = home();
        tap(main.findViewById(R.id.rb_home_3));
        tap(main.findViewById(R.id.wode_ll_cheliang));
        assertEquals("您还未实名认证!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        certify("浙J70701");
        main = home();
        tap(main.findViewById(R.id.rb_home_3));
        tap(main.findViewById(R.id.wode_ll_cheliang));
        Activity cars = follow(main, MyCheLiangActivity.class);
        waitFor("vehicles", () -> texts(cars).contains("浙J70701"));
        // The card shows the certify() values for weight 3 and volume 16 with one decimal.
        assertTrue(texts(cars).containsAll(asList("我的车辆", "浙J70701", "4.2米厢货", "3.0", "16.0")));
        tap(cars.findViewById(R.id.base_title_right));
        follow(cars, DriverRenZhengCheLiangActivity.class);
    }

    /**
     * Adds a second vehicle through the form, filling every field through its own picker.
     * Submitting without photos is refused.
     */
    @Test
    public void addAVehicleWithPhotosPlateLengthTypeAndAddress() throws Exception {
        driver("13800070801");
        certify("浙J70801");
        MainActivity main = home();
        tap(main.findViewById(R.id.rb_home_3));
        tap(main.findViewById(R.id.wode_ll_cheliang));
        Activity cars = follow(main, MyCheLiangActivity.class);
        tap(cars.findViewById(R.id.base_title_right));
        DriverRenZhengCheLiangActivity form = follow(cars, DriverRenZhengCheLiangActivity.class);

        pick(form, R.id.renzheng_ll_chechang, CheChangDialog.class, "6.8米厢货");
        pick(form, R.id.renzheng_ll_chexing, CheXingDialog.class, "厢式");
        tap(form.findViewById(R.id.renzheng_ll_chepai));
        // The plate row replaces the form content with RenZhengChePaiFrag; its submit button
        // writes the plate back to the row.
        waitFor("plate page", () -> form.findFragment(RenZhengChePaiFrag.class) != null);
        plate(form, "浙", "J", "7", "0", "8", "1", "1");
        tap(form.findViewById(R.id.chepai_submit));
        waitFor("plate", () -> texts(form).contains("浙J70811"));
        tap(form.findViewById(R.id.renzheng_ll_dizhi));
        waitFor("map page", () -> form.findFragment(MapSelectFrag.class) != null);
        // The map page is accepted as it opens, with whatever point it starts on, and the test
        // then waits for it to close.
        tap(form.findViewById(R.id.map_select_ok));
        waitFor("back on the form", () -> form.findFragment(MapSelectFrag.class) == null);
        ((EditText) form.findViewById(R.id.renzheng_ll_zaizhong_text)).setText("8");
        ((EditText) form.findViewById(R.id.renzheng_ll_tiji_text)).setText("38");
        tap(form.findViewById(R.id.qianbao_tixian));
        assertEquals("请上传照片信息!", ShadowToast.getTextOfLatestToast());

        // One photo comes from the gallery and one from the camera, so both paths of the photo
        // dialog upload.
        album(form, R.id.img_renzheng_xingshizheng);
        camera(form, R.id.img_renzheng_chetou);
        tap(form.findViewById(R.id.qianbao_tixian));
        waitFor("added", form::isFinishing);
        assertEquals("添加成功,请等待审核", ShadowToast.getTextOfLatestToast());
        // Index 1 is the new vehicle; index 0 is the one certify() created.
        JsonObject car = post("/cgi-bin/driver_auth_car" + q()).getAsJsonArray("data").get(1).getAsJsonObject();
        assertEquals("浙J70811 6.8米厢货 8.0 38.0", car.get("card_no").getAsString() + " " + car.get("truck_name").getAsString()
                + " " + car.get("car_weight").getAsString() + " " + car.get("tiji").getAsString());
        assertTrue(car.get("car_img2").getAsString().startsWith("/files/"));
    }

    /**
     * Certifies a driver through the screens: the personal step, where the driving licence photo
     * is required, then the vehicle step. It then checks the saved state on the device, on the
     * server and on a fresh home screen.
     */
    @Test
    public void driverCertificationSendsTheVehicleStepAndFollowsUserInfo() throws Exception {
        driver("13800070901");
        MainActivity main = home();
        tap(main.findViewById(R.id.rb_home_3));
        tap(main.findViewById(R.id.wode_text_renzheng));
        RenZhengActivity auth = follow(main, RenZhengActivity.class);
        waitFor("personal step", () -> texts(auth).contains("未认证"));
        ((EditText) auth.findViewById(R.id.renzheng_et_name)).setText("张司机");
        ((EditText) auth.findViewById(R.id.renzheng_et_id)).setText("33100219900101123X");
        album(auth, R.id.renzheng_img_z);
        album(auth, R.id.renzheng_img_f);
        tap(auth.findViewById(R.id.renzheng_next));
        // Both ID card photos alone are not enough: without the driving licence photo the next
        // step is refused.
        assertEquals("请上传完整身份信息!", ShadowToast.getTextOfLatestToast());
        album(auth, R.id.renzheng_img_jiashizheng);
        tap(auth.findViewById(R.id.renzheng_next));
        waitFor("vehicle step", () -> auth.findFragment(RenZhengCheLiangFristFrag.class) != null
                && auth.findFragment(RenZhengCheLiangFristFrag.class).getView() != null);

        pick(auth, R.id.renzheng_ll_chechang, CheChangDialog.class, "4.2米厢货");
        pick(auth, R.id.renzheng_ll_chexing, CheXingDialog.class, "平板");
        tap(auth.findViewById(R.id.renzheng_ll_chepai));
        waitFor("plate page", () -> auth.findFragment(RenZhengChePaiFrag.class) != null);
        plate(auth, "浙", "J", "7", "0", "9", "0", "1");
        tap(auth.findViewById(R.id.chepai_submit));
        waitFor("plate", () -> texts(auth).contains("浙J70901"));
        ((EditText) auth.findViewById(R.id.renzheng_ll_zaizhong_text)).setText("3");
        ((EditText) auth.findViewById(R.id.renzheng_ll_tiji_text)).setText("16");
        album(auth, R.id.img_renzheng_xingshizheng);
        tap(auth.findViewById(R.id.qianbao_tixian));
        assertEquals("请上传照片信息!", ShadowToast.getTextOfLatestToast());
        album(auth, R.id.img_renzheng_chetou);
        tap(auth.findViewById(R.id.qianbao_tixian));
        waitFor("submitted", auth::isFinishing);
        assertEquals("审核中,请等待审核.", ShadowToast.getTextOfLatestToast());
        // The app stores user_state 3 on submit, while the server records auth 4 for the same
        // user.
        assertEquals(3, sp().getInt("user_state", 0));
        Store.User me = server.store().userByMobile("13800070901");
        assertEquals("4 张司机 33100219900101123X", me.auth + " " + me.realName + " " + me.cardId);
        JsonObject car = post("/cgi-bin/driver_auth_car" + q()).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("浙J70901 4.2米厢货", car.get("card_no").getAsString() + " " + car.get("truck_name").getAsString());

        // A new home screen fetches user_info, which stores auth_user_status 4. Only after that
        // does the certification entry show 已认证.
        MainActivity again = home();
        waitFor("user_info", () -> sp().getInt("auth_user_status", 0) == 4);
        tap(again.findViewById(R.id.rb_home_3));
        tap(again.findViewById(R.id.wode_text_renzheng));
        RenZhengActivity status = follow(again, RenZhengActivity.class);
        waitFor("certified", () -> texts(status).contains("已认证"));
    }

    // ---- helpers ----

    /** The order hall, entered from the home tab. */
    private static JieDanActivity hall(MainActivity main) {
        // settle() waits for the hall's first list request, so filters and searches start from a
        // loaded list.
        tap(main.findViewById(R.id.driver_huoyun_jiedan));
        JieDanActivity hall = follow(main, JieDanActivity.class);
        settle();
        return hall;
    }

    /** Types the keyword and taps the search icon; returns the list once it has loaded. */
    private static RecyclerView search(JieDanActivity hall, String keyword) {
        ((EditText) hall.findViewById(R.id.driver_et_search)).setText(keyword);
        // The list updates only when the search icon is tapped, not while typing.
        tap(hall.findViewById(R.id.driver_ic_search));
        RecyclerView list = hall.findViewById(R.id.driver_jiedan_recy);
        // A keyword with no matching order times out here after the 10 s of waitFor.
        waitFor("search", () -> !titles(hall).isEmpty());
        return list;
    }

    /** The start titles of the hall's cards, in order (after the pending request answered). */
    private static List<String> titles(JieDanActivity hall) {
        // Waiting first means the titles reflect the last filter or search, not the list from
        // before it.
        settle();
        List<String> out = new ArrayList<>();
        for (String t : texts(hall)) {
            // Every order placed here starts at 台州市椒江区 followed by its title. Texts with that
            // prefix are therefore the cards' start lines, in view order, and stripping the prefix
            // leaves the title.
            if (t.startsWith("台州市椒江区")) {
                out.add(t.substring("台州市椒江区".length()));
            }
        }
        return out;
    }

    /** Searches the hall for the title and opens its order. */
    private static Activity openFromHall(JieDanActivity hall, String title) {
        // Searching by the full title narrows the list, so the card is on screen for item().
        RecyclerView list = search(hall, title);
        tap(item(list, "台州市椒江区" + title));
        Activity detail = follow(hall, DrverDingDanDeailActivity.class);
        // The wait ends once the detail has loaded the order, shown by its start address.
        waitFor("order detail", () -> texts(detail).contains("台州市椒江区" + title));
        return detail;
    }

    /** Taps the order's action button and confirms its 温馨提示 dialog. */
    private static void confirm(Activity detail, String button, String message) {
        TextView next = detail.findViewById(R.id.driver_jiedan_button_next);
        // Checking the label first makes a test fail fast when the order is in a different state
        // than expected.
        assertEquals(button, next.getText().toString());
        tap(next);
        // The action dialog is the support AlertDialog, and its positive button confirms.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(textsOf(dialog.getWindow().getDecorView()).containsAll(asList("温馨提示", message)));
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Opens the picker dialog activity from the form row, taps the entry, hands the result back. */
    private static void pick(Activity form, int row, Class<? extends Activity> type, String entry) {
        // Each picker is a dialog-styled activity started for a result, and its grid uses the same
        // view id for length and type.
        tap(form.findViewById(row));
        Activity dialog = follow(form, type);
        RecyclerView grid = dialog.findViewById(R.id.dialog_huowu_leixing_rc_main);
        waitFor(entry, () -> texts(dialog).contains(entry));
        tap(item(grid, entry));
        answer(form, dialog);
        // The form shows the chosen entry once the result is handled.
        assertTrue(texts(form).contains(entry));
    }

    /** Types the plate on the plate keyboard: a touch on the boxes opens it, keys are pressed by label. */
    private static void plate(Activity form, String... keys) {
        View boxes = form.findViewById(R.id.chepai_input);
        // An ACTION_UP touch on the plate boxes is what opens the keyboard popup.
        boxes.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        View pad = shadowOf(form.getApplication()).getLatestPopupWindow().getContentView();
        KeyboardView keyboard = pad.findViewById(R.id.keyboard_view);
        waitFor("plate keyboard", keyboard::isAttachedToWindow);
        for (String label : keys) {
            // A letter or digit is preceded by a tap on tv_symbol; a province character is pressed
            // without it.
            if (label.matches("[0-9A-Z]")) {
                tap(pad.findViewById(R.id.tv_symbol));
            }
            Keyboard.Key key = null;
            // The search keeps the last key whose label matches, and a missing label fails the
            // assertion.
            for (Keyboard.Key k : keyboard.getKeyboard().getKeys()) {
                if (label.equals(String.valueOf(k.label))) {
                    key = k;
                }
            }
            assertTrue("no key " + label, key != null);
            // The key's centre within the KeyboardView: for a key at x=40 of width 80 with 10
            // padding, x is 10 + 40 + 40 = 90.
            float x = keyboard.getPaddingLeft() + key.x + key.width / 2f;
            float y = keyboard.getPaddingTop() + key.y + key.height / 2f;
            long t = android.os.SystemClock.uptimeMillis();
            keyboard.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            // The down and up events go 50 ms apart, to the same point, as one press.
            keyboard.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
            // An always-true condition just runs the main looper once so the key press takes
            // effect.
            waitFor("key", () -> true);
        }
    }

    /** Waits until no dialog shows (a photo's upload answered and closed its LoadingDialog). */
    private static void quiet() {
        // Any dialog still showing keeps the wait going, so a photo dialog left open also ends in
        // a timeout.
        waitFor("no dialog", () -> {
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Answers the photo dialog with the gallery, then waits for the upload to settle. */
    private static void album(Activity form, int photo) throws Exception {
        answerPhoto(form, photo, false);
        // The upload starts from the activity result; waiting for quiet keeps the next tap from
        // landing under the loading dialog.
        quiet();
    }

    /** Answers the photo dialog with the camera, then waits for the upload to settle. */
    private static void camera(Activity form, int photo) throws Exception {
        answerPhoto(form, photo, true);
        quiet();
    }

    /** Waits until the hall's request has answered (its loading dialog, LoadUtils', is closed). */
    private static void settle() {
        // LoadUtils keeps its loading dialog in a static field. The field is read by reflection,
        // and null means the last request answered.
        waitFor("hall answer", () -> {
            try {
                java.lang.reflect.Field f = LoadUtils.class.getDeclaredField("loadingDialog");
                f.setAccessible(true);
                return f.get(null) == null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Picks a region in the hall's CityDialog (province, then city...) and confirms. */
    private static void city(JieDanActivity hall, int chip, String... names) {
        tap(hall.findViewById(chip));
        View dialog = dialogView();
        // The columns are province, city and district, so names must have at most three entries;
        // each tap fills the next column.
        int[] columns = {R.id.dialog_driver_city_sheng, R.id.dialog_driver_city_shi, R.id.dialog_driver_city_qu};
        for (int i = 0; i < names.length; i++) {
            RecyclerView column = dialog.findViewById(columns[i]);
            // The dialog's RecyclerView has no size under the test, so it is measured and laid out
            // at 300 by 1000 to create the rows item() looks for.
            column.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
            column.layout(0, 0, 300, 1000);
            tap(item(column, names[i]));
        }
        tap(textView(dialog, "确定"));
        // Confirming a region reloads the hall, and settle() waits for that answer.
        settle();
    }

    /** The window content of the latest dialog. */
    private static View dialogView() {
        // Takes the latest dialog shown, so a dialog opened just before becomes the one searched.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Opens CheChangDialog from the hall's 车长 chip, taps the entry, and hands the result back. */
    private static void truckLength(JieDanActivity hall, String entry) {
        tap(hall.findViewById(R.id.driver_jiedan_chechang));
        Activity dialog = follow(hall, CheChangDialog.class);
        // The grid has loaded once the 4.2米厢货 entry shows, including when 清除 will be tapped.
        waitFor("lengths", () -> texts(dialog).contains("4.2米厢货"));
        // 清除 is the dialog's clear button rather than a grid entry.
        tap(entry.equals("清除") ? dialog.findViewById(R.id.dialog_huowu_leixing_lc_quxiao)
                : item((RecyclerView) dialog.findViewById(R.id.dialog_huowu_leixing_rc_main), entry));
        answer(hall, dialog);
        settle();
    }

    /** Hands the finished activity's result back to the one that started it, as the system does. */
    private static void answer(Activity from, Activity started) {
        // The picker must have finished; its result code and intent are read from the shadow and
        // delivered with its own start intent.
        assertTrue(started.isFinishing());
        shadowOf(from).receiveResult(started.getIntent(), shadowOf(started).getResultCode(),
                shadowOf(started).getResultIntent());
        // Runs the main looper once so onActivityResult's updates are in place before the caller
        // checks texts.
        waitFor("result", () -> true);
    }

    /** The item view of the list (its direct child) that shows the text. */
    private static View item(RecyclerView list, String text) {
        // Only attached children are searched, so a row scrolled out of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textsOf(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + list);
    }

    /**
     * Depth-first search for the first TextView with exactly that text; it returns null when there
     * is none.
     */
    private static TextView textView(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = textView(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The texts under a view (a list row), in order. */
    private static List<String> textsOf(View root) {
        // Unlike texts(), this keeps empty texts and checks visibility only on the TextView
        // itself, not on its parents.
        List<String> out = new ArrayList<>();
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(textsOf(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    /** Signs the mobile in as a driver (the session the app keeps). */
    private void driver(String mobile) {
        // Role "1" makes the signed-in user a driver; the user id is read back from the session
        // signIn stored.
        token = signIn(mobile, "1");
        userId = sp().getString("user_id", "");
    }

    /** The driver's home screen: MainActivity on the driver tabs, with a location fix near the pickup. */
    private MainActivity home() {
        // With a null intent, MainActivity chooses its tabs from the stored session; the driver
        // list shows once the driver tabs are in place.
        MainActivity main = launch(MainActivity.class, null);
        waitFor("driver home", () -> main.findViewById(R.id.driver_huoyun_recy) != null);
        fix(main, START_LAT + 0.01, START_LNG + 0.01);
        return main;
    }

    /** The device's location fix as MainActivity's AMap listener receives it. */
    private static void fix(MainActivity main, double lat, double lng) {
        try {
            // The listener is a private field of MainActivity, read by reflection and called as a
            // location update would be.
            java.lang.reflect.Field f = MainActivity.class.getDeclaredField("locationListener");
            f.setAccessible(true);
            AMapLocation loc = new AMapLocation("gps");
            loc.setLatitude(lat);
            loc.setLongitude(lng);
            // Error code 0 marks the location as a successful fix.
            loc.setErrorCode(0);
            loc.setCity("台州市");
            loc.setStreet("市府大道");
            ((AMapLocationListener) f.get(main)).onLocationChanged(loc);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs an owner in; orders are then placed for this owner. Call before driver(). */
    private void owner(String mobile) {
        // Role "0" makes the signed-in user an owner, whose token and id order() uses.
        ownerToken = signIn(mobile, "0");
        ownerId = sp().getString("user_id", "");
    }

    /** The owner's paid whole-truck order (4.2 m van) from Jiaojiang to Haishu; returns its id. */
    private int order(String title) {
        // Truck "3", with the Haishu district and point, is the default; the hall test shows it as
        // 4.2米厢货.
        return order(title, "3", "330203", END_LAT, END_LNG);
    }

    /**
     * A paid whole-truck order placed with the parameters XiaDanActivity sends (truck id, end
     * district and point given); returns its id.
     */
    private int order(String title, String truckId, String endAdcode, double endLat, double endLng) {
        // The parameters are sent in the query with the owner's session: start at 台州市椒江区 plus the
        // title, end title 二号库, order type "0".
        JsonObject r = post("/cgi-bin/add_zcorder" + query("access_token", ownerToken, "user_id", ownerId,
                "volumn", "10", "weight", "2", "jiehuo_time", "2030-01-01 08:00", "jiehuo_end_time", "2030-01-01 10:00",
                "car_type_id", "2", "shouhuoren_phone", "13900000002", "shouhuoren_name", "李收",
                "fahuoren_phone", "13900000001", "fahuoren_name", "王发", "start_address", "台州市椒江区",
                "end_address", "收货区", "start_lat", START_LAT, "start_lng", START_LNG, "end_lat", endLat,
                "end_lng", endLng, "order_type", "0", "truck_id", truckId, "start_title", title, "end_title", "二号库",
                "start_adcode", "331002", "end_adcode", endAdcode, "goods_type_id", "1", "jianshu_num", "5",
                "packKind", "纸箱"));
        assertEquals(r.toString(), 0, r.get("status").getAsInt());
        int id = r.getAsJsonObject("data").get("order_id").getAsInt();
        // Pay is requested, then markPaid makes the payment count. Its true result is asserted, so
        // a failure to mark the order paid fails the test here.
        post("/cgi-bin/pay" + query("access_token", ownerToken, "user_id", ownerId, "order_id", id, "pay_type", "alipay"));
        assertTrue(server.markPaid(id));
        return id;
    }

    /**
     * Certifies the signed-in driver through the server as the app's certification sends it
     * (two upload_single photos, then upload_driver_auth with a 4.2 m van); returns the vehicle id.
     */
    private String certify(String plate) {
        // Two photos are uploaded first; their returned paths become image4 and image5 of the
        // certification.
        String xsz = upload(token);
        String head = upload(token);
        JsonObject r = post("/cgi-bin/upload_driver_auth" + q("car_length_id", "3", "car_weight", "3", "car_vol", "16",
                "car_type_id", "2", "card_no", plate, "image4", xsz, "image5", head, "real_name", "张司机"));
        assertEquals(r.toString(), 0, r.get("status").getAsInt());
        // Returns the first vehicle of the driver, the one this call just certified when the
        // driver has no other vehicle yet.
        JsonObject cars = post("/cgi-bin/driver_auth_car" + q());
        return cars.getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
    }

    /** A query string with the signed-in driver's token and user id, then the given pairs. */
    private String q(Object... pairs) {
        // Four slots hold the driver's access_token and user_id, and the given pairs follow, so
        // pairs must come as key and value alternating.
        Object[] all = new Object[pairs.length + 4];
        all[0] = "access_token";
        all[1] = token;
        all[2] = "user_id";
        all[3] = userId;
        System.arraycopy(pairs, 0, all, 4, pairs.length);
        return query(all);
    }

    /**
     * Builds "?k=v&k=v" from alternating keys and values. Only the values are URL-encoded: ("a",
     * 1, "b", "x y") gives "?a=1&b=x+y". An odd number of arguments throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String query(Object... pairs) {
        StringBuilder s = new StringBuilder();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                s.append(i == 0 ? "?" : "&").append(pairs[i]).append('=')
                        .append(URLEncoder.encode(String.valueOf(pairs[i + 1]), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
        return s.toString();
    }
}
