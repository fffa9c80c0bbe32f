package com.md.youjin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.md.youjin.app.App;
import com.md.youjin.ui.activity.MainActivity;
import com.md.youjin.ui.activity.SplashActivity;
import com.md.youjin.ui.activity.WebActivity;
import com.md.youjin.ui.fragment.MineFragment;
import com.md.youjin.ui.fragment.SucaiFragment;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The start, the four tabs and the home tab (issue 7). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @Test
    public void startReachesHomeWithServerItems() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        MainActivity main = TestSupport.next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        RecyclerView list = main.findViewById(R.id.recycler_classify);
        TestSupport.waitFor(() -> list.getChildCount() > 0);
        assertEquals(firstHomeItem().getString("title"), TestSupport.text(list.getChildAt(0), R.id.tv_title));
    }

    @Test
    public void tabSwitchShowsItsFragmentAndBackTwiceLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_sucai).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SucaiFragment.class, shownFragment(main));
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
        assertEquals(firstHomeItem().getString("targetUrl"), web.getStringExtra("data"));
    }

    @Test
    public void recreatedActivityShowsTheSavedTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tv_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MineFragment.class, shownFragment(controller.get()));
    }

    private static JSONObject firstHomeItem() {
        return App.getInstance().getApiManager().create(ApiService.class).getHomeList(1).blockingFirst()
                .getJSONObject("data").getJSONArray("list").getJSONObject(0);
    }

    /** The one tab fragment type not hidden. */
    private static Class<?> shownFragment(MainActivity main) {
        List<Class<?>> shown = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> !f.isHidden()).map(Object::getClass).distinct().collect(Collectors.toList());
        assertEquals(1, shown.size());
        return shown.get(0);
    }
}
