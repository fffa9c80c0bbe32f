/*
 * Screen for sending free-text feedback. The commit button rejects input that is blank after
 * trimming, and otherwise posts the text as the single "content" parameter. The reply is handled
 * on the main thread: code "99" shows a toast and closes the screen, and "1002" shows the message
 * and opens LoginActivity with a logout flag. Any other code only shows the message. A network
 * error offers a retry that resends the same text.
 */
package com.md.youjin.ui.activity;

import android.content.Intent;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.jchou.commonlibrary.BaseActivity;
import com.jchou.commonlibrary.ImageLoader;
import com.jchou.commonlibrary.utils.ToastUtils;
import com.md.youjin.ApiService;
import com.md.youjin.R;
import com.md.youjin.RequestParams;
import com.md.youjin.app.App;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.card_saved)
    CardView cardSaved;

    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected boolean isNeedLogin() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("意见反馈");
    }

    private void submitFeedback(String content) {
        String[] keys = new String[]{"content"};
        String[] values = new String[]{content};
        App.getInstance().getApiManager().create(ApiService.class)
                .postFeedback(new RequestParams(keys, values).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is registered before the loading indicator appears, so
                        // it can be disposed of with the activity's other subscriptions.
                        addDisposable(d);
                        showLoading("");
                    }

                    @Override
                    public void onNext(JSONObject value) {
                        // Each emitted reply goes to handleResponse, and onComplete adds nothing.
                        handleResponse(value);
                    }

                    public void handleResponse(JSONObject response) {
                        // hideLoading runs first, so the indicator is gone whatever code comes
                        // back.
                        hideLoading();
                        String code = response.getString("code");
                        if (code.equals("99")) {
                            ToastUtils.show("反馈成功");
                            finish();
                        } else if (code.equals("1002")) {
                            ToastUtils.show(response.getString("msg"));
                            // The login screen is started from the activity that the activity
                            // manager reports as current, and this screen itself stays open.
                            startActivity(new Intent(ImageLoader.getInstance().getActivityManager().currentActivity(), LoginActivity.class).putExtra("logout", true));
                        } else
                            ToastUtils.show(response.getString("msg"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(e, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // content is this call's parameter, so a retry sends exactly the
                                // text sent the first time even if the field has changed since.
                                submitFeedback(content);
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @OnClick({R.id.tv_back, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_commit:
                String content = et.getText().toString();
                // Trimming only decides emptiness, and the text sent keeps its leading and
                // trailing spaces. Input of only spaces is rejected and the field is emptied.
                if (TextUtils.isEmpty(content.trim())) {
                    ToastUtils.show("请先输入您要反馈的问题");
                    et.setText("");
                } else
                    submitFeedback(content);
                break;
        }
    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onMessage(Object o) {

    }
}
