/*
 * Connects a BalanceStateAdapter.BalanceStateHolder to the name, price, state and time views of
 * one item_balance_state row; ButterKnife.bind in the holder's constructor creates it. unbind
 * releases the four view references and must be called at most once.
 */
package com.md.youjin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.md.youjin.R;

public class BalanceStateAdapter$BalanceStateHolder_ViewBinding implements Unbinder {
  private BalanceStateAdapter.BalanceStateHolder target;

  @UiThread
  public BalanceStateAdapter$BalanceStateHolder_ViewBinding(
      BalanceStateAdapter.BalanceStateHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceStateAdapter.BalanceStateHolder target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPrice = null;
    target.tvState = null;
    target.tvTime = null;
  }
}
