/*
 * Exercises the wallet screens under Robolectric against the local server, which setUp resets
 * before each test. It covers the figures on WalletActivity, RechargeActivity's checks and proof
 * upload, the balance and commission records in CommissionDetailActivity, and the upline's review
 * in ShenheActivity and ShenheDetailActivity. Each test logs in before building a screen, since
 * requests follow the saved login. Reads go through loadedList and row, which idle the main looper
 * until a page's refresh has ended and its rows are laid out. Taps go through click, which idles
 * after each tap so posted work runs and ButterKnife's click debounce is turned back on for the
 * next tap.
 */
package com.md.youjin;

import static com.md.youjin.TestSupport.text;
import static com.md.youjin.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.jchou.commonlibrary.adapter.BaseRecyclerAdapter;
import com.md.youjin.app.App;
import com.md.youjin.ui.activity.CommissionDetailActivity;
import com.md.youjin.ui.activity.RechargeActivity;
import com.md.youjin.ui.activity.ShenheActivity;
import com.md.youjin.ui.activity.ShenheDetailActivity;
import com.md.youjin.ui.activity.WalletActivity;
import com.jchou.imagereview.ui.ImagePagerActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Wallet: figures, recharge with proof, records by month, the upline's recharge review. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @Test
    public void walletShowsFiguresAndOpensDetailAndRecharge() {
        TestSupport.login(TestSupport.UPLINE);
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        View screen = wallet.getWindow().getDecorView();
        // The figures arrive from the server after setup, so the balance is awaited before the
        // rest are read.
        waitFor(() -> "10000.00".equals(text(screen, R.id.tv_balance)));
        assertEquals("120.00", text(screen, R.id.tv_income));
        assertEquals("10000.00", text(screen, R.id.tv_xiaoshoushouyi));
        assertEquals("120.00", text(screen, R.id.tv_tuiguangshouyi));
        assertEquals("1", text(screen, R.id.tv_xiaoshouyeji));
        assertEquals("2", text(screen, R.id.tv_tuiguangyeji));
        // Both taps only record the activities they start; started takes each recorded intent in
        // turn.
        click(wallet.findViewById(R.id.tv_detail));
        assertEquals(CommissionDetailActivity.class.getName(), started(wallet));
        click(wallet.findViewById(R.id.btn_recharge));
        assertEquals(RechargeActivity.class.getName(), started(wallet));
    }

    @Test
    public void memberRechargesWithProofAndAPendingOneBlocksTheNext() throws IOException {
        TestSupport.login(TestSupport.MEMBER);
        // A full recharge leaves a toast and a pending balance record, checked on screen and
        // through the API.
        recharge("500");
        assertEquals("申请成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals("待审核", api().getBalanceList(null, "1", 1).blockingFirst().getJSONObject("data")
                .getJSONArray("list").getJSONObject(0).getString("status"));
        // A second recharge screen shows R.id.tv_tip once it has loaded the pending state, and a
        // submit then toasts the blocking message instead.
        RechargeActivity again = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        waitFor(() -> again.findViewById(R.id.tv_tip).isShown());
        assertEquals("有充值待审核中，请通知上级审核", confirm(again));
    }

    @Test
    public void rechargeRefusesEmptyOrZeroAmountAndNoImage() throws IOException {
        TestSupport.login(TestSupport.MEMBER);
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        EditText amount = recharge.findViewById(R.id.et);
        // The checks run in order: an empty amount, then "0", then a missing image, each with its
        // own toast.
        assertEquals("请先输入充值金额", confirm(recharge));
        amount.setText("0");
        assertEquals("请先输入充值金额", confirm(recharge));
        amount.setText("100");
        assertEquals("请先上传货款截图", confirm(recharge));
        addProof(recharge);
        RecyclerView rv = recharge.findViewById(R.id.rv);
        // Removing the only proof needs the positive answer of the close dialog; the list then
        // falls back to just the "+" cell.
        row(rv, 0).findViewById(R.id.iv_close).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("请先上传货款截图", confirm(recharge));
        // The refused submits must leave the server's recharge status at "0".
        assertEquals("0", api().getRechargeStatus().blockingFirst().getJSONObject("data").getString("isChecked"));
    }

    @Test
    public void recordsOfBalanceAndCommissionByTab() {
        TestSupport.login(TestSupport.UPLINE);
        // The controller is kept so that the activity can be recreated at the end.
        ActivityController<CommissionDetailActivity> controller =
                Robolectric.buildActivity(CommissionDetailActivity.class).setup();
        CommissionDetailActivity detail = controller.get();
        // The balance side opens first, with one record.
        RecyclerView balance = loadedList(detail, 1);
        View row = row(balance, 0);
        assertEquals("充值", text(row, R.id.tv_name));
        assertEquals("+10000.00", text(row, R.id.tv_price));
        assertEquals("充值成功", text(row, R.id.tv_state));
        // A record bound with only an amount, and no "ZF", must show as "-5.00".
        assertEquals("-5.00", amountWithoutSign(balance));
        // Tab 2 of the balance side is empty; loadedList waits for its refresh to end with zero
        // rows.
        tab(detail, 2);
        loadedList(detail, 0);
        // R.id.tv_commission switches the screen to the commission side, whose own pager and tabs
        // pager() then finds.
        click(detail.findViewById(R.id.tv_commission));
        RecyclerView sales = loadedList(detail, 1);
        assertEquals("销售业绩：李晓", text(row(sales, 0), R.id.tv_name));
        assertEquals("-5.00", amountWithoutSign(sales));
        tab(detail, 1);
        assertEquals("+20.00", text(row(loadedList(detail, 1), 0), R.id.tv_price));
        tab(detail, 2);
        loadedList(detail, 0);
        // Recreated (e.g. after a rotation), the screen shows the commission side it showed.
        controller.recreate();
        // Idling lets the restored fragments attach before they are counted; only the commission
        // side's fragment type may be left unhidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, controller.get().getSupportFragmentManager().getFragments().size());
        assertEquals("[CommissionDetailFragment]", controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> !f.isHidden()).map(f -> f.getClass().getSimpleName()).distinct()
                .collect(Collectors.toList()).toString());
    }

    @Test
    public void monthFilterShowsThatMonthOnlyOnBothLists() {
        TestSupport.login(TestSupport.UPLINE);
        CommissionDetailActivity detail = Robolectric.buildActivity(CommissionDetailActivity.class).setup().get();
        loadedList(detail, 1);
        // After picking March 2024, the balance list is empty.
        pickMonth(detail, 2024, 3);
        loadedList(detail, 0);
        // Switching sides after the pick shows the commission list empty as well, so the month
        // applies to both lists.
        click(detail.findViewById(R.id.tv_commission));
        loadedList(detail, 0);
        // April 2024 brings back one commission record.
        pickMonth(detail, 2024, 4);
        assertEquals("销售业绩：李晓", text(row(loadedList(detail, 1), 0), R.id.tv_name));
    }

    @Test
    public void uplinePassesMemberRecharge() throws IOException {
        TestSupport.login(TestSupport.MEMBER);
        recharge("500");
        TestSupport.login(TestSupport.UPLINE);
        ShenheActivity review = Robolectric.buildActivity(ShenheActivity.class).setup().get();
        // Tab 1 of the review screen lists two pending recharges, with the new one at position 0.
        tab(review, 1);
        View row = row(loadedList(review, 2), 0);
        assertEquals("李晓", text(row, R.id.tv_name));
        assertEquals("待审核", text(row, R.id.tv_state));
        row.performClick();
        // The row opens ShenheDetailActivity for a result, and the test builds that activity from
        // the intent.
        Intent open = shadowOf(review).getNextStartedActivityForResult().intent;
        ShenheDetailActivity detail = Robolectric.buildActivity(ShenheDetailActivity.class, open).setup().get();
        View screen = detail.getWindow().getDecorView();
        // The amount shows once the detail has loaded; 500 becomes "+￥500.00".
        waitFor(() -> "+￥500.00".equals(text(screen, R.id.tv_price)));
        // Tapping the proof image opens the image viewer.
        row(detail.findViewById(R.id.rv), 0).performClick();
        assertEquals(ImagePagerActivity.class.getName(), started(detail));
        click(detail.findViewById(R.id.ll_vip));
        // The level chooser is a PopupWindow held in the private field vipPopup; item 1 followed
        // by confirm sets 特约 on screen.
        PopupWindow vip = ReflectionHelpers.getField(detail, "vipPopup");
        row(vip.getContentView().findViewById(R.id.rv), 1).performClick();
        vip.getContentView().findViewById(R.id.tv_confirm).performClick();
        assertEquals("特约", text(screen, R.id.tv_vip));
        // Passing asks for confirmation, and after it the screen finishes with RESULT_OK.
        click(detail.findViewById(R.id.btn_success));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("审核通过？", text(confirm.getWindow().getDecorView(), R.id.tv_content));
        confirm.findViewById(R.id.tv_confirm).performClick();
        waitFor(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // Returning that result to the list must leave one pending row, from the other member.
        shadowOf(review).receiveResult(open, Activity.RESULT_OK, null);
        assertEquals("王芳", text(row(loadedList(review, 1), 0), R.id.tv_name));

        TestSupport.login(TestSupport.MEMBER);
        // The level chosen during the review must be stored on the member's account.
        assertEquals("特约", api().getUserInfo().blockingFirst().getJSONObject("data").getString("vipInfo"));
    }

    /** The member enters the amount and one proof image and submits; the screen closes. */
    private static void recharge(String amount) throws IOException {
        // Proof is added before the amount is typed, and the helper then waits for the screen to
        // finish after the submit.
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        addProof(recharge);
        ((EditText) recharge.findViewById(R.id.et)).setText(amount);
        recharge.findViewById(R.id.btn_confirm).performClick();
        waitFor(recharge::isFinishing);
    }

    /** The "+" cell → 从手机相册选择 → a picked picture file, compressed and uploaded. */
    private static void addProof(RechargeActivity recharge) throws IOException {
        // Storage permissions are granted first so that the pick starts without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView rv = recharge.findViewById(R.id.rv);
        // The last cell is the "+" cell; the count is read first so that the added image can be
        // detected.
        int cells = rv.getAdapter().getItemCount();
        row(rv, cells - 1).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(recharge).getNextStartedActivityForResult().intent;
        File picture = new File(recharge.getCacheDir(), "proof.png");
        // A drawable from the app's sources is copied into the cache directory and used as the
        // picked file.
        Files.copy(Paths.get("src/main/res/drawable/place.png"), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The pick answers with a MediaStore Uri whose DATA column gives the copied file's path.
        shadowOf(recharge).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(TestSupport.mediaStoreImage(picture)));
        // The new cell appears only after the picture is compressed and uploaded, so the count is
        // awaited.
        waitFor(() -> rv.getAdapter().getItemCount() == cells + 1);
    }

    /** 提交 on the recharge screen; returns the toast it shows. */
    private static String confirm(RechargeActivity recharge) {
        // Returns the latest toast of the test, so a tap that shows no toast would yield an
        // earlier message.
        click(recharge.findViewById(R.id.btn_confirm));
        return ShadowToast.getTextOfLatestToast();
    }

    /** 筛选 → the year and month on the picker's wheels → OK. */
    private static void pickMonth(CommissionDetailActivity detail, int year, int month) {
        click(detail.findViewById(R.id.tv_screen));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The picker's view holds two NumberPickers, with the year first and the month second.
        ViewGroup wheels = (ViewGroup) shadowOf(picker).getView();
        ((NumberPicker) wheels.getChildAt(0)).setValue(year);
        ((NumberPicker) wheels.getChildAt(1)).setValue(month);
        // OK applies the chosen year and month.
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
    }

    private static void click(View view) {
        // Idling after the tap lets ButterKnife's debounce flag be set again; without it, a second
        // tap in the same test would be ignored.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String started(Activity from) {
        // Throws NullPointerException when nothing was started.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** The pager shown: the visible side's in CommissionDetailActivity, else the screen's own. */
    private static ViewPager pager(Activity screen) {
        // CommissionDetailActivity keeps its two sides under R.id.content, and the first visible
        // one is used. Screens without that container fall through to their own R.id.vp.
        ViewGroup content = screen.findViewById(R.id.content);
        for (int i = 0; content != null && i < content.getChildCount(); i++) {
            if (content.getChildAt(i).getVisibility() == View.VISIBLE) {
                return content.getChildAt(i).findViewById(R.id.vp);
            }
        }
        return screen.findViewById(R.id.vp);
    }

    /** Taps the index-th tab above the shown pager. */
    private static void tab(Activity screen, int index) {
        // The tab strip is found under the same parent as the pager.
        click(TestSupport.tab(((View) pager(screen).getParent()).findViewById(R.id.tablayout), index));
    }

    /** The list of the shown page, once its refresh has ended with the given number of rows. */
    private static RecyclerView loadedList(Activity screen, int rows) {
        // A one-element array carries the list out of the lambda.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            ViewPager vp = pager(screen);
            // The current page's view is null until its fragment has been created.
            View page = ((FragmentStatePagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem()).getView();
            // The refresher's private refreshing field is read so that a list is judged only after
            // its load has ended.
            if (page == null || (boolean) ReflectionHelpers.getField(page.findViewById(R.id.refresher), "refreshing")) {
                return false;
            }
            list[0] = page.findViewById(R.id.recycler);
            // The row count must match exactly; for example, rows 0 waits for a finished, empty
            // page.
            return list[0].getAdapter().getItemCount() == rows;
        });
        return list[0];
    }

    /** The amount a record without "ZF" shows, bound into the list's first row. */
    @SuppressWarnings("unchecked")
    private static String amountWithoutSign(RecyclerView list) {
        // onBind writes the synthetic record straight into row 0's holder, replacing what that row
        // showed.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        ((BaseRecyclerAdapter<JSONObject>) list.getAdapter()).onBind(holder, 0, JSONObject.parseObject("{\"amount\":\"5.00\"}"));
        return text(holder.itemView, R.id.tv_price);
    }

    /** The shown row at an adapter position, once the list has laid it out. */
    private static View row(RecyclerView rv, int position) {
        // Holders exist only after layout, so the position is awaited.
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static ApiService api() {
        // A new service is created on each call, following the last login.
        return App.getInstance().getApiManager().create(ApiService.class);
    }
}
