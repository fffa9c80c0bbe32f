/*
 * Lets the user submit a new nickname from one text field. Saving with an empty field shows a
 * toast and sends nothing. Otherwise the text goes under the key nickName to
 * ApiService.updateNickName on the IO scheduler, and the reply is handled on the main thread. A
 * reply whose code reads "99" sets RESULT_OK and closes the screen, so the caller can react to the
 * result. Any other code shows msg, and a request failure shows an error view whose retry resends
 * the same name.
 */
package com.md.youjin.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.jchou.commonlibrary.BaseActivity;
import com.jchou.commonlibrary.ResultObserver;
import com.jchou.commonlibrary.utils.ToastUtils;
import com.md.youjin.ApiService;
import com.md.youjin.R;
import com.md.youjin.RequestParams;
import com.md.youjin.app.App;

import java.util.Map;

public class EditNameActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;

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
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_name;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onMessage(Object message) {

    }

    @Override
    public void onNetworkError() {

    }

    @OnClick({R.id.tv_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_save:
                // TextUtils.isEmpty rejects only zero-length text, so a name made of spaces is
                // sent as typed.
                if (TextUtils.isEmpty(etName.getText().toString())){
                    ToastUtils.show("请先输入用户名");
                    return;
                }
                requestUpdateName(etName.getText().toString());
                break;
        }
    }

    private void requestUpdateName(String nickName) {
        String[] keys = {"nickName"};
        String[] values = {nickName};
        App.getInstance().getApiManager().create(ApiService.class).updateNickName(new RequestParams(keys, values).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<Map<String, Object>>() {
                    @Override
                    public void onSubscribed(Disposable disposable) {
                        addDisposable(disposable);
                        showLoading("");
                    }

                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        hideLoading();
                        // Joining code with "" lets a numeric 99 and the string "99" both match. A
                        // missing code becomes "null" and falls through to the msg toast.
                        if (("" + data.get("code")).equals("99")) {
                            ToastUtils.show("修改成功");
                            // RESULT_OK is set before finish so it reaches the caller along with
                            // the closing screen.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.show("" + data.get("msg"));
                        }
                    }

                    @Override
                    public boolean onFailure(Throwable t) {
                        // The retry listener captured nickName, so it resends the text as first
                        // submitted even if the field was edited. Returning true tells
                        // ResultObserver that the failure has been handled here.
                        showError(t, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestUpdateName(nickName);
                            }
                        });
                        return true;
                    }
                });
    }
}
