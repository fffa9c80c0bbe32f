/*
 * Finds BalanceStateFragment's recycler, empty-state layout and refresh layout in the fragment's
 * root view, and nulls them on unbind. A lookup throws if an id is missing or the view has another
 * type. Unbind works once and throws IllegalStateException after that. Once unbind has run, the
 * fragment's mRefresher is null, which its stopLoading checks for.
 */
package com.md.youjin.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jchou.commonlibrary.widget.EmptyRecyclerView;
import com.jchou.commonlibrary.widget.refreshlayout.RefreshLayout;
import com.md.youjin.R;

public class BalanceStateFragment_ViewBinding implements Unbinder {
    private BalanceStateFragment target;

    @UiThread
    public BalanceStateFragment_ViewBinding(BalanceStateFragment target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", EmptyRecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.mRefresher = Utils.findRequiredViewAsType(source, R.id.refresher, "field 'mRefresher'", RefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is read into a local before the field is cleared, so the views can still be
        // nulled after the binding is marked as cleared.
        BalanceStateFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.llEmpty = null;
        target.mRefresher = null;
    }
}
