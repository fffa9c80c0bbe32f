/*
 * Binds the single image field of a SucaiMomentImgHolder to the view with id iv in an inflated
 * cell. Binding fails if that view is missing or is not an ImageView, and unbind clears the field.
 */
package com.md.youjin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.md.youjin.R;

public class SucaiMomentImgAdapter$SucaiMomentImgHolder_ViewBinding implements Unbinder {
  private SucaiMomentImgAdapter.SucaiMomentImgHolder target;

  @UiThread
  public SucaiMomentImgAdapter$SucaiMomentImgHolder_ViewBinding(SucaiMomentImgAdapter.SucaiMomentImgHolder target,
      View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SucaiMomentImgAdapter.SucaiMomentImgHolder target = this.target;
    // Throws if unbind runs again after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
  }
}
