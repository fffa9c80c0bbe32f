/*
 * Logs the user in with mobile and password and stores the returned token in shared preferences,
 * then closes so the screen underneath shows again. When opened with logout=true, initData first
 * removes the saved session keys, so a forced re-login starts from an empty session. Other screens
 * open it that way when they get a "1002" reply.
 */
package com.md.youjin.ui.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jchou.commonlibrary.BaseActivity;
import com.jchou.commonlibrary.ResultObserver;
import com.jchou.commonlibrary.utils.ToastUtils;
import com.jchou.commonlibrary.utils.prefs.SpUtils;
import com.md.youjin.ApiService;
import com.md.youjin.R;
import com.md.youjin.RequestParams;
import com.md.youjin.app.App;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Login with mobile and password. The token of a "99" answer is saved under "token" and the screen
 * closes, back to where it was opened. Opened with extra logout=true (退出登录, or a "1002" answer)
 * it first forgets the saved session.
 */
public class LoginActivity extends BaseActivity {

    private EditText etMobile;
    private EditText etPassword;

    @Override
    protected boolean useButterKnife() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        ((TextView) findView(R.id.tv_title)).setText("登录");
        etMobile = (EditText) findView(R.id.et_mobile);
        etPassword = (EditText) findView(R.id.et_password);
        findView(R.id.tv_back).setOnClickListener(v -> finish());
        findView(R.id.tv_login).setOnClickListener(v -> login());
    }

    @Override
    protected void initData() {
        // The keys are removed before the user can log in again, so a failed login after logout
        // still leaves no old token behind.
        if (getIntent().getBooleanExtra("logout", false)) {
            for (String key : new String[]{"token", "user_head_img", "user_nickname", "balance", "invite_code",
                    "user_mobile", "user_idnumber"}) {
                SpUtils.remove(key);
            }
        }
    }

    private void login() {
        // These values are not trimmed, so input made only of spaces passes the empty checks and
        // is sent as typed.
        String mobile = etMobile.getText().toString();
        String password = etPassword.getText().toString();
        // The mobile number is checked first, so with both fields empty only the mobile toast
        // appears.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show("请输入密码");
            return;
        }
        App.getInstance().getApiManager().create(ApiService.class)
                .login(new RequestParams(new String[]{"mobile", "password"}, new String[]{mobile, password}).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<JSONObject>() {
                    @Override
                    public void onSubscribed(Disposable d) {
                        addDisposable(d);
                        showLoading("");
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        hideLoading();
                        if ("99".equals(response.getString("code"))) {
                            // The token is saved under "token", the same key the logout branch
                            // removes. The reply must carry data.token for this step to work.
                            SpUtils.putString("token", response.getJSONObject("data").getString("token"));
                            // Closing returns to the screen that opened login. No result code is
                            // set.
                            finish();
                        } else {
                            // Every code other than "99", including "1002", only shows the server
                            // message, and the user stays on this screen.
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
