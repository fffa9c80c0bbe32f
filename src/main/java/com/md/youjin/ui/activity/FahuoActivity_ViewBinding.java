/*
 * Connects FahuoActivity's title, several text views and the tracking-number input to its fields.
 * Clicks on the back icon, courier row, scan icon and ship button go to onViewClicked, which tells
 * them apart by view id. Lookups start at the given root, or at the window's decor view for the
 * one-argument constructor, so the layout must already be set. unbind releases all of this once,
 * and a second call throws.
 */
package com.md.youjin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.md.youjin.R;

public class FahuoActivity_ViewBinding implements Unbinder {
  private FahuoActivity target;

  /**
   * Each clickable view is kept here so unbind can detach its listener after the activity's fields
   * are cleared.
   */
  private View viewTvBack;

  private View viewLlDeliverCompany;

  private View viewIvScan;

  private View viewTvFahuo;

  @UiThread
  public FahuoActivity_ViewBinding(FahuoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FahuoActivity_ViewBinding(final FahuoActivity target, View source) {
    this.target = target;

    View view;
    // The back view is both a field and a click target, so it is looked up once and used for both.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    // Throws if the view with this id is not an ImageView, naming the field in the message.
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    viewTvBack = view;
    // Debounced: once one of these listeners fires, clicks are dropped until a reset posted to the
    // main thread runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDeliverCompany = Utils.findRequiredViewAsType(source, R.id.tv_deliver_company, "field 'tvDeliverCompany'", TextView.class);
    target.etDeliverNum = Utils.findRequiredViewAsType(source, R.id.et_deliver_num, "field 'etDeliverNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_deliver_company, "method 'onViewClicked'");
    viewLlDeliverCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    viewIvScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fahuo, "method 'onViewClicked'");
    viewTvFahuo = view;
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
    FahuoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the rest makes any later unbind call fail at the check above.
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.tvDeliverCompany = null;
    target.etDeliverNum = null;

    // Removing the listeners stops these views from calling back into the released activity.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewLlDeliverCompany.setOnClickListener(null);
    viewLlDeliverCompany = null;
    viewIvScan.setOnClickListener(null);
    viewIvScan = null;
    viewTvFahuo.setOnClickListener(null);
    viewTvFahuo = null;
  }
}
