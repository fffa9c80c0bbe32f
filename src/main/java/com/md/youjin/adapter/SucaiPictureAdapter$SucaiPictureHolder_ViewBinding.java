/*
 * Fills the six view fields of a SucaiPictureAdapter.SucaiPictureHolder from a row view and clears
 * them again. The constructor looks each field up under source by its R.id and casts it to the
 * field's type; unbind later sets the same fields back to null. The two run once each and in that
 * order: a second unbind finds target already null and throws IllegalStateException.
 */
package com.md.youjin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.md.youjin.R;

public class SucaiPictureAdapter$SucaiPictureHolder_ViewBinding implements Unbinder {
  private SucaiPictureAdapter.SucaiPictureHolder target;

  @UiThread
  public SucaiPictureAdapter$SucaiPictureHolder_ViewBinding(SucaiPictureAdapter.SucaiPictureHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so an id missing from the inflated row, or a view of another type,
    // throws at once with the quoted field name in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvSeeNum = Utils.findRequiredViewAsType(source, R.id.tv_see_num, "field 'tvSeeNum'", TextView.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SucaiPictureAdapter.SucaiPictureHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what turns any repeat call into the exception above.
    this.target = null;

    target.tvTitle = null;
    target.iv = null;
    target.rv = null;
    target.tvSeeNum = null;
    target.tvShareNum = null;
    target.llShare = null;
  }
}
