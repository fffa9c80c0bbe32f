/*
 * Binds the single text field of a VipSelectHolder to the tv_jinka view in its row and sets it to
 * null on unbind. ButterKnife.bind in the holder's constructor reaches this class by its name.
 */
package com.md.youjin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.md.youjin.R;

public class VipSelectAdapter$VipSelectHolder_ViewBinding implements Unbinder {
    private VipSelectAdapter.VipSelectHolder target;

    @UiThread
    public VipSelectAdapter$VipSelectHolder_ViewBinding(VipSelectAdapter.VipSelectHolder target, View source) {
        this.target = target;

        target.tvJinka = Utils.findRequiredViewAsType(source, R.id.tv_jinka, "field 'tvJinka'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipSelectAdapter.VipSelectHolder target = this.target;
        // Unbinding twice throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvJinka = null;
    }
}
