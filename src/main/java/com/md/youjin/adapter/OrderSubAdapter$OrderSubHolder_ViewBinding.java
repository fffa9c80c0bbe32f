package com.md.youjin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.md.youjin.R;

public class OrderSubAdapter$OrderSubHolder_ViewBinding implements Unbinder {
  private OrderSubAdapter.OrderSubHolder target;

  @UiThread
  public OrderSubAdapter$OrderSubHolder_ViewBinding(OrderSubAdapter.OrderSubHolder target,
      View source) {
    this.target = target;

    // The cast is checked against ImageView.class, so the layout must use an ImageView or a
    // subclass of it for this id.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSubAdapter.OrderSubHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvNum = null;
  }
}
