/*
 * Robolectric tests that open screens the launcher never reaches, starting each one the way the
 * app's own code starts it. Each test signs in, seeds data through `post` requests, then launches
 * an activity or dialog, fills it in, taps its rows, and checks the intents, toasts, results or
 * stored orders that come out. Several checks read shared, latest-wins state: `ShadowToast`'s last
 * toast, `ShadowDialog`'s last dialog, the `RxBus` singleton, shared preferences and
 * `ModelManager`'s cache. The helpers at the end wait for fragments, rows and holders before
 * acting, because the views appear only after queued work has run. `answer` returns a child
 * activity's result to the activity that asked for it.
 */
package com.welretro.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.google.gson.Gson;
import com.welretro.android.app.AppConstants;
import com.welretro.android.base.view.BasePresenterFragment;
import com.welretro.android.model.ModelManager;
import com.welretro.android.model.bean.MapMarkBean;
import com.welretro.android.model.bean.ParmsXiaDanBean;
import com.welretro.android.model.bean.ReadStateBean;
import com.welretro.android.model.bean.TYZBean;
import com.welretro.android.presenter.driver.SecrchDiZhiPresenter;
import com.welretro.android.utils.DateUtils;
import com.welretro.android.utils.rxjava.RxBus;
import com.welretro.android.view.MainActivity;
import com.welretro.android.view.activity.driver.DrverDingDanDeailActivity;
import com.welretro.android.view.activity.driver.SecrhDiZhiActivity;
import com.welretro.android.view.activity.user.DiZhiDetailActivity;
import com.welretro.android.view.activity.user.DingDanDeailActivity;
import com.welretro.android.view.activity.user.SelectDiZhiActivity;
import com.welretro.android.view.activity.user.SelectSearchCityActivity;
import com.welretro.android.view.activity.user.TYZDingDanDeailActivity;
import com.welretro.android.view.activity.user.TYZMapActicity;
import com.welretro.android.view.activity.user.TYZSelectCityActivity;
import com.welretro.android.view.activity.user.XiaDanActivity2;
import com.welretro.android.view.activity.user.XiaDanTXZActivity;
import com.welretro.android.view.dialog.driver.WuLiuZXDialog;
import com.welretro.android.view.fragment.MainDriverFragment;
import com.welretro.android.view.fragment.driver.SecrhDiZhiFragment;
import com.welretro.android.view.fragment.user.WuLiuZXDetailFrag;
import com.welretro.android.view.fragment.user.XiaDanTYZFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.SupportActivity;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens that nothing on the launcher's path opens, run from where the code starts them. */
public class OrphanScreensTest extends AppTestBase {

    /**
     * A consignment order is placed near the point the driver searches around. The driver's nearby
     * stations fill the dialog, and the first centre's detail list is expected to show that order
     * and open the driver's order detail for it.
     */
    @Test
    public void logisticsCentreListsTheOrdersLeavingFromIt() {
        // The owner signs in with "0" and the driver below with "1". Both tests that place orders
        // post `apply_order` before the order itself.
        String owner = signIn("13800090001", "0");
        post("/cgi-bin/apply_order?access_token=" + owner);
        // The id comes from `data.order_id` in the reply and is kept to match the extra the detail
        // screen is started with.
        String orderId = post("/cgi-bin/addConsignOrder?access_token=" + owner + "&pay_way=0&city_id=310100&volumn=2&weight=1"
                + "&start_lat=28.6683&start_lng=121.4421&goods_type_id=1&fahuoren_name=A&fahuoren_phone=13800090001"
                + "&shouhuoren_name=B&shouhuoren_phone=13800090002&jiehuo_time=2030-01-01%2008:00")
                .getAsJsonObject("data").get("order_id").getAsString();
        String driver = signIn("13800090003", "1");
        // The search point lies close to the order's start (28.6683, 121.4421), and `distance=100`
        // widens the radius around it.
        MapMarkBean stations = new Gson().fromJson(post("/cgi-bin/getNearByStations?access_token=" + driver
                + "&myLatitude=28.67&myLongitude=121.44&distance=100"), MapMarkBean.class);

        // The map view meant to open this dialog is named nowhere; the dialog needs only a page to start
        // from, here the driver's home.
        MainActivity main = launch(MainActivity.class, null);
        MainDriverFragment host = fragment(main, MainDriverFragment.class);
        // The dialog takes its host fragment and the station list straight from the server's
        // reply, so no map screen is needed.
        new WuLiuZXDialog(host, stations.getData().getResult()).show();
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_wuliuzhongxin_recy);
        tapRow(rows, 0);
        fragment(main, WuLiuZXDetailFrag.class);
        // The centre's list loads after the fragment appears, so the test waits until this address
        // is shown on the page.
        waitFor("the centre's orders", () -> shows(main, "东环大道88号椒江托运站"));
        tapRow(main.findViewById(R.id.wuliu_detail_recy), 0);
        // `getNextStartedActivity` removes the intent from the shadow's queue, so the two asserts
        // after it read the same captured intent.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DrverDingDanDeailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(orderId, detail.getStringExtra("order_id"));
    }

    @Test
    public void addressSearchAsksAMapAndPostsThePick() throws Exception {
        // This test types an address, feeds AMap-style tips straight to the presenter, and expects
        // the tapped tip to be posted on `RxBus` before the page closes.
        SecrhDiZhiActivity activity = launch(SecrhDiZhiActivity.class, null);
        SecrhDiZhiFragment page = fragment(activity, SecrhDiZhiFragment.class);
        ((EditText) activity.findViewById(R.id.secrh_edit)).setText("椒江区政府");
        // The real lookup under Robolectric ends in this toast. Waiting for it means the fake
        // answer below cannot be overwritten by a late real one.
        waitFor("AMap's answer", () -> "没有搜索到".equals(ShadowToast.getTextOfLatestToast()));

        // What AMap's cloud would answer: one tip with a point, one (a city) without.
        Tip tip = new Tip();
        tip.setName("椒江区人民政府");
        tip.setDistrict("浙江省台州市椒江区");
        tip.setAdcode("331002");
        tip.setPostion(new LatLonPoint(28.6760, 121.4420));
        // The city comes first in the list, yet row 0 yields the other tip. The asserts therefore
        // expect tips without a point to be left out of the rows.
        Tip city = new Tip();
        city.setName("台州市");
        List<ReadStateBean> picked = new ArrayList<>();
        // The subscription is made before the tap so the posted pick is caught. `picked` collects
        // every `ReadStateBean` posted from here on.
        RxBus.newInstance().toFlowable(ReadStateBean.class).subscribe(picked::add);
        // The presenter is taken from the fragment by reflection, and its input-tips callback is
        // called directly with the success code.
        presenter(page, SecrchDiZhiPresenter.class).onGetInputtips(Arrays.asList(city, tip), AMapException.CODE_AMAP_SUCCESS);
        tapRow(activity.findViewById(R.id.secrh_recy), 0);
        assertEquals("椒江区人民政府", picked.get(0).getId());
        assertEquals(28.6760, picked.get(0).getLatitude(), 1e-6);
        assertEquals(AppConstants.TYPE_EVENT_SLEECT_DIZHI, picked.get(0).realmGet$ENENT_TYPE());
        // Picking closes the search page.
        assertTrue(activity.isFinishing());
    }

    /**
     * The test builds the order draft the station list would send, goes through the city picker,
     * the address event, the quote sheet and the receiver form, then checks the order the server
     * stored.
     */
    @Test
    public void stationLineOrderGoesFromTheLineToAConsignmentOrder() {
        String token = signIn("13800090005", "0");
        post("/cgi-bin/apply_order?access_token=" + token);
        // The goods type and the sender kept from the last order (as their pickers store them).
        sp().putString("goods_id", "1");
        sp().putString("goods_name", "日用百货");
        sp().putString("packKind", "纸箱");
        sp().putString("dizhi_fahuo_name", "王五");
        sp().putString("dizhi_fahuo_phone", "13800090005");
        // The station list's line tap (HomeTYZFragmentTEST): the nearest station's first line.
        TYZBean.DataBean.StationsBean station = new Gson().fromJson(post("/cgi-bin/get_stations?access_token=" + token
                + "&myLat=28.67&myLng=121.44"), TYZBean.class).getData().getStations().get(0);
        // The first line of the first station in the reply is copied field by field into the
        // draft.
        TYZBean.DataBean.StationsBean.LinesBean line = station.getLines().get(0);
        ParmsXiaDanBean bean = new ParmsXiaDanBean();
        bean.setStart_near_name(line.getStart_station());
        bean.setEnd_near_name(line.getEnd_station());
        bean.setStart_near_name_address(line.getStart_address());
        bean.setEnd_near_name_address(line.getEnd_address());
        bean.setStart_near_lat(line.getStart_lat());
        bean.setStart_near_lng(line.getStart_lng());
        bean.setEnd_near_lat(line.getEnd_lat());
        bean.setEnd_near_lng(line.getEnd_lng());
        bean.setLine_id(line.getId());
        bean.setStart_station_id(station.getId());

        // The draft travels under the extra `parmBean`.
        XiaDanTXZActivity form = launch(XiaDanTXZActivity.class, new Intent().putExtra("parmBean", bean));
        fragment(form, XiaDanTYZFragment.class);
        // The line is shown as its start station, an arrow, then its end station.
        assertTrue(texts(form).contains("椒江托运站 → 西湖托运站"));
        form.findViewById(R.id.xiadan_tyz_button_next).performClick();
        // Pressing next with no destination city is refused with this toast.
        assertEquals("请选择目的城市", ShadowToast.getTextOfLatestToast());
        // Typing "shanghai" filters the cities, so row 0 is the one expected to come back as 上海城区.
        answer(form, SelectSearchCityActivity.class, cities -> {
            RecyclerView list = cities.findViewById(R.id.city_cp_city_recyclerview);
            waitFor("cities", () -> list.getAdapter().getItemCount() > 0);
            ((EditText) cities.findViewById(R.id.city_select_search1)).setText("shanghai");
            tapRow(list, 0);
        });
        assertEquals("上海城区", ((TextView) form.findViewById(R.id.xiadan_tyz_text_city)).getText().toString());
        form.findViewById(R.id.xiadan_tyz_ll_songhuo).performClick();
        // The address picker is only checked as started. Its answer is posted on `RxBus` below,
        // the same event type the search page posts.
        assertEquals(SelectDiZhiActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        ReadStateBean to = new ReadStateBean();
        to.setId("南京路步行街");
        to.setCity("上海市黄浦区");
        to.setAdcode("310101");
        to.setLatitude(31.2350);
        to.setLongitude(121.4750);
        to.realmSet$ENENT_TYPE(AppConstants.TYPE_EVENT_SLEECT_DIZHI);
        RxBus.newInstance().post(to);
        waitFor("the delivery address", () -> texts(form).contains("南京路步行街"));
        ((EditText) form.findViewById(R.id.xiadan_tyz_et_tiji)).setText("2");
        ((EditText) form.findViewById(R.id.xiadan_tyz_et_zhongliang)).setText("0.5");
        ((EditText) form.findViewById(R.id.xiadan_tyz_et_jianshu)).setText("3");
        userPause();
        form.findViewById(R.id.xiadan_tyz_button_next).performClick();

        // Pressing next with a city, an address and sizes filled in opens the map screen.
        TYZMapActicity map = follow(form, TYZMapActicity.class);
        // The quote sheet is recognised by its pay row, because other dialogs may be the latest
        // one first.
        waitFor("the quote", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.xiadan_tyz_ll_zhifu) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The shown price is kept to compare with the stored form.
        String price = ((TextView) sheet.findViewById(R.id.dialog_xiadan_jinqian)).getText().toString();
        sheet.findViewById(R.id.dialog_xiadan_select_time_text).performClick();
        waitFor("the picker's first pick", () -> true);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        sheet.findViewById(R.id.dialog_xiadan_button_queding).performClick();
        // With no receiver set, the sheet refuses to confirm.
        assertEquals("请补充收货人信息!", ShadowToast.getTextOfLatestToast());
        map.findViewById(R.id.xiadan_rl_shou).performClick();
        answer(map, DiZhiDetailActivity.class, contact -> {
            ((EditText) contact.findViewById(R.id.dizhi_detail_et_name)).setText("赵六");
            ((EditText) contact.findViewById(R.id.dizhi_detail_et_phone)).setText("13800090006");
            contact.findViewById(R.id.dizhi_detail_button_queding).performClick();
        });
        // After the receiver form answers, the same sheet confirms again.
        sheet.findViewById(R.id.dialog_xiadan_button_queding).performClick();
        waitFor("the order", () -> shadowOf(map).peekNextStartedActivity() != null);

        Intent detail = shadowOf(map).getNextStartedActivity();
        assertEquals(TYZDingDanDeailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getBooleanExtra("pay", false));
        Store.Order order = server.store().order(Integer.parseInt(detail.getStringExtra("order_id")));
        // The station-line order is stored with series 3. The truck form's order below is stored
        // with 1.
        assertEquals(3, order.series);
        assertEquals("1", order.form.get("is_need_quhuo"));
        assertEquals("1", order.form.get("is_need_songhuo"));
        assertEquals("南京路步行街", order.form.get("end_address"));
        assertEquals("赵六", order.form.get("shouhuoren_name"));
        assertEquals(price, order.form.get("price"));
        // The stored amount is in hundredths: a shown price of 12.5 must be stored as 1250, and
        // 1250 / 100.0 = 12.5.
        assertEquals(Double.parseDouble(price), order.amount / 100.0, 1e-6);
        // The loading day is today or one of the next two days, its year included.
        String day = order.form.get("jiehuo_time").substring(0, 10);
        // `k * 86400000L` moves now by k whole days, so with k = 1 the loading date must be
        // tomorrow's date part.
        assertTrue(day, Arrays.asList(0, 1, 2).stream().anyMatch(k -> day.equals(DateUtils.formatDateAndTime(System.currentTimeMillis() + k * 86400000L).substring(0, 10))));
    }

    /**
     * Typing "ningbo" should leave Ningbo as row 0. Tapping it sets result code 101 with its name
     * and code, then closes the picker.
     */
    @Test
    public void stationCityPickerAnswersTheChosenCity() {
        signIn("13800090007", "0");
        TYZSelectCityActivity activity = launch(TYZSelectCityActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.city_cp_city_recyclerview);
        waitFor("cities", () -> list.getAdapter().getItemCount() > 0);
        ((EditText) activity.findViewById(R.id.city_select_search1)).setText("ningbo");
        tapRow(list, 0);
        assertEquals(101, shadowOf(activity).getResultCode());
        assertEquals("宁波市", shadowOf(activity).getResultIntent().getStringExtra("city"));
        assertEquals("330200", shadowOf(activity).getResultIntent().getStringExtra("city_id"));
        assertTrue(activity.isFinishing());
    }

    /**
     * The truck form quotes on its own sheet. Confirming it stores an order whose amount is the
     * quoted text and opens the order detail.
     */
    @Test
    public void secondTruckFormQuotesAndPlacesAFullTruckOrder() {
        signIn("13800090008", "0");
        // The app's start keeps get_config as "maininit" (MainPresenter).
        String config = post("/public/get_config").toString();
        // The form is launched only after this cache holds the config.
        ModelManager.newInstance().cacheDataOnNewThread("maininit", config);
        // The write runs on another thread, so the test waits until a read returns the same text.
        waitFor("maininit", () -> config.equals(ModelManager.newInstance().getCacheData("maininit")));
        // The freight tab's draft (HuoYunFragment → XiaDanActivity, extra "date").
        ParmsXiaDanBean bean = new ParmsXiaDanBean();
        bean.setStart_lat(28.6683);
        bean.setStart_lng(121.4421);
        bean.setEnd_lat(28.6501);
        bean.setEnd_lng(121.2705);
        bean.setStart_title("椒江区政府");
        bean.setEnd_title("黄岩区政府");
        bean.setStart_address("台州市椒江区");
        bean.setEnd_address("台州市黄岩区");
        bean.setStart_adcode("331002");
        bean.setEnd_adcode("331003");
        bean.setGoods_type_id("1");
        bean.setFahuoren_name("王五");
        bean.setFahuoren_phone("13800090008");
        bean.setShouhuoren_name("赵六");
        bean.setShouhuoren_phone("13800090009");
        XiaDanActivity2 form = launch(XiaDanActivity2.class, new Intent().putExtra("date", bean));
        waitFor("the truck sheet", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_xiadan_et_tiji) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView price = sheet.findViewById(R.id.dialog_xiadan_jinqian);
        // The price text changes after the quote arrives. Waiting for digits and dots only skips
        // whatever is shown before then.
        waitFor("the quote", () -> price.getText().toString().matches("[0-9.]+"));
        ((EditText) sheet.findViewById(R.id.dialog_xiadan_et_tiji)).setText("1");
        ((EditText) sheet.findViewById(R.id.dialog_xiadan_et_zhongliang)).setText("0.5");
        sheet.findViewById(R.id.dialog_xiadan_select_time_text).performClick();
        waitFor("the picker's first pick", () -> true);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        sheet.findViewById(R.id.dialog_xiadan_button_queding).performClick();
        waitFor("the order", () -> shadowOf(form).peekNextStartedActivity() != null);

        Intent detail = shadowOf(form).getNextStartedActivity();
        assertEquals(DingDanDeailActivity.class.getName(), detail.getComponent().getClassName());
        Store.Order order = server.store().order(Integer.parseInt(detail.getStringExtra("order_id")));
        assertEquals(1, order.series);
        // This order keeps the quote under "amount", where the station-line order used "price".
        assertEquals(price.getText().toString(), order.form.get("amount"));
        assertTrue(form.isFinishing());
    }

    // ---- helpers ----

    private static <T extends SupportFragment> T fragment(SupportActivity activity, Class<T> type) {
        // Both the fragment and its view are awaited, since lookups into its layout find nothing
        // until its view exists.
        waitFor(type.getSimpleName(), () -> activity.findFragment(type) != null
                && activity.findFragment(type).getView() != null);
        return activity.findFragment(type);
    }

    /** Runs the activity `from` started for a result, lets `use` work it, and hands its answer back. */
    private static <T extends Activity> void answer(Activity from, Class<T> type, Consumer<T> use) {
        // The request is only peeked, leaving it queued for `follow`. It is kept so the result can
        // be matched to it below.
        Intent request = shadowOf(from).peekNextStartedActivity();
        T answering = follow(from, type);
        use.accept(answering);
        // A child that has not finished has not set a final result, so the answer would be
        // incomplete.
        assertTrue(answering.isFinishing());
        // This delivers the child's result code and data to `from` as the answer to `request`.
        shadowOf(from).receiveResult(request, shadowOf(answering).getResultCode(), shadowOf(answering).getResultIntent());
        waitFor("the answer", () -> true);
    }

    private static void tapText(View root, String text) {
        List<View> found = new ArrayList<>();
        // `findViewsWithText` needs an `ArrayList`. The first match is clicked, and no match fails
        // with an index error.
        root.findViewsWithText((ArrayList<View>) found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        waitFor("tap", () -> true);
    }

    private static void tapRow(RecyclerView list, int position) {
        // A row's holder exists only once the list has laid it out, so the position is awaited
        // before it is clicked.
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        waitFor("tap", () -> true);
    }

    /**
     * The check matches substrings of any text the activity shows, and returns false when none
     * contains `text`.
     */
    private static boolean shows(Activity activity, String text) {
        for (String t : texts(activity)) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static <P> P presenter(Object view, Class<P> type) throws Exception {
        // The presenter sits in the private field `mPresenter` of `BasePresenterFragment`. `view`
        // must extend that class, and `cast` fails if the presenter is of another type.
        Field f = BasePresenterFragment.class.getDeclaredField("mPresenter");
        f.setAccessible(true);
        return type.cast(f.get(view));
    }
}
