/*
 * Robolectric tests of the wallet screens reached from 我的 → 钱包, for a certified driver and for an
 * owner. Money and accounts are set up through direct server requests rather than the UI: earn
 * runs an order from payment to delivery so the driver has a balance and frozen money, and
 * refundedOwner cancels a paid order so the owner is refunded. Because earn and refundedOwner end
 * with the driver or owner signed in, the tests read the token and user_id from the preferences
 * only after calling them. openWallet then walks the UI to the wallet, and the tests drive the
 * withdrawal, history, bank-card and pay-password screens and check both the views and the server
 * store. Where neither payment service can answer positively, answer calls the withdrawal screen's
 * private saving step by reflection.
 */
package com.welretro.android;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welretro.android.view.MainActivity;
import com.welretro.android.view.activity.driver.QianBaoActivity;
import com.welretro.android.view.fragment.MainDriverFragment;
import com.welretro.android.view.fragment.MainFragment;
import com.welretro.android.view.fragment.driver.AddYinHangKaFrag;
import com.welretro.android.view.fragment.driver.QianBaoFrag;
import com.welretro.android.view.fragment.driver.QianBaoMingXiFrag;
import com.welretro.android.view.fragment.driver.TiXianFrag;
import com.welretro.android.view.fragment.driver.YinHangKaRecyFrag;
import com.welretro.android.view.fragment.driver.ZhiFuMiMaFrag;
import com.welretro.android.weight.PasswordView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.SupportFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The wallet: from 我的 → 钱包 of a certified driver, and of the owner where the code allows. */
public class WalletTest extends AppTestBase {

    @Test
    public void walletShowsBalanceAndFrozenMoney() {
        String driver = "13800080001";
        String owner = "13800080002";
        // Only the confirmed order's price reaches the balance, which is why paid must equal it;
        // the second, unconfirmed order is what makes the frozen amount positive.
        String paid = earn(owner, driver, true);
        earn(owner, driver, false);
        QianBaoActivity wallet = openWallet();
        TextView money = wallet.findViewById(R.id.qianbao_money);
        assertEquals(money(server.store().balance(driver)), money.getText().toString());
        assertEquals(paid, money.getText().toString());
        assertEquals(money(server.store().frozen(driver)),
                ((TextView) wallet.findViewById(R.id.qianbao_freezing_money)).getText().toString());
        assertTrue(server.store().frozen(driver) > 0);
        assertTrue(texts(wallet).contains("交易明细"));
    }

    @Test
    public void withdrawToTheCardDebitsTheBalance() {
        String driver = "13800080011";
        String price = earn("13800080012", driver, true);
        String token = sp().getString("token", "");
        // The pay password and a card are set up through the API so that the withdrawal screen
        // opens ready to pay out.
        setPayPass(token, driver, "258036");
        call("/cgi-bin/add_bankcard", token, "user_id", sp().getString("user_id", ""), "card_no", "6222021234567890123");
        TiXianFrag tixian = openWithdrawal(openWallet());
        View v = tixian.getView();
        assertEquals(price, text(v, R.id.tixian_money));
        // The card row shows the last four digits of the card number.
        assertEquals("0123", text(v, R.id.yinhangka_bind_back_id));
        assertEquals("中国工商银行", text(v, R.id.yinhangka_bind_back_name));
        ((EditText) v.findViewById(R.id.tixian_edit)).setText("10.5");
        tap(v.findViewById(R.id.tixian_tixian));
        type(ShadowDialog.getLatestDialog(), "258036");
        waitFor("success panel", () -> v.findViewById(R.id.tixian_success).getVisibility() == View.VISIBLE);
        assertEquals("提现成功", text(v, R.id.tixian_title));
        assertEquals("¥10.5", text(v, R.id.frag_tixian_success_yuhe));
        assertEquals("银行卡", text(v, R.id.frag_tixian_success_fangshi));
        // The balance drops by exactly the amount withdrawn; the delta only absorbs double
        // rounding.
        assertEquals(Double.parseDouble(price) - 10.5, server.store().balance(driver), 0.001);
    }

    @Test
    public void withdrawalRefusesOverdraftAndWrongPassword() {
        String driver = "13800080021";
        String price = earn("13800080022", driver, true);
        String token = sp().getString("token", "");
        setPayPass(token, driver, "147369");
        call("/cgi-bin/add_bankcard", token, "user_id", sp().getString("user_id", ""), "card_no", "6227001234567890");
        TiXianFrag tixian = openWithdrawal(openWallet());
        View v = tixian.getView();
        EditText amount = v.findViewById(R.id.tixian_edit);
        // One cent more than the balance, formatted with two decimals, is refused by the screen
        // itself with a toast, before any password dialog.
        amount.setText(money(Double.parseDouble(price) + 0.01));
        tap(v.findViewById(R.id.tixian_tixian));
        assertEquals("余额不足!", ShadowToast.getTextOfLatestToast());
        amount.setText("5");
        tap(v.findViewById(R.id.tixian_tixian));
        // A wrong password fails on the server: the success panel stays hidden and the balance is
        // unchanged.
        type(ShadowDialog.getLatestDialog(), "111111");
        waitFor("refusal", () -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, v.findViewById(R.id.tixian_success).getVisibility());
        assertEquals(Double.parseDouble(price), server.store().balance(driver), 0.001);
    }

    @Test
    public void historyListsTheAccountLogPageByPage() {
        String driver = "13800080031";
        String price = earn("13800080032", driver, true);
        String token = sp().getString("token", "");
        setPayPass(token, driver, "369258");
        call("/cgi-bin/add_bankcard", token, "user_id", sp().getString("user_id", ""), "card_no", "6228481234567890");
        String card = call("/cgi-bin/bankcard_list", token).getAsJsonObject("data").getAsJsonArray("bank_list")
                .get(0).getAsJsonObject().get("id").getAsString();
        // Ten withdrawals of 0.1 take 1.0 off the balance (checked below); with the earning entry
        // the log holds 11 rows, so the first page shows 10 and the earning only arrives on the
        // second.
        for (int i = 0; i < 10; i++) {
            call("/cgi-bin/user_cash", token, "user_id", sp().getString("user_id", ""), "cash_amount", "0.1",
                    "pay_pass", "369258", "card_id", card, "cash_type", "1");
        }
        QianBaoActivity wallet = openWallet();
        tap(wallet.findViewById(R.id.qianbao_jiaoyi_mingxi));
        SwipeMenuRecyclerView list = screen(wallet, QianBaoMingXiFrag.class).findViewById(R.id.qianbao_mingxi_recy);
        waitFor("first page", () -> list.getOriginAdapter().getItemCount() == 10);
        List<String> seen = texts(wallet);
        assertTrue(seen.toString(), seen.contains("提现到中国农业银行(尾号7890)"));
        assertTrue(seen.contains("-0.10"));
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor("second page", () -> {
            // Idling the main looper inside the poll lets the smooth scroll finish and the
            // load-more request be answered.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return list.getOriginAdapter().getItemCount() == 11;
        });
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The condition is already true; the wait only gives the scrolled rows the layout pass
        // named in its label.
        waitFor("layout", () -> true);
        seen = texts(wallet);
        assertTrue(seen.toString(), seen.contains("+" + price));
        assertEquals(Double.parseDouble(price) - 1, server.store().balance(driver), 0.001);
        String phone = sp().getString("telephone", "");
        assertTrue(phone.length() > 0);
        // The call button shows a dialog with the telephone number stored in the preferences.
        tap(screen(wallet, QianBaoMingXiFrag.class).findViewById(R.id.qiancao_call_hone));
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains(phone));
    }

    @Test
    public void bankCardsAreAddedUnboundAndPicked() {
        String driver = "13800080041";
        earn("13800080042", driver, true);
        setPayPass(sp().getString("token", ""), driver, "852456");
        QianBaoActivity wallet = openWallet();
        TiXianFrag tixian = openWithdrawal(wallet);
        View v = tixian.getView();
        ((EditText) v.findViewById(R.id.tixian_edit)).setText("5");
        tap(v.findViewById(R.id.tixian_tixian));
        // With no payout method chosen, submitting is refused with a toast.
        assertEquals("请选择提现方式!", ShadowToast.getTextOfLatestToast());
        // Choosing the bank card with no card bound opens the add-card screen.
        tap(v.findViewById(R.id.tixian_yinhangka));
        addCard(wallet, "6222021111222233");
        waitFor("card shown", () -> v.findViewById(R.id.yinhangka_rl_main).getVisibility() == View.VISIBLE);
        assertEquals("2233", text(v, R.id.yinhangka_bind_back_id));

        tap(v.findViewById(R.id.yinhangka_rl_main));
        View cards = screen(wallet, YinHangKaRecyFrag.class);
        SwipeMenuRecyclerView list = cards.findViewById(R.id.yinhangka_recy);
        // Child count is the number of laid-out rows, one per bound card.
        waitFor("one card", () -> list.getChildCount() == 1);
        tap(cards.findViewById(R.id.yinhangka_add));
        addCard(wallet, "6216611111222244");
        waitFor("two cards", () -> list.getChildCount() == 2);
        // The swipe menu is opened programmatically and the looper idled for a second so its
        // animation can run.
        list.smoothOpenRightMenu(0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        list.getChildAt(0).computeScroll(); // the frame that Robolectric does not draw
        // The label's parent is the clickable menu item.
        tap((View) withText(list.getChildAt(0), "解绑").getParent());
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(withText(ask.getWindow().getDecorView(), "是否解绑该银行卡?"));
        // Confirming the unbind asks for the pay password before the card is removed.
        tap(ask.findViewById(R.id.dia_tv_ensuere));
        type(ShadowDialog.getLatestDialog(), "852456");
        waitFor("unbound", () -> list.getChildCount() == 1);
        assertEquals("解绑成功!", ShadowToast.getTextOfLatestToast());
        JsonObject left = call("/cgi-bin/bankcard_list", sp().getString("token", ""), "user_id", sp().getString("user_id", ""));
        assertEquals(1, left.getAsJsonObject("data").getAsJsonArray("bank_list").size());

        // Tapping a card row picks it for the withdrawal and closes the list.
        tap((View) list.getChildAt(0).findViewById(R.id.item_recy_bind_back_img).getParent());
        waitFor("picked", () -> wallet.findFragment(YinHangKaRecyFrag.class) == null);
        assertEquals("2244", text(v, R.id.yinhangka_bind_back_id));
        assertEquals("中国银行", text(v, R.id.yinhangka_bind_back_name));
    }

    @Test
    public void payPasswordIsSetBeforeTheFirstWithdrawal() {
        String driver = "13800080051";
        earn("13800080052", driver, true);
        QianBaoActivity wallet = openWallet();
        tap(wallet.findViewById(R.id.qianbao_tixian));
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        // Without a pay password, 提现 opens a dialog that leads to the password screen instead of
        // the withdrawal.
        assertNotNull(withText(ask.getWindow().getDecorView(), "还未设置支付密码"));
        tap(ask.findViewById(R.id.dia_tv_ensuere));
        View v = screen(wallet, ZhiFuMiMaFrag.class);
        assertEquals(driver, text(v, R.id.mima_phone));
        tap(v.findViewById(R.id.mima_get_code));
        waitFor("code sent", () -> "已发送!".equals(ShadowToast.getTextOfLatestToast()));
        String code = server.lastCode(driver);
        ((EditText) v.findViewById(R.id.mima_code)).setText(code.equals("000000") ? "111111" : "000000");
        ((PasswordView) v.findViewById(R.id.mima_password)).onCreateInputConnection(new EditorInfo()).commitText("963852", 1);
        waitFor("refused", () -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", sp().getString("is_set_pay_pass", ""));
        ((EditText) v.findViewById(R.id.mima_code)).setText(code);
        // With the right code in place, submit sets the password, closes the screen and updates
        // both the preferences and the server.
        tap(v.findViewById(R.id.mima_submit));
        waitFor("password set", () -> wallet.findFragment(ZhiFuMiMaFrag.class) == null);
        assertEquals("1", sp().getString("is_set_pay_pass", ""));
        assertEquals("1", call("/cgi-bin/user_info", sp().getString("token", ""), "user_id", sp().getString("user_id", ""))
                .getAsJsonObject("data").get("is_set_pay_pass").getAsString());
        tap(wallet.findViewById(R.id.qianbao_tixian));
        waitFor("withdrawal", () -> wallet.findFragment(TiXianFrag.class) != null);
    }

    @Test
    public void ownerWalletShowsTheRefundAndAsksForRealName() {
        String owner = "13800080061";
        refundedOwner(owner);
        QianBaoActivity wallet = openWallet();
        // The owner's balance comes only from the refund of the cancelled order.
        assertEquals(money(server.store().balance(owner)), text(wallet.getWindow().getDecorView(), R.id.qianbao_money));
        assertTrue(server.store().balance(owner) > 0);
        // The owner's wallet hides the transaction history entry.
        assertEquals(View.GONE, wallet.findViewById(R.id.qianbao_jiaoyi_mingxi).getVisibility());
        tap(wallet.findViewById(R.id.qianbao_tixian));
        // Without real-name certification the owner gets a toast and the withdrawal screen never
        // opens.
        assertEquals("您还未实名认证!", ShadowToast.getTextOfLatestToast());
        assertNull(wallet.findFragment(TiXianFrag.class));
    }

    @Test
    public void payoutAccountsAreBoundAndUsedForWithdrawal() {
        String owner = "13800080071";
        refundedOwner(owner);
        String token = sp().getString("token", "");
        // The real name goes in the query already percent-encoded; the two names after the path
        // are the upload's part names.
        upload("/cgi-bin/upload_user_auth?access_token=" + token + "&user_id=" + sp().getString("user_id", "")
                + "&real_name=%E6%9D%8E%E5%9B%9B&cardid=11010519491231002X", "card_info1", "card_info2");
        setPayPass(token, owner, "741852");
        TiXianFrag tixian = openWithdrawal(openWallet());
        View v = tixian.getView();
        // For the owner, the bank-card option and the card row stay hidden, leaving the two
        // payment services.
        assertEquals(View.GONE, v.findViewById(R.id.tixian_yinhangka).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.yinhangka_rl_main).getVisibility());

        // Alipay: the sign from the server goes to AuthTask, which answers no here.
        tap(v.findViewById(R.id.tixian_xhifubao));
        waitFor("alipay answer", () -> "授权失败".equals(ShadowToast.getTextOfLatestToast()));
        // WeChat: the share service's account info answers that the app is absent.
        tap(v.findViewById(R.id.tixian_weixin));
        waitFor("wechat answer", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("失败："));
        assertEquals(View.VISIBLE, v.findViewById(R.id.tixian_xhifubao_txt).getVisibility());
        assertTrue(server.store().userByMobile(owner).alipayUserId.isEmpty());

        // Neither service can be made to say yes from here: the saving branch is entered where the
        // answers lead, TiXianFrag.saveZFB (the user_id of a 9000 result) and saveWX (the openid).
        answer(tixian, "saveZFB", "2088102150477652");
        waitFor("alipay bound", () -> v.findViewById(R.id.tixian_xhifubao_txt).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, v.findViewById(R.id.tixian_xhifubao_img).getVisibility());
        assertEquals("2088102150477652", server.store().userByMobile(owner).alipayUserId);
        answer(tixian, "saveWX", "oWx0openid");
        waitFor("wechat bound", () -> v.findViewById(R.id.tixian_weixin_txt).getVisibility() == View.GONE);
        // Binding WeChat moves the selection mark off Alipay, which is why the success panel later
        // shows 微信 as the method.
        assertEquals(View.GONE, v.findViewById(R.id.tixian_xhifubao_img).getVisibility());
        assertEquals("oWx0openid", server.store().userByMobile(owner).wxOpenId);

        double before = server.store().balance(owner);
        ((EditText) v.findViewById(R.id.tixian_edit)).setText("1.25");
        tap(v.findViewById(R.id.tixian_tixian));
        type(ShadowDialog.getLatestDialog(), "741852");
        waitFor("success panel", () -> v.findViewById(R.id.tixian_success).getVisibility() == View.VISIBLE);
        assertEquals("微信", text(v, R.id.frag_tixian_success_fangshi));
        assertEquals(before - 1.25, server.store().balance(owner), 0.001);
    }

    // ---- helpers ----

    private static String money(double yuan) {
        // Formats a yuan amount with two decimals, such as 12.3 → "12.30", the form the wallet
        // screens show.
        return String.format("%.2f", yuan);
    }

    /** POSTs an app request (parameters in the query, encoded) and expects status 0; returns data. */
    private static JsonObject call(String path, String token, String... keyValues) {
        // The token always comes first, then the key/value pairs; only values are URL-encoded, and
        // an odd number of arguments throws on keyValues[i + 1].
        StringBuilder q = new StringBuilder(path).append("?access_token=").append(token);
        try {
            for (int i = 0; i < keyValues.length; i += 2) {
                q.append('&').append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this only turns the checked exception into a test
            // failure.
            throw new AssertionError(e);
        }
        JsonObject reply = post(q.toString());
        // The whole reply is the failure message, so a refused request shows the server's answer.
        assertEquals(reply.toString(), 0, reply.get("status").getAsInt());
        return reply;
    }

    /** Signs the driver in and certifies him as the certification screens do; returns the token. */
    private static String certifiedDriver(String mobile) {
        String token = signIn(mobile, "1");
        // An auth level of 4 or more means the driver is already certified, which happens when
        // earn runs twice for the same driver, so the upload is skipped.
        if (server.store().userByMobile(mobile).auth >= 4) {
            return token;
        }
        // Each image field gets a fresh upload made with the driver's token.
        call("/cgi-bin/upload_driver_auth", token, "user_id", sp().getString("user_id", ""),
                "real_name", "王师傅", "cardid", "11010519491231002X", "image1", upload(token),
                "image2", upload(token), "image3", upload(token), "car_length_id", "1", "car_weight", "0.8",
                "car_vol", "3.2", "car_type_id", "2", "card_no", "浙J" + mobile.substring(6),
                "image4", upload(token), "image5", upload(token));
        return token;
    }

    /**
     * The owner orders a small truck and pays, the certified driver accepts, loads and delivers it;
     * with confirm the owner confirms receipt. Leaves the driver signed in; returns the driver's price.
     */
    private static String earn(String owner, String driver, boolean confirm) {
        String ownerToken = signIn(owner, "0");
        String ownerId = sp().getString("user_id", "");
        String orderId = paidOrder(ownerToken, ownerId, owner);
        String token = certifiedDriver(driver);
        String driverId = sp().getString("user_id", "");
        // The driver's first certified truck carries the order.
        String truck = call("/cgi-bin/driver_auth_car", token, "user_id", driverId)
                .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        // The order advances in this order: accepted, loaded, delivered; the owner's confirmation
        // follows only if asked for.
        call("/cgi-bin/accept_order", token, "user_id", driverId, "order_id", orderId, "truck_id", truck);
        call("/cgi-bin/queren_zhuanghuo", token, "user_id", driverId, "order_id", orderId);
        call("/cgi-bin/queren_songda", token, "user_id", driverId, "order_id", orderId);
        if (confirm) {
            call("/cgi-bin/queren_songda_user", ownerToken, "user_id", ownerId, "order_id", orderId);
        }
        // driverPrice is divided by 100 before formatting, e.g. 1234 becomes "12.34".
        return money(server.store().order(Integer.parseInt(orderId)).driverPrice / 100.0);
    }

    /** A small-truck order that the owner places and pays (the payment app's notice: markPaid); its id. */
    private static String paidOrder(String token, String ownerId, String owner) {
        String orderId = call("/cgi-bin/add_zcorder", token, "user_id", ownerId, "truck_id", "1",
                "start_lat", "28.6683", "start_lng", "121.4421", "end_lat", "28.6400", "end_lng", "121.4000",
                "start_title", "椒江", "end_title", "黄岩", "start_address", "东环大道88号", "end_address", "劳动北路16号",
                "volumn", "2", "weight", "0.5", "goods_type_id", "1", "car_type_id", "2", "order_type", "0",
                "fahuoren_name", "李", "fahuoren_phone", owner, "shouhuoren_name", "张", "shouhuoren_phone", owner,
                "jiehuo_time", "2026-12-18 09:00").getAsJsonObject("data").get("order_id").getAsString();
        // The pay request alone does not mark the order paid; markPaid is the notice from the
        // payment app.
        call("/cgi-bin/pay", token, "user_id", ownerId, "order_id", orderId, "pay_type", "alipay");
        server.markPaid(Integer.parseInt(orderId));
        return orderId;
    }

    /** An owner whose paid order was cancelled (refunded to the balance); stays signed in. */
    private static void refundedOwner(String owner) {
        String token = signIn(owner, "0");
        String ownerId = sp().getString("user_id", "");
        // Cancelling a paid order refunds its amount to the owner's balance.
        call("/cgi-bin/cancell_order", token, "user_id", ownerId, "order_id", paidOrder(token, ownerId, owner));
    }

    /** MainActivity of the signed-in user → 我的 → 钱包 (the driver's tabs, or the owner's). */
    private static QianBaoActivity openWallet() {
        MainActivity main = launch(MainActivity.class, null);
        waitFor("home tabs", () -> main.findFragment(MainDriverFragment.class) != null
                || main.findFragment(MainFragment.class) != null);
        // The kind of home fragment shows whether the signed-in user is a driver.
        boolean driver = main.findFragment(MainDriverFragment.class) != null;
        // A driver's wallet needs the certification status loaded first; an owner passes at once.
        waitFor("user info", () -> !driver || sp().getInt("auth_user_status", 0) >= 4);
        // The 我的 tab is rb_home_3 in the driver's tabs and rb_home_4 in the owner's.
        tap(main.findViewById(driver ? R.id.rb_home_3 : R.id.rb_home_4));
        tap(main.findViewById(R.id.wode_ll_qianbao));
        QianBaoActivity wallet = follow(main, QianBaoActivity.class);
        waitFor("wallet", () -> wallet.findFragment(QianBaoFrag.class) != null);
        TextView money = wallet.findViewById(R.id.qianbao_money);
        // Returns only after the balance has loaded, so callers must already have money or this
        // wait does not end with a result.
        waitFor("balance", () -> !money.getText().toString().equals("0.00"));
        return wallet;
    }

    /** The pay password as the password screen sets it: an SMS code, then user_pay_pass. */
    private static void setPayPass(String token, String mobile, String pass) {
        // The same timestamp value is sent with the SMS request and with user_pay_pass.
        post("/public/send_sms?mobile=" + mobile + "&timestamp=1");
        call("/cgi-bin/user_pay_pass", token, "user_id", sp().getString("user_id", ""), "mobile", mobile,
                "timestamp", "1", "code", server.lastCode(mobile), "pay_pass", pass);
    }

    /** 提现 in the wallet, once the cards have loaded. */
    private static TiXianFrag openWithdrawal(QianBaoActivity wallet) {
        tap(wallet.findViewById(R.id.qianbao_tixian));
        screen(wallet, TiXianFrag.class);
        // The latest dialog here is the loading dialog of the card list; its closing means the
        // cards are in.
        waitFor("cards", () -> !ShadowDialog.getLatestDialog().isShowing()); // the loading dialog
        return wallet.findFragment(TiXianFrag.class);
    }

    /** Waits until the wallet shows a screen of the given type; its view. */
    private static View screen(QianBaoActivity wallet, Class<? extends SupportFragment> type) {
        // Both the fragment and its view must exist before the view can be returned.
        waitFor(type.getSimpleName(), () -> wallet.findFragment(type) != null && wallet.findFragment(type).getView() != null);
        return wallet.findFragment(type).getView();
    }

    /** Types digits into the PasswordView of the dialog, as the soft keyboard does. */
    private static void type(android.app.Dialog dialog, String digits) {
        PasswordView box = find(dialog.getWindow().getDecorView(), PasswordView.class);
        // The digits are committed as one piece of text, which fills the box and submits the
        // password.
        box.onCreateInputConnection(new EditorInfo()).commitText(digits, 1);
    }

    /** 添加银行卡: the card number, then 绑卡; waits until the screen has closed. */
    private static void addCard(QianBaoActivity wallet, String number) {
        View add = screen(wallet, AddYinHangKaFrag.class);
        // The add-card screen is pre-filled with the real name and ID number that certifiedDriver
        // uploaded.
        assertEquals("王师傅", text(add, R.id.add_yinhangka_name));
        assertEquals("11010519491231002X", text(add, R.id.add_yinhangka_id));
        ((EditText) add.findViewById(R.id.add_yinghangka_kahao)).setText(number);
        tap(add.findViewById(R.id.add_yinghangka_bangka));
        // The screen closing is the sign that the card was added.
        waitFor("card added", () -> wallet.findFragment(AddYinHangKaFrag.class) == null);
        assertEquals("添加银行卡成功!", ShadowToast.getTextOfLatestToast());
    }

    /** Calls the withdrawal screen's private step that a service's positive answer leads to. */
    private static void answer(TiXianFrag tixian, String step, String value) {
        try {
            // Looks up a private one-String method of TiXianFrag by name; setAccessible allows
            // calling it.
            java.lang.reflect.Method m = TiXianFrag.class.getDeclaredMethod(step, String.class);
            m.setAccessible(true);
            m.invoke(tixian, value);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure, including a missing method, is turned into a test failure.
            throw new AssertionError(e);
        }
    }

    /** The first TextView under root showing the text. */
    private static View withText(View root, String text) {
        // Searches depth-first, so among several matches the first in layout order wins; null if
        // none.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
