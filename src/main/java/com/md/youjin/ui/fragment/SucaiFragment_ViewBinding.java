/*
 * ButterKnife binding that assigns SucaiFragment's tab layout and pager fields from the inflated
 * view and sets them to null on unbind.
 */
package com.md.youjin.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.md.youjin.R;
import com.md.youjin.view.MySlidingTabLayout;

public class SucaiFragment_ViewBinding implements Unbinder {
  private SucaiFragment target;

  @UiThread
  public SucaiFragment_ViewBinding(SucaiFragment fragment, View source) {
    this.target = fragment;
    fragment.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", MySlidingTabLayout.class);
    fragment.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SucaiFragment fragment = target;
    // A second unbind throws, because the first one set target to null.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } 
    target = null;
    fragment.tablayout = null;
    fragment.vp = null;
  }
}
