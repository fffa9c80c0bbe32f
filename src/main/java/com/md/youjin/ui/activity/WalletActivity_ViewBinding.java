/*
 * Connects WalletActivity's layout to its fields and its click handler. The constructor looks up
 * six text views by id and stores them in the activity, then gives six clickable views listeners
 * that forward to onViewClicked. unbind undoes this by clearing the activity's fields and the
 * listeners, and it may run only once. Each clickable view is kept in its own field so that unbind
 * can reach it again.
 */
package com.md.youjin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.md.youjin.R;

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private WalletActivity target;

  private View viewBack;

  private View viewDetail;

  private View viewXiaoshoushouyi;

  private View viewXiaoshouyeji;

  private View viewTuiguangyeji;

  private View viewRecharge;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Searches the activity's decor view, the root of its whole window, so any id in the content
    // layout is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field if the id is missing or the view is
    // not a TextView. A layout change therefore shows up at bind time instead of as a null later.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvXiaoshoushouyi = Utils.findRequiredViewAsType(source, R.id.tv_xiaoshoushouyi, "field 'tvXiaoshoushouyi'", TextView.class);
    target.tvTuiguangshouyi = Utils.findRequiredViewAsType(source, R.id.tv_tuiguangshouyi, "field 'tvTuiguangshouyi'", TextView.class);
    target.tvXiaoshouyeji = Utils.findRequiredViewAsType(source, R.id.tv_xiaoshouyeji, "field 'tvXiaoshouyeji'", TextView.class);
    target.tvTuiguangyeji = Utils.findRequiredViewAsType(source, R.id.tv_tuiguangyeji, "field 'tvTuiguangyeji'", TextView.class);
    // One local variable is reused for each clickable view, and the field copy is what unbind
    // later uses.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener ignores further clicks until the current one has been handled and
    // the main thread has run again. A fast double tap on recharge therefore starts one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onViewClicked'");
    viewDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xiaoshoushouyi, "method 'onViewClicked'");
    viewXiaoshoushouyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xiaoshouyeji, "method 'onViewClicked'");
    viewXiaoshouyeji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tuiguangyeji, "method 'onViewClicked'");
    viewTuiguangyeji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'onViewClicked'");
    viewRecharge = view;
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
    WalletActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in WalletActivity that reads these fields sees null.
    target.tvBalance = null;
    target.tvIncome = null;
    target.tvXiaoshoushouyi = null;
    target.tvTuiguangshouyi = null;
    target.tvXiaoshouyeji = null;
    target.tvTuiguangyeji = null;

    // Removing the listeners breaks the views' link back to target through the anonymous listener
    // classes.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDetail.setOnClickListener(null);
    viewDetail = null;
    viewXiaoshoushouyi.setOnClickListener(null);
    viewXiaoshoushouyi = null;
    viewXiaoshouyeji.setOnClickListener(null);
    viewXiaoshouyeji = null;
    viewTuiguangyeji.setOnClickListener(null);
    viewTuiguangyeji = null;
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
  }
}
