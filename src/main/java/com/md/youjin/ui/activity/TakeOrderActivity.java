/*
 * Confirms an order before submission. It takes a serialized map extra "data" holding "list",
 * "goods" and "price", and shows the goods list and the total. A delivery address must be chosen
 * through AddressActivity with request code 0; onActivityResult stores its id and shows the name,
 * address and mobile. Submitting sends the original "list" with "addressMainId". The reply code
 * "99" shows a success dialog, "2009" shows a balance-not-enough dialog whose recharge action
 * opens RechargeActivity, and anything else shows the server's message.
 */
package com.md.youjin.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jchou.commonlibrary.BaseActivity;
import com.jchou.commonlibrary.ResultObserver;
import com.jchou.commonlibrary.utils.ToastUtils;
import com.md.youjin.ApiService;
import com.md.youjin.R;
import com.md.youjin.RequestParams;
import com.md.youjin.adapter.TakeOrderAdapter;
import com.md.youjin.app.App;
import com.md.youjin.view.DialogManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TakeOrderActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Kept exactly as received in the intent and sent back unchanged as the "list" parameter.
     */
    private JSONArray orderList;
    /**
     * Null until an address is picked. Submission is only attempted when it is non-null and
     * non-zero.
     */
    private Long addressId;
    /**
     * Backing list of the adapter, built from the "goods" array of the intent data.
     */
    private List<JSONObject> goodsList;
    private TakeOrderAdapter adapter;
    private DialogManager tipDialog;
    @Override
    protected boolean useButterKnife() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected boolean useTranslucentStatus() {
        return false;
    }

    @Override
    protected boolean useStateLayout() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_order;
    }

    @Override
    protected void initView() {
        tvTitle.setText("提交订单");
        rv.setLayoutManager(new LinearLayoutManager(this));
        tipDialog = new DialogManager(this);
        // The recharge action is reachable from the dialog shown for code "2009" and opens
        // RechargeActivity without closing this screen.
        tipDialog.setRechargeListener(new DialogManager.OnRechargeListener() {
            @Override
            public void onRecharge() {
                startActivity(new Intent(TakeOrderActivity.this, RechargeActivity.class));
            }
        });
    }

    @Override
    protected void initData() {
        // The extra arrives as a serialized Map and is wrapped in a JSONObject so fastjson getters
        // can read "list", "goods" and "price".
        JSONObject data = new JSONObject((Map) getIntent().getSerializableExtra("data"));
        orderList = data.getJSONArray("list");
        JSONArray goodsArray = data.getJSONArray("goods");
        String allPrice = data.getString("price");
        // The price string is shown as received after a fixed label, for example price "120.00"
        // gives "总计 120.00".
        tvPrice.setText("总计 " + allPrice);
        goodsList = new ArrayList<>();
        goodsList.addAll(goodsArray.toJavaList(JSONObject.class));
        adapter = new TakeOrderAdapter();
        adapter.setData(goodsList);
        rv.setAdapter(adapter);
    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onMessage(Object eventCenter) {

    }

    @OnClick({R.id.tv_back, R.id.ll_select, R.id.tv_tijiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.ll_select:
                // Passes the current addressId, possibly null, so the picker knows the current
                // choice. isSelect asks it to return a choice, which arrives in onActivityResult
                // with request code 0.
                startActivityForResult(new Intent(this, AddressActivity.class)
                        .putExtra("addressId", addressId)
                        .putExtra("isSelect", true), 0);
                break;
            case R.id.tv_tijiao:
                // Without a chosen address, tapping submit opens the address picker instead of
                // submitting. The user must tap submit again after choosing.
                if (addressId == null || addressId == 0) {
                    startActivityForResult(new Intent(this, AddressActivity.class)
                            .putExtra("addressId", addressId)
                            .putExtra("isSelect", true), 0);
                } else {
                    submitOrder();
                }
                break;
        }
    }
    private void submitOrder(){
        // keys and values are paired by position: "list" gets orderList and "addressMainId" gets
        // addressId.
        String[] keys = {"list", "addressMainId"};
        Object[] values = {orderList,
                addressId};
        App.getInstance().getApiManager().create(ApiService.class).takeOrder(
                new RequestParams(keys,values).build())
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
                        // The retry resends with the same orderList and addressId.
                        showError(e, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                submitOrder();
                            }
                        });
                        return true;
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        hideLoading();
                        String code = data.getString("code");
                        // "99" means the order was taken and "2009" means the balance is too low.
                        // Each has its own dialog; any other code falls through to a toast with
                        // the server's "msg".
                        if (code.equals("99")) {
                             tipDialog.showOrderTakenSuccess();
                        }else if (code.equals("2009")) {
                            tipDialog.showBalanceNotEnough();
                        } else
                            ToastUtils.show(data.getString("msg"));

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the address picker (request 0) with RESULT_OK updates the address. A
        // cancelled pick keeps whatever was chosen before.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            JSONObject address = new JSONObject((Map) data.getSerializableExtra("data"));
            // Setting addressId here is what lets the next submit tap call submitOrder instead of
            // reopening the picker.
            addressId = address.getLong("id");
            // Swaps the "add address" prompt for the filled address block.
            tvAdd.setVisibility(View.GONE);
            llAddress.setVisibility(View.VISIBLE);
            tvName.setText(address.getString("name"));
            tvAddress.setText(address.getString("address"));
            tvMobile.setText(address.getString("mobile"));
        }
    }
}
