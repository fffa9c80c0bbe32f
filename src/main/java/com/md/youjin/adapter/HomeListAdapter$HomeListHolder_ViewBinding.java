/*
 * Connects a HomeListAdapter.HomeListHolder to the three text views and one image view of an
 * item_home_list row when ButterKnife.bind runs in the holder's constructor. unbind clears all
 * four fields and throws on a repeat call, since it sets target to null the first time.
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

public class HomeListAdapter$HomeListHolder_ViewBinding implements Unbinder {
  private HomeListAdapter.HomeListHolder target;

  @UiThread
  public HomeListAdapter$HomeListHolder_ViewBinding(HomeListAdapter.HomeListHolder target,
      View source) {
    this.target = target;

    target.tvNumYuedu = Utils.findRequiredViewAsType(source, R.id.tv_num_yuedu, "field 'tvNumYuedu'", TextView.class);
    target.tvNumZhuanfa = Utils.findRequiredViewAsType(source, R.id.tv_num_zhuanfa, "field 'tvNumZhuanfa'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // iv is looked up as an ImageView, and the adapter hands it to the image loader, so a view of
    // another type under that id fails here first.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeListAdapter.HomeListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumYuedu = null;
    target.tvNumZhuanfa = null;
    target.tvTitle = null;
    target.iv = null;
  }
}
