/*
 * Finds BalanceDetailFragment's tab layout and view pager in the fragment's root view, then clears
 * both on unbind. Unbind works once: it nulls the stored target first, so a second call throws
 * IllegalStateException.
 */
package com.md.youjin.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.md.youjin.R;
import com.md.youjin.view.MySlidingTabLayout;

public class BalanceDetailFragment_ViewBinding implements Unbinder {
    private BalanceDetailFragment target;

    @UiThread
    public BalanceDetailFragment_ViewBinding(BalanceDetailFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type.
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", MySlidingTabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BalanceDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tablayout = null;
        target.vp = null;
    }
}
