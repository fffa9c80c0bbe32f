/*
 * Binds the fragment's annotated view fields and its cart click handler to views in the inflated
 * layout, and clears them again in unbind. The constructor looks up each view by id through
 * Butterknife's Utils, which fail when a required view is absent. unbind may run only once per
 * binding.
 */
package com.md.youjin.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jchou.commonlibrary.widget.EmptyRecyclerView;
import com.jchou.commonlibrary.widget.refreshlayout.RefreshLayout;
import com.md.youjin.R;

public class TakeOrderFragment_ViewBinding implements Unbinder {
  private TakeOrderFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View cartView;

  @UiThread
  public TakeOrderFragment_ViewBinding(final TakeOrderFragment target, View source) {
    this.target = target;

    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", EmptyRecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", TextView.class);
    target.mRefresher = Utils.findRequiredViewAsType(source, R.id.refresher, "field 'mRefresher'", RefreshLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_cart, "method 'onViewClicked'");
    cartView = view;
    // Butterknife's DebouncingOnClickListener drops rapid repeat clicks before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeOrderFragment target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that runs later sees null view fields.
    target.rvLeft = null;
    target.rvRight = null;
    target.ivEmpty = null;
    target.mRefresher = null;
    target.tvNum = null;

    // Removing the listener drops the view's reference to the fragment through the anonymous
    // listener.
    cartView.setOnClickListener(null);
    cartView = null;
  }
}
