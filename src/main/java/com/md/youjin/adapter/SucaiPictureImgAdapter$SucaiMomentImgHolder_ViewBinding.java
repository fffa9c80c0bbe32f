/*
 * Looks up the single ImageView of a SucaiPictureImgAdapter.SucaiMomentImgHolder by R.id.iv and
 * later clears it; unbind nulls target first, so a second call throws IllegalStateException.
 */
package com.md.youjin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.md.youjin.R;

public class SucaiPictureImgAdapter$SucaiMomentImgHolder_ViewBinding implements Unbinder {
  private SucaiPictureImgAdapter.SucaiMomentImgHolder target;

  @UiThread
  public SucaiPictureImgAdapter$SucaiMomentImgHolder_ViewBinding(
      SucaiPictureImgAdapter.SucaiMomentImgHolder target, View source) {
    this.target = target;

    // Throws if R.id.iv is missing from the cell or is not an ImageView.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SucaiPictureImgAdapter.SucaiMomentImgHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
  }
}
