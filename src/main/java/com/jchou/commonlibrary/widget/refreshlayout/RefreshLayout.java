package com.jchou.commonlibrary.widget.refreshlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.jchou.commonlibrary.widget.refreshlayout.Footer.LoadingView;

/**
 * Pull-to-refresh and load-more container. A downward drag while the target view is at its top
 * starts a refresh, an upward drag while it is at its end starts a load-more; with auto load-more
 * on, scrolling a RecyclerView target to its end starts one too. The target is the scrolling view
 * set with {@link #setTargetView(View)} (it may sit deeper inside this layout), else the first
 * child from the layout. While a refresh or load-more runs, the content stays moved aside with a
 * spinner showing until it is finished.
 */
public class RefreshLayout extends FrameLayout {
    /** Content moves half as far as the finger. */
    private static final float DRAG_RATE = 0.5f;

    private final LoadingView header;
    private final LoadingView footer;
    private final int touchSlop;
    /** Pull distance that starts a refresh or load-more, also the space the spinner takes. */
    private final int threshold;
    private final RecyclerView.OnScrollListener autoLoadListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (autoLoadMore && dy > 0 && !recyclerView.canScrollVertically(1)) {
                beginLoadMore();
            }
        }
    };

    private View target;
    private RefreshListenerAdapter listener;
    private boolean autoLoadMore;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int dragDirection;
    private float offset;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (32 * density);
        threshold = (int) (48 * density);
        header = new LoadingView(context);
        footer = new LoadingView(context);
        addIndicator(header, size, Gravity.TOP);
        addIndicator(footer, size, Gravity.BOTTOM);
    }

    private void addIndicator(LoadingView view, int size, int gravity) {
        LayoutParams lp = new LayoutParams(size, size, gravity | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = lp.bottomMargin = (threshold - size) / 2;
        view.setVisibility(GONE);
        addView(view, lp);
    }

    /** Sets the view whose scroll position decides whether a pull refreshes or loads more. */
    public void setTargetView(View targetView) {
        if (target instanceof RecyclerView) {
            ((RecyclerView) target).removeOnScrollListener(autoLoadListener);
        }
        target = targetView;
        if (target instanceof RecyclerView) {
            ((RecyclerView) target).addOnScrollListener(autoLoadListener);
        }
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        listener = refreshListener;
    }

    /** When true, scrolling a RecyclerView target to its end starts a load-more. */
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /** Shows the refreshing state and calls onRefresh, unless a refresh is already running. */
    public void startRefresh() {
        if (refreshing) {
            return;
        }
        loadingMore = false;
        refreshing = true;
        setOffset(threshold);
        if (listener != null) {
            listener.onRefreshBegin();
            listener.onRefresh(this);
        }
    }

    /** Ends a running refresh and calls onFinishRefresh. */
    public void finishRefresh() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        setOffset(0);
        if (listener != null) {
            listener.onFinishRefresh();
        }
    }

    /** Ends a running load-more and calls onFinishLoadMore. */
    public void finishLoadMore() {
        if (!loadingMore) {
            return;
        }
        loadingMore = false;
        setOffset(0);
        if (listener != null) {
            listener.onFinishLoadMore();
        }
    }

    private void beginLoadMore() {
        if (refreshing || loadingMore) {
            return;
        }
        loadingMore = true;
        setOffset(-threshold);
        if (listener != null) {
            listener.onLoadBegin();
            listener.onLoadMore(this);
        }
    }

    /** Moves the content by offset (down when positive) and shows the spinner in the gap. */
    private void setOffset(float value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                child.setTranslationY(value);
            }
        }
        header.setVisibility(value > 0 ? VISIBLE : GONE);
        header.setTranslationY(Math.min(0, value - threshold));
        footer.setVisibility(value < 0 ? VISIBLE : GONE);
        footer.setTranslationY(Math.max(0, value + threshold));
    }

    /** Which pull a move of dy starts: 1 down at the top, -1 up at the end, 0 none. */
    private int pullDirection(float dy) {
        View view = target != null ? target : contentView();
        if (dy > touchSlop && (view == null || !view.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < -touchSlop && (view == null || !view.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    /** The first child from the layout: the target when none was set. */
    private View contentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing || loadingMore) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragDirection = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragDirection == 0) {
            dragDirection = pullDirection(ev.getY() - downY);
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing || loadingMore) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Taken here when no child wants the touch, e.g. over an empty view.
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dragDirection == 0) {
                    dragDirection = pullDirection(dy);
                }
                float max = 2 * threshold;
                if (dragDirection > 0) {
                    setOffset(Math.max(0, Math.min(dy * DRAG_RATE, max)));
                } else if (dragDirection < 0) {
                    setOffset(Math.min(0, Math.max(dy * DRAG_RATE, -max)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (dragDirection > 0) {
                    if (released && offset >= threshold) {
                        startRefresh();
                    } else {
                        setOffset(0);
                        if (listener != null) {
                            listener.onRefreshCanceled();
                        }
                    }
                } else if (dragDirection < 0) {
                    if (released && -offset >= threshold) {
                        beginLoadMore();
                    } else {
                        setOffset(0);
                        if (listener != null) {
                            listener.onLoadMoreCanceled();
                        }
                    }
                }
                dragDirection = 0;
                break;
            default:
                break;
        }
        return true;
    }
}
