package com.md.youjin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The start (the host's part only): starts the stubs/ server, launches the manifest's LAUNCHER activity as
 * Android does, grants the permissions it asks for as a user would, follows the activities the app starts
 * (pausing the one below, resuming it when the top one finishes), idles the main looper until the home tab
 * shows the server's banner and list, then prints the visible texts and draws the screen to
 * target/start.png. Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Activity> answered = new ArrayList<>();
    private Bitmap frame;

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        long end = System.currentTimeMillis() + 30_000;
        while (!homeShown() && System.currentTimeMillis() < end) {
            step(app);
        }
        // Let the images (loaded on Glide's threads) arrive and settle.
        for (long settle = System.currentTimeMillis() + 1500; System.currentTimeMillis() < settle; ) {
            step(app);
        }
        Activity top = top();
        View root = top.getWindow().getDecorView();
        System.out.println("Screen: " + top.getClass().getSimpleName());
        for (String text : visibleTexts(root, new ArrayList<>())) {
            System.out.println("  " + text);
        }
        int w = root.getResources().getDisplayMetrics().widthPixels;
        int h = root.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File png = new File("target", "start.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    /** One turn of the host: start what was asked for, answer permission requests, close finished screens. */
    private void step(Application app) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null && next.getComponent() == null) {
            // The system's permission dialog: answered below, as the user would.
            System.out.println("System screen " + next.getAction());
            return;
        }
        if (next != null) {
            open(next);
            return;
        }
        Activity top = top();
        ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
        if (request != null && !answered.contains(top)) {
            answered.add(top);
            System.out.println("Granting " + Arrays.toString(request.requestedPermissions));
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            return;
        }
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            if (c.get().isFinishing()) {
                boolean wasTop = c.get() == top;
                stack.remove(c);
                if (wasTop) {
                    c.pause();
                }
                c.stop().destroy();
                if (wasTop && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).resume();
                }
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        drawFrame();
        Thread.sleep(20);
    }

    /** Draws the top screen as the display does each frame; drawable animations (Glide's crossfade) advance on draw. */
    private void drawFrame() {
        View root = top().getWindow().getDecorView();
        if (frame == null) {
            frame = Bitmap.createBitmap(root.getResources().getDisplayMetrics().widthPixels,
                    root.getResources().getDisplayMetrics().heightPixels, Bitmap.Config.ARGB_8888);
        }
        root.draw(new Canvas(frame));
    }

    /** Starts the activity an intent names, over the current one, as the system would. */
    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        System.out.println("Starting " + intent.getComponent().getClassName());
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause();
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.add(Robolectric.buildActivity(type, intent).setup());
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** The home tab's banner and list both hold the server's items. */
    private boolean homeShown() {
        View root = top().getWindow().getDecorView();
        View list = root.findViewById(R.id.recycler_classify);
        View banner = root.findViewById(R.id.banner);
        return list instanceof RecyclerView && ((RecyclerView) list).getChildCount() > 0
                && banner != null && pages(banner) > 0;
    }

    private static int pages(View view) {
        if (view instanceof ViewPager) {
            return ((ViewPager) view).getChildCount();
        }
        int n = 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            n += pages(((ViewGroup) view).getChildAt(i));
        }
        return n;
    }

    private static List<String> visibleTexts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())
                && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup && view.isShown()) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
