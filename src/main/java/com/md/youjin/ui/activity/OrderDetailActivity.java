/*
 * Loads one order by the "id" extra through getOrderDetail and fills the screen from the "data"
 * object of a "99" reply. That covers the status text, the receiver's name, phone and address, the
 * total, the courier block and the goods list. A network failure shows an error view whose retry
 * runs initData again. A "1002" reply sends the user to login with logout=true.
 */
package com.md.youjin.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jchou.commonlibrary.BaseActivity;
import com.jchou.commonlibrary.ResultObserver;
import com.jchou.commonlibrary.utils.ToastUtils;
import com.md.youjin.ApiService;
import com.md.youjin.R;
import com.md.youjin.adapter.OrderSubAdapter;
import com.md.youjin.app.App;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * One order (extra id, Long) from getOrderDetail: status, delivery address, goods, total, and the
 * courier and tracking number once it has been shipped.
 */
public class OrderDetailActivity extends BaseActivity {

    /**
     * This list is given to the adapter in initView, and show() refills it in place, so the goods
     * rows are the latest detailList.
     */
    private final List<JSONObject> goods = new ArrayList<>();
    /**
     * Created with the activity so that initView and show() work on the same adapter.
     */
    private final OrderSubAdapter adapter = new OrderSubAdapter();

    @Override
    protected boolean useButterKnife() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        ((TextView) findView(R.id.tv_title)).setText("订单详情");
        findView(R.id.tv_back).setOnClickListener(v -> finish());
        RecyclerView rv = (RecyclerView) findView(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off for the list, so it does not scroll by itself inside a
        // scrolling parent.
        rv.setNestedScrollingEnabled(false);
        adapter.setData(goods);
        rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // getLongExtra gives 0 when the "id" extra is missing, and 0 is then sent as the order id.
        App.getInstance().getApiManager().create(ApiService.class)
                .getOrderDetail(getIntent().getLongExtra("id", 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<JSONObject>() {
                    @Override
                    public void onSubscribed(Disposable d) {
                        showLoading("");
                        addDisposable(d);
                    }

                    @Override
                    public boolean onFailure(Throwable e) {
                        hideLoading();
                        // The retry action calls initData again, which starts a new request with
                        // its own loading view. This callback returns true, while the other
                        // failure handlers in these screens return false.
                        showError(e, v -> initData());
                        return true;
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        hideLoading();
                        if ("99".equals(response.getString("code"))) {
                            show(response.getJSONObject("data"));
                        } else {
                            ToastUtils.show(response.getString("msg"));
                            if ("1002".equals(response.getString("code"))) {
                                startActivity(new Intent(OrderDetailActivity.this, LoginActivity.class)
                                        .putExtra("logout", true));
                            }
                        }
                    }
                });
    }

    private void show(JSONObject order) {
        setText(R.id.tv_state, order.getString("status"));
        setText(R.id.tv_name, order.getString("addressName"));
        setText(R.id.tv_mobile, order.getString("addressMobile"));
        setText(R.id.tv_address, order.getString("address"));
        // The total is shown as a prefix plus the raw payPrice string. For example, "128.00" shows
        // as "合计：¥128.00".
        setText(R.id.tv_sum_price, "合计：¥" + order.getString("payPrice"));
        String postNo = order.getString("postNo");
        // The courier block shows only when postNo is non-empty. Before shipping it is hidden, but
        // its texts are still set below.
        findView(R.id.ll_post).setVisibility(TextUtils.isEmpty(postNo) ? View.GONE : View.VISIBLE);
        setText(R.id.tv_post_name, order.getString("postName"));
        setText(R.id.tv_post_no, postNo);
        // A missing detailList leaves the goods list empty. It is still cleared first, so old rows
        // never stay behind.
        JSONArray list = order.getJSONArray("detailList");
        goods.clear();
        if (list != null) {
            goods.addAll(list.toJavaList(JSONObject.class));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Assumes the id refers to a TextView in this layout.
     */
    private void setText(int id, String text) {
        ((TextView) findView(id)).setText(text);
    }
}
