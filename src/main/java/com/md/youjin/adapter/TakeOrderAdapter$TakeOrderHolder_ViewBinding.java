/*
 * Binds and releases the image and three text fields of a TakeOrderAdapter.TakeOrderHolder. The
 * constructor resolves each field by its R.id under source and fails with an exception naming the
 * field if a view is missing or of the wrong type. unbind clears target and then the four fields;
 * a second unbind throws IllegalStateException.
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

public class TakeOrderAdapter$TakeOrderHolder_ViewBinding implements Unbinder {
  private TakeOrderAdapter.TakeOrderHolder target;

  @UiThread
  public TakeOrderAdapter$TakeOrderHolder_ViewBinding(TakeOrderAdapter.TakeOrderHolder target,
      View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeOrderAdapter.TakeOrderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeat call hit the exception above.
    this.target = null;

    target.iv = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvNum = null;
  }
}
