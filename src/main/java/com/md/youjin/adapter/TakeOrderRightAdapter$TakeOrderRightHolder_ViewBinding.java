/*
 * Connects the five view fields of a TakeOrderRightHolder to the views in one inflated row, and
 * clears them on unbind. ButterKnife.bind in the holder's constructor finds this class by its name
 * and calls this constructor. A binding can be unbound only once.
 */
package com.md.youjin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.md.youjin.R;

public class TakeOrderRightAdapter$TakeOrderRightHolder_ViewBinding implements Unbinder {
    private TakeOrderRightAdapter.TakeOrderRightHolder target;

    @UiThread
    public TakeOrderRightAdapter$TakeOrderRightHolder_ViewBinding(TakeOrderRightAdapter.TakeOrderRightHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the id is missing from the
        // row or the view found has another type.
        target.ivGood = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'ivGood'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TakeOrderRightAdapter.TakeOrderRightHolder target = this.target;
        // A second unbind fails here instead of clearing an already cleared holder again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivGood = null;
        target.tvTitle = null;
        target.tvPrice = null;
        target.tvDesc = null;
        target.ivCart = null;
    }
}
