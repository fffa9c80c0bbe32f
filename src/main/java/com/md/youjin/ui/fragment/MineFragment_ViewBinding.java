/*
 * Binds the views of the fragment's layout to fields of MineFragment and routes clicks on 17 of
 * them to its single onViewClicked method. The constructor looks up each id in the source view. It
 * stores the eight views the fragment reads into the fragment's fields, and keeps its own
 * reference to every clickable view. unbind later uses those references to clear the fragment's
 * fields and detach every listener. A binding is used once: after unbind the target is null and
 * any further unbind call throws.
 */
package com.md.youjin.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.md.youjin.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind call, which is what makes a second call fail with "Bindings
   * already cleared.".
   */
  private MineFragment target;

  /**
   * This and the following view fields exist only so unbind can remove the click listeners; they
   * are kept for clickable views alone, so non-clickable ones such as iv_vip have no field here.
   */
  private View viewIvHead;

  private View viewTvName;

  private View viewTvTipLogin;

  private View viewIvMsg;

  private View viewLlBalance;

  private View viewLlShouyi;

  private View viewTvChongzhishenhe;

  private View viewTvTuanduiguanli;

  private View viewTvWodedingdan;

  private View viewTvXiajidingdan;

  private View viewLlDizhi;

  private View viewLlFahuo;

  private View viewLlInvite;

  private View viewLlShouquan;

  private View viewLlContact;

  private View viewLlFeedback;

  private View viewLlSet;

  /**
   * Precondition: source must contain every id looked up below with a compatible view type, or
   * construction stops at the first missing or mismatched view with an exception.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, and the description
    // string names the field and method so the message says what the lookup was for.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    // The same view is cast to the field's type; the lookup and the cast are split because the
    // untyped view is also needed for the listener and the kept reference.
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    viewIvHead = view;
    // DebouncingOnClickListener drops rapid repeated clicks. The anonymous listener captures
    // target, so the view holds a path to the fragment until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same method with the clicked view, so onViewClicked must tell
        // the 17 sources apart from the view it receives.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    viewTvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tip_login, "field 'tvTipLogin' and method 'onViewClicked'");
    target.tvTipLogin = Utils.castView(view, R.id.tv_tip_login, "field 'tvTipLogin'", TextView.class);
    viewTvTipLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_vip is only read, never clicked, so it is found and cast in one step and no view
    // reference is kept.
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onViewClicked'");
    target.ivMsg = Utils.castView(view, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    viewIvMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_balance, tv_shouyi and tv_msg_num are display-only fields, bound like iv_vip.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvShouyi = Utils.findRequiredViewAsType(source, R.id.tv_shouyi, "field 'tvShouyi'", TextView.class);
    target.tvMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'tvMsgNum'", TextView.class);
    // ll_balance and the remaining ids below are click targets only: they get no field on the
    // fragment, and their description mentions just the method.
    view = Utils.findRequiredView(source, R.id.ll_balance, "method 'onViewClicked'");
    viewLlBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shouyi, "method 'onViewClicked'");
    viewLlShouyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chongzhishenhe, "method 'onViewClicked'");
    viewTvChongzhishenhe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tuanduiguanli, "method 'onViewClicked'");
    viewTvTuanduiguanli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wodedingdan, "method 'onViewClicked'");
    viewTvWodedingdan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiajidingdan, "method 'onViewClicked'");
    viewTvXiajidingdan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dizhi, "method 'onViewClicked'");
    viewLlDizhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fahuo, "method 'onViewClicked'");
    viewLlFahuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite, "method 'onViewClicked'");
    viewLlInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shouquan, "method 'onViewClicked'");
    viewLlShouquan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact, "method 'onViewClicked'");
    viewLlContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onViewClicked'");
    viewLlFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set, "method 'onViewClicked'");
    viewLlSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must run on teardown before the fragment's views are dropped. Calling it twice throws
   * IllegalStateException rather than silently doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before nulling the field, so the guard and the clearing below work on the
    // same reference.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, the next call still reports
    // the bindings as already cleared.
    this.target = null;

    // Nulls all eight fields this binding set, so the fragment no longer refers to views of a
    // layout being discarded.
    target.ivHead = null;
    target.tvName = null;
    target.tvTipLogin = null;
    target.ivVip = null;
    target.ivMsg = null;
    target.tvBalance = null;
    target.tvShouyi = null;
    target.tvMsgNum = null;

    // Each listener captured the fragment, so removing it breaks the link from the view back to
    // the fragment; the kept reference is then dropped too.
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewTvTipLogin.setOnClickListener(null);
    viewTvTipLogin = null;
    viewIvMsg.setOnClickListener(null);
    viewIvMsg = null;
    viewLlBalance.setOnClickListener(null);
    viewLlBalance = null;
    viewLlShouyi.setOnClickListener(null);
    viewLlShouyi = null;
    viewTvChongzhishenhe.setOnClickListener(null);
    viewTvChongzhishenhe = null;
    viewTvTuanduiguanli.setOnClickListener(null);
    viewTvTuanduiguanli = null;
    viewTvWodedingdan.setOnClickListener(null);
    viewTvWodedingdan = null;
    viewTvXiajidingdan.setOnClickListener(null);
    viewTvXiajidingdan = null;
    viewLlDizhi.setOnClickListener(null);
    viewLlDizhi = null;
    viewLlFahuo.setOnClickListener(null);
    viewLlFahuo = null;
    viewLlInvite.setOnClickListener(null);
    viewLlInvite = null;
    viewLlShouquan.setOnClickListener(null);
    viewLlShouquan = null;
    viewLlContact.setOnClickListener(null);
    viewLlContact = null;
    viewLlFeedback.setOnClickListener(null);
    viewLlFeedback = null;
    viewLlSet.setOnClickListener(null);
    viewLlSet = null;
  }
}
