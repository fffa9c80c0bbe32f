/*
 * ButterKnife binding that looks up the article fragment's four views by id when the view is
 * created and sets them to null on unbind, which may be called only once.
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

public class SucaiArticleFragment_ViewBinding implements Unbinder {
  private SucaiArticleFragment target;

  @UiThread
  public SucaiArticleFragment_ViewBinding(SucaiArticleFragment fragment, View source) {
    this.target = fragment;
    // Each lookup fails with the quoted field name if the id is missing from the layout or the
    // view is of another class.
    fragment.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", EmptyRecyclerView.class);
    fragment.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RefreshLayout.class);
    fragment.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    fragment.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SucaiArticleFragment fragment = target;
    // A call after bindings were already cleared throws instead of nulling the fields again.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } 
    target = null;
    fragment.rv = null;
    fragment.refresh = null;
    fragment.llEmpty = null;
    fragment.llContent = null;
  }
}
