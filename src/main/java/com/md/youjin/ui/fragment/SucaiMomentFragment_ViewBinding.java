/*
 * Binds the four annotated views of SucaiMomentFragment from a root view by id, and clears them
 * again on unbind. The constructor fills rv, refresh, llEmpty and llContent, and a missing id or
 * wrong view type fails there. unbind nulls those fields and the stored target, so a second call
 * throws IllegalStateException. The fragment's null checks on refresh depend on this clearing.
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

public class SucaiMomentFragment_ViewBinding implements Unbinder {
    private SucaiMomentFragment target;

    @UiThread
    public SucaiMomentFragment_ViewBinding(SucaiMomentFragment target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", EmptyRecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RefreshLayout.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SucaiMomentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes unbind one-shot.
        this.target = null;

        target.rv = null;
        target.refresh = null;
        target.llEmpty = null;
        target.llContent = null;
    }
}
