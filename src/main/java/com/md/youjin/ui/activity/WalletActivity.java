/*
 * Fetches wallet figures from the API when data is initialised, writes them into six bound text
 * views, and routes taps on the back, detail and recharge controls. The request runs on the io
 * scheduler and its callbacks run on the main thread, so the views are only touched on the UI
 * thread. A loading state is shown when the request is subscribed and is cleared on success. On
 * failure an error view offers a retry that repeats the whole request.
 */
package com.md.youjin.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.alibaba.fastjson.JSONObject;
import com.jchou.commonlibrary.BaseActivity;
import com.jchou.commonlibrary.ResultObserver;
import com.jchou.commonlibrary.utils.ToastUtils;
import com.md.youjin.ApiService;
import com.md.youjin.R;
import com.md.youjin.app.App;

public class WalletActivity extends BaseActivity {
    /**
     * The six text views below are filled by loadWalletData and assigned by
     * WalletActivity_ViewBinding, which sets them back to null in unbind.
     */
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_xiaoshoushouyi)
    TextView tvXiaoshoushouyi;
    @BindView(R.id.tv_tuiguangshouyi)
    TextView tvTuiguangshouyi;
    @BindView(R.id.tv_xiaoshouyeji)
    TextView tvXiaoshouyeji;
    @BindView(R.id.tv_tuiguangyeji)
    TextView tvTuiguangyeji;

    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        loadWalletData();
    }

    /**
     * Builds the service from the app's API manager on every call, so the retry in onFailure
     * issues a fresh request rather than resubscribing an old one.
     */
    private void loadWalletData() {
        App.getInstance().getApiManager().create(ApiService.class)
                .getWalletInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        hideLoading();
                        // Only a code of 99 counts as success. Any other code leaves the views
                        // unchanged and shows the server's msg text as a toast.
                        if(response.getString("code").equals("99")){
                            JSONObject data = response.getJSONObject("data");
                            // The four amount fields are read as strings and shown exactly as
                            // sent, with no number formatting.
                            tvBalance.setText(data.getString("rechargeAmount"));
                            tvIncome.setText(data.getString("workAmount"));
                            tvXiaoshoushouyi.setText(data.getString("totalRechargeAmount"));
                            tvTuiguangshouyi.setText(data.getString("totalWorkAmount"));
                            // The two counts are read as Long and joined to an empty string to get
                            // text for setText, so a count of 12 shows as 12.
                            tvXiaoshouyeji.setText(""+data.getLong("totalRechargeNum"));
                            tvTuiguangyeji.setText(""+data.getLong("totalWorkNum"));
                        }else{
                            ToastUtils.show(response.getString("msg"));
                        }
                    }

                    @Override
                    public void onSubscribed(Disposable disposable) {
                        // Runs before the request starts, so the loading state appears first. The
                        // disposable is then handed to the base class through addDisposable.
                        showLoading();
                        addDisposable(disposable);
                    }

                    @Override
                    public boolean onFailure(Throwable e) {
                        // The retry listener calls loadWalletData again, which shows the loading
                        // state anew through onSubscribed.
                        showError(e, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadWalletData();
                            }
                        });
                        return true;
                    }
                });
    }

    @Override
    public void onMessage(Object message) {
    }

    @Override
    public void onNetworkError() {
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
        return false;
    }

    /**
     * Back finishes this activity, while detail and recharge each start another activity on top of
     * it.
     */
    @OnClick({R.id.tv_back, R.id.btn_recharge, R.id.tv_detail,R.id.ll_xiaoshoushouyi, R.id.ll_xiaoshouyeji, R.id.ll_tuiguangyeji})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_detail:
                startActivity(new Intent(this, CommissionDetailActivity.class));
                break;
            case R.id.ll_xiaoshoushouyi:
                break;
            case R.id.ll_xiaoshouyeji:
                break;
            case R.id.ll_tuiguangyeji:
                break;
            case R.id.btn_recharge:
                startActivity(new Intent(this, RechargeActivity.class));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }
}
