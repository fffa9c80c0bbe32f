/*
 * Wires TakeOrderActivity's annotated fields to views looked up by id under a root view, and
 * routes clicks on tv_back, ll_select and tv_tijiao to its onViewClicked through
 * DebouncingOnClickListener, which ignores a repeat click arriving right after the first. Every
 * lookup is required, so a layout missing any of these ids fails at bind time. unbind nulls the
 * activity's fields, detaches the three listeners and throws if called again.
 */
package com.md.youjin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.md.youjin.R;

public class TakeOrderActivity_ViewBinding implements Unbinder {
  private TakeOrderActivity target;

  /**
   * Only these clickable views are kept. ll_select and tv_tijiao have no field in the activity and
   * are reachable only through their click handler.
   */
  private View viewTvBack;

  private View viewLlSelect;

  private View viewTvTijiao;

  @UiThread
  public TakeOrderActivity_ViewBinding(TakeOrderActivity target) {
    // Searches from the window's decor view so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeOrderActivity_ViewBinding(final TakeOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select, "method 'onViewClicked'");
    viewLlSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tijiao, "method 'onViewClicked'");
    viewTvTijiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeOrderActivity target = this.target;
    // A null target means unbind already ran, and a second call would otherwise dereference the
    // listener fields it nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.tvAdd = null;
    target.tvPrice = null;
    target.rv = null;

    // Detaching each listener releases the anonymous object that holds the activity.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewLlSelect.setOnClickListener(null);
    viewLlSelect = null;
    viewTvTijiao.setOnClickListener(null);
    viewTvTijiao = null;
  }
}
