/*
 * Opens MainActivity as MEMBER on the 素材 tab and drives its five pages, chosen by tab index,
 * through the rows the test server returns and the screens they start. These are a web page with a
 * share popup, an image pager, a video player, a PDF viewer, and refresh with load-more. One test
 * starts from the home list instead. Helpers find a page among SucaiFragment's child fragments,
 * scroll a RecyclerView until a row's holder exists, and run the main looper in 20 ms steps until
 * a condition holds. Shares go ahead or are refused with a toast depending on which packages the
 * test registers as installed.
 */
package com.md.youjin.ui.fragment;

import static android.os.Looper.getMainLooper;
import static com.md.youjin.TestSupport.next;
import static com.md.youjin.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jchou.commonlibrary.widget.refreshlayout.RefreshLayout;
import com.jchou.imagereview.ui.ImagePagerActivity;
import com.luck.picture.lib.PictureVideoPlayActivity;
import com.md.youjin.R;
import com.md.youjin.TestSupport;
import com.md.youjin.adapter.SucaiPictureAdapter;
import com.md.youjin.app.App;
import com.md.youjin.ui.activity.MainActivity;
import com.md.youjin.ui.activity.PdfActivity;
import com.md.youjin.ui.activity.WebActivity;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The 素材 tab's five lists and the viewers they open (web page, image pager, video player, PDF). */
@RunWith(RobolectricTestRunner.class)
public class SucaiTest {
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.login(TestSupport.MEMBER);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_sucai).performClick();
        // Waiting for the moment page's view ensures the tab's child fragments are attached before
        // any test selects a tab.
        until(() -> page(SucaiMomentFragment.class) != null);
    }

    @Test
    public void browserSharesPageToWeChat() {
        installed("com.tencent.mm");
        // Switches to the home tab, whose first classify row opens a WebActivity.
        main.findViewById(R.id.tv_main).performClick();
        RecyclerView home = main.findViewById(R.id.recycler_classify);
        row(home, 0).performClick();
        WebActivity web = next(main, WebActivity.class);
        WebView content = web.findViewById(R.id.web_content);
        assertEquals(App.baseUrl + "files/home1.html", shadowOf(content).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, content.getSettings().getMixedContentMode());
        // A page's location request waits for the user's answer.
        List<Boolean> allowed = new ArrayList<>();
        // The callback records the answer. It stays empty until the dialog's positive button is
        // pressed, and the idle lets that click run.
        shadowOf(content).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://h5.example/",
                (origin, allow, retain) -> allowed.add(allow));
        assertTrue(allowed.isEmpty());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Collections.singletonList(true), allowed);
        // Progress 100 and then 30: after a finished load, a new load must show the bar again.
        shadowOf(content).getWebChromeClient().onProgressChanged(content, 100);
        shadowOf(content).getWebChromeClient().onProgressChanged(content, 30);
        assertEquals(View.VISIBLE, web.findViewById(R.id.pb_progress).getVisibility());
        web.findViewById(R.id.iv_share).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.ll_wechat).performClick();
        assertFalse(popup.isShowing());
        assertTrue(ShadowLog.getLogsForTag("jc").stream().anyMatch(l -> l.msg.equals("分享开始weixin")));
    }

    @Test
    public void momentsByTagOpenImagePagerAndShare() {
        // The moment page is tab 0 with 11 rows, and each row fills the list's width.
        RecyclerView rv = list(SucaiMomentFragment.class, 0, 11);
        assertEquals(rv.getWidth(), row(rv, 0).getWidth());
        // Expanding the second row's text makes it show 8 lines and hides the expand button.
        row(rv, 1).findViewById(R.id.btn_all).performClick();
        until(() -> ((TextView) row(rv, 1).findViewById(R.id.tv_content)).getLineCount() == 8);
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.btn_all).getVisibility());
        ViewGroup tags = row(rv, 0).findViewById(R.id.tag);
        // The second tag filters the list to 3 rows. The third row has two images, and tapping the
        // second one opens the pager at 2/2.
        tags.getChildAt(1).performClick();
        until(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("R1电动牙刷 素材 10", text(row(rv, 2), R.id.tv_title));
        RecyclerView images = row(rv, 2).findViewById(R.id.rv);
        row(images, 1).performClick();
        assertEquals("2/2", text(next(main, ImagePagerActivity.class).getWindow().getDecorView(), R.id.tv_indicator));
        // No QQ package is registered in this test, so the QQ share ends in a toast.
        row(rv, 2).findViewById(R.id.ll_share).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_qq).performClick();
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void articleRowOpensSharablePage() {
        RecyclerView rv = list(SucaiArticleFragment.class, 1, 4);
        assertTrue(TestSupport.tab(main.findViewById(R.id.tablayout), 1).isSelected());
        assertEquals("品牌文章 1", text(row(rv, 0), R.id.tv_title));
        row(rv, 0).performClick();
        Intent intent = shadowOf(main).peekNextStartedActivity();
        // The row passes a URL built from the article id, and the pattern accepts any decimal id.
        assertTrue(intent.getStringExtra("data").matches("http://h5\\.shop\\.example/index\\.html#/article/detail\\?id=\\d+"));
        assertEquals(View.VISIBLE, next(main, WebActivity.class).findViewById(R.id.iv_share).getVisibility());
    }

    @Test
    public void picturesTapOpensImagePager() {
        RecyclerView rv = list(SucaiPictureFragment.class, 2, 5);
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.iv).getVisibility());
        RecyclerView grid = row(rv, 1).findViewById(R.id.rv);
        // Tapping the third image in the second row's grid opens the pager at 3/5, so it receives
        // all five images and starts at index 2.
        row(grid, 2).performClick();
        assertEquals("3/5", text(next(main, ImagePagerActivity.class).getWindow().getDecorView(), R.id.tv_indicator));
        row(rv, 0).findViewById(R.id.ll_share).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_wechat).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        // A row without images, bound into the holder that showed one, shows none.
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(0);
        ((SucaiPictureAdapter) rv.getAdapter()).onBind(holder, 0, JSONObject.parseObject("{\"title\":\"产品图片 6\"}"));
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.iv).getVisibility());
    }

    @Test
    public void videoRowOpensPlayerAndShares() {
        installed("com.tencent.mobileqq");
        RecyclerView rv = list(SucaiVideoFragment.class, 3, 3);
        row(rv, 0).performClick();
        // The player is started for a result, so its intent is read from the for-result queue.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(PictureVideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(App.baseUrl + "files/video1.mp4", intent.getStringExtra("video_path"));
        assertEquals("产品视频 1", intent.getStringExtra("name"));
        row(rv, 0).findViewById(R.id.ll_share).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_qq).performClick();
        assertTrue(ShadowLog.getLogsForTag("jc").stream().anyMatch(l -> l.msg.equals("分享开始qq")));
    }

    @Test
    public void documentRowOpensPdf() {
        RecyclerView rv = list(SucaiZiliaoFragment.class, 4, 4);
        // Row 3 is refused with a toast before row 0 is tried.
        row(rv, 3).performClick();
        assertEquals("无效的pdf", ShadowToast.getTextOfLatestToast());
        row(rv, 0).performClick();
        PdfActivity pdf = next(main, PdfActivity.class);
        assertEquals("代理资料 1", text(pdf.getWindow().getDecorView(), R.id.tv_title));
        // Robolectric (SDK 35) cannot open a PdfRenderer, so this stops at the downloaded file.
        File cached = new File(pdf.getCacheDir(), "pdf_" + Integer.toHexString((App.baseUrl + "files/doc1.pdf").hashCode()) + ".pdf");
        // Requiring both the header and the trailer keeps a half-written file from passing.
        until(() -> read(cached).startsWith("%PDF") && read(cached).endsWith("%%EOF\n"));
    }

    @Test
    public void refreshReplacesLoadMoreAppendsEmptyPageStops() {
        RecyclerView rv = list(SucaiMomentFragment.class, 0, 11);
        RefreshLayout refresh = page(SucaiMomentFragment.class).getView().findViewById(R.id.refresh);
        View footer = refresh.getChildAt(1);
        // Pulling up at the end loads the next page: 11 rows become 13, and the footer hides when
        // loading ends.
        pull(refresh, rv, -1);
        until(() -> footer.getVisibility() == View.GONE);
        assertEquals(13, rv.getAdapter().getItemCount());
        // The second pull brings an empty page, so the count stays at 13.
        pull(refresh, rv, -1);
        until(() -> footer.getVisibility() == View.GONE);
        assertEquals(13, rv.getAdapter().getItemCount());
        // Pulling down refreshes and replaces the list with the first page's 11 rows.
        pull(refresh, rv, 1);
        until(() -> rv.getAdapter().getItemCount() == 11);
        assertEquals("R1电动牙刷 素材 1", text(row(rv, 1), R.id.tv_title));
    }

    /** The user's pull at the list's end (direction -1, up) or start (1, down): finger down, move, up. */
    private static void pull(RefreshLayout refresh, RecyclerView rv, int direction) {
        // Scrolls to the last row for an upward pull or to the first row for a downward one, then
        // waits until the list cannot scroll further that way, so the drag is not used up
        // scrolling the list.
        rv.scrollToPosition(direction < 0 ? rv.getAdapter().getItemCount() - 1 : 0);
        until(() -> !rv.canScrollVertically(-direction));
        float x = refresh.getWidth() / 2f;
        float y = refresh.getHeight() / 2f;
        // 100 dp per step. With density 2 and direction -1, step is -200 px and the finger ends
        // 400 px above the middle.
        float step = direction * 100 * refresh.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A small move and then the full one, 20 ms apart, with UP at the final spot.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + step / 4, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x, y + 2 * step, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y + 2 * step, 0));
    }

    /** Selects the tab and waits for its list to hold count adapter rows. */
    private RecyclerView list(Class<? extends Fragment> type, int tab, int count) {
        TestSupport.tab(main.findViewById(R.id.tablayout), tab).performClick();
        // The fragment is looked up after the tab click, so the page that click selected is the
        // one found.
        RecyclerView rv = page(type).getView().findViewById(R.id.rv);
        until(() -> rv.getAdapter().getItemCount() == count);
        return rv;
    }

    private Fragment page(Class<? extends Fragment> type) {
        // Only fragments whose view exists count. A page the pager holds without a view is
        // skipped, and null means none is ready yet.
        for (Fragment sucai : main.getSupportFragmentManager().getFragments()) {
            if (sucai instanceof SucaiFragment) {
                for (Fragment f : sucai.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(f) && f.getView() != null) {
                        return f;
                    }
                }
            }
        }
        return null;
    }

    private static View row(RecyclerView rv, int position) {
        // Scrolling brings the row into layout, and the wait lets layout run until its holder
        // exists.
        rv.scrollToPosition(position);
        until(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String read(File file) {
        try {
            // ISO-8859-1 maps each byte to one char, so binary PDF content reads without decoding
            // errors. A missing file reads as empty, so the wait keeps going.
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1) : "";
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void installed(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(main.getPackageManager()).installPackage(info);
    }

    /** Runs the main looper, frames included, until the condition holds. */
    private static void until(BooleanSupplier condition) {
        TestSupport.waitFor(() -> {
            // Each check first advances 20 ms of main-looper time, so frame callbacks and
            // animations move on between checks.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }
}
