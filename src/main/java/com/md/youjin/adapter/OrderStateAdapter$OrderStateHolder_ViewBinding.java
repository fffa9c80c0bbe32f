package com.md.youjin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.md.youjin.R;

public class OrderStateAdapter$OrderStateHolder_ViewBinding implements Unbinder {
  private OrderStateAdapter.OrderStateHolder target;

  @UiThread
  public OrderStateAdapter$OrderStateHolder_ViewBinding(OrderStateAdapter.OrderStateHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    // The nested RecyclerView is looked up like the text fields. A missing id or a view of another
    // class stops binding with an exception that names the field.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvOperate = Utils.findRequiredViewAsType(source, R.id.tv_operate, "field 'tvOperate'", TextView.class);
    target.tvOperate2 = Utils.findRequiredViewAsType(source, R.id.tv_operate2, "field 'tvOperate2'", TextView.class);
    target.tvSumPrice = Utils.findRequiredViewAsType(source, R.id.tv_sum_price, "field 'tvSumPrice'", TextView.class);
    target.rlOperate = Utils.findRequiredViewAsType(source, R.id.rl_operate, "field 'rlOperate'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStateAdapter.OrderStateHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvState = null;
    target.rv = null;
    target.tvOperate = null;
    target.tvOperate2 = null;
    target.tvSumPrice = null;
    target.rlOperate = null;
  }
}
