/*
 * Drives the account screens against the test server that setUp starts. Each test logs in as
 * MEMBER or UPLINE, either through TestSupport or through the login screen, and opens MainActivity
 * on its 我的 tab. It then taps views, follows the activities they start, and checks shown text,
 * toasts, saved preferences and started intents. Helpers idle the main looper around every tap and
 * read views from the MineFragment's own view. Screens started for a result are built from the
 * captured intent, and their outcome is handed back with receiveResult.
 */
package com.md.youjin.ui;

import static com.md.youjin.TestSupport.MEMBER;
import static com.md.youjin.TestSupport.UPLINE;
import static com.md.youjin.TestSupport.login;
import static com.md.youjin.TestSupport.next;
import static com.md.youjin.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.jchou.commonlibrary.utils.prefs.SpUtils;
import com.md.youjin.ApiService;
import com.md.youjin.R;
import com.md.youjin.TestSupport;
import com.md.youjin.app.App;
import com.md.youjin.ui.activity.AddBankCardActivity;
import com.md.youjin.ui.activity.EditNameActivity;
import com.md.youjin.ui.activity.FeedbackActivity;
import com.md.youjin.ui.activity.InviteActivity;
import com.md.youjin.ui.activity.LoginActivity;
import com.md.youjin.ui.activity.MainActivity;
import com.md.youjin.ui.activity.MyBankActivity;
import com.md.youjin.ui.activity.MyShouquanActivity;
import com.md.youjin.ui.activity.MyTeamActivity;
import com.md.youjin.ui.activity.NewsCenterActivity;
import com.md.youjin.ui.activity.PersonalDataActivity;
import com.md.youjin.ui.activity.SetActivity;
import com.md.youjin.ui.fragment.MineFragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** 我的: login and logout, the account tab and the screens it opens, settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Assigned by mineTab and kept so that a test can pause and resume MainActivity after logging
     * in.
     */
    private ActivityController<MainActivity> mainController;

    @Before
    public void setUp() {
        // Called before each test, so it runs ahead of any activity the test builds.
        TestSupport.startServer();
    }

    /** Opens the app on its 我的 tab. */
    private MainActivity mineTab() {
        // setup() takes the activity through create, start and resume, so the tab bar exists
        // before the click.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        click(mainController.get(), R.id.tv_mine);
        // Lets the fragment switch from the tab tap settle before callers look for MineFragment.
        shadowOf(Looper.getMainLooper()).idle();
        return mainController.get();
    }

    /** A tap, with the looper idled around it (ButterKnife drops a tap that follows too closely). */
    private static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    private static void click(View view) {
        // The idle before the tap flushes work left by the previous step. The idle after the tap
        // runs whatever the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The 我的 tab's own view (the other tabs may use the same ids). */
    private static View tab(MainActivity main) {
        // Returns the view of the first MineFragment the manager holds. If there is none, the test
        // fails with a clear AssertionError instead of a NullPointerException further on.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no 我的 tab");
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return TestSupport.text(root, id);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static boolean toast(String text) {
        // Only the latest toast counts. Once another toast is shown, an earlier one with the same
        // text no longer matches.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    private static String rowText(Activity activity, int row, int id) {
        // Holders exist only for rows the list has laid out, so this waits for the holder at that
        // adapter position before reading text from its item view.
        RecyclerView list = activity.findViewById(R.id.recycler);
        waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
        return text(list.findViewHolderForAdapterPosition(row).itemView, id);
    }

    @Test
    public void loginSavesTheTokenAndReturns() {
        MainActivity main = mineTab();
        click(tab(main).findViewById(R.id.tv_tip_login));
        LoginActivity screen = next(main, LoginActivity.class);
        type(screen, R.id.et_mobile, MEMBER);
        type(screen, R.id.et_password, "123456");
        click(screen, R.id.tv_login);
        // A successful login shows up as the screen finishing, and only after that is the saved
        // token checked.
        waitFor(screen::isFinishing);
        assertFalse(SpUtils.getString("token", "").isEmpty());
        // Pause and resume bring MainActivity back to the foreground. The name then has to appear
        // from the server's data for MEMBER.
        mainController.pause().resume();
        waitFor(() -> "李晓".equals(text(tab(main), R.id.tv_name)));
    }

    @Test
    public void emptyOrWrongInputsAreRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each click is refused one step later: first the empty mobile, then the empty password,
        // then a wrong password that reaches the server.
        click(login, R.id.tv_login);
        assertTrue(toast("请输入手机号"));
        type(login, R.id.et_mobile, MEMBER);
        click(login, R.id.tv_login);
        assertTrue(toast("请输入密码"));
        type(login, R.id.et_password, "654321");
        click(login, R.id.tv_login);
        // The wrong-password toast arrives after a server reply, hence waitFor rather than a
        // direct assertTrue.
        waitFor(() -> toast("手机号或密码错误"));
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Input made only of spaces must be treated as empty feedback.
        type(feedback, R.id.et, "   ");
        click(feedback, R.id.tv_commit);
        assertTrue(toast("请先输入您要反馈的问题"));
        click(Robolectric.buildActivity(EditNameActivity.class).setup().get(), R.id.tv_save);
        assertTrue(toast("请先输入用户名"));
        click(Robolectric.buildActivity(AddBankCardActivity.class).setup().get(), R.id.tv_save);
        assertTrue(toast("请填写完整的银行卡信息"));
    }

    @Test
    public void aStaleTokenSendsTheUserToLoginWhichClearsIt() {
        // A token the server does not accept.
        SpUtils.putString("token", "stale");
        MainActivity main = mineTab();
        // The redirect to login comes only after opening the tab with this token, so the test
        // waits for a started activity.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertTrue(shadowOf(main).peekNextStartedActivity().getBooleanExtra("logout", false));
        // next builds LoginActivity from the captured intent, and the token is checked only
        // afterwards, so the empty value reflects what the login screen did.
        next(main, LoginActivity.class);
        assertEquals("", SpUtils.getString("token", ""));
    }

    @Test
    public void theAccountTabShowsTheServersUserFigures() {
        login(MEMBER);
        MainActivity main = mineTab();
        waitFor(() -> "李晓".equals(text(tab(main), R.id.tv_name)));
        // Expected values come from MEMBER's record on the test server. Money is shown as ￥ with
        // two decimals.
        assertEquals("￥5000.00", text(tab(main), R.id.tv_balance));
        assertEquals("￥0.00", text(tab(main), R.id.tv_shouyi));
        assertEquals("3", text(tab(main), R.id.tv_msg_num));
        assertEquals(View.VISIBLE, tab(main).findViewById(R.id.iv_vip).getVisibility());
        assertEquals(View.GONE, tab(main).findViewById(R.id.tv_tip_login).getVisibility());
        // The 0L default matches the long the cast expects.
        assertEquals(100002L, (long) SpUtils.get("invite_code", 0L));
    }

    @Test
    public void messagesListTheNews() {
        login(MEMBER);
        MainActivity main = mineTab();
        click(tab(main).findViewById(R.id.iv_msg));
        NewsCenterActivity news = next(main, NewsCenterActivity.class);
        // The list fills only after the server replies, so the count of 3 is awaited before row 0
        // is read.
        waitFor(() -> ((RecyclerView) news.findViewById(R.id.recycler)).getAdapter().getItemCount() == 3);
        assertEquals("2024-05-10 09:00:00", rowText(news, 0, R.id.tv_time));
    }

    @Test
    public void teamListsTheMembers() {
        login(UPLINE);
        MainActivity main = mineTab();
        click(tab(main).findViewById(R.id.tv_tuanduiguanli));
        MyTeamActivity team = next(main, MyTeamActivity.class);
        waitFor(() -> ((RecyclerView) team.findViewById(R.id.recycler)).getAdapter().getItemCount() == 2);
        // The first team row shows 李晓, the name the MEMBER account shows elsewhere.
        assertEquals("李晓", rowText(team, 0, R.id.tv_name));
    }

    @Test
    public void authorizationShowsTheCertificateOrNoPermission() {
        login(MEMBER);
        MainActivity main = mineTab();
        // MEMBER lacks the authorization and gets a toast. Logging in as UPLINE on the same open
        // tab then yields a certificate image URL passed as imgUrl.
        click(tab(main).findViewById(R.id.ll_shouquan));
        waitFor(() -> toast("没有权限"));
        login(UPLINE);
        click(tab(main).findViewById(R.id.ll_shouquan));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertTrue(shadowOf(main).peekNextStartedActivity().getStringExtra("imgUrl").endsWith(".png"));
        next(main, MyShouquanActivity.class);
    }

    @Test
    public void contactDialogDialsTheNumber() {
        MainActivity main = mineTab();
        click(tab(main).findViewById(R.id.ll_contact));
        // The dialog's content may be inflated after it is shown, so the wait also requires
        // tv_company to be found.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_company) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("优仅品牌运营中心", text(dialog.findViewById(android.R.id.content), R.id.tv_company));
        click(dialog.findViewById(R.id.tv_call));
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // involved.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void inviteSharesTheLinkToWechat() {
        login(MEMBER);
        MainActivity main = mineTab();
        waitFor(() -> "李晓".equals(text(tab(main), R.id.tv_name)));
        // Registers a package with this name so the share path sees it as installed.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(main.getPackageManager()).installPackage(wechat);
        click(tab(main).findViewById(R.id.ll_invite));
        InviteActivity invite = next(main, InviteActivity.class);
        // inviteUrl is private and read by reflection. The name is added with Uri.encode, so its
        // Chinese characters appear percent-escaped.
        assertTrue(ReflectionHelpers.<String>getField(invite, "inviteUrl").endsWith("&inviteCode=100002&name=" + Uri.encode("李晓")));
        click(invite, R.id.tv_invite);
        PopupWindow share = ReflectionHelpers.getField(invite, "sharePopup");
        assertTrue(share.isShowing());
        click(share.getContentView().findViewById(R.id.ll_wechat));
        assertFalse(share.isShowing());
        // The share itself is not observed. Only the log line under tag dev that marks its start
        // is checked.
        assertTrue(ShadowLog.getLogsForTag("dev").stream().anyMatch(l -> l.msg.equals("分享开始weixin")));
    }

    @Test
    public void feedbackPostsText() {
        login(MEMBER);
        MainActivity main = mineTab();
        click(tab(main).findViewById(R.id.ll_feedback));
        FeedbackActivity feedback = next(main, FeedbackActivity.class);
        type(feedback, R.id.et, "希望多出新品");
        click(feedback, R.id.tv_commit);
        waitFor(feedback::isFinishing);
        assertTrue(toast("反馈成功"));
    }

    @Test
    public void settingsChangeTheNicknameThenLogOut() {
        login(MEMBER);
        MainActivity main = mineTab();
        click(tab(main).findViewById(R.id.ll_set));
        SetActivity set = next(main, SetActivity.class);
        waitFor(() -> "李晓".equals(text(set, R.id.tv_name)));
        assertEquals(MEMBER, text(set, R.id.tv_mobile));
        click(set, R.id.ll_name);
        // SetActivity starts EditNameActivity for a result, and Robolectric does not launch it, so
        // the test builds that screen from the captured intent.
        ShadowActivity.IntentForResult edit = shadowOf(set).getNextStartedActivityForResult();
        EditNameActivity screen = Robolectric.buildActivity(EditNameActivity.class, edit.intent).setup().get();
        type(screen, R.id.et_name, "小李");
        click(screen, R.id.tv_save);
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result is handed back by hand with null data, so SetActivity has to reload the name
        // itself, which the wait for 小李 checks.
        shadowOf(set).receiveResult(edit.intent, Activity.RESULT_OK, null);
        waitFor(() -> "小李".equals(text(set, R.id.tv_name)));
        click(set, R.id.ll_quit);
        // Quitting finishes SetActivity at once and opens login, and the token is empty
        // afterwards.
        assertTrue(set.isFinishing());
        next(set, LoginActivity.class);
        assertEquals("", SpUtils.getString("token", ""));
    }

    @Test
    public void settingsUploadAnAlbumPictureAsTheAvatar() throws Exception {
        login(MEMBER);
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(set, R.id.ll_head);
        AlertDialog source = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item position 1 of the source dialog is the album choice, as the ACTION_PICK intent that
        // follows confirms.
        source.getListView().performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult album = shadowOf(set).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        // An 8 by 8 PNG written to the cache directory gives the picked result a real image file.
        File picture = new File(set.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries the picture as a media store image Uri in its data.
        shadowOf(set).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(TestSupport.mediaStoreImage(picture)));
        waitFor(() -> toast("修改成功"));
        String head = SpUtils.getString("user_head_img", "");
        // The saved head image is a URL under the server's files path ending in .jpg, although a
        // PNG was picked.
        assertTrue(head.startsWith(App.baseUrl + "files/") && head.endsWith(".jpg"));
        // Reads the user info straight from the API, blocking, to confirm the server stored the
        // same URL the app saved.
        assertEquals(head, App.getInstance().getApiManager().create(ApiService.class).getUserInfo().blockingFirst()
                .getJSONObject("data").getString("headImg"));
    }

    @Test
    public void settingsSaveTheBankCardAndReloadIt() {
        login(MEMBER);
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(set, R.id.ll_bank);
        MyBankActivity bank = Robolectric.buildActivity(MyBankActivity.class,
                shadowOf(set).getNextStartedActivityForResult().intent).setup().get();
        // The 添加银行卡 label marks the no-card state and appears after the bank screen's request
        // returns.
        waitFor(() -> "添加银行卡".equals(text(bank, R.id.tv_change)));
        click(bank, R.id.ll_add);
        ShadowActivity.IntentForResult add = shadowOf(bank).getNextStartedActivityForResult();
        AddBankCardActivity card = Robolectric.buildActivity(AddBankCardActivity.class, add.intent).setup().get();
        type(card, R.id.et_name, "李晓");
        type(card, R.id.et_bank_name, "招商银行");
        type(card, R.id.et_bank_card, "6225880000001234");
        click(card, R.id.tv_save);
        waitFor(card::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
        // Handing back RESULT_OK makes the bank screen load the saved card, which then shows its
        // number and the ll_bank block.
        shadowOf(bank).receiveResult(add.intent, Activity.RESULT_OK, null);
        waitFor(() -> "6225880000001234".equals(text(bank, R.id.tv_num)));
        assertEquals(View.VISIBLE, bank.findViewById(R.id.ll_bank).getVisibility());
        click(bank, R.id.ll_add);
        // Opening the add screen again once a card is saved fills its fields with the stored card.
        AddBankCardActivity change = Robolectric.buildActivity(AddBankCardActivity.class,
                shadowOf(bank).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("招商银行", ((EditText) change.findViewById(R.id.et_bank_name)).getText().toString());
    }

    @Test
    public void personalDataShowsTheUsersData() {
        login(MEMBER);
        PersonalDataActivity data = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        waitFor(() -> "李晓".equals(text(data, R.id.tv_name)));
        assertEquals("VIP", text(data, R.id.tv_vip));
        assertEquals(MEMBER, text(data, R.id.tv_mobile));
        assertEquals("广东省深圳市南山区科技园一路1号", text(data, R.id.tv_address));
        click(data, R.id.tv_change);
        next(data, SetActivity.class);
    }
}
