/*
 * Shows one pageable list of balance records for a single type. The data comes from
 * ApiService.getBalanceList with the current filter, the type and a one-based page number.
 * Pull-to-refresh resets pageIndex and reloads, and load-more asks for the next page. handleResult
 * then replaces or appends items, and advances pageIndex only when a page comes back non-empty.
 * Each new request disposes the previous one through the shared request field. The fragment
 * refreshes when it becomes visible, and when setFilter is called while it is visible. newInstance
 * puts type into the arguments, and initData reads it back.
 */
package com.md.youjin.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jchou.commonlibrary.BaseFragment;
import com.jchou.commonlibrary.ImageLoader;
import com.jchou.commonlibrary.exception.NoNetworkException;
import com.jchou.commonlibrary.utils.ToastUtils;
import com.jchou.commonlibrary.widget.EmptyRecyclerView;
import com.jchou.commonlibrary.widget.refreshlayout.RefreshLayout;
import com.jchou.commonlibrary.widget.refreshlayout.RefreshListenerAdapter;
import com.md.youjin.ApiService;
import com.md.youjin.R;
import com.md.youjin.adapter.BalanceStateAdapter;
import com.md.youjin.app.App;
import com.md.youjin.ui.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class BalanceStateFragment extends BaseFragment {
    @BindView(R.id.recycler)
    EmptyRecyclerView mRecycler;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.refresher)
    RefreshLayout mRefresher;

    private String type;//null：全部；1：充值；2：订货；3：转账

    /**
     * Backing list shared with the adapter through setData. It is changed in place and the adapter
     * is notified; the list itself is never replaced.
     */
    private List<JSONObject> items;
    private BalanceStateAdapter adapter;
    /**
     * Counts the non-empty pages loaded so far, and the next request asks for pageIndex + 1. For
     * example, after two non-empty pages it is 2, so load-more requests page 3.
     */
    private int pageIndex;

    private String filter;
    /**
     * The latest list request; a new one cancels it, so no reply for an older filter or page lands.
     */
    private Disposable request;

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
        // Only a visible page reloads immediately. A hidden page keeps the stored filter and uses
        // it on its next load, for example when onVisible starts a refresh.
        if(isFragmentVisible()) {
            mRefresher.startRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_balance_state;
    }

    @Override
    protected void initView() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        items = new ArrayList<>();
        adapter = new BalanceStateAdapter();
        adapter.setData(items);
        mRecycler.setAdapter(adapter);
        mRefresher.setOnRefreshListener(new BalanceStateRefreshListener());
        // With auto load-more off, further pages are fetched only through an explicit load-more
        // gesture.
        mRefresher.setAutoLoadMore(false);
        mRecycler.setEmptyView(llEmpty);
        // items was just created and is empty, so the refresh target always starts as the empty
        // view.
        mRefresher.setTargetView(items.isEmpty()? llEmpty : mRecycler);
    }

    @Override
    protected void initData() {
        // Expects the arguments set by newInstance; without them getArguments returns null and
        // this line throws.
        type = getArguments().getString("type");
    }

    @Override
    protected void initListener() {
    }

    /**
     * Storing type in the arguments rather than in a field lets it survive the system recreating
     * the fragment, because Android restores fragment arguments.
     */
    public static BalanceStateFragment newInstance(String type) {
        BalanceStateFragment fragment = new BalanceStateFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * fragment可见时：刷新数据
     */
    @Override
    public void onVisible() {
        super.onVisible();
        mRefresher.startRefresh();
    }

    /**
     * fragment不可见时候的操作
     */
    @Override
    public void onInvisible() {
        super.onInvisible();
    }


    private class BalanceStateRefreshListener extends RefreshListenerAdapter {


        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // Resetting to 0 requests page 1 and makes handleResult replace the list instead of
            // appending to it.
            pageIndex = 0;
            loadData();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // pageIndex is left as is, so the request asks for the page after the last non-empty
            // one.
            loadData();
        }

        @Override
        public void onFinishRefresh() {
            super.onFinishRefresh();
        }

        @Override
        public void onFinishLoadMore() {
            super.onFinishLoadMore();
        }

        @Override
        public void onRefreshCanceled() {
            super.onRefreshCanceled();
        }

        @Override
        public void onLoadMoreCanceled() {
            super.onLoadMoreCanceled();
        }
    }

    @Override
    public void stopLoading() {
        // mRefresher is null before the views are bound and after unbind.
        if (mRefresher != null) {
            mRefresher.finishRefresh();
            mRefresher.finishLoadMore();
        }
    }

    private void loadData() {
        ApiService apiService =  App.getInstance().getApiManager().create(ApiService.class);
        // The page number sent is one-based: pageIndex 0 requests page 1.
        Observable<JSONObject>  observable = apiService.getBalanceList(filter, type, pageIndex + 1);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (request != null) {
                            request.dispose();
                        }
                        request = d;
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(JSONObject response) {
                        handleResult(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both the refresh and load-more indicators stop on error. pageIndex is
                        // unchanged, so a retry asks for the same page.
                        stopLoading();
                        if (e instanceof NoNetworkException) {
                            ToastUtils.show("暂无网络，请检查网络连接...");
                        } else {
                            ToastUtils.show("请求异常");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(JSONObject jsonobject) {
                        stopLoading();
                        //99 成功；1002 跳转登录
                        String resultCode = jsonobject.getString("code");
                        if (resultCode.equals("99")) {
                            JSONArray jsonArray = jsonobject.getJSONObject("data").getJSONArray("list");
                            // pageIndex 0 means a refresh, so the list is replaced. An empty first
                            // page still clears the list and notifies the adapter, so the empty
                            // view shows. pageIndex then stays 0, and the next load-more requests
                            // page 1 again.
                            if (pageIndex == 0) {
                                items.clear();
                                if (jsonArray != null && jsonArray.size() > 0) {
                                    items.addAll(jsonArray.toJavaList(JSONObject.class));
                                    pageIndex++;
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                // On load-more, an empty page leaves both items and pageIndex
                                // unchanged, so the next load-more re-requests the same page.
                                if (jsonArray != null && jsonArray.size() > 0) {
                                    items.addAll(jsonArray.toJavaList(JSONObject.class));
                                    pageIndex++;
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else if (resultCode.equals("1002")) {
                            ToastUtils.show(jsonobject.getString("msg"));
                            //退出登录
                            startActivity(new Intent(ImageLoader.getInstance().getActivityManager().currentActivity(), LoginActivity.class).putExtra("logout", true));
                        } else {
                            // Any other code only shows the server's msg; the list and pageIndex
                            // stay as they were.
                            ToastUtils.show(jsonobject.getString("msg"));
                        }
                    }

                });
    }

    @Override
    public void onEvent(Object obj) {

    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }
}
