/*
 * Connects a SucaiArticleHolder's five view fields, one image and four text views, to the views in
 * an inflated row layout, then releases them. The constructor finds each view by id and checks its
 * type, failing at once if one is missing. unbind clears every field and the target reference.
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

public class SucaiArticleAdapter$SucaiArticleHolder_ViewBinding implements Unbinder {
  private SucaiArticleAdapter.SucaiArticleHolder target;

  @UiThread
  public SucaiArticleAdapter$SucaiArticleHolder_ViewBinding(SucaiArticleAdapter.SucaiArticleHolder target,
      View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvNumYuedu = Utils.findRequiredViewAsType(source, R.id.tv_num_yuedu, "field 'tvNumYuedu'", TextView.class);
    target.tvNumZhuanfa = Utils.findRequiredViewAsType(source, R.id.tv_num_zhuanfa, "field 'tvNumZhuanfa'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SucaiArticleAdapter.SucaiArticleHolder target = this.target;
    // Throws on a repeat call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvNumYuedu = null;
    target.tvNumZhuanfa = null;
    target.tvTitle = null;
    target.tvTime = null;
  }
}
