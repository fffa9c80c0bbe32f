/*
 * Robolectric tests of the 订货 flow against the test server as MEMBER: category browsing, the spec
 * popup, the cart badge, swipe delete, checkout with an address pick, the over-balance dialog and
 * cart totals. Helpers seed the server cart through the API rather than the UI and read back state
 * with blocking calls. row waits until a RecyclerView has laid out a position. Activities started
 * for a result are built from their intents, and results are returned by hand, as in
 * pickFirstAddress.
 */
package com.md.youjin;

import static com.md.youjin.TestSupport.text;
import static com.md.youjin.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.daimajia.swipe.SwipeLayout;
import com.md.youjin.app.App;
import com.md.youjin.ui.activity.AddressActivity;
import com.md.youjin.ui.activity.CartActivity;
import com.md.youjin.ui.activity.MainActivity;
import com.md.youjin.ui.activity.RechargeActivity;
import com.md.youjin.ui.activity.TakeOrderActivity;
import com.md.youjin.ui.fragment.TakeOrderFragment;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.time.Duration;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** 订货: catalogue, add to cart with a spec, cart, checkout. */
@RunWith(RobolectricTestRunner.class)
public class OrderingTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.login(TestSupport.MEMBER);
    }

    @Test
    public void browseGoodsByCategory() {
        View tab = orderTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        RecyclerView right = tab.findViewById(R.id.rv_right);
        // The first category's first goods, with its price formatted to two decimals.
        assertEquals("R1电动牙刷", text(row(right, 0), R.id.tv_title));
        assertEquals("¥199.00", text(row(right, 0), R.id.tv_price));
        // Tapping the second category reloads the right list asynchronously. That category holds
        // two goods.
        row(tab.findViewById(R.id.rv_left), 1).performClick();
        waitFor(() -> "皇冠保温杯".equals(text(row(right, 0), R.id.tv_title)));
        assertEquals(2, right.getAdapter().getItemCount());
    }

    @Test
    public void addToCartWithSpecThroughPopup() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = orderTab(main);
        // One popup, held in MainActivity's cartPopup field, serves every goods, so specs from the
        // previous goods must not remain.
        PopupWindow popup = ReflectionHelpers.getField(main, "cartPopup");
        View pop = popup.getContentView();
        TagFlowLayout tags = pop.findViewById(R.id.tag_layout);
        // Another goods' popup first: a spec picked there and closed.
        row(tab.findViewById(R.id.rv_right), 0).findViewById(R.id.iv_cart).performClick();
        waitFor(() -> tags.getChildCount() > 0);
        tags.getChildAt(0).performClick();
        pop.findViewById(R.id.bg).performClick();
        row(tab.findViewById(R.id.rv_right), 1).findViewById(R.id.iv_cart).performClick();
        assertTrue(popup.isShowing());
        // On reopening for goods 1, the old spec tags are cleared before the new ones load.
        assertEquals(0, tags.getChildCount());
        pop.findViewById(R.id.btn_add_to_cart).performClick();
        // Adding before a spec is chosen is refused with this toast.
        assertEquals("请先选择规格", ShadowToast.getTextOfLatestToast());
        waitFor(() -> tags.getChildCount() == 2);
        tags.getChildAt(1).performClick();
        // The price shown switches to the chosen spec's price.
        assertEquals("¥69.90", text(pop, R.id.tv_price));
        // Subtracting at 1 stays at 1. The add that follows makes it 2, the count stored on the
        // server.
        pop.findViewById(R.id.iv_subtract).performClick();
        assertEquals("1", text(pop, R.id.tv_num));
        pop.findViewById(R.id.iv_add).performClick();
        pop.findViewById(R.id.btn_add_to_cart).performClick();
        // The badge counts cart lines, so one line with quantity 2 shows "1".
        waitFor(() -> "1".equals(text(tab, R.id.tv_num)) && tab.findViewById(R.id.tv_num).isShown());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JSONObject line = cart().getJSONObject(0);
        assertEquals("4支装", line.getString("desc"));
        assertEquals(2, line.getIntValue("num"));
    }

    @Test
    public void cartIconOpensCartUnlessEmpty() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = orderTab(main);
        tab.findViewById(R.id.iv_cart).performClick();
        // An empty cart only shows a toast and starts nothing.
        assertEquals("购物车暂无商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // The cart is seeded on the server behind the screen. Switching to the main tab and back
        // to 订货 makes the badge reflect it.
        addToCart(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_main).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_dinghuo).performClick();
        waitFor(() -> tab.findViewById(R.id.tv_num).isShown());
        tab.findViewById(R.id.iv_cart).performClick();
        CartActivity cart = TestSupport.next(main, CartActivity.class);
        waitFor(() -> "共1件商品".equals(text(cart.getWindow().getDecorView(), R.id.tv_good_sum)));
    }

    @Test
    public void swipeDeleteRemovesTheCartRow() {
        addToCart(0, 1);
        addToCart(1, 2);
        CartActivity cart = openCart(2);
        RecyclerView rv = cart.findViewById(R.id.rv);
        // Cart rows are SwipeLayouts. open(false) reveals the delete button without animation.
        SwipeLayout second = (SwipeLayout) row(rv, 1);
        second.open(false);
        second.findViewById(R.id.tv_delete).performClick();
        // Deleting asks for confirmation, and the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "共1件商品".equals(text(cart.getWindow().getDecorView(), R.id.tv_good_sum)));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, cart().size());
        // The row left is goods 0, so row order follows the order lines were added.
        assertEquals("R1电动牙刷", cart().getJSONObject(0).getString("title"));
    }

    @Test
    public void checkoutPicksAddressAndPlacesOrder() {
        addToCart(0, 1);
        CartActivity cart = openCart(1);
        cart.findViewById(R.id.btn_add_to_cart).performClick();
        // Checkout with nothing selected is refused.
        assertEquals("请先选择结算商品", ShadowToast.getTextOfLatestToast());
        TakeOrderActivity order = checkout(cart);
        // One unit at ¥199.00 makes the total.
        assertEquals("总计 ¥199.00", text(order.getWindow().getDecorView(), R.id.tv_price));
        assertEquals("R1电动牙刷", text(row(order.findViewById(R.id.rv), 0), R.id.tv_name));
        // With no address chosen, 提交 opens the address book for a pick instead of placing the
        // order.
        order.findViewById(R.id.tv_tijiao).performClick();
        pickFirstAddress(order);
        assertEquals("李晓", text(order.getWindow().getDecorView(), R.id.tv_name));
        // Lets the returned address settle before 提交 is pressed again.
        shadowOf(Looper.getMainLooper()).idle();
        order.findViewById(R.id.tv_tijiao).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null);
        assertEquals("下单成功", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));
        JSONArray orders = api().getOrderList(1, "1", null).blockingFirst().getJSONObject("data").getJSONArray("list");
        assertEquals("199.00", orders.getJSONObject(0).getString("payPrice"));
        // One second after success, the order screen starts MainActivity with CLEAR_TOP.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent back = shadowOf(order).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void orderOverBalanceShowsBalanceDialogThenRecharge() {
        // Fourteen units of goods 4 put the order over the member's balance.
        addToCart(4, 14);
        TakeOrderActivity order = checkout(openCart(1));
        // Here the address book is opened through ll_select rather than through 提交.
        order.findViewById(R.id.ll_select).performClick();
        pickFirstAddress(order);
        shadowOf(Looper.getMainLooper()).idle();
        order.findViewById(R.id.tv_tijiao).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_recharge) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_recharge).performClick();
        assertEquals(RechargeActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        // The refused order leaves the cart line in place.
        assertEquals(1, cart().size());
    }

    @Test
    public void cartTotalIsOfSelectedRowsAndQuantityNeverBelowOne() {
        addToCart(0, 1);
        addToCart(1, 2);
        CartActivity cart = openCart(2);
        RecyclerView rv = cart.findViewById(R.id.rv);
        View screen = cart.getWindow().getDecorView();
        // 全选 selects both rows: 199.00 + 2 × 39.90 = 278.80.
        cart.findViewById(R.id.rl_all).performClick();
        assertEquals("¥278.80", text(screen, R.id.tv_all_price));
        assertEquals("去结算(2)", text(screen, R.id.btn_add_to_cart));
        // A row rebound by 全选 reports a swipe once, for its own position.
        ((SwipeLayout) row(rv, 0)).open(false);
        // Counts the "cart" log messages reading onOpen0. Exactly one is allowed.
        assertEquals(1, ShadowLog.getLogsForTag("cart").stream().filter(l -> l.msg.equals("onOpen0")).count());
        ((SwipeLayout) row(rv, 0)).close(false);
        // Row 0 holds 1 unit, so subtracting keeps 1 and the total stays 278.80.
        row(rv, 0).findViewById(R.id.iv_subtract).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", text(row(rv, 0), R.id.tv_num));
        assertEquals("¥278.80", text(screen, R.id.tv_all_price));
        // Deselecting row 0 removes 199.00, leaving 2 × 39.90 = 79.80 over one row.
        row(rv, 0).findViewById(R.id.iv_select).performClick();
        assertEquals("¥79.80", text(screen, R.id.tv_all_price));
        assertEquals("去结算(1)", text(screen, R.id.btn_add_to_cart));
    }

    /** Opens the 订货 tab and waits for the first category's goods; returns the tab's view. */
    private static View orderTab(MainActivity main) {
        // Idling commits the tab switch. The first category holds two goods, which is the signal
        // that it has loaded.
        main.findViewById(R.id.tv_dinghuo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TakeOrderFragment).findFirst().get().getView();
        RecyclerView right = tab.findViewById(R.id.rv_right);
        waitFor(() -> right.getAdapter().getItemCount() == 2);
        return tab;
    }

    /** In the address book that the order screen opens for a pick, selects the first address. */
    private static void pickFirstAddress(TakeOrderActivity order) {
        // The order screen starts the book for a result with isSelect=true, the mode in which rows
        // can be picked.
        Intent pick = shadowOf(order).getNextStartedActivityForResult().intent;
        assertTrue(pick.getBooleanExtra("isSelect", false));
        AddressActivity book = Robolectric.buildActivity(AddressActivity.class, pick).setup().get();
        // In pick mode, tapping a row's select icon finishes the book. Its result code and intent
        // are handed back to the order screen.
        row(book.findViewById(R.id.rv), 0).findViewById(R.id.iv_select).performClick();
        assertTrue(book.isFinishing());
        shadowOf(order).receiveResult(pick, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
    }

    private static CartActivity openCart(int rows) {
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        RecyclerView rv = cart.findViewById(R.id.rv);
        // Waits until the server's cart lines are laid out as rows.
        waitFor(() -> rv.getChildCount() == rows);
        return cart;
    }

    /** 全选 then 去结算 in the cart. */
    private static TakeOrderActivity checkout(CartActivity cart) {
        // Idling before and after 全选 lets the list bind and the selection apply before 去结算 is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        cart.findViewById(R.id.rl_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        cart.findViewById(R.id.btn_add_to_cart).performClick();
        return TestSupport.next(cart, TakeOrderActivity.class);
    }

    /** The shown row at an adapter position, once the list has laid it out. */
    private static View row(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition returns null until that position is laid out, so the
        // test polls for it.
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static ApiService api() {
        return App.getInstance().getApiManager().create(ApiService.class);
    }

    /** Puts the first spec of the n-th goods item (all categories) into the server cart. */
    private static void addToCart(int goods, int num) {
        // Page 1 with a null category lists goods across all categories. goods indexes that list.
        long goodsId = api().getGoodsList(1, null).blockingFirst().getJSONObject("data").getJSONArray("list")
                .getJSONObject(goods).getLongValue("id");
        long detailId = api().getProductSpecs(goodsId).blockingFirst().getJSONArray("data").getJSONObject(0)
                .getLongValue("detailId");
        // RequestParams pairs keys with values by index: productDetailId and then num.
        api().addToCart(new RequestParams(new String[]{"productDetailId", "num"}, new Object[]{detailId, num}).build())
                .blockingFirst();
    }

    private static JSONArray cart() {
        return api().getCartList().blockingFirst().getJSONObject("data").getJSONArray("list");
    }
}
