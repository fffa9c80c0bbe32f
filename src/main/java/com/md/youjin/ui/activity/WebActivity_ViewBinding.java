/*
 * Binds WebActivity's title text, progress bar, web view and share icon from a root view, and
 * sends clicks on the share icon and on the back text to the activity's onViewClicked. The
 * constructor looks up every view and attaches the listeners. Later, unbind drops the activity's
 * view references and detaches both listeners. It works once; a second call throws. The
 * one-argument constructor uses the window's decor view as the root.
 */
package com.md.youjin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.md.youjin.R;

public class WebActivity_ViewBinding implements Unbinder {
    private WebActivity target;
    /**
     * Click-target views are kept here so unbind can detach the listeners that this binding
     * attached.
     */
    private View viewIvShare;
    private View viewTvBack;

    @UiThread
    public WebActivity_ViewBinding(WebActivity target) {
        // Binding against the decor view searches the whole window, so the activity's content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebActivity_ViewBinding(final WebActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
        target.webContent = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'webContent'", WebView.class);
        // findRequiredView throws if the id is absent; the quoted text names the field or method
        // that needed the view.
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        viewIvShare = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back view is only a click target with no field on the activity, so the only
        // reference to it is kept here.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        viewTvBack = view;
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
        WebActivity target = this.target;
        // Because target is nulled right after this check, a second unbind fails loudly instead of
        // clearing views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.pbProgress = null;
        target.webContent = null;
        target.ivShare = null;

        viewIvShare.setOnClickListener(null);
        viewIvShare = null;
        viewTvBack.setOnClickListener(null);
        viewTvBack = null;
    }
}
