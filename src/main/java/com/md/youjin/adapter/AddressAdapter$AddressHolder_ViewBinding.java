/*
 * Connects an AddressAdapter.AddressHolder to the views of one inflated item_address row. The
 * constructor looks up five ids in the row and stores each view in the matching holder field, and
 * unbind nulls those fields again. ButterKnife.bind in the holder's constructor creates this
 * object, and unbind may run only once.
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

public class AddressAdapter$AddressHolder_ViewBinding implements Unbinder {
  private AddressAdapter.AddressHolder target;

  @UiThread
  public AddressAdapter$AddressHolder_ViewBinding(AddressAdapter.AddressHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted field text
    // only labels that error.
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressAdapter.AddressHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.tvEdit = null;
  }
}
