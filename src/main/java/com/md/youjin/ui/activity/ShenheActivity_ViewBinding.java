/*
 * Butter Knife binding for ShenheActivity: looks up the title, tab layout and pager into the
 * activity's fields and routes debounced clicks on the back view to onViewClicked. unbind clears
 * those fields and detaches the listener, and throws if called a second time.
 */
package com.md.youjin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.md.youjin.R;
import com.md.youjin.view.MySlidingTabLayout;

public class ShenheActivity_ViewBinding implements Unbinder {
  private ShenheActivity target;

  private View backView;

  @UiThread
  public ShenheActivity_ViewBinding(ShenheActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShenheActivity_ViewBinding(final ShenheActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", MySlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked here takes no argument, so the clicked view is not forwarded.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShenheActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tablayout = null;
    target.vp = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
