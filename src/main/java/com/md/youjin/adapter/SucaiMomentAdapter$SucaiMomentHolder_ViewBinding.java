/*
 * Connects the nine view fields of a SucaiMomentHolder to the views in an inflated row layout:
 * logo, title, time, content, expand button, image grid, view count, share count and share area.
 * Each lookup is by id with a type check, so a layout that lacks one of these ids, or holds a view
 * of another type, fails when the holder is built. unbind nulls all nine fields and drops the
 * target.
 */
package com.md.youjin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.md.youjin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SucaiMomentAdapter$SucaiMomentHolder_ViewBinding implements Unbinder {
  private SucaiMomentAdapter.SucaiMomentHolder target;

  @UiThread
  public SucaiMomentAdapter$SucaiMomentHolder_ViewBinding(SucaiMomentAdapter.SucaiMomentHolder target,
      View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.btnAll = Utils.findRequiredViewAsType(source, R.id.btn_all, "field 'btnAll'", TextView.class);
    // The picture grid is a nested RecyclerView; SucaiMomentAdapter gives it its own layout
    // manager and adapter on each bind.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvSeeNum = Utils.findRequiredViewAsType(source, R.id.tv_see_num, "field 'tvSeeNum'", TextView.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SucaiMomentAdapter.SucaiMomentHolder target = this.target;
    // Guards against a second unbind: target is null after the first call, so the call throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
    target.btnAll = null;
    target.rv = null;
    target.tvSeeNum = null;
    target.tvShareNum = null;
    target.llShare = null;
  }
}
