/*
 * Drives the owner and driver account screens through their views under Robolectric: each test
 * signs a user in, opens MainActivity on the role's home and taps through to a page. It then
 * checks toasts, dialogs, started intents and the records in the test server's store. The private
 * helpers below place orders over HTTP, fire pull-to-refresh through reflection, answer photo
 * pickers, and find rows and unread badges in RecyclerViews.
 */
package com.welretro.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welretro.android.view.MainActivity;
import com.welretro.android.view.activity.driver.ShareActivity;
import com.welretro.android.view.activity.driver.WebActivity;
import com.welretro.android.view.activity.user.FanKuiActivity;
import com.welretro.android.view.activity.user.LoginActivity;
import com.welretro.android.view.activity.user.RenZhengActivity;
import com.welretro.android.view.activity.user.SheZhiActivity;
import com.welretro.android.view.activity.user.XiaoXiActivity;
import com.welretro.android.view.fragment.MainDriverFragment;
import com.welretro.android.view.fragment.MainFragment;
import com.welretro.android.view.fragment.doubl.WebViewFrag;
import com.welretro.android.view.fragment.driver.FanKuiFrag;
import com.welretro.android.view.fragment.user.RenZhengDetailFrag;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account pages of owner and driver, from the 我的 and 消息 tabs, against the server stand-in. */
public class AccountTest extends AppTestBase {

    /**
     * The identity form accepts this number; the test first types one that differs only in its
     * last digit and expects the format toast.
     */
    private static final String VALID_ID = "110101199003070011";

    @Test
    public void messagesFollowWhatHappensAndKeepReadStatePerType() throws Exception {
        String token = signIn("13800060001", "0");
        placeOrder(token);
        MainActivity main = openMain("0");
        tap(main, R.id.rb_home_3);
        RecyclerView types = main.findViewById(R.id.xiaoxi_recycler);
        // Rows are checked only once all three are present, since row() only searches rows the
        // list has laid out.
        waitFor("message types", () -> types.getChildCount() == 3);
        // The owner's list leaves out the money messages; the order and welcome messages are unread.
        assertFalse(texts(main).contains("交易消息"));
        assertEquals("1", badge(row(types, "系统消息")));
        assertEquals("1", badge(row(types, "订单消息")));
        tap(row(types, "订单消息"));
        XiaoXiActivity detail = follow(main, XiaoXiActivity.class);
        RecyclerView list = detail.findViewById(R.id.xiaoxi_recycler);
        waitFor("messages", () -> list.getChildCount() > 0);
        assertTrue(texts(detail).contains("下单成功"));
        // Opening the order messages marks that type read, so its badge in the tab's list is
        // hidden and badge returns null.
        assertEquals(null, badge(row(types, "订单消息")));

        // A second order makes a new order message: back on the tab the type is unread again.
        placeOrder(token);
        // Leaving for tab 4 and coming back has the tab load its types again, which is how the new
        // unread order message shows up.
        tap(main, R.id.rb_home_4);
        tap(main, R.id.rb_home_3);
        waitFor("order message", () -> types.getChildCount() == 3 && badge(row(types, "订单消息")) != null);
        // The system messages were never opened, so they still show one unread.
        assertEquals("1", badge(row(types, "系统消息")));

        // The driver's 我的 → 消息 list fills on a pull and has the money messages too.
        signIn("13800060002", "1");
        MainActivity driver = openMain("1");
        tap(driver, R.id.rb_home_3);
        tap(driver, R.id.wode_ll_xiaoxi);
        XiaoXiActivity mine = follow(driver, XiaoXiActivity.class);
        pull(mine.findViewById(R.id.xiaoxi_swipe_ly));
        RecyclerView driverTypes = mine.findViewById(R.id.xiaoxi_recycler);
        waitFor("driver message types", () -> driverTypes.getChildCount() == 4);
        assertTrue(texts(mine).contains("交易消息"));
    }

    @Test
    public void feedbackOnAnOrderWithTextAndPhoto() throws Exception {
        String token = signIn("13800060003", "0");
        int orderId = placeOrder(token);
        MainActivity main = openMain("0");
        tap(main, R.id.rb_home_4);
        tap(main, R.id.wode_ll_fankui);
        FanKuiActivity host = follow(main, FanKuiActivity.class);
        RecyclerView orders = host.findViewById(R.id.dingdan_recycler);
        waitFor("orders", () -> orders.getChildCount() > 0);
        // Tapping an order opens the feedback fragment in the same activity.
        tap(orders.getChildAt(0));
        assertNotNull(host.findFragment(FanKuiFrag.class));
        assertTrue(texts(host).contains("椒江区政府"));

        tap(host, R.id.fankui_submit);
        // Submitting with no text is refused with a toast.
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) host.findViewById(R.id.fankui_edit)).setText("司机迟到了");
        // One photo from the album, so the server must record exactly one image.
        pickPhoto(host, R.id.fankui_img1, false);
        tap(host, R.id.fankui_submit);
        // The feedback fragment closing is the sign that the submit went through.
        waitFor("sent", () -> host.findFragment(FanKuiFrag.class) == null);
        assertEquals(".反馈成功!", ShadowToast.getTextOfLatestToast());
        Store.Feedback sent = lastFeedback();
        // The store keeps the order id as a string, hence String.valueOf.
        assertEquals(String.valueOf(orderId), sent.orderId);
        assertEquals("司机迟到了", sent.content);
        assertEquals(1, sent.images.size());
    }

    @Test
    public void ownerVerifiesIdentityWithBothCardSides() throws Exception {
        signIn("13800060004", "0");
        MainActivity main = openMain("0");
        tap(main, R.id.rb_home_4);
        tap(main, R.id.wode_text_renzheng);
        RenZhengActivity host = follow(main, RenZhengActivity.class);
        waitFor("state", () -> texts(host).contains("未认证"));
        tap(host, R.id.renzheng_go);
        assertNotNull(host.findFragment(RenZhengDetailFrag.class));

        ((EditText) host.findViewById(R.id.renzheng_details_et_name)).setText("王小明");
        ((EditText) host.findViewById(R.id.renzheng_details_et_id)).setText("110101199003070013");
        tap(host, R.id.renzheng_details_next);
        // The first number is refused on format before any photo check; the second passes, and
        // only the missing card photos are reported.
        assertEquals("身份证格式不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) host.findViewById(R.id.renzheng_details_et_id)).setText(VALID_ID);
        tap(host, R.id.renzheng_details_next);
        assertEquals("请上传完整身份信息!", ShadowToast.getTextOfLatestToast());

        // Front side from the camera, back side from the album, so both answer paths are covered.
        pickPhoto(host, R.id.img_renzheng_details_shenfengzheng_z, true);
        pickPhoto(host, R.id.img_renzheng_details_shenfengzheng_f, false);
        tap(host, R.id.renzheng_details_next);
        waitFor("verified", () -> texts(host).contains("已认证"));
        assertEquals("审核中,请等待审核!", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(host).contains("王小明"));
        // The store must hold the typed name and the accepted number after the submit.
        Store.User user = server.store().userByMobile("13800060004");
        assertEquals("王小明", user.realName);
        assertEquals(VALID_ID, user.cardId);
        assertEquals(2, user.auth);
        // The 我的 page shows the verified name.
        waitFor("my name", () -> "王小明".equals(((TextView) main.findViewById(R.id.my_name)).getText().toString()));
    }

    @Test
    public void settingsAvatarServiceAboutAndLogout() throws Exception {
        signIn("13800060006", "0");
        MainActivity main = openMain("0");
        tap(main, R.id.rb_home_4);
        tap(main, R.id.wode_ll_seting);
        SheZhiActivity host = follow(main, SheZhiActivity.class);
        // The phone saved in preferences must appear on the settings page.
        String phone = sp().getString("telephone", "");
        assertFalse(phone.isEmpty());
        assertTrue(texts(host).contains(phone));

        // The avatar row is tapped, but the picture appears in a separate ImageView, hence the
        // overload with a distinct shownIn.
        pickPhoto(host, R.id.shezhi_ll_photo, R.id.shezhi_photo, false);
        Store.User user = server.store().userByMobile("13800060006");
        waitFor("avatar uploaded", () -> !user.headImage.isEmpty());
        // The server keeps the upload under its files path, while the app keeps a local file: Uri
        // in preferences.
        assertTrue(user.headImage.startsWith("/files/"));
        assertTrue(sp().getString("user_photo", "").startsWith("file:"));

        tap(host, R.id.shezhi_ll_kefu);
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(texts(call).contains(phone));
        // Confirming the service dialog must start a dial intent for the same phone, not place a
        // call.
        tap(call.findViewById(R.id.dia_tv_ensuere));
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone, dial.getDataString());

        tap(host, R.id.shezhi_ll_about);
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains(host.getString(R.string.app_name)));

        tap(host, R.id.shezhi_tuichu);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dia_tv_ensuere));
        assertTrue(host.isFinishing());
        waitFor("login screen", () -> started(main, LoginActivity.class));
        // The default "x" tells a removed key apart from one written empty: logout leaves an empty
        // token.
        assertEquals("", sp().getString("token", "x"));
        // Logout finishes both the settings and the main screen, leaving only the login screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void agreementPageAndItsJsBridge() throws Exception {
        // Clearing the token and idling the main looper lets the login screen's start-up dialog
        // show before it is tapped.
        sp().putString("token", "");
        LoginActivity login = launch(LoginActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_xieyi));
        WebActivity web = follow(login, WebActivity.class);
        WebView page = web.findViewById(R.id.web_base);
        assertEquals("http://www.freight-app.example/userAgreement/index.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(texts(web).contains(web.getString(R.string.app_name)));

        // The page has started, as WebView reports it; it then calls the bridge from the WebView's own thread.
        shadowOf(page).getWebViewClient().onPageStarted(page, shadowOf(page).getLastLoadedUrl(), null);
        // The bridge is registered under the name android, the name page scripts call it by.
        Object bridge = shadowOf(page).getJavascriptInterface("android");
        // The bridge is called from a thread other than the main one, as WebView's JavaScript
        // thread would; join makes both calls finish before the checks.
        Thread js = new Thread(() -> {
            try {
                bridge.getClass().getMethod("callPhone", String.class).invoke(bridge, "057188880000");
                bridge.getClass().getMethod("visitSite", String.class).invoke(bridge, "https://www.cargoapp.example/help.html");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        js.start();
        js.join();
        // visitSite starts WebActivity itself, so its intent is the first one queued; the dial
        // intent only follows the confirm tap.
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.cargoapp.example/help.html", next.getStringExtra("url"));
        // The test waits for the call dialog because it may appear only after the bridge call has
        // returned.
        waitFor("call dialog", () -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog()).contains("057188880000"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dia_tv_ensuere));
        assertEquals("tel:057188880000", shadowOf(web).getNextStartedActivity().getDataString());
        // The web page is still shown in its fragment after both bridge calls.
        assertNotNull(web.findFragment(WebViewFrag.class));
    }

    @Test
    public void loginMenuOpensThePrivacyPolicy() {
        sp().putString("token", "");
        LoginActivity login = launch(LoginActivity.class, null);
        tap(login, R.id.title_bar_img_menu);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yinsi));
        // The privacy page opens inside the login activity as a fragment, not as a new activity.
        waitFor("privacy page", () -> login.findFragment(WebViewFrag.class) != null);
        assertEquals("https://app.freight-app.example/agreement/privacy.html",
                shadowOf((WebView) login.findViewById(R.id.web_base)).getLastLoadedUrl());
    }

    @Test
    public void driverInvitePageShowsRewardAndShares() throws Exception {
        signIn("13800060007", "1");
        // The reward is set on the store before the page loads; 1250 must show as 12.50, one
        // hundredth of the stored value.
        server.store().userByMobile("13800060007").shareReward = 1250;
        MainActivity main = openMain("1");
        tap(main, R.id.rb_home_3);
        tap(main, R.id.wode_text_tuijian);
        ShareActivity share = follow(main, ShareActivity.class);
        waitFor("reward", () -> texts(share).contains("已获得奖励:¥12.50"));
        assertEquals("https://www.cargoapp.example/shares/index1.html",
                shadowOf((WebView) share.findViewById(R.id.share_web)).getLastLoadedUrl());

        tap(share, R.id.share_share);
        ShadowAlertDialog board = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The first share target is picked, and the test expects the failure toast in reply.
        board.clickOnItem(0);
        waitFor("share answer", () -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
        tap(share, R.id.share_erweima);
        // The QR code button opens a dialog, which must be showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    // ---------------------------------------------------------------- helpers

    /** MainActivity for the signed-in user, once it shows the role's tabs. */
    private MainActivity openMain(String userType) {
        MainActivity main = launch(MainActivity.class, null);
        // Type "1" waits for the driver home fragment, any other type for the owner one.
        waitFor("home", () -> ("1".equals(userType) ? main.findFragment(MainDriverFragment.class)
                : main.findFragment(MainFragment.class)) != null);
        return main;
    }

    private static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** The user pulls the list down to refresh it. */
    private static void pull(SwipeRefreshLayout swipe) throws Exception {
        // The refresh listener is a private field, so it is read through reflection and called as
        // a user's pull would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /**
     * Taps a photo slot, chooses camera or album in the CameraDialog and answers as the camera or
     * gallery app would: a JPEG written to the requested output, or handed back as a file Uri; waits
     * until the screen shows the photo.
     */
    private static void pickPhoto(Activity host, int slot, boolean camera) throws Exception {
        pickPhoto(host, slot, slot, camera);
    }

    private static void pickPhoto(Activity host, int slot, int shownIn, boolean camera) throws Exception {
        ImageView shown = host.findViewById(shownIn);
        // The wait lets the chosen photo's asynchronous load finish before the caller checks
        // anything.
        answerPhoto(host, slot, camera);
        waitFor("photo shown", () -> shown.getDrawable() != null);
    }

    private static boolean started(Activity from, Class<?> type) {
        // Drains the started-activity queue until a match: intents read here are gone for later
        // checks, and false means the queue ran empty.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (type.getName().equals(i.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** A whole-truck order, sent as the order form sends it; returns its id. */
    private static int placeOrder(String token) throws Exception {
        // Keys and values alternate; the length must stay even or the loop reads past the end.
        String[] kv = {"order_type", "0", "truck_id", "1", "car_type_id", "2", "goods_type_id", "1", "volumn", "2",
                "weight", "0.5", "jianshu_num", "3", "start_title", "椒江区政府", "end_title", "黄岩区政府",
                "start_address", "东环大道1号", "end_address", "劳动北路2号", "start_lat", "28.6683", "start_lng", "121.4421",
                "end_lat", "28.6501", "end_lng", "121.2705", "start_adcode", "331002", "end_adcode", "331003",
                "fahuoren_name", "张三", "fahuoren_phone", "13800060100", "shouhuoren_name", "李四",
                "shouhuoren_phone", "13800060200", "jiehuo_time", "2030-01-01 09:00:00"};
        StringBuilder q = new StringBuilder("/cgi-bin/add_zcorder?access_token=" + token);
        for (int i = 0; i < kv.length; i += 2) {
            // Values are URL-encoded as UTF-8 so the Chinese text and the space in the pickup time
            // survive the query string.
            q.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        JsonObject reply = post(q.toString());
        // A non-zero status fails the test with the whole reply as the message.
        assertEquals(reply.toString(), 0, reply.get("status").getAsInt());
        // The id is read from data.order_id of the reply.
        return reply.getAsJsonObject("data").get("order_id").getAsInt();
    }

    private static Store.Feedback lastFeedback() {
        List<Store.Feedback> all = server.store().feedbacks();
        // Needs at least one feedback; an empty list throws IndexOutOfBoundsException.
        return all.get(all.size() - 1);
    }

    /** The row of the list showing the text. */
    private static View row(RecyclerView list, String text) {
        // Only rows the RecyclerView has laid out are searched, and the first match wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /** The unread badge of a message type row, or null when hidden. */
    private static String badge(View row) {
        TextView badge = row.findViewById(R.id.item_xiaoxi_con);
        // Both INVISIBLE and GONE count as hidden.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null;
    }

}
