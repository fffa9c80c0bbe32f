/*
 * ButterKnife binding that fills the fragment's three view fields from the inflated layout and
 * later sets them to null; unbind may run only once.
 */
package com.md.youjin.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jchou.commonlibrary.widget.EmptyRecyclerView;
import com.jchou.commonlibrary.widget.refreshlayout.RefreshLayout;
import com.md.youjin.R;

public class ShenheStateFragment_ViewBinding implements Unbinder {
  private ShenheStateFragment target;

  @UiThread
  public ShenheStateFragment_ViewBinding(ShenheStateFragment fragment, View source) {
    this.target = fragment;
    // findRequiredViewAsType fails with the quoted field name if the id is absent or the view has
    // another type.
    fragment.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", EmptyRecyclerView.class);
    fragment.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    fragment.mRefresher = Utils.findRequiredViewAsType(source, R.id.refresher, "field 'mRefresher'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShenheStateFragment fragment = target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } 
    target = null;
    fragment.mRecycler = null;
    fragment.llEmpty = null;
    fragment.mRefresher = null;
  }
}
