/*
 * Robolectric tests of startup and the main screen against the test server, with no login. They
 * cover splash through the permission screen to MainActivity, switching tabs, leaving by pressing
 * back twice, home rows, the banner and a fixed entry opening WebActivity, and restoring the shown
 * tab after recreation. Expected titles, counts and URLs are read from the same API the app calls,
 * so they follow the server's data rather than constants. The exception is the fixed entry's URL.
 */
package com.md.youjin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.md.youjin.app.App;
import com.md.youjin.ui.activity.MainActivity;
import com.md.youjin.ui.activity.SplashActivity;
import com.md.youjin.ui.activity.WebActivity;
import com.md.youjin.ui.fragment.MineFragment;
import com.md.youjin.ui.fragment.SucaiFragment;

import com.mylhyl.acp.AcpActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The start, the four tabs and the home tab. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @Test
    public void startReachesHomeWithServerItems() {
        Application app = RuntimeEnvironment.getApplication();
        // setup takes the splash through create, start and resume. Its first started intent is the
        // permission screen.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The permission screen the splash opens, answered as the system does when the user grants.
        Intent ask = shadowOf(app).getNextStartedActivity();
        // The splash is paused while the permission screen is in front and resumed after it
        // finishes, matching the lifecycle Android runs.
        splash.pause();
        AcpActivity acp = Robolectric.buildActivity(AcpActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(acp).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // A zero-filled result array means PERMISSION_GRANTED (0) for every requested permission.
        acp.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        assertTrue(acp.isFinishing());
        splash.resume();
        // Advances the main looper's clock by 500 ms, so the splash's posted delayed work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        List<Intent> mains = new ArrayList<>();
        // Drains every intent started so far and keeps only those aimed at MainActivity. Exactly
        // one must exist.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null
                    && MainActivity.class.getName().equals(started.getComponent().getClassName())) {
                mains.add(started);
            }
        }
        assertEquals(1, mains.size());
        assertTrue(splash.get().isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mains.get(0)).setup().get();
        RecyclerView list = main.findViewById(R.id.recycler_classify);
        TestSupport.waitFor(() -> list.getChildCount() > 0);
        // The first row must show page 1's first item: its title and its share count.
        assertEquals(firstHomeItem().getString("title"), TestSupport.text(list.getChildAt(0), R.id.tv_title));
        assertEquals(firstHomeItem().getString("shareTimes"),
                TestSupport.text(list.getChildAt(0), R.id.tv_num_zhuanfa));
    }

    @Test
    public void tabSwitchShowsItsFragmentAndBackTwiceLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_sucai).performClick();
        // Idling commits the fragment transaction that the tab click scheduled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SucaiFragment.class, shownFragment(main));
        // The first back press only shows the toast. The second one finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeRowOpensWebActivityWithItsUrl() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recycler_classify);
        TestSupport.waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The row's targetUrl travels in the "data" extra.
        assertEquals(firstHomeItem().getString("targetUrl"), web.getStringExtra("data"));
    }

    @Test
    public void bannerAndFixedEntriesOpenTheirPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The banner view's first child is its ViewPager, whose pages are added after the banner
        // data loads.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        TestSupport.waitFor(() -> banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        JSONObject first = App.getInstance().getApiManager().create(ApiService.class).getBanners().blockingFirst()
                .getJSONObject("data").getJSONArray("lbBanners").getJSONObject(0);
        assertEquals(first.getString("targetUrl"), web.getStringExtra("data"));
        // The fixed entry opens a constant URL, not one taken from the server.
        main.findViewById(R.id.ll_pinpai).performClick();
        assertEquals("http://h5.example/index.html#/ppgs",
                shadowOf(main).getNextStartedActivity().getStringExtra("data"));
    }

    @Test
    public void recreatedActivityShowsTheSavedTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tv_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate saves and restores instance state, so the shown tab must come back from saved
        // state rather than from the default tab.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MineFragment.class, shownFragment(controller.get()));
        // There are exactly two fragments after recreation, so restoring left no extra copies.
        assertEquals(2, controller.get().getSupportFragmentManager().getFragments().size());
    }

    private static JSONObject firstHomeItem() {
        return App.getInstance().getApiManager().create(ApiService.class).getHomeList(1).blockingFirst()
                .getJSONObject("data").getJSONArray("list").getJSONObject(0);
    }

    /** The one tab fragment type not hidden. */
    private static Class<?> shownFragment(MainActivity main) {
        // distinct merges fragments of the same class. The assertion then requires exactly one
        // visible type.
        List<Class<?>> shown = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> !f.isHidden()).map(Object::getClass).distinct().collect(Collectors.toList());
        assertEquals(1, shown.size());
        return shown.get(0);
    }
}
