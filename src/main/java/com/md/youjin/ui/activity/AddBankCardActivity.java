/*
 * Lets the user enter a bank card and save it to the server. If the "bankData" extra shows a card
 * already on file, the screen is titled for changing the card and its fields start filled in;
 * otherwise the title is for adding one and the fields are empty. save() checks the three fields,
 * sends them with saveBankInfo and handles the reply codes. A "99" reply ends the screen with
 * RESULT_OK, so the caller knows to reload its card info.
 */
package com.md.youjin.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jchou.commonlibrary.BaseActivity;
import com.jchou.commonlibrary.ImageLoader;
import com.jchou.commonlibrary.ResultObserver;
import com.jchou.commonlibrary.utils.ToastUtils;
import com.md.youjin.ApiService;
import com.md.youjin.R;
import com.md.youjin.RequestParams;
import com.md.youjin.app.App;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Adds or changes the bank card: holder name, bank name and card number, prefilled from extra
 * "bankData" (the getBankInfo data, status "1" when a card is on file). Saved by saveBankInfo,
 * then RESULT_OK.
 */
public class AddBankCardActivity extends BaseActivity {

    private EditText etName;
    private EditText etBankName;
    private EditText etBankCard;

    @Override
    protected boolean useButterKnife() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void initView() {
        etName = (EditText) findView(R.id.et_name);
        etBankName = (EditText) findView(R.id.et_bank_name);
        etBankCard = (EditText) findView(R.id.et_bank_card);
        findView(R.id.tv_back).setOnClickListener(v -> finish());
        findView(R.id.tv_save).setOnClickListener(v -> save());
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        // A JSONObject extra comes back as a plain Map once it has been through a Parcel.
        Map<String, Object> extra = (Map<String, Object>) getIntent().getSerializableExtra("bankData");
        // The Map is wrapped in a JSONObject so that the string getters below can be used on it.
        JSONObject bank = extra == null ? null : new JSONObject(extra);
        // Only a status of exactly "1" counts as a card on file. A missing extra or any other
        // status leaves the fields empty under the add-card title.
        boolean onFile = bank != null && "1".equals(bank.getString("status"));
        ((TextView) findView(R.id.tv_title)).setText(onFile ? "更换银行卡" : "添加银行卡");
        if (onFile) {
            etName.setText(bank.getString("name"));
            etBankName.setText(bank.getString("bankName"));
            etBankCard.setText(bank.getString("bankCard"));
        }
    }

    private void save() {
        // The order of these values must match the key array passed to RequestParams below: name,
        // then bankName, then bankCard.
        String[] values = {etName.getText().toString().trim(), etBankName.getText().toString().trim(),
                etBankCard.getText().toString().trim()};
        // Every field must be non-empty after trimming. For example, a card number typed as three
        // spaces trims to "" and stops the save with the toast.
        for (String value : values) {
            if (TextUtils.isEmpty(value)) {
                ToastUtils.show("请填写完整的银行卡信息");
                return;
            }
        }
        App.getInstance().getApiManager().create(ApiService.class)
                .saveBankInfo(new RequestParams(new String[]{"name", "bankName", "bankCard"}, values).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<JSONObject>() {
                    @Override
                    public void onSubscribed(Disposable d) {
                        // Registering the Disposable with the activity ties the request to its
                        // lifetime. The loading view stays up until onSuccess or onFailure hides
                        // it.
                        addDisposable(d);
                        showLoading("");
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        hideLoading();
                        String code = response.getString("code");
                        if (code.equals("99")) {
                            ToastUtils.show("保存成功");
                            setResult(RESULT_OK);
                            finish();
                        } else if (code.equals("1002")) {
                            // The "" + prefix turns whatever object msg holds into a string for
                            // the toast.
                            ToastUtils.show("" + response.get("msg"));
                            // The login screen is started from the activity the shared activity
                            // manager reports as current, not from this one.
                            startActivity(new Intent(ImageLoader.getInstance().getActivityManager().currentActivity(),
                                    LoginActivity.class).putExtra("logout", true));
                        } else {
                            ToastUtils.show(response.getString("msg"));
                        }
                    }

                    @Override
                    public boolean onFailure(Throwable e) {
                        hideLoading();
                        return false;
                    }
                });
    }
}
