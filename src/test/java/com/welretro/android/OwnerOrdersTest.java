/*
 * Robolectric UI tests of the owner's order screens reached from the home screen: order lists,
 * detail screens and their menus, payment and coupon picking. Each test signs an owner in with
 * owner(), creates orders through the local server's cgi-bin actions, and then drives the screens
 * with taps. Between steps, until() runs the main looper until a condition holds, and the tests
 * check both the texts on screen and the order records in server.store(). The WeChat app is played
 * by weChatAnswers() and the driver app by carry(). carry() signs a driver in and then writes the
 * owner's token and user_id back into the shared preferences, so any screen opened after it still
 * runs as the owner.
 */
package com.welretro.android;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.welretro.android.app.RunTimeParam;
import com.welretro.android.utils.AppUtil;
import com.welretro.android.view.MainActivity;
import com.welretro.android.view.activity.DaoHangActivity;
import com.welretro.android.view.activity.driver.ShareActivity;
import com.welretro.android.view.activity.user.DingDanActivity;
import com.welretro.android.view.activity.user.DingDanDeailActivity;
import com.welretro.android.view.activity.user.TYZDingDanActivity;
import com.welretro.android.view.activity.user.TYZDingDanDeailActivity;
import com.welretro.android.view.activity.user.YouHuiQuanActivity;
import com.welretro.android.view.fragment.HomeTYZFragment;
import com.welretro.android.view.fragment.MainFragment;
import com.welretro.android.view.fragment.driver.FanKuiFrag;
import com.welretro.android.view.fragment.user.DingDanPayFrag;
import com.welretro.android.view.fragment.user.DingDanRecyFragment;
import com.welretro.android.view.fragment.user.TYZDingDanDeailFrag;
import com.welretro.android.view.fragment.user.TYZDingDanPayFrag;
import com.welretro.android.view.fragment.user.TYZDingDanRecyFragment;
import com.welretro.android.view.fragment.user.YouHuiQuanFrag;
import com.welretro.android.wxapi.WXPayEntryActivity;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.SupportActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.Store;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The owner's orders from the home screen: lists, details and their actions, payment, coupons. */
public class OwnerOrdersTest extends AppTestBase {

    // ---- jobs ----

    @Test
    public void myOrdersListByTabPagesAndOpenDetails() {
        // owner() must come first: it sets the token and userId that cgi(), truckOrder() and
        // stationOrder() send.
        owner("13800050001");
        // Created first, so in the newest-first list this station order ends up at row 12, and the
        // cancelled truck order, created last, is at row 0.
        int station = stationOrder("0");
        // Eleven truck orders, one cancelled order and the station order make 13 rows, so the
        // 10-row first page cannot hold them all.
        for (int i = 0; i < 11; i++) {
            truckOrder(1);
        }
        int cancelled = truckOrder(1);
        // Cancelling goes straight to the server, so the list shows the 已取消 state as soon as it
        // loads.
        cgi("cancell_order", "order_id=" + cancelled);
        DingDanActivity list = myOrders(home());
        RecyclerView all = rows(list, 0);
        // count() leaves out the load-more footer, so the first page counts exactly 10.
        assertEquals(10, count(all));
        assertTrue(row(all, 0).containsAll(asList("包车", "已取消", "椒江区政府", "黄岩区政府")));
        assertTrue(row(all, 1).contains("去付款"));
        // Scrolling to the last row of the first page makes the list load the next page, and
        // until() waits for all 13 rows.
        all.scrollToPosition(10);
        until("page 2", () -> count(all) == 13);
        assertTrue(row(all, 12).containsAll(asList("托运站", "去付款")));

        // The tab bar's first child holds the tab views. Child 3 is the tab whose list fragment
        // has argument type 3, which rows(list, 3) looks up.
        tap(((ViewGroup) ((ViewGroup) list.findViewById(R.id.dingdan_tab)).getChildAt(0)).getChildAt(3));
        // rows() returns null until that tab's fragment has created its view, so the null check
        // comes before count().
        until("已取消 tab", () -> rows(list, 3) != null && count(rows(list, 3)) == 1);
        assertTrue(row(rows(list, 3), 0).contains("已取消"));

        // A station row opens TYZDingDanDeailActivity and a truck row opens DingDanDeailActivity,
        // each given the order id as a String extra.
        tap(item(all, 12));
        // getNextStartedActivity takes the intent off the queue, so the second call below sees
        // only the intent from the second tap.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(TYZDingDanDeailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(station), next.getStringExtra("order_id"));
        tap(item(all, 0));
        next = shadowOf(list).getNextStartedActivity();
        assertEquals(DingDanDeailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(cancelled), next.getStringExtra("order_id"));
    }

    /**
     * Only station orders appear in this list: the truck order created beside it is left out, so
     * exactly one row shows.
     */
    @Test
    public void stationOrdersFromTheStationTab() {
        owner("13800050002");
        int station = stationOrder("0");
        truckOrder(1);
        MainActivity main = home();
        // The station tab's title-bar right view opens the station order list.
        tap(tab(main, HomeTYZFragment.class).getView().findViewById(R.id.title_bar_right_view));
        TYZDingDanActivity list = follow(main, TYZDingDanActivity.class);
        until("station list", () -> list.findFragment(TYZDingDanRecyFragment.class) != null
                && count(list.findViewById(R.id.dingdan_recycler)) > 0);
        RecyclerView rows = list.findViewById(R.id.dingdan_recycler);
        assertEquals(1, count(rows));
        assertTrue(row(rows, 0).containsAll(asList("台州", "浙江省杭州市", "托运站", "现付", "未付款")));
        tap(item(rows, 0));
        until("detail", () -> list.findFragment(TYZDingDanDeailFrag.class) != null
                && texts(list).contains("待送往托运站"));
        // The amount on screen is the store's amount in cents, formatted the way yuan() formats
        // it.
        assertTrue(texts(list).contains(yuan(server.store().order(station).amount)));
    }

    @Test
    public void aLoadedOrderPaidOnArrivalStillOffersPayment() {
        owner("13800050009");
        int id = truckOrder(1);
        // payType is set in the store before the driver loads the order (step 3). The detail
        // screen must still show 待付款 and an enabled 去付款 button.
        server.store().order(id).payType = 101;
        carry(id, 3);
        DingDanDeailActivity detail = open(home(), 0, DingDanDeailActivity.class);
        until("detail", () -> texts(detail).contains("待付款"));
        TextView pay = detail.findViewById(R.id.dingdan_text_pay);
        assertEquals("去付款", pay.getText().toString());
        assertTrue(pay.isEnabled());
    }

    @Test
    public void orderDetailCallsNavigatesGivesFeedbackAndConfirmsDelivery() {
        owner("13800050003");
        int id = truckOrder(1);
        // Paid first, then carried through all three driver steps, so the screen shows the
        // delivered state and offers 确认收货.
        server.markPaid(id);
        carry(id, 4);
        DingDanDeailActivity detail = open(home(), 0, DingDanDeailActivity.class);
        until("delivered", () -> texts(detail).contains("已送达"));
        assertTrue(texts(detail).containsAll(asList("王师傅", DRIVER, "小面包车|浙J5A001", "确认收货")));

        // The phone button opens a call dialog. dial() answers it and returns the tel: URI that
        // was handed to the dialer.
        tap(detail.findViewById(R.id.dingdan_detail_phone));
        assertEquals("tel:" + DRIVER, dial(detail));
        tap(detail.findViewById(R.id.title_bar_img_menu));
        tap(popup(R.id.dialog_lianxikefu));
        assertEquals("tel:400-800-1234", dial(detail));

        // With latitude 0 the map button only toasts 定位失败. Once a location is set, it starts
        // DaoHangActivity with the order's end point, 28.6501 and 121.2705 as sent by
        // truckOrder().
        RunTimeParam.latitude = 0;
        tap(detail.findViewById(R.id.driver_jiedan_check_map));
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
        RunTimeParam.latitude = 28.66;
        RunTimeParam.longitude = 121.44;
        tap(detail.findViewById(R.id.driver_jiedan_check_map));
        Intent nav = shadowOf(detail).getNextStartedActivity();
        assertEquals(DaoHangActivity.class.getName(), nav.getComponent().getClassName());
        assertEquals(28.6501, nav.getDoubleExtra("latitude", 0), 1e-6);
        assertEquals(121.2705, nav.getDoubleExtra("longitude", 0), 1e-6);

        tap(detail.findViewById(R.id.title_bar_img_menu));
        tap(popup(R.id.dialog_fankui));
        // The feedback fragment receives the order id in its arguments, and the back press must
        // pop it.
        until("feedback", () -> detail.findFragment(FanKuiFrag.class) != null);
        assertEquals(String.valueOf(id), detail.findFragment(FanKuiFrag.class).getArguments().getString("order_id"));
        detail.onBackPressed();
        until("back", () -> detail.findFragment(FanKuiFrag.class) == null);

        // The driver's balance is read before confirming, because confirming delivery credits the
        // driver with driverPrice in cents divided by 100.
        double before = server.store().balance(DRIVER);
        tap(detail.findViewById(R.id.dingdan_text_pay));
        confirm("是否确认收货?");
        until("completed", () -> texts(detail).contains("订单完成"));
        assertEquals("订单已完成", ShadowToast.getTextOfLatestToast());
        // The status must be 105 after the confirm dialog.
        assertEquals(105, server.store().order(id).status);
        assertEquals(before + server.store().order(id).driverPrice / 100.0, server.store().balance(DRIVER), 1e-6);
    }

    @Test
    public void stationOrderDetailPaysShowsNoteDriverAndReceipt() {
        owner("13800050004");
        // "1" is sent as is_need_huizhi, so this order later has a receipt to show.
        int id = stationOrder("1");
        MainActivity main = home();
        TYZDingDanDeailActivity detail = open(main, 0, TYZDingDanDeailActivity.class);
        until("detail", () -> texts(detail).contains("待送往托运站"));
        // This order was sent with pay_type 102, and the detail screen shows it as 现付.
        assertEquals("现付", text(detail.getWindow().getDecorView(), R.id.dingdan_text_fukuan));
        tap(detail.findViewById(R.id.title_bar_img_menu));
        // The cancel entry is hidden for this order. The 托运单 entry opens ShareActivity with type 2
        // and a URL built from the owner's token and the order id.
        assertEquals(View.GONE, popupView(R.id.dialog_quxiao).getVisibility());
        tap(popup(R.id.dialog_tyd));
        Intent note = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), note.getComponent().getClassName());
        assertEquals(2, note.getIntExtra("type", 0));
        assertEquals("https://www.cargoline.example/Consignment/index.html?token=" + token + "&id=" + id,
                note.getStringExtra("url"));

        tap(detail.findViewById(R.id.dingdan_text_pay));
        // payPage() waits until the pay screen shows this order's amount, so the WeChat choice is
        // tapped on a loaded page.
        View page = payPage(detail, TYZDingDanPayFrag.class, id);
        tap(page.findViewById(R.id.dingdan_ll_weixin));
        payAndWait(page);
        // markPaid records the payment on the server before the WeChat answer arrives, so the
        // screen's refresh after errCode 0 finds the order paid.
        server.markPaid(id);
        weChatAnswers(0);
        until("paid", () -> detail.findFragment(TYZDingDanPayFrag.class) == null
                && detail.findViewById(R.id.dingdan_text_pay).getVisibility() == View.GONE);
        assertEquals("wxpay", server.store().order(id).payChannel);

        // Delivered by the driver, confirmed by the owner through cgi, then a receipt is uploaded.
        // A fresh detail screen is opened so it loads the new state.
        carry(id, 4);
        cgi("queren_songda_user", "order_id=" + id);
        assertTrue(server.uploadReceipt(id));
        TYZDingDanDeailActivity done = open(main, 0, TYZDingDanDeailActivity.class);
        until("receipt", () -> texts(done).contains("回执已上传"));
        assertTrue(texts(done).containsAll(asList("王师傅", DRIVER, "小面包车|浙J5A001", "查看回单")));
        // The receipt button shows a dialog that holds an ImageView.
        tap(done.findViewById(R.id.dingdan_text_huizhi));
        Dialog receipt = ShadowDialog.getLatestDialog();
        assertTrue(receipt.isShowing());
        assertNotNull(find(receipt.getWindow().getDecorView(), ImageView.class));
    }

    /**
     * The pay page starts without WeChat selected, and the first attempt gives the 支付失败 toast and
     * leaves payStatus at 100. Only the WeChat attempt that follows pays the order.
     */
    @Test
    public void payWithAlipayStaysUnpaidThenWeChatPays() {
        owner("13800050005");
        int id = truckOrder(1);
        DingDanDeailActivity detail = open(home(), 0, DingDanDeailActivity.class);
        until("detail", () -> texts(detail).contains("待付款"));
        tap(detail.findViewById(R.id.dingdan_text_pay));
        View page = payPage(detail, DingDanPayFrag.class, id);
        payAndWait(page);
        until("alipay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(100, server.store().order(id).payStatus);

        tap(page.findViewById(R.id.dingdan_ll_weixin));
        payAndWait(page);
        server.markPaid(id);
        weChatAnswers(0);
        until("paid", () -> detail.findFragment(DingDanPayFrag.class) == null && texts(detail).contains("等待接单"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertFalse(texts(detail).contains("去付款"));
        assertEquals("wxpay", server.store().order(id).payChannel);
    }

    @Test
    public void couponsListedAndPickedAtPayment() {
        owner("13800050006");
        // Truck 2 gives an amount the 满100 coupon accepts. In paymentAnswersAndRefusals the
        // truck-1 order is refused that coupon.
        int id = truckOrder(2);
        MainActivity main = home();
        tap(tab(main, com.welretro.android.view.fragment.HomeMyFragment.class).getView()
                .findViewById(R.id.wode_ll_youhuiquan));
        YouHuiQuanActivity coupons = follow(main, YouHuiQuanActivity.class);
        until("coupons", () -> count(coupons.findViewById(R.id.youhuiquan_recycler)) == 2);
        RecyclerView list = coupons.findViewById(R.id.youhuiquan_recycler);
        assertTrue(row(list, 0).containsAll(asList("10", "满100可用", "新人满减券")));
        assertTrue(row(list, 1).containsAll(asList("9.5", "新人折扣券")));

        DingDanDeailActivity detail = open(main, 0, DingDanDeailActivity.class);
        until("detail", () -> texts(detail).contains("待付款"));
        tap(detail.findViewById(R.id.dingdan_text_pay));
        // The amount is in yuan. Coupon 0 takes off 10 and coupon 1 multiplies by 0.95: for
        // example 120 shows as 110 or as 114.
        double amount = server.store().order(id).amount / 100.0;
        View page = payPage(detail, DingDanPayFrag.class, id);
        tap(page.findViewById(R.id.dingdan_pay_select_youhuiquan));
        until("pick list", () -> detail.findFragment(YouHuiQuanFrag.class) != null
                && count(detail.findViewById(R.id.youhuiquan_recycler)) == 2);
        tap(item(detail.findViewById(R.id.youhuiquan_recycler), 0));
        until("picked", () -> detail.findFragment(YouHuiQuanFrag.class) == null);
        assertTrue(texts(detail).containsAll(asList("￥" + AppUtil.doubleTrans(amount - 10), "-10")));

        tap(page.findViewById(R.id.dingdan_pay_select_youhuiquan));
        until("pick list", () -> count(detail.findViewById(R.id.youhuiquan_recycler)) == 2);
        tap(item(detail.findViewById(R.id.youhuiquan_recycler), 1));
        until("picked", () -> detail.findFragment(YouHuiQuanFrag.class) == null);
        assertTrue(texts(detail).contains("￥" + AppUtil.doubleTrans(amount * 0.95)));

        // A failed Alipay attempt leaves the order unpaid, so both coupons are still listed and
        // the discount coupon can be picked again.
        payAndWait(page);
        until("alipay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Not paid: the coupon is still offered.
        tap(page.findViewById(R.id.dingdan_pay_select_youhuiquan));
        until("offered again", () -> count(detail.findViewById(R.id.youhuiquan_recycler)) == 2);
        tap(item(detail.findViewById(R.id.youhuiquan_recycler), 1));
        until("picked", () -> detail.findFragment(YouHuiQuanFrag.class) == null);
        server.markPaid(id);
        Store.Order order = server.store().order(id);
        // paidAmount is in cents, so a 12000-cent order paid with the 0.95 coupon must record
        // 11400.
        assertEquals(Math.round(order.amount * 0.95), order.paidAmount);
    }

    // ---- rules and refusals ----

    @Test
    public void cancellingFollowsTheOrderState() {
        owner("13800050007");
        // The moving order is created first and the fresh one second, so in the newest-first list
        // row 0 is the fresh order and row 1 the moving one.
        int moving = truckOrder(1);
        server.markPaid(moving);
        carry(moving, 3);
        int fresh = truckOrder(1);
        MainActivity main = home();

        DingDanDeailActivity detail = open(main, 0, DingDanDeailActivity.class);
        until("detail", () -> texts(detail).contains("待付款"));
        tap(detail.findViewById(R.id.title_bar_img_menu));
        assertEquals("取消订单", ((TextView) popup(R.id.dialog_quxiao)).getText().toString());
        tap(popup(R.id.dialog_quxiao));
        confirm("您是否继续取消订单?");
        until("cancelled", () -> texts(detail).contains("订单已取消"));
        // After the confirm, the store must hold status 999. A second cancel then only toasts
        // 订单已取消, with no question dialog.
        assertEquals(999, server.store().order(fresh).status);
        tap(detail.findViewById(R.id.title_bar_img_menu));
        tap(popup(R.id.dialog_quxiao));
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());

        // The loaded order (step 3, status 103) refuses cancelling with the 订单运输中 toast and keeps
        // its status.
        DingDanDeailActivity onTheWay = open(main, 1, DingDanDeailActivity.class);
        until("on the way", () -> texts(onTheWay).contains("运输中"));
        tap(onTheWay.findViewById(R.id.title_bar_img_menu));
        tap(popup(R.id.dialog_quxiao));
        assertEquals("订单运输中", ShadowToast.getTextOfLatestToast());
        assertEquals(103, server.store().order(moving).status);

        // Created last, this station order is at row 0. It is paid and taken (step 2), its 托运单
        // entry is hidden, and cancelling it still works and closes the screen.
        int station = stationOrder("0");
        server.markPaid(station);
        carry(station, 2);
        TYZDingDanDeailActivity tyz = open(main, 0, TYZDingDanDeailActivity.class);
        until("station order", () -> texts(tyz).contains("待送往托运站"));
        tap(tyz.findViewById(R.id.title_bar_img_menu));
        assertEquals(View.GONE, popupView(R.id.dialog_tyd).getVisibility());
        tap(popup(R.id.dialog_quxiao));
        confirm("您是否继续取消订单?");
        until("closed", tyz::isFinishing);
        assertEquals("订单已取消!", ShadowToast.getTextOfLatestToast());
        assertEquals(999, server.store().order(station).status);
    }

    @Test
    public void paymentAnswersAndRefusals() {
        // WeChat answers errCode -2 with 交易取消 and -1 with 交易异常. Neither closes the pay page or
        // changes payStatus.
        owner("13800050008");
        int id = truckOrder(1);
        MainActivity main = home();
        DingDanDeailActivity detail = open(main, 0, DingDanDeailActivity.class);
        until("detail", () -> texts(detail).contains("待付款"));
        tap(detail.findViewById(R.id.dingdan_text_pay));
        View page = payPage(detail, DingDanPayFrag.class, id);
        tap(page.findViewById(R.id.dingdan_ll_weixin));
        payAndWait(page);
        weChatAnswers(-2);
        until("cancel answer", () -> "交易取消".equals(ShadowToast.getTextOfLatestToast()));
        weChatAnswers(-1);
        until("error answer", () -> "交易异常".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(detail.findFragment(DingDanPayFrag.class));
        assertEquals(100, server.store().order(id).payStatus);

        tap(page.findViewById(R.id.dingdan_pay_select_youhuiquan));
        until("pick list", () -> count(detail.findViewById(R.id.youhuiquan_recycler)) == 2);
        tap(item(detail.findViewById(R.id.youhuiquan_recycler), 0));
        // The truck-1 amount is under 100, so the 满100 coupon is refused with a toast, and 不用
        // closes the list with the full amount shown.
        assertEquals("订单金额未满100元,不能使用", ShadowToast.getTextOfLatestToast());
        tap(detail.findViewById(R.id.youhuiquan_text_buyong));
        until("no coupon", () -> detail.findFragment(YouHuiQuanFrag.class) == null);
        assertTrue(texts(detail).contains(yuan(server.store().order(id).amount)));

        server.markPaid(id);
        // With the order already marked paid on the server, another pay attempt only toasts 订单已支付.
        payAndWait(page);
        assertEquals("订单已支付", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    private static final String DRIVER = "13800059999";

    /**
     * The owner's access token from signIn(). carry() writes it back into the preferences after
     * the driver sign-in has replaced it.
     */
    private String token;
    private String userId;

    /** An installed app is signed (the pay screens log the signature's MD5 before paying). */
    @Before
    public void signedPackage() {
        // Each run puts a signature on the app's package info, so the pay screens find one when
        // they read it.
        String name = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(name)
                .signatures = new Signature[]{new Signature("30820122")};
    }

    /** Signs the owner in (as the login screen leaves it) and keeps the session for cgi(). */
    private void owner(String mobile) {
        // The second signIn argument is "0" for an owner, and carry() passes "1" for the driver.
        // userId is read from the preferences that signIn() filled.
        token = signIn(mobile, "0");
        userId = sp().getString("user_id", "");
    }

    /** The owner's home screen (MainActivity with MainFragment). */
    private static MainActivity home() {
        // Launched with no intent, the home screen counts as ready only once MainFragment is
        // attached.
        MainActivity main = launch(MainActivity.class, null);
        waitFor("home", () -> main.findFragment(MainFragment.class) != null);
        return main;
    }

    /** A tab page of the home screen. */
    /** 我的 → 我的订单, its first tab loaded. */
    private static DingDanActivity myOrders(MainActivity main) {
        // rb_home_4 selects the 我的 tab, and wode_ll_dingdan there opens the order list. The list
        // is ready once the type-0 tab shows at least one row.
        tap(main.findViewById(R.id.rb_home_4));
        tap(main.findViewById(R.id.wode_ll_dingdan));
        DingDanActivity list = follow(main, DingDanActivity.class);
        until("order list", () -> rows(list, 0) != null && count(rows(list, 0)) > 0);
        return list;
    }

    /** 我的 → 我的订单 → the row at this position → its detail screen. */
    private static <T extends android.app.Activity> T open(MainActivity main, int position, Class<T> detail) {
        // Each call goes through the home screen again and opens a new order list, so a detail
        // screen reflects the server's state at that moment.
        DingDanActivity list = myOrders(main);
        tap(item(rows(list, 0), position));
        return follow(list, detail);
    }

    /** The rows of the order list tab with this order_status filter. */
    private static RecyclerView rows(DingDanActivity list, int type) {
        // Fragments are matched by their "type" argument and must already have a view. Otherwise
        // the result is null, which callers wait through.
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof DingDanRecyFragment && f.getArguments().getInt("type") == type && f.getView() != null) {
                return f.getView().findViewById(R.id.dingdan_recycler);
            }
        }
        return null;
    }

    /** Clicks like a finger: ButterKnife's click debounce is re-armed on the main looper. */
    /** Runs the main looper with its clock (layout, posted work) until the condition holds. */
    private static void until(String what, BooleanSupplier condition) {
        // The looper is advanced before every check, so layout, posted work and network callbacks
        // get the chance to change the condition.
        waitFor(what, () -> {
            settle();
            return condition.getAsBoolean();
        });
    }

    private static void settle() {
        // Each check advances the main looper's clock by 50 ms and runs whatever falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Data rows of a list (the load-more footer not counted). */
    private static int count(RecyclerView list) {
        int n = list.getAdapter().getItemCount();
        // A last item with a non-zero view type is taken as the footer. For example, 11 items with
        // a footer at the end count as 10.
        return n > 0 && list.getAdapter().getItemViewType(n - 1) != 0 ? n - 1 : n;
    }

    /** The row at this position, scrolled into view. */
    private static View item(RecyclerView list, int position) {
        // Scrolling and settling bind the view holder first. Without them, a row off screen has no
        // holder and the lookup returns null.
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The visible texts of a row. */
    private static List<String> row(RecyclerView list, int position) {
        return texts(item(list, position));
    }

    /** Money as the screens show it. */
    private static String yuan(long cents) {
        // Cents are divided by 100 before formatting, so 12050 is formatted as 120.5.
        return "￥" + AppUtil.doubleTrans(cents / 100.0);
    }

    /** An entry of the open bottom menu (DingDanDetailDialog). */
    private static View popupView(int id) {
        // Looks in the most recent dialog, which is the menu only if no other dialog has opened
        // since.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(id);
    }

    private static View popup(int id) {
        View v = popupView(id);
        // The visibility check makes a hidden entry fail the test instead of receiving a tap that
        // does nothing.
        assertEquals(View.VISIBLE, v.getVisibility());
        return v;
    }

    /** Answers 呼叫 in the call dialog; returns the number handed to the dialer. */
    private static String dial(android.app.Activity from) {
        // Confirms the call dialog. The started intent must be ACTION_DIAL, and its data string is
        // the tel: URI the tests compare.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dia_tv_ensuere));
        Intent dial = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        return dial.getDataString();
    }

    /** Answers 确定 in the question dialog. */
    private static void confirm(String question) {
        // The question text is checked first, so the confirm can never land on some other dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog).contains(question));
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The pay screen started from a detail screen, once it shows the order's amount. */
    private static <T extends SupportFragment> View payPage(SupportActivity detail, Class<T> type, int orderId) {
        // The expected amount is taken from the store before waiting, and the fragment counts as
        // ready only when its money text matches it.
        String amount = yuan(server.store().order(orderId).amount);
        until("pay page", () -> detail.findFragment(type) != null && amount.equals(((TextView) detail.findFragment(type)
                .getView().findViewById(R.id.dingdan_text_money)).getText().toString()));
        return detail.findFragment(type).getView();
    }

    /** 立即支付, then waits until the server answered the pay request (the loading dialog closes). */
    private static void payAndWait(View payPage) {
        // Right after the tap, the latest dialog is the loading dialog. Waiting for it to close
        // means the pay request has been answered.
        tap(payPage.findViewById(R.id.dialog_xiadan_button_queding));
        Dialog loading = ShadowDialog.getLatestDialog();
        until("pay request", () -> !loading.isShowing());
    }

    /**
     * Plays the WeChat app: its pay answer reaches WXPayEntryActivity as the intent the SDK's
     * handleIntent reads (token key, message extras, checksum made by the SDK's own routine).
     */
    private static void weChatAnswers(int errCode) {
        // The PayResp fields go into the extras through toBundle, the form the SDK's handleIntent
        // reads back.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://pay";
        int sdk = 0x28000000;
        // The checksum is made by the SDK routine from the same content, version and package that
        // are put into the intent.
        Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
        // WXPayEntryActivity must finish once it has handled the answer.
        assertTrue(launch(WXPayEntryActivity.class, answer).isFinishing());
    }

    /** POSTs a cgi-bin action as the signed-in owner (token and user_id added); params "k=v&k=v". */
    private JsonObject cgi(String action, String params) {
        return call(token, userId, action, params);
    }

    private static JsonObject call(String token, String userId, String action, String params) {
        // access_token and user_id come first. Each param value is URL-encoded but its key is not,
        // and a pair with no "=" gets an empty value.
        StringBuilder q = new StringBuilder("/cgi-bin/" + action + "?access_token=" + token + "&user_id=" + userId);
        try {
            // An empty params string still splits into one empty piece, so driver_auth_car's call
            // ends its query with "&=".
            for (String kv : params.split("&")) {
                String[] p = kv.split("=", 2);
                q.append('&').append(p[0]).append('=').append(p.length < 2 ? "" : URLEncoder.encode(p[1], "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            // The encoding exception cannot occur, because every Java platform supports UTF-8; it
            // is rethrown only to satisfy the checked signature.
            throw new AssertionError(e);
        }
        JsonObject reply = post(q.toString());
        // A non-zero status fails the test, and the failure message carries the action and the
        // whole reply.
        assertEquals(action + " " + reply, 0, reply.get("status").getAsInt());
        return reply;
    }

    /** A whole-truck order, sent as XiaDanActivity's order dialog sends it. */
    private int truckOrder(int truck) {
        // The end coordinates sent here are the ones the navigation check expects. The returned id
        // is data.order_id from the reply.
        return cgi("add_zcorder", "order_type=0&truck_id=" + truck + "&car_type_id=2&goods_type_id=1&volumn=2"
                + "&weight=0.5&jianshu_num=3&packKind=纸箱&start_title=椒江区政府&end_title=黄岩区政府"
                + "&start_address=东环大道1号&end_address=劳动北路2号&start_lat=28.6683&start_lng=121.4421"
                + "&end_lat=28.6501&end_lng=121.2705&start_adcode=331002&end_adcode=331003&fahuoren_name=张三"
                + "&fahuoren_phone=13800050100&shouhuoren_name=李四&shouhuoren_phone=13800050200"
                + "&jiehuo_time=2030-01-01 09:00:00&jiehuo_end_time=2030-01-01 11:00:00&distance=20&duration=1小时")
                .getAsJsonObject("data").get("order_id").getAsInt();
    }

    /** A prepaid consignment-station order as HomeTYZFragment sends it (after 申请下单). */
    private int stationOrder(String receipt) {
        // apply_order is posted with only the token, before addConsignOrder.
        post("/cgi-bin/apply_order?access_token=" + token);
        return cgi("addConsignOrder", "goods_type_id=1&jiehuo_time=2030-01-01 09:00:00"
                + "&jiehuo_end_time=2030-01-01 11:00:00&pay_type=102&is_need_huizhi=" + receipt
                + "&start_site_code=331002&end_site_code=330100&shouhuoren_phone=13800050200&shouhuoren_name=李四"
                + "&fahuoren_phone=13800050100&fahuoren_name=张三&volumn=1&weight=0.3&jianshu_num=2"
                + "&dest_address=杭州市&songhuo_type=0&quhuo_type=0&packe_type=纸箱")
                .getAsJsonObject("data").get("order_id").getAsInt();
    }

    /**
     * Plays the driver app: a certified driver (王师傅, 小面包车 浙J5A001) takes the paid order and
     * carries it to the step (2 taken, 3 loaded, 4 delivered). The owner's session stays in SP.
     */
    private void carry(int orderId, int step) {
        // Signing the driver in replaces the owner's token and user_id in the preferences, so both
        // are written back at the end.
        String dt = signIn(DRIVER, "1");
        String did = sp().getString("user_id", "");
        // The driver is certified only while auth is below 4, so later calls in the same test skip
        // the upload.
        if (server.store().userByMobile(DRIVER).auth < 4) {
            call(dt, did, "upload_driver_auth", "real_name=王师傅&car_length_id=1&car_type_id=1&card_no=浙J5A001"
                    + "&car_weight=1&car_vol=4&image4=" + upload(dt) + "&image5=" + upload(dt));
        }
        // The first car returned for the certified driver is used as truck_id in every step.
        String car = call(dt, did, "driver_auth_car", "").getAsJsonArray("data").get(0).getAsJsonObject()
                .get("id").getAsString();
        String[] steps = {"accept_order", "queren_zhuanghuo", "queren_songda"};
        // Step 2 runs only accept_order, step 3 adds loading and step 4 adds delivery. A step of 1
        // or less runs nothing.
        for (int i = 0; i < step - 1; i++) {
            call(dt, did, steps[i], "order_id=" + orderId + "&truck_id=" + car);
        }
        sp().putString("token", token);
        sp().putString("user_id", userId);
    }
}
