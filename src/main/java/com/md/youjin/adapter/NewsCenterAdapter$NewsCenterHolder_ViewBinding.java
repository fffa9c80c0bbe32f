/*
 * Connects a NewsCenterHolder's four view fields to views found under its row's root view, and
 * clears them again. The constructor looks up each id in source and casts the view to the field's
 * type. unbind drops the holder reference first and then nulls the fields, so a second call throws
 * IllegalStateException.
 */
package com.md.youjin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.md.youjin.R;
import com.ms.square.android.expandabletextview.ExpandableTextView;

public class NewsCenterAdapter$NewsCenterHolder_ViewBinding implements Unbinder {
  private NewsCenterAdapter.NewsCenterHolder target;

  @UiThread
  public NewsCenterAdapter$NewsCenterHolder_ViewBinding(NewsCenterAdapter.NewsCenterHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted text names the field in that error.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.expandableText = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'expandableText'", TextView.class);
    target.expandCollapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'expandCollapse'", TextView.class);
    target.expandTextView = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'expandTextView'", ExpandableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsCenterAdapter.NewsCenterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.expandableText = null;
    target.expandCollapse = null;
    target.expandTextView = null;
  }
}
