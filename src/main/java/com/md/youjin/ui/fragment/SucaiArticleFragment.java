/*
 * Shows a paged list of articles from getSucaiList, always requested with type "2", in a
 * pull-to-refresh list whose rows open a web page for the article id. An anonymous refresh
 * listener resets or keeps page and calls loadData, which requests page+1 on an IO thread and
 * merges the reply into items on the main thread. It subscribes with a plain RxJava Observer, so a
 * transport error only shows a toast and offers no retry button.
 */
package com.md.youjin.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jchou.commonlibrary.BaseFragment;
import com.jchou.commonlibrary.ImageLoader;
import com.jchou.commonlibrary.adapter.BaseRecyclerAdapter;
import com.jchou.commonlibrary.exception.NoNetworkException;
import com.jchou.commonlibrary.utils.ToastUtils;
import com.jchou.commonlibrary.widget.EmptyRecyclerView;
import com.jchou.commonlibrary.widget.refreshlayout.RefreshLayout;
import com.jchou.commonlibrary.widget.refreshlayout.RefreshListenerAdapter;
import com.md.youjin.ApiService;
import com.md.youjin.R;
import com.md.youjin.adapter.SucaiArticleAdapter;
import com.md.youjin.app.App;
import com.md.youjin.ui.activity.LoginActivity;
import com.md.youjin.ui.activity.WebActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Description: 素材-文章
 */
public class SucaiArticleFragment extends BaseFragment {
    @BindView(R.id.rv)
    EmptyRecyclerView rv;
    @BindView(R.id.refresh)
    RefreshLayout refresh;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Shared with the adapter; loadData fills it in place and then notifies the adapter.
     */
    private List<JSONObject> items;
    private SucaiArticleAdapter adapter;
    /**
     * Count of pages loaded; the request asks for page+1. Example: a refresh sets 0, page 1 is
     * fetched, a non-empty reply makes it 1, so load-more fetches page 2.
     */
    private int page;

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_sucai;
    }

    @Override
    protected void initView() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        items = new ArrayList<>();
        adapter = new SucaiArticleAdapter();
        adapter.setData(items);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // The position indexes items directly; the row's id is appended to the detail page
                // address, and true is passed as the share argument.
                Long id = items.get(position).getLong("id");
                WebActivity.startWebWithShare(getActivity(),"http://h5.shop.example/index.html#/article/detail?id="+id,true);
            }

            @Override
            public void onItemLongClick(int position, Object data) {

            }
        });
        // The recycler shows llEmpty when it has no rows, while the refresh target switches
        // between llContent and rv.
        rv.setEmptyView(llEmpty);
        // items is new and empty here, so llContent is the first target.
        refresh.setTargetView(items.isEmpty() ? llContent : rv);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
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
                // Resetting page makes loadData fetch page 1 and replace the list.
                page = 0;
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                super.onLoadMore(layout);
                // page is unchanged, so the page after the last non-empty one is fetched.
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
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onVisible() {
        super.onVisible();
        // A refresh is started on every visible event, not just the first.
        refresh.startRefresh();
    }

    @Override
    public void onEvent(Object o) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void stopLoading() {
        if (refresh != null) {
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
    }

    private void loadData() {
        // page+1 turns the count of loaded pages into the one-based page number being asked for.
        App.getInstance()
                .getApiManager()
                .create(ApiService.class)
                .getSucaiList(page + 1, "2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(JSONObject response) {
                        // Ends both indicators before the code is examined, whatever the result.
                        stopLoading();
                        String code = response.getString("code");
                        if (code.equals("99")) {
                            JSONArray array = response.getJSONObject("data").getJSONArray("list");
                            // Clears items even if the first page is empty, so old rows never
                            // remain after a refresh.
                            if (page == 0) {
                                items.clear();
                                if (array != null && array.size() > 0) {
                                    items.addAll(array.toJavaList(JSONObject.class));
                                    // page stays 0 when the first page is empty, so a load-more
                                    // asks for page 1 again.
                                    page++;
                                }
                                adapter.notifyDataSetChanged();
                                if (refresh != null) {
                                    // With no rows llContent becomes the refresh target; otherwise
                                    // the recycler does.
                                    refresh.setTargetView(items.isEmpty() ?
                                            llContent : rv);
                                }
                            }
                            else {
                                // An empty later page changes nothing and skips the notify.
                                if (array != null && array.size() > 0) {
                                    items.addAll(array.toJavaList(JSONObject.class));
                                    page++;
                                    adapter.notifyDataSetChanged();
                                }
                                if (refresh != null) {
                                    refresh.setTargetView(rv);
                                }
                            }
                        }
                        else if (code.equals("1002")) {
                            // "1002" shows the message and opens the login screen from the current
                            // activity with logout set; other codes besides "99" only show the
                            // message.
                            ToastUtils.show(response.getString("msg"));
                            startActivity(new Intent(ImageLoader
                                    .getInstance()
                                    .getActivityManager()
                                    .currentActivity(), LoginActivity.class)
                                    .putExtra("logout",
                                            true));
                        }
                        else {
                            ToastUtils.show(response.getString("msg"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        // A NoNetworkException gets its own message and every other error a
                        // generic one; neither path reloads, so the user must pull again.
                        if (e instanceof NoNetworkException) {
                            ToastUtils.show("暂无网络，请检查网络连接...");
                        }
                        else {
                            ToastUtils.show("请求异常");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
