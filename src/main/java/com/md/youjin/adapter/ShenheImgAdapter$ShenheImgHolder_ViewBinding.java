package com.md.youjin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.md.youjin.R;
import com.md.youjin.view.SameWHImageView;

/**
 * Binds the single image view of a cell and clears it on unbind.
 */
public class ShenheImgAdapter$ShenheImgHolder_ViewBinding implements Unbinder {
  private ShenheImgAdapter.ShenheImgHolder target;

  @UiThread
  public ShenheImgAdapter$ShenheImgHolder_ViewBinding(ShenheImgAdapter.ShenheImgHolder target,
      View source) {
    this.target = target;

    // Throws if item_shenhe_img lacks the id or the view is not a SameWHImageView.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", SameWHImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShenheImgAdapter.ShenheImgHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
  }
}
