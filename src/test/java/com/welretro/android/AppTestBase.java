package com.welretro.android;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welretro.android.model.ModelManager;
import com.welretro.android.model.db.RealmDBUtil;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.view.MainActivity;
import com.welretro.android.view.fragment.MainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.FreightServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the server stand-in: one server for the whole test run
 * (the app's HTTP client reads its address once), the main looper driven by {@link #waitFor}.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {

    protected static FreightServer server;

    /** Activities launched by a test; destroyed after it so their bus listeners leave with them. */
    private static final List<ActivityController<?>> launched = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = new FreightServer(0);
            server.start();
            System.setProperty("welretro.server", server.url());
        }
        // Each test is a new app process: the app's cached Realm and model, and FileProvider's
        // cached paths, would otherwise outlive the test's files folder.
        forget(RealmDBUtil.class, "mRealm");
        forget(ModelManager.class, "instance");
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
    }

    private static void forget(Class<?> holder, String staticField) throws Exception {
        Field cached = holder.getDeclaredField(staticField);
        cached.setAccessible(true);
        cached.set(null, null);
    }

    @After
    public void destroyActivities() {
        // Runs what the test left queued, e.g. ButterKnife's re-enabling of clicks after a tap.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : launched) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished or destroyed by the app itself
            }
        }
        launched.clear();
    }

    /** Runs the main looper until the condition holds (background requests answer meanwhile). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets a second pass, as between two taps of a user (AppUtil.isNotFastClick drops faster ones). */
    protected static void userPause() {
        long end = System.currentTimeMillis() + 1100;
        waitFor("a second", () -> System.currentTimeMillis() >= end);
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        launched.add(controller);
        return controller.setup().get();
    }

    /** Starts, as the system would, the activity that the given one asked for. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to be started, got " + next);
        }
        return launch(expected, next);
    }

    /** The texts of the visible TextViews (buttons and edits included) under the activity's window. */
    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    protected static List<String> texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    /** The non-empty texts of the visible TextViews under root. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A tap on the view (it must take clicks), then the looper runs (ButterKnife takes one click per frame). */
    protected static void tap(View view) {
        assertTrue("not clickable: " + view, view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The owner's home tab page of the given type. */
    protected static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        for (Fragment f : main.findFragment(MainFragment.class).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The first view of the given type under root (root included), or null. */
    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** POSTs to the server stand-in as the app would (parameters in the query) and returns the reply. */
    protected static JsonObject post(String pathAndQuery) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + pathAndQuery).openConnection();
            c.setRequestMethod("POST");
            try (InputStream in = c.getInputStream()) {
                return new JsonParser().parse(new String(readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Signs the mobile in on the server (SMS code, login, role "0" owner / "1" driver / null none) and
     * keeps the session as the login screen does (SP token and user_id); returns the token.
     */
    protected static String signIn(String mobile, String userType) {
        post("/public/send_sms?mobile=" + mobile);
        JsonObject data = post("/public/user_login?client_type=0&mobile=" + mobile + "&code=" + server.lastCode(mobile))
                .getAsJsonObject("data");
        String userId = data.get("user_id").getAsString();
        String token = data.getAsJsonObject("token").get("access_token").getAsString();
        if (userType != null) {
            post("/cgi-bin/change_role?access_token=" + token + "&user_id=" + userId + "&user_type=" + userType);
        }
        sp().putString("token", token);
        sp().putString("user_id", userId);
        return token;
    }

    /** A multipart request as the app's upImage sends it: the parts (tiny photos), parameters in the query. */
    protected static JsonObject upload(String pathAndQuery, String... parts) {
        try {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String part : parts) {
                body.addFormDataPart(part, part + ".jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3}));
            }
            Request request = new Request.Builder().url(server.url() + pathAndQuery).post(body.build()).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                JsonObject reply = new JsonParser().parse(response.body().string()).getAsJsonObject();
                assertEquals(reply.toString(), 0, reply.get("status").getAsInt());
                return reply;
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** upload_single as the certification screens send it (part "image"); returns the file path. */
    protected static String upload(String token) {
        return upload("/cgi-bin/upload_single?access_token=" + token, "image").get("data").getAsString();
    }

    /**
     * Taps a photo slot, chooses 拍照 (camera permission granted) or 相册 in the photo dialog, and
     * answers as the camera or gallery app would: a JPEG written to the requested output, or handed
     * back as a file Uri.
     */
    protected static void answerPhoto(Activity host, int slot, boolean camera) throws Exception {
        tap(host.findViewById(slot));
        Dialog sheet = ShadowDialog.getLatestDialog();
        if (camera) {
            shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        tap(sheet.findViewById(camera ? R.id.dialog_camera_paizhao : R.id.dialog_camera_xiangce));
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        Intent answer = null;
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
            Uri output = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (OutputStream out = host.getContentResolver().openOutputStream(output)) {
                jpeg(out);
            }
        } else {
            assertEquals(Intent.ACTION_PICK, asked.intent.getAction());
            File picked = File.createTempFile("album", ".jpg");
            try (OutputStream out = new FileOutputStream(picked)) {
                jpeg(out);
            }
            answer = new Intent().setData(Uri.fromFile(picked));
        }
        shadowOf(host).receiveResult(asked.intent, Activity.RESULT_OK, answer);
    }

    private static void jpeg(OutputStream out) {
        Bitmap bitmap = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }

    protected static SPUtils sp() {
        return SPUtils.newInstance();
    }
}
