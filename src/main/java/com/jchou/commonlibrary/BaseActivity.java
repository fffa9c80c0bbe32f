package com.jchou.commonlibrary;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.jchou.commonlibrary.exception.NoNetworkException;
import com.jchou.commonlibrary.utils.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of every screen: sets the layout, binds views, runs initView then initData, and offers a
 * loading dialog, error display and a subscription bag cleared on destroy.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected boolean useButterKnife() { return true; }

    protected boolean useEventBus() { return false; }

    protected boolean useTranslucentStatus() { return false; }

    protected boolean isTitleBarVisible() { return false; }

    protected boolean isFullScreen() { return false; }

    protected boolean isNeedLogin() { return false; }

    protected boolean isSwipeBackEnabled() { return false; }

    protected boolean useStateLayout() { return false; }

    protected boolean enableBackButton() { return false; }

    /** Receives an event object; no-op here. */
    public void onMessage(Object event) {
    }

    /** Reload hook after a network failure; no-op here. */
    public void onNetworkError() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        if (useButterKnife()) {
            unbinder = ButterKnife.bind(this);
        }
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        hideLoading();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    protected View findView(int id) {
        return findViewById(id);
    }

    protected void addDisposable(Disposable d) {
        disposables.add(d);
    }

    public void showLoading() {
        showLoading("加载中...");
    }

    public void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show(msg);
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /** Shows a no-network or request-failed text, with a retry button when retry is not null. */
    public void showError(Throwable e, View.OnClickListener retry) {
        showError(errorText(e), retry);
    }

    public void showError(String msg, View.OnClickListener retry) {
        showErrorDialog(this, msg, retry);
    }

    /** The text shown for a failed request. */
    static String errorText(Throwable e) {
        return e instanceof NoNetworkException ? "暂无网络，请检查网络连接..." : "请求异常";
    }

    /** A dialog with a 重试 button calling retry, or a toast when retry is null. */
    static void showErrorDialog(Context context, String msg, final View.OnClickListener retry) {
        if (retry == null) {
            ToastUtils.show(msg);
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setNegativeButton("取消", null)
                .setPositiveButton("重试", (dialog, which) -> retry.onClick(((AlertDialog) dialog).getButton(which)))
                .show();
    }
}
