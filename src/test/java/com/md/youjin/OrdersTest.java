/*
 * Drives the order screens under Robolectric against the local server, which setUp puts back in
 * its seed state before each test. Test data is made through the app's own ApiService. placeOrder
 * and shippedOrder switch the saved login between the member and the upline, so each call follows
 * the most recent login. Screens are then reached as a user would reach them, through open. They
 * are read back through shownList, row and buttons, which idle the main looper and wait for
 * asynchronous loads before any assertion.
 */
package com.md.youjin;

import static com.md.youjin.TestSupport.text;
import static com.md.youjin.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jchou.commonlibrary.BaseFragment;
import com.md.youjin.app.App;
import com.md.youjin.ui.activity.FahuoActivity;
import com.md.youjin.ui.activity.MainActivity;
import com.md.youjin.ui.activity.MyOrderActivity;
import com.md.youjin.ui.activity.OrderDetailActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Orders: 我的订单 / 下级订单 by status, detail, audit, ship, confirm receipt, cancel. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @Test
    public void downlineOrdersByStatus() {
        // Two orders are placed and only the second is audited, so the all-orders list holds two
        // rows; the assertions expect position 1 to be the first order, which is still pending.
        placeOrder();
        long audited = placeOrder();
        TestSupport.login(TestSupport.UPLINE);
        // Status "1" passes the audit, and that is what later puts this order under the tab that
        // shows 待发货.
        api().auditOrder(params("mainId", audited, "status", "1")).blockingFirst();
        MyOrderActivity seller = open("2");
        assertEquals("下级订单", text(seller.getWindow().getDecorView(), R.id.tv_title));
        // The list fills from a network answer, so the count is awaited rather than read at once.
        waitFor(() -> shownList(seller).getAdapter().getItemCount() == 2);
        View row = row(shownList(seller), 1);
        assertEquals("李晓", text(row, R.id.tv_name));
        assertEquals("待审核", text(row, R.id.tv_state));
        assertEquals("合计：¥199.00", text(row, R.id.tv_sum_price));
        // A pending order in the upline's list carries both buttons, rendered as 取消订单 joined by
        // "+" to 确认审核.
        assertEquals("取消订单+确认审核", buttons(row));
        // Each order row nests its own goods list under R.id.rv; position 0 is the single line
        // that placeOrder adds.
        View goods = row(row.findViewById(R.id.rv), 0);
        assertEquals("R1电动牙刷", text(goods, R.id.tv_name));
        assertEquals("￥199.00x1", text(goods, R.id.tv_num));
        // Tab 2 lists the 待发货 orders, so only the audited second order remains.
        tab(seller, 2);
        waitFor(() -> shownList(seller).getAdapter().getItemCount() == 1);
        assertEquals("待发货", text(row(shownList(seller), 0), R.id.tv_state));
        assertEquals("取消订单+去发货", buttons(row(shownList(seller), 0)));
    }

    @Test
    public void detailShowsTheShippedOrder() {
        // The detail is reached by tapping a goods line inside the order row, not the row itself.
        MyOrderActivity buyer = shippedOrder();
        row(row(shownList(buyer), 0).findViewById(R.id.rv), 0).performClick();
        View screen = TestSupport.next(buyer, OrderDetailActivity.class).getWindow().getDecorView();
        // The state is awaited because the detail screen loads the order after it is set up.
        waitFor(() -> "待收货".equals(text(screen, R.id.tv_state)));
        assertEquals("李晓", text(screen, R.id.tv_name));
        assertEquals("广东省深圳市南山区科技园一路1号", text(screen, R.id.tv_address));
        assertEquals("合计：¥199.00", text(screen, R.id.tv_sum_price));
        assertEquals("R1电动牙刷", text(row(screen.findViewById(R.id.rv), 0), R.id.tv_name));
        // The courier block is shown for this shipped order, and its name and number are the ones
        // shippedOrder posted.
        assertTrue(screen.findViewById(R.id.ll_post).isShown());
        assertEquals("圆通", text(screen, R.id.tv_post_name));
        assertEquals("YT0001", text(screen, R.id.tv_post_no));
    }

    @Test
    public void memberConfirmsReceipt() {
        MyOrderActivity buyer = shippedOrder();
        // A shipped order shows the member a single button.
        assertEquals("确认收货", buttons(row(shownList(buyer), 0)));
        row(shownList(buyer), 0).findViewById(R.id.tv_operate).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认收货？", text(confirm.getWindow().getDecorView(), R.id.tv_content));
        // Confirming in the dialog sends the receipt request; the row then reads 交易完成 and its
        // button area is hidden, which buttons reports as "".
        confirm.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "交易完成".equals(text(row(shownList(buyer), 0), R.id.tv_state)));
        assertEquals("", buttons(row(shownList(buyer), 0)));
    }

    @Test
    public void uplineAuditsAndShips() {
        long id = placeOrder();
        TestSupport.login(TestSupport.UPLINE);
        MyOrderActivity seller = open("2");
        // R.id.tv_operate2 is the second button, which reads 确认审核 for a pending order and 去发货 once
        // audited, so the same id is tapped twice in this test.
        row(shownList(seller), 0).findViewById(R.id.tv_operate2).performClick();
        Dialog audit = ShadowDialog.getLatestDialog();
        assertEquals("订单审核？", text(audit.getWindow().getDecorView(), R.id.tv_content));
        audit.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "待发货".equals(text(row(shownList(seller), 0), R.id.tv_state)));

        row(shownList(seller), 0).findViewById(R.id.tv_operate2).performClick();
        // The ship button starts FahuoActivity for a result, carrying the order id; Robolectric
        // only records that start, so the test builds the activity from the intent itself.
        Intent ship = shadowOf(seller).getNextStartedActivityForResult().intent;
        assertEquals(id, ship.getLongExtra("id", 0));
        FahuoActivity fahuo = Robolectric.buildActivity(FahuoActivity.class, ship).setup().get();
        fahuo.findViewById(R.id.ll_deliver_company).performClick();
        // Pressing the chooser's positive button without picking an item must leave 顺丰 selected,
        // as the next assertion checks.
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("顺丰", text(fahuo.getWindow().getDecorView(), R.id.tv_deliver_company));
        // Camera permission is granted first so that tapping scan starts the scanner instead of
        // asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        fahuo.findViewById(R.id.iv_scan).performClick();
        Intent scan = shadowOf(fahuo).getNextStartedActivityForResult().intent;
        // Feeding a SCAN_RESULT extra back fills in the tracking number that the ship request
        // later sends.
        shadowOf(fahuo).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "SF123456"));
        shadowOf(Looper.getMainLooper()).idle();
        fahuo.findViewById(R.id.tv_fahuo).performClick();
        // The success dialog appears only after the ship request answers, so its content view is
        // awaited.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null);
        assertEquals("发货成功!", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));
        // Advancing the clock one second must leave the ship screen finishing, as asserted next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(fahuo.isFinishing());
        // The ship screen's result is handed to the list as the system would, after which the row
        // must read 待收货.
        shadowOf(seller).receiveResult(ship, shadowOf(fahuo).getResultCode(), shadowOf(fahuo).getResultIntent());
        waitFor(() -> "待收货".equals(text(row(shownList(seller), 0), R.id.tv_state)));
        assertEquals("", buttons(row(shownList(seller), 0)));
        // Reading the order back checks that the server stored the scanned number.
        JSONObject order = api().getOrderDetail(id).blockingFirst().getJSONObject("data");
        assertEquals("SF123456", order.getString("postNo"));
    }

    @Test
    public void cancelAndFailedAuditCloseTheMembersOrders() {
        placeOrder();
        placeOrder();
        TestSupport.login(TestSupport.UPLINE);
        MyOrderActivity seller = open("2");
        // Tab 1 lists orders awaiting audit, so both new orders appear there.
        tab(seller, 1);
        waitFor(() -> shownList(seller).getAdapter().getItemCount() == 2);
        // R.id.tv_operate is 取消订单 on a pending row; confirming it removes that row from the tab.
        row(shownList(seller), 0).findViewById(R.id.tv_operate).performClick();
        Dialog cancel = ShadowDialog.getLatestDialog();
        assertEquals("取消订单？", text(cancel.getWindow().getDecorView(), R.id.tv_content));
        cancel.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> shownList(seller).getAdapter().getItemCount() == 1);
        row(shownList(seller), 0).findViewById(R.id.tv_operate2).performClick();
        // On the audit dialog, R.id.tv_cancel rejects the audit instead of passing it, so the last
        // pending row also leaves the tab.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        waitFor(() -> shownList(seller).getAdapter().getItemCount() == 0);

        TestSupport.login(TestSupport.MEMBER);
        // The member's own list, type "1", is expected to hold the cancelled order first and the
        // rejected one second.
        JSONArray orders = api().getOrderList(1, "1", null).blockingFirst().getJSONObject("data").getJSONArray("list");
        assertEquals("订单已取消", orders.getJSONObject(0).getString("status"));
        assertEquals("审核不通过", orders.getJSONObject(1).getString("status"));
    }

    /** MEMBER orders one R1电动牙刷 (199.00) to the seeded address through the app's API; returns the order id. */
    private static long placeOrder() {
        // Login comes first because the saved token decides whose order this becomes.
        TestSupport.login(TestSupport.MEMBER);
        // The first goods item, its first spec and the first saved address are always used, so
        // every order is one unit of the same item.
        long goodsId = api().getGoodsList(1, null).blockingFirst().getJSONObject("data").getJSONArray("list")
                .getJSONObject(0).getLongValue("id");
        long detailId = api().getProductSpecs(goodsId).blockingFirst().getJSONArray("data").getJSONObject(0)
                .getLongValue("detailId");
        long addressId = api().getAddressList().blockingFirst().getJSONObject("data").getJSONArray("list")
                .getJSONObject(0).getLongValue("id");
        // One order line: quantity 1 of the chosen spec's detailId.
        JSONArray lines = new JSONArray();
        lines.add(new JSONObject().fluentPut("num", 1L).fluentPut("mainId", detailId));
        return api().takeOrder(params("list", lines, "addressMainId", addressId)).blockingFirst()
                .getJSONObject("data").getLongValue("id");
    }

    /** An order of MEMBER's, passed and shipped by UPLINE through the app's API; MEMBER's 我的订单 open. */
    private static MyOrderActivity shippedOrder() {
        // The audit must come before postDelivery, moving the order from pending through 待发货 to
        // shipped.
        long id = placeOrder();
        TestSupport.login(TestSupport.UPLINE);
        api().auditOrder(params("mainId", id, "status", "1")).blockingFirst();
        api().postDelivery(params("mainId", id, "postNo", "YT0001", "postName", "圆通")).blockingFirst();
        // The login is switched back so that the opened list is the member's own.
        TestSupport.login(TestSupport.MEMBER);
        return open("1");
    }

    /** Taps 我的订单 (type "1") or 下级订单 ("2") on the 我的 tab; starts the MyOrderActivity it asks for. */
    private static MyOrderActivity open(String type) {
        // A fresh MainActivity is built on each call; the 我的 tab is tapped and the looper idled so
        // that its buttons exist before one is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Any type other than "1" leads to 下级订单.
        main.findViewById("1".equals(type) ? R.id.tv_wodedingdan : R.id.tv_xiajidingdan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return TestSupport.next(main, MyOrderActivity.class);
    }

    /** The action buttons a row shows: "" for none, else the first, "+" the second when shown. */
    private static String buttons(View row) {
        // When the whole operate area is hidden, no button counts, whatever the visibility of the
        // two buttons themselves.
        if (row.findViewById(R.id.rl_operate).getVisibility() != View.VISIBLE) {
            return "";
        }
        // The second button is appended only when it is visible, e.g. "取消订单+确认审核" with both
        // buttons or "确认收货" with one.
        return text(row, R.id.tv_operate) + (row.findViewById(R.id.tv_operate2).getVisibility() != View.VISIBLE
                ? "" : "+" + text(row, R.id.tv_operate2));
    }

    private static void tab(MyOrderActivity activity, int index) {
        TestSupport.tab(activity.findViewById(R.id.tablayout), index).performClick();
    }

    /** The order list of the page shown. */
    private static RecyclerView shownList(MyOrderActivity activity) {
        // Idling first applies pending fragment changes such as a tab switch; every fragment is
        // cast to BaseFragment and the first visible one is used, so get() throws when none is
        // visible.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> ((BaseFragment) f).isFragmentVisible()).findFirst().get().getView().findViewById(R.id.recycler);
    }

    /** The shown row at an adapter position, once the list has laid it out. */
    private static View row(RecyclerView rv, int position) {
        // A holder exists only once the RecyclerView has laid out that position, so it is awaited
        // before use.
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static okhttp3.RequestBody params(Object... keysAndValues) {
        // Arguments alternate key then value: ("mainId", 7, "status", "1") gives keys [mainId,
        // status] and values [7, "1"]. With an odd count, the integer division drops the trailing
        // element, and a key that is not a String throws ClassCastException.
        String[] keys = new String[keysAndValues.length / 2];
        Object[] values = new Object[keys.length];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = (String) keysAndValues[2 * i];
            values[i] = keysAndValues[2 * i + 1];
        }
        return new RequestParams(keys, values).build();
    }

    private static ApiService api() {
        // A service is created from the app's manager on each call, so it follows the last login.
        return App.getInstance().getApiManager().create(ApiService.class);
    }
}
