package com.jchou.commonlibrary.widget.refreshlayout;

/**
 * Callbacks of a {@link RefreshLayout}. Every method is a no-op, so a listener overrides only
 * what it needs.
 */
public abstract class RefreshListenerAdapter {

    /** A refresh started (by a pull or by {@link RefreshLayout#startRefresh()}). */
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    /** A load-more started (by a pull-up or by reaching the end with auto load-more on). */
    public void onLoadMore(RefreshLayout refreshLayout) {
    }

    /** Called right before {@link #onRefresh(RefreshLayout)}. */
    public void onRefreshBegin() {
    }

    /** Called right before {@link #onLoadMore(RefreshLayout)}. */
    public void onLoadBegin() {
    }

    /** The running refresh was ended by {@link RefreshLayout#finishRefresh()}. */
    public void onFinishRefresh() {
    }

    /** The running load-more was ended by {@link RefreshLayout#finishLoadMore()}. */
    public void onFinishLoadMore() {
    }

    /** A pull-down was released before it reached the refresh distance. */
    public void onRefreshCanceled() {
    }

    /** A pull-up was released before it reached the load-more distance. */
    public void onLoadMoreCanceled() {
    }
}
