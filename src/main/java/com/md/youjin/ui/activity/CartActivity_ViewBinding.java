/*
 * Connects CartActivity's fields and clicks to its layout in ButterKnife's binding form. The
 * constructor finds each required view by id, fills the annotated fields, and routes four clicks
 * to onViewClicked through DebouncingOnClickListener. The view references kept here let unbind
 * detach those listeners later. unbind clears the activity's fields and listeners, and it can
 * succeed only once.
 */
package com.md.youjin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.md.youjin.R;

public class CartActivity_ViewBinding implements Unbinder {
  private CartActivity target;

  private View ivAllView;

  private View btnAddToCartView;

  private View ivCloseView;

  private View rlAllView;

  @UiThread
  public CartActivity_ViewBinding(CartActivity target) {
    // The one-argument form looks up ids across the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartActivity_ViewBinding(final CartActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error that ButterKnife reports when the view is
    // missing or has another type.
    target.tvGoodSum = Utils.findRequiredViewAsType(source, R.id.tv_good_sum, "field 'tvGoodSum'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // ivAll and btnAddToCart are both fields and click targets, so each is found once, cast,
    // stored and then given a listener. iv_close and rl_all are click-only and get no field.
    view = Utils.findRequiredView(source, R.id.iv_all, "field 'ivAll' and method 'onViewClicked'");
    target.ivAll = Utils.castView(view, R.id.iv_all, "field 'ivAll'", ImageView.class);
    ivAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_to_cart, "field 'btnAddToCart' and method 'onViewClicked'");
    target.btnAddToCart = Utils.castView(view, R.id.btn_add_to_cart, "field 'btnAddToCart'", TextView.class);
    btnAddToCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_all, "method 'onViewClicked'");
    rlAllView = view;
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
    CartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so any later unbind hits the guard above and throws.
    this.target = null;

    target.tvGoodSum = null;
    target.rv = null;
    target.ivAll = null;
    target.btnAddToCart = null;
    target.tvAllPrice = null;

    // Each stored view has its listener removed, so the activity is no longer reachable through
    // those views.
    ivAllView.setOnClickListener(null);
    ivAllView = null;
    btnAddToCartView.setOnClickListener(null);
    btnAddToCartView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    rlAllView.setOnClickListener(null);
    rlAllView = null;
  }
}
