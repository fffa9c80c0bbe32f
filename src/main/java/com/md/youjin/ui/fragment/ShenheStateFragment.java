/*
 * Shows a paged list of review records for one type string in a pull-to-refresh list whose rows
 * open a detail screen. newInstance stores the type in the arguments and initData reads it back.
 * RefreshCallback resets or keeps the page counter and calls loadData, which requests page+1 on an
 * IO thread and merges the reply into items on the main thread. A detail screen that returns
 * RESULT_OK triggers a new refresh.
 */
package com.md.youjin.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jchou.commonlibrary.BaseFragment;
import com.jchou.commonlibrary.ImageLoader;
import com.jchou.commonlibrary.ResultObserver;
import com.jchou.commonlibrary.adapter.BaseRecyclerAdapter;
import com.jchou.commonlibrary.utils.ToastUtils;
import com.jchou.commonlibrary.widget.EmptyRecyclerView;
import com.jchou.commonlibrary.widget.refreshlayout.RefreshLayout;
import com.jchou.commonlibrary.widget.refreshlayout.RefreshListenerAdapter;
import com.md.youjin.ApiService;
import com.md.youjin.R;
import com.md.youjin.adapter.ShenheStateAdapter;
import com.md.youjin.app.App;
import com.md.youjin.ui.activity.LoginActivity;
import com.md.youjin.ui.activity.ShenheDetailActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ShenheStateFragment extends BaseFragment {
    @BindView(R.id.recycler)
    EmptyRecyclerView mRecycler;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.refresher)
    RefreshLayout mRefresher;
    /**
     * Passed to the adapter in initView; loadData changes this same list and then notifies the
     * adapter.
     */
    private List<JSONObject> items;
    private ShenheStateAdapter adapter;
    /**
     * Number of pages already loaded; loadData asks for page+1 and raises it only when a non-empty
     * list arrives. Example: after a refresh page is 0, so page 1 is requested; a 10-item reply
     * makes it 1 and the next load-more asks for page 2.
     */
    private int page;
    /**
     * Filter sent with every list request; null until initData reads it from the arguments.
     */
    private String type;

    /**
     * Stores type in the arguments bundle, which the framework keeps when it recreates the
     * fragment; initData reads it back under the same "type" key.
     */
    public static ShenheStateFragment newInstance(String type) {
        ShenheStateFragment frag=new ShenheStateFragment();
        Bundle args=new Bundle();
        args.putString("type",type);
        frag.setArguments(args);
        return frag;
    }

    @Override
    protected void initView() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        items = new ArrayList<>();
        adapter = new ShenheStateAdapter();
        adapter.setData(items);
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                Long id = items.get(position).getLong("id");
                // Request code 0 is what onActivityResult checks before refreshing.
                startActivityForResult(new Intent(getActivity(), ShenheDetailActivity.class).putExtra("id", id), 0);
            }

            @Override
            public void onItemLongClick(int position, Object data) {

            }
        });
        mRefresher.setOnRefreshListener(new RefreshCallback());
        mRefresher.setAutoLoadMore(false);
        mRecycler.setEmptyView(llEmpty);
        // items was just created and is empty, so the empty view starts as the refresh target;
        // loadData switches it once rows exist.
        mRefresher.setTargetView(items.isEmpty() ? llEmpty : mRecycler);
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void initData() {
        type=getArguments().getString("type");
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Asks the refresh layout to refresh each time the fragment becomes visible, not only the
        // first time.
        mRefresher.startRefresh();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
    }

    @Override
    public void onEvent(Object o) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_balance_state;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void stopLoading() {
        // Guarded because a network callback can arrive after unbind has set the bound views to
        // null.
        if (mRefresher != null) {
            mRefresher.finishRefresh();
            mRefresher.finishLoadMore();
        }
    }

    private class RefreshCallback extends RefreshListenerAdapter {
        @Override
        public void onFinishRefresh() {
            super.onFinishRefresh();
        }

        @Override
        public void onFinishLoadMore() {
            super.onFinishLoadMore();
        }

        @Override
        public void onRefresh(RefreshLayout layout) {
            super.onRefresh(layout);
            // Resetting to 0 makes loadData request page 1 and replace the list instead of
            // appending.
            page = 0;
            loadData();
        }

        @Override
        public void onLoadMore(RefreshLayout layout) {
            super.onLoadMore(layout);
            // page is left as is, so the request is for the page after the last non-empty one.
            loadData();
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

    /**
     * The page==0 test in onSuccess decides between replacing and appending, so callers set page
     * before calling this.
     */
    private void loadData() {
        App.getInstance()
                .getApiManager()
                .create(ApiService.class)
                .getShenheList(page+1, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<JSONObject>() {
                    @Override
                    public void onSubscribed(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        // Ends both indicators before any branch, whatever the response code.
                        stopLoading();
                        String code = response.getString("code");
                        // "99" is the success case, "1002" sends the user to login, and any other
                        // code only shows the server message.
                        if (code.equals("99")) {
                            JSONArray array = response.getJSONObject("data").getJSONArray("list");
                            // The list is cleared even when the first page is empty, so an empty
                            // result shows the empty view instead of stale rows.
                            if (page == 0) {
                                items.clear();
                                if (array != null && array.size() > 0) {
                                    items.addAll(array.toJavaList
                                            (JSONObject.class));
                                    // page stays 0 on an empty first page, so a later load-more
                                    // asks for page 1 again.
                                    page++;
                                }
                                adapter.notifyDataSetChanged();
                                if (mRefresher != null) {
                                    mRefresher.setTargetView(items.isEmpty() ?
                                            llEmpty : mRecycler);
                                }
                            }
                            else {
                                // An empty later page leaves items and page unchanged and skips
                                // the notify.
                                if (array != null && array.size() > 0) {
                                    items.addAll(array.toJavaList
                                            (JSONObject.class));
                                    page++;
                                    adapter.notifyDataSetChanged();
                                }
                                if (mRefresher != null) {
                                    mRefresher.setTargetView(mRecycler);
                                }
                            }
                        }
                        else if (code.equals("1002")) {
                            // String concatenation lets a msg of any JSON type become the toast
                            // text.
                            ToastUtils.show(""+response.get("msg"));
                            // Opens the login screen from whichever activity the activity manager
                            // reports as current, with logout set to true.
                            startActivity(new Intent(ImageLoader
                                    .getInstance()
                                    .getActivityManager()
                                    .currentActivity(), LoginActivity.class)
                                    .putExtra("logout",
                                    true));
                        }
                        else {
                            ToastUtils.show(""+response.get("msg"));
                        }
                    }

                    @Override
                    public boolean onFailure(Throwable e) {
                        stopLoading();
                        // The retry listener calls loadData with page unchanged, so it repeats the
                        // request that failed.
                        showError(e, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                        return true;
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches request code 0 from onItemClick; only RESULT_OK from the detail screen reloads
        // the list.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            mRefresher.startRefresh();
        }
    }
}
