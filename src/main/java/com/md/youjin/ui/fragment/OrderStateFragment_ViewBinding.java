/*
 * Looks up the recycler, the empty layout and the refresh layout in the fragment's root view and
 * assigns them to its fields, failing if any id is missing or has the wrong type. unbind nulls
 * those fields again. target is cleared on the first unbind, so a second call throws
 * IllegalStateException.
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

public class OrderStateFragment_ViewBinding implements Unbinder {
  private OrderStateFragment target;

  @UiThread
  public OrderStateFragment_ViewBinding(OrderStateFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", EmptyRecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.mRefresher = Utils.findRequiredViewAsType(source, R.id.refresher, "field 'mRefresher'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any repeat call fails at the guard above.
    this.target = null;

    target.mRecycler = null;
    target.llEmpty = null;
    target.mRefresher = null;
  }
}
