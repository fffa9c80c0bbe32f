/*
 * Shows the shopping cart in a RecyclerView backed by cartList, a list of fastjson objects that
 * CartAdapter is built on. Rows carry server fields (num, price, id, detailId) and local flags
 * (isSelect, isOpenSwipeLayout), which the adapter callbacks write. Quantity and selection changes
 * end in updateTotal, which rebuilds the checkout label and price from the selected rows.
 * allSelected records whether every row is selected and picks the ivAll icon. initData loads the
 * list from ApiService, a row is deleted after a confirm dialog and a server call, and checkout
 * packs the selected rows into a JSON extra for TakeOrderActivity.
 */
package com.md.youjin.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jchou.commonlibrary.BaseActivity;
import com.jchou.commonlibrary.ImageLoader;
import com.jchou.commonlibrary.ResultObserver;
import com.jchou.commonlibrary.utils.ToastUtils;
import com.md.youjin.ApiService;
import com.md.youjin.R;
import com.md.youjin.RequestParams;
import com.md.youjin.adapter.CartAdapter;
import com.md.youjin.app.App;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CartActivity extends BaseActivity {

    /**
     * Created once in initView and never reassigned: a fetch clears and refills it in place, and a
     * delete removes from it, so the adapter was handed this same list object in its constructor.
     */
    private List<JSONObject> cartList;
    private CartAdapter cartAdapter;
    @BindView(R.id.tv_good_sum)
    TextView tvGoodSum;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.btn_add_to_cart)
    TextView btnAddToCart;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    /**
     * True only when the cart has rows and every one has isSelect true. toggleSelectAll flips it;
     * toggleItemSelected and a successful delete recompute it. It starts false, and an empty cart
     * keeps it false.
     */
    private boolean allSelected;


    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isNeedLogin() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cart;
    }

    @Override
    protected void initView() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        cartList = new ArrayList<>();
        cartAdapter = new CartAdapter(this, cartList);
        rv.setAdapter(cartAdapter);
        // Each callback gets an adapter position and edits the matching cartList object directly.
        // num is read and written as a Long in that object.
        cartAdapter.setListener(new CartAdapter.OnCartActionListener() {
            @Override
            public void onAdd(int position) {
                // Adds one with no upper bound. Only this row is redrawn, and the totals are
                // recomputed, which changes them only if the row is selected.
                Long num = cartList.get(position).getLong("num");
                num++;
                cartList.get(position).put("num", num);
                cartAdapter.notifyItemChanged(position);
                updateTotal();
            }

            @Override
            public void onSubtract(int position) {
                Long num = cartList.get(position).getLong("num");
                // A tap at quantity 1 is ignored with no redraw, so this button never takes num
                // below 1. Rows leave the cart only through onDelete.
                if (num <= 1) return;
                num--;
                cartList.get(position).put("num", num);
                cartAdapter.notifyItemChanged(position);
                updateTotal();
            }

            @Override
            public void onSelect(int position) {
                toggleItemSelected(position);
            }

            @Override
            public void onDelete(int position) {
                // deleteItem runs only from the positive button. The negative button has a null
                // listener, so it just closes the dialog.
                new AlertDialog.Builder(CartActivity.this, R.style.MyAlertDialogStyle)
                        .setTitle("提示")
                        .setMessage("是否删除该商品")
                        .setNegativeButton("否", null)
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                deleteItem(position);
                            }
                        })
                        .create()
                        .show();
            }

            @Override
            public void onOpen(int position) {
                // isOpenSwipeLayout holds the row's swipe state: true when opened, false when
                // closed, and null when onUpdate or deleteItem clears it.
                cartList.get(position).put("isOpenSwipeLayout", true);
            }

            @Override
            public void onClose(int position) {
                cartList.get(position).put("isOpenSwipeLayout", false);
            }

            @Override
            public void onUpdate(int position) {
                cartList.get(position).put("isOpenSwipeLayout", null);
            }
        });
    }

    /**
     * A missing isSelect counts as unselected. Selecting a row rescans the list and stops at the
     * first unselected row. Deselecting needs no scan, because one unselected row already rules
     * out all-selected. Example: with three rows where 0 and 2 are selected, selecting row 1 makes
     * allSelected true.
     */
    private void toggleItemSelected(int position) {
        Boolean isSelect = cartList.get(position).getBoolean("isSelect");
        if (isSelect == null || !isSelect) {
            cartList.get(position).put("isSelect", true);
            allSelected = true;
            for (int i = 0; i < cartList.size(); i++) {
                isSelect = cartList.get(i).getBoolean("isSelect");
                if (isSelect == null || !isSelect) {
                    allSelected = false;
                    break;
                }
            }
        } else {
            cartList.get(position).put("isSelect", false);
            allSelected = false;
        }
        cartAdapter.notifyItemChanged(position);
        ivAll.setImageResource(allSelected ? R.mipmap.icon_selected : R.mipmap.icon_unselected);
        updateTotal();
    }

    @Override
    protected void initData() {
        fetchCartList();
    }


    /**
     * Runs the request on the IO scheduler and delivers the reply on the main thread, so
     * handleCartList can touch views. The subscription is passed to addDisposable.
     */
    private void fetchCartList(){
        App.getInstance().getApiManager().create(ApiService.class).getCartList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<JSONObject>() {
                    @Override
                    public void onSubscribed(Disposable disposable) {
                        showLoading();
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        hideLoading();
                        handleCartList(data);
                    }

                    @Override
                    public boolean onFailure(Throwable t) {
                        onNetworkError();
                        return false;
                    }
                });
    }

    /**
     * Only code "99" touches the list: data.list replaces the cart, and a missing or empty list
     * leaves the cart empty. Code "1002" shows msg and opens LoginActivity with logout=true. Any
     * other code only shows msg.
     */
    private void handleCartList(JSONObject data) {
        String code = data.getString("code");
        if (code.equals("99")) {
            JSONArray list = data.getJSONObject("data").getJSONArray("list");
            // Clearing first keeps a repeated fetch from duplicating rows. toJavaList converts
            // each array element into a JSONObject row.
            cartList.clear();
            if (list != null && list.size() > 0){
                cartList.addAll(list.toJavaList(JSONObject.class));
            }
            // The label counts rows, not the units summed over num.
            tvGoodSum.setText("共" + cartList.size() + "件商品");
            cartAdapter.notifyDataSetChanged();
        } else if (code.equals("1002")) {
            ToastUtils.show("" + data.get("msg"));
            startActivity(new Intent(ImageLoader.getContext(), LoginActivity.class)
                    .putExtra("logout", true));
        } else {
            ToastUtils.show("" + data.get("msg"));
        }
    }

    @Override
    public void onMessage(Object message) {

    }

    @Override
    public void onNetworkError() {

    }

    @OnClick({R.id.iv_close, R.id.rl_all, R.id.iv_all, R.id.btn_add_to_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the icon or the surrounding rl_all row does the same thing.
            case R.id.iv_all:
            case R.id.rl_all:
                toggleSelectAll();
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_add_to_cart:

                // list holds the order lines as {num, mainId}, with mainId taken from the row's
                // detailId. goods holds the full selected row objects in cart order.
                JSONArray list = new JSONArray();
                JSONArray goods = new JSONArray();
                for (int i = 0; i < cartList.size(); i++) {
                    Boolean isSelect = cartList.get(i).getBoolean("isSelect");
                    if (isSelect ==null || !isSelect) continue;
                    JSONObject item = new JSONObject();
                    item.put("num", cartList.get(i).getLong("num"));
                    item.put("mainId", cartList.get(i).getLong("detailId"));
                    list.add(item);
                    goods.add(cartList.get(i));
                }
                // With nothing selected, a toast is shown and no screen opens.
                if (list.size() == 0){
                    ToastUtils.show("请先选择结算商品");
                    return;
                }

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("list",list);
                jsonObject.put("goods",goods);
                // price is copied from the label text, so it carries the ¥ prefix and the
                // two-decimal, round-down value from updateTotal.
                jsonObject.put("price",tvAllPrice.getText().toString());
                startActivity(new Intent(this,TakeOrderActivity.class)
                        .putExtra("data",jsonObject));
                break;
        }
    }

    /**
     * An empty cart returns at once, so allSelected stays false. Otherwise every row is set to the
     * opposite of allSelected, all rows are redrawn, and then the flag flips. Example: with one of
     * three rows unselected, allSelected is false and a tap selects all three.
     */
    private void toggleSelectAll() {
        if (cartList.size() == 0) return;
        if (!allSelected) {
            for (int i = 0; i < cartList.size(); i++) {
                cartList.get(i).put("isSelect", true);
            }
            cartAdapter.notifyDataSetChanged();
            ivAll.setImageResource(R.mipmap.icon_selected);
        } else {
            for (int i = 0; i < cartList.size(); i++) {
                cartList.get(i).put("isSelect", false);
            }
            cartAdapter.notifyDataSetChanged();
            ivAll.setImageResource(R.mipmap.icon_unselected);
        }
        allSelected = !allSelected;
        updateTotal();
    }

    /**
     * Sums num × price over the selected rows using BigDecimal, so decimal prices add exactly.
     * price is read as a string and parsed by BigDecimal. Example: rows (2, "19.90") and (1,
     * "5.005") sum to 44.805, and setScale with ROUND_DOWN shows ¥44.80.
     */
    private void updateTotal() {
        BigDecimal total = new BigDecimal(0);
        int selectedCount = 0;
        for (int i = 0; i < cartList.size(); i++) {
            JSONObject item = cartList.get(i);
            Boolean isSelect = item.getBoolean("isSelect");
            if (isSelect == null || !isSelect) continue;
            selectedCount++;
            Long num = item.getLong("num");
            String price = item.getString("price");
            total = total.add(new BigDecimal(num).multiply(new BigDecimal(price)));
        }
        // selectedCount counts selected rows, not units, e.g. "去结算(2)"; with none selected the label has no
        // count.
        btnAddToCart.setText("去结算" + (selectedCount > 0 ? "(" + selectedCount + ")" : ""));
        tvAllPrice.setText("¥" + total.setScale(2, BigDecimal.ROUND_DOWN).toString());
    }

    /**
     * Clears every row's swipe flag before the request. The row's id is sent under the key mainId,
     * whereas checkout sends detailId under that key. position is captured, so a retry from the
     * error view reuses the same index.
     */
    private void deleteItem(int position) {
        for (int i = 0; i < cartList.size(); i++) {
            cartList.get(i).put("isOpenSwipeLayout", null);
        }
        Long id = cartList.get(position).getLong("id");
        String[] keys = {"mainId"};
        Object[] values = {id};
        App.getInstance().getApiManager().create(ApiService.class).deleteCartItem(new RequestParams(keys, values).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<JSONObject>() {
                    @Override
                    public void onSubscribed(Disposable disposable) {
                        showLoading("");
                        addDisposable(disposable);
                    }

                    @Override
                    public boolean onFailure(Throwable t) {
                        // Shows an error view whose listener repeats this same deletion, then
                        // returns true to ResultObserver.
                        showError(t, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteItem(position);
                            }
                        });
                        return true;
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        hideLoading();
                        String code = data.getString("code");
                        if (code.equals("99")) {
                            ToastUtils.show("删除成功");
                            // The row leaves cartList only after the server replies "99". The
                            // adapter is then notified while setSwipeLocked(true) is in effect,
                            // and unlocked straight after.
                            cartList.remove(position);

                            cartAdapter.setSwipeLocked(true);
                            cartAdapter.notifyItemRemoved(position);
                            cartAdapter.notifyDataSetChanged();
                            cartAdapter.setSwipeLocked(false);
                            // If rows remain, allSelected is rescanned, because removing the last
                            // unselected row can leave the rest all selected. An emptied cart
                            // resets the labels directly, since no row is left to total.
                            if (cartList.size() > 0){
                                allSelected = true;
                                for (int i = 0; i < cartList.size(); i++) {
                                    Boolean isSelect = cartList.get(i).getBoolean("isSelect");
                                    if (isSelect == null || !isSelect) {
                                        allSelected = false;
                                        break;
                                    }
                                }
                                updateTotal();
                            }else {
                                allSelected = false;
                                btnAddToCart.setText("去结算");
                                tvAllPrice.setText("¥0.00");
                            }

                            ivAll.setImageResource(allSelected ? R.mipmap.icon_selected : R.mipmap.icon_unselected);
                            tvGoodSum.setText("共" + cartList.size() + "件商品");
                        } else {
                            ToastUtils.show(data.getString("msg"));
                        }
                    }
                });
    }
}
