/*
 * Wires ShenheDetailActivity's annotated fields to views looked up by id under a root view, and
 * routes clicks on ll_vip, tv_back, btn_success and btn_fail to its onViewClicked. Every lookup is
 * a required lookup, so a layout lacking one of these ids fails at bind time. The click listeners
 * are DebouncingOnClickListener instances, which drop a repeated click arriving right after the
 * first one. unbind reverses all of this, nulling the activity fields and detaching the listeners,
 * and may run only once.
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

public class ShenheDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks the bindings as already
   * released.
   */
  private ShenheDetailActivity target;

  /**
   * Views that received click listeners are remembered here so unbind can remove those listeners
   * after the activity fields are cleared.
   */
  private View viewLlVip;

  private View viewTvBack;

  private View viewBtnSuccess;

  private View viewBtnFail;

  @UiThread
  public ShenheDetailActivity_ViewBinding(ShenheDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShenheDetailActivity_ViewBinding(final ShenheDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    // ll_vip is looked up once and used twice: cast to LinearLayout for the llVip field, and given
    // a click listener.
    view = Utils.findRequiredView(source, R.id.ll_vip, "field 'llVip' and method 'onViewClicked'");
    target.llVip = Utils.castView(view, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
    viewLlVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btn_success and btn_fail get only click listeners, not fields. The activity reaches them
    // through findView when toggling their visibility.
    view = Utils.findRequiredView(source, R.id.btn_success, "method 'onViewClicked'");
    viewBtnSuccess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fail, "method 'onViewClicked'");
    viewBtnFail = view;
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
    ShenheDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit already-nulled listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvName = null;
    target.tvState = null;
    target.tvPrice = null;
    target.tvTime = null;
    target.tvVip = null;
    target.llVip = null;
    target.rv = null;

    // Clearing each listener drops its reference to the activity held by the anonymous
    // DebouncingOnClickListener.
    viewLlVip.setOnClickListener(null);
    viewLlVip = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewBtnSuccess.setOnClickListener(null);
    viewBtnSuccess = null;
    viewBtnFail.setOnClickListener(null);
    viewBtnFail = null;
  }
}
