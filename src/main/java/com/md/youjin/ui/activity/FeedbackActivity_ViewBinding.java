/*
 * Binds FeedbackActivity's title, text input and saved card to its fields, and sends clicks on the
 * back and commit views to onViewClicked. Views are found under the supplied root, or under the
 * decor view by default, and a missing one throws. unbind may run only once: it clears the fields
 * and detaches both listeners.
 */
package com.md.youjin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.md.youjin.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View viewTvBack;

  /**
   * Held so unbind can remove its listener.
   */
  private View viewTvCommit;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.cardSaved = Utils.findRequiredViewAsType(source, R.id.card_saved, "field 'cardSaved'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    viewTvCommit = view;
    // Debounced: further clicks are ignored until a reset posted to the main thread runs.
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
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind throw at the check above.
    this.target = null;

    target.tvTitle = null;
    target.et = null;
    target.cardSaved = null;

    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
  }
}
