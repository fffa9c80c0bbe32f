/*
 * Base for screens that show one paged list under a title bar. Subclasses give the title, the row
 * adapter and the call for a page. Pull to refresh sets page to 0 and loads page 1, which replaces
 * the list. Reaching the end loads page + 1 and appends it. The page counter goes up only when a
 * page brings rows, so an empty or failed load asks for the same page next time.
 */
package com.md.youjin.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jchou.commonlibrary.BaseActivity;
import com.jchou.commonlibrary.ImageLoader;
import com.jchou.commonlibrary.ResultObserver;
import com.jchou.commonlibrary.utils.ToastUtils;
import com.jchou.commonlibrary.widget.EmptyRecyclerView;
import com.jchou.commonlibrary.widget.refreshlayout.RefreshLayout;
import com.jchou.commonlibrary.widget.refreshlayout.RefreshListenerAdapter;
import com.md.youjin.R;
import com.jchou.commonlibrary.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A title bar over one paged list (pull to refresh, load more at the end): the screens that only
 * list what one paged call answers (MyTeamActivity, NewsCenterActivity).
 */
public abstract class PagedListActivity extends BaseActivity {

    /**
     * These views are looked up in initView. Subclass layouts must contain recycler, ll_empty and
     * refresher, along with tv_title and tv_back.
     */
    private EmptyRecyclerView recycler;
    private View llEmpty;
    private RefreshLayout refresher;
    /**
     * Rows of every loaded page, in order. The adapter is given this list, and load() changes it
     * in place.
     */
    private final List<JSONObject> items = new ArrayList<>();
    private BaseRecyclerAdapter<JSONObject> adapter;
    /** Pages loaded so far; a refresh resets it to 0 and replaces the list. */
    private int page;

    @Override
    protected boolean useButterKnife() {
        return false;
    }

    /** The screen's title. */
    protected abstract String getTitleText();

    /** The adapter of the list's rows. */
    protected abstract BaseRecyclerAdapter<JSONObject> createAdapter();

    /** The paged call for one page, counted from 1. */
    protected abstract Observable<JSONObject> loadPage(int page);

    @Override
    protected void initView() {
        ((TextView) findView(R.id.tv_title)).setText(getTitleText());
        findView(R.id.tv_back).setOnClickListener(v -> finish());
        recycler = (EmptyRecyclerView) findView(R.id.recycler);
        llEmpty = findView(R.id.ll_empty);
        refresher = (RefreshLayout) findView(R.id.refresher);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = createAdapter();
        adapter.setData(items);
        recycler.setAdapter(adapter);
        // The empty view shows while the adapter has no rows, for example when the first page
        // comes back empty.
        recycler.setEmptyView(llEmpty);
        refresher.setTargetView(recycler);
        // With auto load more on, reaching the end of the list calls onLoadMore without a pull
        // gesture.
        refresher.setAutoLoadMore(true);
        refresher.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Setting page to 0 before load() means the request asks for page 1, and the
                // success branch clears the old rows before adding the new ones.
                page = 0;
                load();
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                load();
            }
        });
    }

    @Override
    protected void initData() {
        // The screen opens with a refresh, so the first page arrives through the same path as a
        // pull to refresh.
        refresher.startRefresh();
    }

    private void load() {
        // Asks for the page after the last one loaded. For example, after two loaded pages, page
        // is 2 and page 3 is requested.
        loadPage(page + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<JSONObject>() {
                    @Override
                    public void onSubscribed(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        // Both indicators are stopped because this handler does not know whether a
                        // refresh or a load more started the request.
                        refresher.finishRefresh();
                        refresher.finishLoadMore();
                        String code = response.getString("code");
                        if (code.equals("99")) {
                            JSONArray list = response.getJSONObject("data").getJSONArray("list");
                            // page is still 0 only on a refresh, or while nothing has loaded yet.
                            // Only then is the old list dropped.
                            if (page == 0) {
                                items.clear();
                            }
                            // An empty page adds nothing and leaves page unchanged. If page 3
                            // comes back empty, the next load more asks for page 3 again.
                            if (list != null && !list.isEmpty()) {
                                items.addAll(list.toJavaList(JSONObject.class));
                                page++;
                            }
                            adapter.notifyDataSetChanged();
                        } else if (code.equals("1002")) {
                            ToastUtils.show("" + response.get("msg"));
                            startActivity(new Intent(ImageLoader.getInstance().getActivityManager().currentActivity(),
                                    LoginActivity.class).putExtra("logout", true));
                        } else {
                            ToastUtils.show(response.getString("msg"));
                        }
                    }

                    @Override
                    public boolean onFailure(Throwable e) {
                        // A failure stops the indicators and leaves page unchanged, so the next
                        // load asks for the same page.
                        refresher.finishRefresh();
                        refresher.finishLoadMore();
                        return false;
                    }
                });
    }
}
