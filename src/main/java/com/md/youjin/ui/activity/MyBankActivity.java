/*
 * Shows the user's bank card, fetched from the server, and opens AddBankCardActivity to add or
 * change it. initData calls loadBankInfo. The result either fills and shows the card block or
 * hides it, and the action label is set to match. The card object is kept in bankInfo and passed
 * to the add screen. When that screen returns RESULT_OK under request code 1, the card is fetched
 * again.
 */
package com.md.youjin.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.alibaba.fastjson.JSONObject;
import com.jchou.commonlibrary.BaseActivity;
import com.jchou.commonlibrary.ImageLoader;
import com.jchou.commonlibrary.ResultObserver;
import com.jchou.commonlibrary.utils.ToastUtils;
import com.md.youjin.ApiService;
import com.md.youjin.R;
import com.md.youjin.app.App;

public class MyBankActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.ll_bank)
    LinearLayout llBank;
    @BindView(R.id.tv_change)
    TextView tvChange;

    /**
     * The data object from the last successful load; it is null until then, and it is passed as
     * the bankData extra.
     */
    private JSONObject bankInfo;

    @Override
    protected boolean useButterKnife() {
        return true;
    }

    @Override
    protected void initView() {
        tvTitle.setText("我的银行卡");
    }

    @Override
    protected void initData() {
        loadBankInfo();
    }

    /**
     * Loading is shown in onSubscribe and hidden in onSuccess; on failure showError offers a retry
     * that calls this method again.
     */
    private void loadBankInfo() {
        App.getInstance().getApiManager()
                .create(ApiService.class)
                .getBankInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        hideLoading();
                        String code = result.getString("code");
                        // Three outcomes: code "99" updates the screen, "1002" opens
                        // LoginActivity, and any other code just shows the server's msg.
                        if (code.equals("99")) {
                            bankInfo = result.getJSONObject("data");
                            String status = bankInfo.getString("status");
                            // Only status "1" shows the card details and the change label; any
                            // other status hides the block and shows the add label.
                            if (status.equals("1")) {
                                llBank.setVisibility(View.VISIBLE);
                                tvChange.setText("更换银行卡");
                                tvName.setText(bankInfo.getString("name"));
                                tvBankName.setText(bankInfo.getString("bankName"));
                                tvNum.setText(bankInfo.getString("bankCard"));
                            } else {
                                llBank.setVisibility(View.GONE);
                                tvChange.setText("添加银行卡");
                            }
                        } else if (code.equals("1002")) {
                            // get plus "" turns a missing msg into the text "null" rather than a
                            // null argument.
                            ToastUtils.show(result.get("msg") + "");
                            // LoginActivity is started from the activity manager's current
                            // activity, with the extra logout set to true.
                            startActivity(new Intent(
                                    ImageLoader.getInstance().getActivityManager().currentActivity(),
                                    LoginActivity.class).putExtra("logout", true));
                        } else {
                            ToastUtils.show(result.getString("msg"));
                        }
                    }

                    @Override
                    public boolean onFailure(Throwable throwable) {
                        showError(throwable, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                loadBankInfo();
                            }
                        });
                        return true;
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        showLoading();
                        addDisposable(disposable);
                    }
                });
    }

    @OnClick({R.id.tv_back, R.id.ll_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.ll_add:
                // Request code 1 must match the check in onActivityResult for the card to be
                // reloaded afterwards.
                startActivityForResult(new Intent(this,
                        AddBankCardActivity.class).putExtra("bankData", bankInfo), 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed return leaves the current display as it was, without a reload.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            loadBankInfo();
        }
    }

    @Override
    protected boolean useTranslucentStatus() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_bank;
    }

    @Override
    public void onMessage(Object obj) {
    }

    @Override
    public void onNetworkError() {
    }
}
