/*
 * Robolectric tests that walk the app's start path, from the first-launch guide through the
 * permission gate and SMS login to the owner and driver home screens, the role chooser and an
 * expired session. Each test sets up shared preferences and a user on the test server (signIn with
 * role "0", "1" or null), launches an activity, then polls with waitFor until the asynchronous
 * screen or server change appears before asserting. The private helpers find the page, tab or
 * started activity currently in front, so the assertions do not depend on timing. One test changes
 * the server's shared version code and puts it back in finally, so later tests still see no update
 * prompt.
 */
package com.welretro.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.welretro.android.model.ModelManager;
import com.welretro.android.model.bean.RealmCityBean;
import com.welretro.android.model.db.RealmDBUtil;
import com.welretro.android.view.MainActivity;
import com.welretro.android.view.activity.SplashActivity;
import com.welretro.android.view.activity.user.LoginActivity;
import com.welretro.android.view.fragment.HomeDriverMyFragment;
import com.welretro.android.view.fragment.HomeMyFragment;
import com.welretro.android.view.fragment.HomeTYZFragment;
import com.welretro.android.view.fragment.MainDriverFragment;
import com.welretro.android.view.fragment.MainFragment;
import com.welretro.android.view.fragment.SplashFrag;
import com.welretro.android.view.fragment.StartFrag;
import com.welretro.android.view.fragment.doubl.XiaoXiFrag;
import com.welretro.android.view.fragment.driver.MainDriverHuoYunFragment;
import com.welretro.android.view.fragment.user.HuoYunFragment;
import com.welretro.android.view.fragment.user.LoginCodeFrag;
import com.welretro.android.weight.PasswordView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import server.Store;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start path: guide, permission gate, SMS login, the two home screens and the role chooser. */
public class StartTest extends AppTestBase {

    /**
     * The exact permissions and order the splash requests; the test compares them as lists, so the
     * order matters too. fromLauncher grants the same set so the splash can move on without
     * asking.
     */
    private static final String[] SPLASH_PERMISSIONS = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE,
            ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION};

    @Test
    public void firstLaunchShowsTheGuide() {
        // Nothing in the preferences marks a previous launch here, so the splash starts with the
        // guide fragment.
        SplashActivity activity = launch(SplashActivity.class, null);
        waitFor("guide", () -> activity.findFragment(StartFrag.class) != null);
        assertTrue(activity.getApplication() instanceof com.welretro.android.app.MyApplication);
        ViewPager pages = find(activity.findViewById(R.id.start_flybanner), ViewPager.class);
        // The guide has four pages, so index 3 below is the last one.
        assertEquals(4, pages.getAdapter().getCount());
        assertTrue(texts(activity).contains("跳过"));
        // The last page leads on to the splash; back returns to the guide, whose 跳过 does the same.
        pages.setCurrentItem(3, false);
        waitFor("last page laid out", () -> pageShown(pages) != null);
        pageShown(pages).performClick();
        waitFor("splash", () -> activity.findFragment(SplashFrag.class) != null);
        // Back from the splash pops it and leaves the guide in front again.
        activity.onBackPressed();
        waitFor("guide again", () -> activity.findFragment(SplashFrag.class) == null);
        activity.findViewById(R.id.start_tiaoguo).performClick();
        waitFor("splash after 跳过", () -> activity.findFragment(SplashFrag.class) != null);

        // A second launch goes straight to the splash, so the guide run must have recorded that
        // the first launch is over; the other tests reach this state by setting is_first to false
        // by hand.
        SplashActivity next = launch(SplashActivity.class, null);
        waitFor("splash at once", () -> next.findFragment(SplashFrag.class) != null);
        assertNull(next.findFragment(StartFrag.class));
    }

    @Test
    public void splashAsksForPermissionsThenOpensLoginOrHome() {
        // Skipping the guide makes the splash go directly to its permission request.
        sp().putBoolean("is_first", false);
        // An ActivityController is kept instead of launch so that the activity can later be paused
        // and resumed to simulate returning from the settings page.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity activity = controller.get();
        waitFor("permission request", () -> shadowOf(activity).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(SPLASH_PERMISSIONS), Arrays.asList(asked.requestedPermissions));
        // One result per requested permission, all denied, so the splash takes its refusal branch
        // and shows the dialog.
        int[] refused = new int[asked.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        waitFor("refusal dialog", () -> ShadowDialog.getLatestDialog() != null);
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("权限申请", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        // 去设置 opens the app's own settings page; granted there, the splash asks again on return.
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        shadowOf(activity).getNextStartedActivity(); // the system's permission request
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SPLASH_PERMISSIONS);
        // Resuming is what makes the splash check again; with everything now granted it starts the
        // login screen instead of asking.
        controller.pause().resume();
        waitFor("login screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The splash finishes itself after starting login, so back does not return to it.
        assertTrue(activity.isFinishing());

        // With a signed-in owner, the same launcher path now ends on MainActivity rather than the
        // login screen.
        signIn("13800030001", "0");
        fromLauncher(MainActivity.class);
    }

    @Test
    public void logInWithAnSmsCode() {
        String mobile = "13800030002";
        LoginActivity login = fromLauncher(LoginActivity.class);
        // The agreement dialog has to be accepted before the phone field is used.
        waitFor("agreement", () -> ShadowDialog.getLatestDialog() != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        EditText phone = login.findViewById(R.id.login_edit_phone);
        // Dropping the first digit leaves a ten-digit number, which the screen rejects with a
        // toast and without opening the code screen.
        phone.setText(mobile.substring(1));
        tap(login.findViewById(R.id.login_text_next));
        assertEquals("手机号有误!", ShadowToast.getTextOfLatestToast());
        assertNull(login.findFragment(LoginCodeFrag.class));

        phone.setText(mobile);
        tap(login.findViewById(R.id.login_text_next));
        // The server keeps the last code it issued for each number, so the test reads the code
        // from there instead of an SMS.
        waitFor("SMS code", () -> server.lastCode(mobile) != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE);
        PasswordView code = login.findViewById(R.id.logincode_code);
        // The PasswordView takes input through its InputConnection, as from the soft keyboard, so
        // committing the six digits here is what submits the login.
        code.onCreateInputConnection(new EditorInfo()).commitText(server.lastCode(mobile), 1);
        waitFor("home screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        follow(login, MainActivity.class);
        Store.User user = server.store().userByMobile(mobile);
        // The stored user_id must be the server's id for this number, and the stored token must be
        // accepted by an authenticated request (status 0).
        assertEquals(String.valueOf(user.id), sp().getString("user_id", ""));
        String token = sp().getString("token", "");
        assertEquals(0, post("/cgi-bin/user_info?access_token=" + token).get("status").getAsInt());
    }

    @Test
    public void ownerHomeLoadsTheStartDataAndOpensEachTab() {
        String mobile = "13800030003";
        signIn(mobile, "0");
        // As the push service would leave it after registering.
        sp().putString("device_token", "push-" + mobile);
        // Version 99 on the server makes the app see a newer build and prompt for an update;
        // finally resets it to 1, which driverHomeOpensEachTab relies on.
        server.setVersionCode(99);
        // Emptying the city table forces the home screen to fetch the regions again, which the
        // level-1 wait below then proves.
        RealmDBUtil.newInstance().initRetrofit().executeTransaction(realm -> realm.delete(RealmCityBean.class));
        try {
            MainActivity main = launch(MainActivity.class, null);
            waitFor("owner tabs", () -> main.findFragment(MainFragment.class) != null);
            MainFragment home = main.findFragment(MainFragment.class);
            assertTrue(texts(main).containsAll(Arrays.asList("托运站", "货运", "消息", "我的")));
            // The owner's home opens on the HomeTYZFragment tab.
            assertEquals(HomeTYZFragment.class, shown(home));
            // The tabs are tapped away from the first page and then back to it, so every switch,
            // including the return, is checked.
            assertTabs(main, home, R.id.rb_home_1, HuoYunFragment.class, R.id.rb_home_3, XiaoXiFrag.class,
                    R.id.rb_home_4, HomeMyFragment.class, R.id.rb_home_2, HomeTYZFragment.class);

            waitFor("device token on the server", () -> ("push-" + mobile).equals(server.store().userByMobile(mobile).deviceToken));
            waitFor("regions in Realm", () -> RealmDBUtil.newInstance().initRetrofit()
                    .where(RealmCityBean.class).equalTo("level", 1).findAll().size() > 0);
            // The cached config is compared as text, and the version code appears in it as the
            // quoted string "99".
            waitFor("config cached", () -> String.valueOf(ModelManager.newInstance().getCacheData("maininit"))
                    .contains("\"android_version_code\":\"99\""));
            waitFor("update prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().startsWith("发现新版本"));
            // The positive button starts a VIEW intent on the APK under the test server's URL.
            tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
            Intent download = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals(server.url() + "/files/app-release.apk", download.getDataString());
        } finally {
            server.setVersionCode(1);
        }
    }

    @Test
    public void driverHomeOpensEachTab() {
        signIn("13800030004", "1");
        MainActivity main = launch(MainActivity.class, null);
        waitFor("driver tabs", () -> main.findFragment(MainDriverFragment.class) != null);
        MainDriverFragment home = main.findFragment(MainDriverFragment.class);
        assertTrue(texts(main).containsAll(Arrays.asList("货源", "消息", "我的")));
        assertEquals(MainDriverHuoYunFragment.class, shown(home));
        assertTabs(main, home, R.id.rb_home_2, XiaoXiFrag.class, R.id.rb_home_3, HomeDriverMyFragment.class,
                R.id.rb_home_1, MainDriverHuoYunFragment.class);
        // Waiting for the cached config ensures the update check has run before asserting that no
        // dialog appeared.
        waitFor("config", () -> ModelManager.newInstance().getCacheData("maininit") != null);
        assertNull("no update prompt for the same version", ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void newUserChoosesTheDriverRole() {
        String mobile = "13800030005";
        // A null role leaves the user without a type, so the home screen shows the role chooser
        // instead of tabs.
        signIn(mobile, null);
        MainActivity main = launch(MainActivity.class, null);
        waitFor("role chooser", () -> texts(main).contains("下一步"));
        tap(main.findViewById(R.id.login_select_driver_text));
        tap(main.findViewById(R.id.login_select_next));
        waitFor("driver tabs", () -> main.findFragment(MainDriverFragment.class) != null);
        // The chosen role is saved locally as "1" and also sent to the server, which the next wait
        // checks.
        assertEquals("1", sp().getString("user_type", ""));
        waitFor("role on the server", () -> "1".equals(server.store().userByMobile(mobile).userType));
    }

    @Test
    public void expiredSessionShowsTheLoginScreen() {
        String mobile = "13800030006";
        signIn(mobile, "0");
        MainActivity main = launch(MainActivity.class, null);
        waitFor("owner tabs", () -> main.findFragment(MainFragment.class) != null);
        // Signing in elsewhere ends this session: the next request (the message list) gets 401.
        post("/public/send_sms?mobile=" + mobile);
        post("/public/user_login?client_type=0&mobile=" + mobile + "&code=" + server.lastCode(mobile));
        // Opening the message tab makes the next request, which now gets 401.
        tap(main.findViewById(R.id.rb_home_3));
        waitFor("login screen", () -> main.isFinishing());
        // The default "x" is only returned for an absent key, so "" proves that token and
        // user_type were overwritten with empty strings, not removed.
        assertEquals("", sp().getString("token", "x"));
        assertEquals("", sp().getString("user_type", "x"));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登陆已过期,请重新登陆!", ShadowToast.getTextOfLatestToast());
    }

    /** Launches the app as a returning user who granted the permissions; returns the screen the splash opens. */
    private static <T extends Activity> T fromLauncher(Class<T> expected) {
        sp().putBoolean("is_first", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SPLASH_PERMISSIONS);
        SplashActivity splash = launch(SplashActivity.class, null);
        // peek leaves the started intent in place so follow can take it.
        waitFor("splash to move on", () -> shadowOf(splash).peekNextStartedActivity() != null);
        return follow(splash, expected);
    }

    /** The page view the pager shows now (laid out at its scroll position), or null. */
    private static View pageShown(ViewPager pages) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            // ViewPager lays pages out side by side, so the one whose left edge equals the pager's
            // scroll offset is on screen; with 480-pixel pages, page 3 sits at left 1440 when
            // scrollX is 1440. A zero width means the page is not laid out yet.
            if (page.getWidth() > 0 && page.getLeft() == pages.getScrollX()) {
                return page;
            }
        }
        return null;
    }

    /** The class of the tab page shown in a home fragment. */
    private static Class<?> shown(Fragment home) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            // The home fragments switch tabs by hiding and showing child fragments, so the first
            // child that is not hidden is the current one; null until any is added.
            if (!f.isHidden()) {
                return f.getClass();
            }
        }
        return null;
    }

    /** Taps each tab (id, expected page class, ...) and checks the page it shows. */
    private static void assertTabs(Activity main, Fragment home, Object... tabs) {
        // The varargs come in pairs of an Integer view id and a Class; an odd count throws on
        // tabs[i + 1] and other types fail the casts.
        for (int i = 0; i < tabs.length; i += 2) {
            tap(main.findViewById((Integer) tabs[i]));
            Class<?> expected = (Class<?>) tabs[i + 1];
            waitFor(expected.getSimpleName(), () -> expected == shown(home));
        }
    }
}
