/*
 * Connects CommissionDetailActivity to its layout in ButterKnife's binding form. tv_balance and
 * tv_commission are assigned to fields and are also clickable, while tv_back and tv_screen are
 * click-only. Every click goes through DebouncingOnClickListener to onViewClicked, which
 * dispatches on the view id. The stored view references let unbind remove all four listeners.
 */
package com.md.youjin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.md.youjin.R;

public class CommissionDetailActivity_ViewBinding implements Unbinder {
  private CommissionDetailActivity target;

  private View tvBalanceView;

  private View tvCommissionView;

  private View tvBackView;

  private View tvScreenView;

  @UiThread
  public CommissionDetailActivity_ViewBinding(CommissionDetailActivity target) {
    // Binds against the window's decor view, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommissionDetailActivity_ViewBinding(final CommissionDetailActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once, then cast to TextView for the
    // field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_balance, "field 'tvBalance' and method 'onViewClicked'");
    target.tvBalance = Utils.castView(view, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    tvBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commission, "field 'tvCommission' and method 'onViewClicked'");
    target.tvCommission = Utils.castView(view, R.id.tv_commission, "field 'tvCommission'", TextView.class);
    tvCommissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_screen, "method 'onViewClicked'");
    tvScreenView = view;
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
    CommissionDetailActivity target = this.target;
    // Because target is nulled on the next line, a second unbind throws here instead of touching
    // views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two label fields are nulled. The click-only views never had fields on the activity.
    target.tvBalance = null;
    target.tvCommission = null;

    tvBalanceView.setOnClickListener(null);
    tvBalanceView = null;
    tvCommissionView.setOnClickListener(null);
    tvCommissionView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvScreenView.setOnClickListener(null);
    tvScreenView = null;
  }
}
