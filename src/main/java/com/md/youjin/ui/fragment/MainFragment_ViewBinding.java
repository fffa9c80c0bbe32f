/*
 * Binds MainFragment's view fields and its three shortcut click handlers to views in the inflated
 * layout, and undoes both in unbind. Every binding is required: a missing id makes the lookup
 * throw, with the field or method named in the message. unbind works once per instance, because it
 * clears target and a second call throws.
 */
package com.md.youjin.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.jchou.commonlibrary.widget.refreshlayout.Footer.LoadingView;
import com.jchou.commonlibrary.widget.refreshlayout.RefreshLayout;
import com.md.youjin.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  /**
   * The three click targets are kept so that unbind can remove their listeners.
   */
  private View viewLlPinpai;

  private View viewLlXueyuan;

  private View viewLlHezuo;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_classify, "field 'recycler'", RecyclerView.class);
    target.scroller = Utils.findRequiredViewAsType(source, R.id.scroller, "field 'scroller'", NestedScrollView.class);
    target.refresher = Utils.findRequiredViewAsType(source, R.id.refresher, "field 'refresher'", RefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.footer, "field 'loadingView'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.ll_pinpai, "method 'onViewClicked'");
    viewLlPinpai = view;
    // DebouncingOnClickListener drops rapid repeated clicks. Each shortcut forwards to the same
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xueyuan, "method 'onViewClicked'");
    viewLlXueyuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hezuo, "method 'onViewClicked'");
    viewLlHezuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields become null here, which is why MainFragment.stopLoading checks refresher for
    // null.
    target.banner = null;
    target.recycler = null;
    target.scroller = null;
    target.refresher = null;
    target.loadingView = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    viewLlPinpai.setOnClickListener(null);
    viewLlPinpai = null;
    viewLlXueyuan.setOnClickListener(null);
    viewLlXueyuan = null;
    viewLlHezuo.setOnClickListener(null);
    viewLlHezuo = null;
  }
}
