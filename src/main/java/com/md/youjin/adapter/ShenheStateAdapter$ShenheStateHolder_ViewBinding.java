/*
 * Connects a ShenheStateHolder's four view fields to the views inside an inflated row layout, and
 * later releases them. The constructor looks up each view by id and checks its type, so a missing
 * or mistyped view fails when the holder is built. unbind nulls the fields and may run only once.
 */
package com.md.youjin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.md.youjin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShenheStateAdapter$ShenheStateHolder_ViewBinding implements Unbinder {
  private ShenheStateAdapter.ShenheStateHolder target;

  @UiThread
  public ShenheStateAdapter$ShenheStateHolder_ViewBinding(ShenheStateAdapter.ShenheStateHolder target,
      View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShenheStateAdapter.ShenheStateHolder target = this.target;
    // The first unbind nulls target, so a second call finds it null and throws rather than
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvState = null;
  }
}
