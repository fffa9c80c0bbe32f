package com.md.youjin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jchou.commonlibrary.utils.prefs.SpUtils;
import com.md.youjin.app.App;
import com.md.youjin.stub.StubServer;

import java.io.File;
import java.util.Map;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import okhttp3.HttpUrl;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the tests share: the stubs/ server on the app's default base URL (fresh seed state for each
 * test), a login as one of its seed users, waiting for Rx answers on the main looper, and starting
 * the activity that a screen asked Android to start.
 */
public final class TestSupport {
    /** Seed users of the stubs/ server (password 123456): the upline and two members of its team. */
    public static final String UPLINE = "13800000001";
    public static final String MEMBER = "13800000002";

    private TestSupport() {
    }

    /**
     * Starts the stubs/ server on the port of the app's base-URL setting, once per JVM, and puts it
     * back in its seed state. Also clears what a previous test may leave in static state: ButterKnife's
     * click debounce flag (turned on again only when the main looper runs after a click) and
     * FileProvider's cache of the previous app's directories.
     */
    public static void startServer() {
        StubServer.start(HttpUrl.get(App.baseUrl).port());
        StubServer.reset();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** Logs in through the app's own ApiService and saves the token as LoginActivity does. */
    public static void login(String mobile) {
        JSONObject answer = App.getInstance().getApiManager().create(ApiService.class)
                .login(new RequestParams(new String[]{"mobile", "password"}, new Object[]{mobile, "123456"}).build())
                .blockingFirst();
        SpUtils.putString("token", answer.getJSONObject("data").getString("token"));
    }

    /** Idles the main looper until the condition holds (10 s at most), then asserts it. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** The text of a TextView, for assertions. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The index-th title of a MySlidingTabLayout (its titles stand in a strip inside the scroll view). */
    public static View tab(View tabLayout, int index) {
        return ((ViewGroup) ((ViewGroup) tabLayout).getChildAt(0)).getChildAt(index);
    }

    /**
     * Puts a picture file into the device's MediaStore, as the gallery holds it: returns its images
     * Uri, whose DATA column gives the file's path.
     */
    public static Uri mediaStoreImage(File file) {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
                cursor.addRow(new Object[]{file.getPath()});
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                return "image/png";
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
    }

    /** Starts the activity that {@code from} asked Android to start last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue("started " + intent.getComponent(), type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
