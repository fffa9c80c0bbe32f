/*
 * Looks up and clears the four TextView fields of a SucaiZiliaoAdapter.SucaiZiliaoHolder. Each
 * lookup in the constructor throws if its id is absent from source or the view is not a TextView.
 * unbind nulls target before the fields, so a second call fails at the null check with
 * IllegalStateException.
 */
package com.md.youjin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.md.youjin.R;

public class SucaiZiliaoAdapter$SucaiZiliaoHolder_ViewBinding implements Unbinder {
  private SucaiZiliaoAdapter.SucaiZiliaoHolder target;

  @UiThread
  public SucaiZiliaoAdapter$SucaiZiliaoHolder_ViewBinding(SucaiZiliaoAdapter.SucaiZiliaoHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSeeNum = Utils.findRequiredViewAsType(source, R.id.tv_see_num, "field 'tvSeeNum'", TextView.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SucaiZiliaoAdapter.SucaiZiliaoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Fields are then cleared through the local copy, after target is gone.
    this.target = null;

    target.tvTitle = null;
    target.tvSeeNum = null;
    target.tvShareNum = null;
    target.tvTime = null;
  }
}
