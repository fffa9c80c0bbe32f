/*
 * Fills and clears the six view fields of a SucaiVideoAdapter.SucaiVideoHolder. The constructor
 * finds each view under source by its R.id and casts it to the field's type, throwing if a view is
 * missing or of another type; unbind nulls them again. target is cleared before the fields, so
 * calling unbind twice throws IllegalStateException.
 */
package com.md.youjin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.md.youjin.R;

public class SucaiVideoAdapter$SucaiVideoHolder_ViewBinding implements Unbinder {
  private SucaiVideoAdapter.SucaiVideoHolder target;

  @UiThread
  public SucaiVideoAdapter$SucaiVideoHolder_ViewBinding(SucaiVideoAdapter.SucaiVideoHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    // tvTime must be present in the layout even though the adapter may hide it, since GONE leaves
    // the view in the tree.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSeeNum = Utils.findRequiredViewAsType(source, R.id.tv_see_num, "field 'tvSeeNum'", TextView.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SucaiVideoAdapter.SucaiVideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iv = null;
    target.tvTime = null;
    target.tvSeeNum = null;
    target.tvShareNum = null;
    target.llShare = null;
  }
}
