/*
 * Fills and clears the tv and vSelect fields of a TakeOrderLeftAdapter.TakeOrderLeftHolder; a
 * second unbind throws IllegalStateException, since the first one nulls target.
 */
package com.md.youjin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.md.youjin.R;

public class TakeOrderLeftAdapter$TakeOrderLeftHolder_ViewBinding implements Unbinder {
  private TakeOrderLeftAdapter.TakeOrderLeftHolder target;

  @UiThread
  public TakeOrderLeftAdapter$TakeOrderLeftHolder_ViewBinding(
      TakeOrderLeftAdapter.TakeOrderLeftHolder target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    // vSelect uses findRequiredView without a cast because the field is a plain View; it still
    // throws if the id is missing.
    target.vSelect = Utils.findRequiredView(source, R.id.v_select, "field 'vSelect'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeOrderLeftAdapter.TakeOrderLeftHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.vSelect = null;
  }
}
