/*
 * Connects a CommissionStateAdapter.CommissionStateHolder to the name, price and time views of one
 * item_commission_state row when ButterKnife.bind runs in the holder's constructor. unbind clears
 * the three references and throws if it is called a second time.
 */
package com.md.youjin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.md.youjin.R;

public class CommissionStateAdapter$CommissionStateHolder_ViewBinding implements Unbinder {
  private CommissionStateAdapter.CommissionStateHolder target;

  @UiThread
  public CommissionStateAdapter$CommissionStateHolder_ViewBinding(
      CommissionStateAdapter.CommissionStateHolder target, View source) {
    this.target = target;

    // A missing id or a view that is not a TextView throws here, while the holder is created,
    // rather than later in onBind.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionStateAdapter.CommissionStateHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPrice = null;
    target.tvTime = null;
  }
}
