package com.jchou.commonlibrary;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of every page: inflates and binds the layout, runs initView, initData and initListener,
 * and reports when the page is shown (onVisible) or hidden (onInvisible), whether it sits in a
 * ViewPager or is shown and hidden by a transaction. onLazyLoad runs once per created view: on
 * first show when isLazyLoad() is true, otherwise right after initData.
 */
public abstract class BaseFragment extends Fragment {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;
    private boolean visible;
    private boolean lazyLoaded;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected void initListener() {
    }

    protected boolean useEventBus() { return false; }

    protected boolean useImmersionBar() { return false; }

    protected boolean isLazyLoad() { return false; }

    /** Receives an event object; no-op here. */
    public void onEvent(Object event) {
    }

    /** Ends the page's refresh indicators; no-op here. */
    public void stopLoading() {
    }

    /** First data load, see the class comment. */
    protected void onLazyLoad() {
    }

    public void onVisible() {
    }

    public void onInvisible() {
    }

    public boolean isFragmentVisible() {
        return visible;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initListener();
        if (!isLazyLoad()) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setVisible(getUserVisibleHint() && !isHidden());
    }

    @Override
    public void onPause() {
        super.onPause();
        setVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setVisible(!hidden && isResumed() && getUserVisibleHint());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // ViewPager sets the hint before the view exists; onResume reports that first show.
        if (isResumed()) {
            setVisible(isVisibleToUser && !isHidden());
        }
    }

    private void setVisible(boolean shown) {
        if (shown == visible) {
            return;
        }
        visible = shown;
        if (shown) {
            if (!lazyLoaded) {
                lazyLoaded = true;
                onLazyLoad();
            }
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.clear();
        hideLoading();
        unbinder.unbind();
        lazyLoaded = false;
    }

    protected View findView(int id) {
        return getView().findViewById(id);
    }

    protected void addDisposable(Disposable d) {
        disposables.add(d);
    }

    public void showLoading() {
        showLoading("加载中...");
    }

    public void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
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
        BaseActivity.showErrorDialog(getActivity(), BaseActivity.errorText(e), retry);
    }
}
