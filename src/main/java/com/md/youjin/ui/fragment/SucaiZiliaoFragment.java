/*
 * Loads a paged list of document entries from getSucaiList with type "5" and opens a tapped
 * entry's targetUrl in PdfActivity. The paging follows the same scheme as the video list:
 * onVisible starts a refresh, and the refresh listener resets pageIndex and calls requestList. The
 * response handler then replaces or extends dataList and notifies the adapter. Load-more requests
 * the page after the last non-empty one.
 */
package com.md.youjin.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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
import com.md.youjin.adapter.SucaiZiliaoAdapter;
import com.md.youjin.app.App;
import com.md.youjin.ui.activity.LoginActivity;
import com.md.youjin.ui.activity.PdfActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SucaiZiliaoFragment extends BaseFragment {

    @BindView(R.id.rv)
    EmptyRecyclerView rv;
    @BindView(R.id.refresh)
    RefreshLayout refresh;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Rows from the server; it is filled in place by handleResponse and read by position in the
     * item click handler.
     */
    private List<JSONObject> dataList;
    private SucaiZiliaoAdapter adapter;
    /**
     * Pages loaded so far; a refresh sets it to 0 and each non-empty page adds 1, so requestList
     * asks for pageIndex + 1.
     */
    private int pageIndex;

    @Override
    protected boolean useImmersionBar() {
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
    protected void initData() {
    }

    @Override
    protected void initView() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        dataList = new ArrayList<>();
        adapter = new SucaiZiliaoAdapter();
        adapter.setData(dataList);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                String url = dataList.get(position).getString("targetUrl");
                String title = dataList.get(position).getString("title");
                // An entry whose targetUrl is null or empty shows a toast and does not open
                // PdfActivity.
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.show("无效的pdf");
                } else {
                    PdfActivity.startPdfActivity(getActivity(), url, title);
                }
            }

            @Override
            public void onItemLongClick(int position, Object data) {

            }
        });
        rv.setEmptyView(llEmpty);
        // The list is always empty here, so llContent is the initial target until rows arrive.
        refresh.setTargetView(dataList.isEmpty() ? llContent : rv);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Going back to page 0 makes the response clear the list and take the first page.
                pageIndex = 0;
                requestList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // pageIndex is kept, so this fetches the next page and appends it.
                requestList();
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
        });
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Every time the fragment becomes visible it refreshes from page 1, discarding the rows
        // already loaded.
        refresh.startRefresh();
    }

    @Override
    public void stopLoading() {
        // refresh becomes null once the bindings are cleared, and responses can still arrive after
        // that.
        if (refresh != null) {
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
    }

    private void requestList() {
        // Type "5" selects this list. The request runs on the IO scheduler and its result is
        // handled on the main thread.
        App.getInstance().getApiManager().create(ApiService.class).getSucaiList(pageIndex + 1, "5")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(JSONObject response) {
                        handleResponse(response);
                    }

                    public void handleResponse(JSONObject response) {
                        // The indicators stop before the response code is examined, for every
                        // code.
                        stopLoading();
                        String code = response.getString("code");
                        if (code.equals("99")) {
                            JSONArray jsonArray = response.getJSONObject("data").getJSONArray("list");
                            // After a refresh with rows, e.g. 10 of them, the list holds exactly
                            // those 10, pageIndex becomes 1 and rv becomes the target. With no
                            // rows, the list is left empty and llContent is the target.
                            if (pageIndex == 0) {
                                dataList.clear();
                                if (jsonArray != null && jsonArray.size() > 0) {
                                    dataList.addAll(jsonArray.toJavaList(JSONObject.class));
                                    pageIndex++;
                                }
                                adapter.notifyDataSetChanged();
                                if (refresh != null) {
                                    refresh.setTargetView(dataList.isEmpty() ? llContent : rv);
                                }
                            } else {
                                // An empty load-more page leaves both the list and pageIndex
                                // unchanged, so the next load-more asks for the same page.
                                if (jsonArray != null && jsonArray.size() > 0) {
                                    dataList.addAll(jsonArray.toJavaList(JSONObject.class));
                                    pageIndex++;
                                    adapter.notifyDataSetChanged();
                                }
                                if (refresh != null) {
                                    refresh.setTargetView(rv);
                                }
                            }
                        } else if (code.equals("1002")) {
                            ToastUtils.show(response.getString("msg"));
                            // For code "1002" the message is shown and LoginActivity opens with
                            // "logout" set to true.
                            startActivity(new Intent(ImageLoader.getContext(), LoginActivity.class).putExtra("logout", true));
                        } else {
                            ToastUtils.show(response.getString("msg"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors end the indicators. A NoNetworkException has its own toast, and
                        // any other error falls back to a generic one.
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
                });
    }

    @Override
    public void onEvent(Object event) {

    }
}
