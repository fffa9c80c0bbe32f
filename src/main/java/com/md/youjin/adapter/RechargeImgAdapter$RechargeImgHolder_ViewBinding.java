package com.md.youjin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.md.youjin.R;
import com.md.youjin.view.SameWHImageView;

public class RechargeImgAdapter$RechargeImgHolder_ViewBinding implements Unbinder {
  private RechargeImgAdapter.RechargeImgHolder target;

  @UiThread
  public RechargeImgAdapter$RechargeImgHolder_ViewBinding(RechargeImgAdapter.RechargeImgHolder target,
      View source) {
    this.target = target;

    // The cast is checked against SameWHImageView, so the layout must use that class for this id.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", SameWHImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeImgAdapter.RechargeImgHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.ivClose = null;
  }
}
