/*
 * Lists the user's delivery addresses from getAddressList and lets the user open any of them for
 * editing. In select mode, a row's select action can also return that address to the caller.
 * Adding and editing both use request code 1, so either kind of change reloads the list. After
 * each load, the row whose id equals the passed addressId is marked as selected.
 */
package com.md.youjin.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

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
import com.md.youjin.adapter.AddressAdapter;
import com.md.youjin.app.App;

import java.util.ArrayList;
import java.util.List;

/**
 * The address book. Opened from Mine it manages the addresses; opened from checkout with
 * isSelect=true (and the current addressId) a tap on a row's select icon returns RESULT_OK with
 * "data" = that address. Add and edit go to AddAddressActivity; its RESULT_OK reloads the list.
 */
public class AddressActivity extends BaseActivity {
    /**
     * Holds the rows in server order. The listener callbacks read from it by position, and each
     * reload clears and refills it in place.
     */
    private final List<JSONObject> addresses = new ArrayList<>();
    private AddressAdapter adapter;
    private boolean isSelect;
    /**
     * This is null when the caller passes no "addressId". In that case no row compares equal to it
     * and nothing is marked selected.
     */
    private Long addressId;

    @Override
    protected boolean useButterKnife() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initView() {
        isSelect = getIntent().getBooleanExtra("isSelect", false);
        // The extra is read as a Serializable and cast, so a missing extra gives null rather than
        // a default number.
        addressId = (Long) getIntent().getSerializableExtra("addressId");
        ((TextView) findView(R.id.tv_title)).setText(isSelect ? "选择收货地址" : "收货地址");
        findView(R.id.tv_back).setOnClickListener(v -> finish());
        // Add and edit share request code 1. onActivityResult reloads on that code whichever of
        // the two finished.
        findView(R.id.tv_add).setOnClickListener(v ->
                startActivityForResult(new Intent(this, AddAddressActivity.class), 1));
        RecyclerView rv = (RecyclerView) findView(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressAdapter();
        adapter.setSelectable(isSelect);
        adapter.setData(addresses);
        adapter.setListener(new AddressAdapter.OnAddressActionListener() {
            @Override
            public void onEdit(int position) {
                JSONObject address = addresses.get(position);
                // The edit screen gets the row's id and its isDefault string. getLongValue gives 0
                // if the row has no id.
                startActivityForResult(new Intent(AddressActivity.this, AddAddressActivity.class)
                        .putExtra("id", address.getLongValue("id"))
                        .putExtra("isDefault", address.getString("isDefault")), 1);
            }

            @Override
            public void onSelect(int position) {
                // The whole row object goes back as the "data" extra through the Serializable
                // overload of putExtra.
                setResult(RESULT_OK, new Intent().putExtra("data", addresses.get(position)));
                finish();
            }
        });
        rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        App.getInstance().getApiManager().create(ApiService.class).getAddressList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<JSONObject>() {
                    @Override
                    public void onSubscribed(Disposable d) {
                        showLoading();
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        hideLoading();
                        // Any code other than "99" shows the server message and keeps the current
                        // list. A "1002" reply also sends the user to login with logout=true.
                        if (!"99".equals(result.getString("code"))) {
                            ToastUtils.show(result.getString("msg"));
                            if ("1002".equals(result.getString("code"))) {
                                startActivity(new Intent(AddressActivity.this, LoginActivity.class)
                                        .putExtra("logout", true));
                            }
                            return;
                        }
                        // A missing "list" inside data is treated as no addresses, so the list
                        // ends up empty.
                        JSONArray list = result.getJSONObject("data").getJSONArray("list");
                        // Clearing before adding makes each reload replace the rows instead of
                        // appending to them.
                        addresses.clear();
                        if (list != null) {
                            addresses.addAll(list.toJavaList(JSONObject.class));
                        }
                        // The row of the address chosen before shows as selected (none if absent).
                        int selected = -1;
                        // The loop never breaks, so the last matching row wins. For example, with
                        // addressId 7 and row ids 3, 7, 9, selected ends up as 1.
                        for (int i = 0; i < addresses.size(); i++) {
                            if (addresses.get(i).getLong("id").equals(addressId)) {
                                selected = i;
                            }
                        }
                        // A value of -1 means no row is shown as selected.
                        adapter.setSelectedPosition(selected);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public boolean onFailure(Throwable e) {
                        hideLoading();
                        return false;
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK reloads. Backing out of the add or edit screen leaves
        // the list as it was.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            initData();
        }
    }
}
