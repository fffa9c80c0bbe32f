/*
 * Binds MainActivity's content frame and its four tab TextViews from a source view, and sends each
 * tab's click to onViewClicked. Each tab view is also kept here so that unbind can remove its
 * listener. A view that is missing or of the wrong type makes binding throw instead of leaving a
 * null field. unbind clears the activity's fields and the listeners, and may run only once.
 */
package com.md.youjin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.md.youjin.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    private View tvMainView;
    private View tvSucaiView;
    private View tvDinghuoView;
    private View tvMineView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // The window's decor view contains the whole layout set on the activity, so every bound id
        // can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
        // The description string names the field and method that need this id, and it appears in
        // the exception if the view is missing.
        view = Utils.findRequiredView(source, R.id.tv_main, "field 'tvMain' and method 'onViewClicked'");
        target.tvMain = Utils.castView(view, R.id.tv_main, "field 'tvMain'", TextView.class);
        tvMainView = view;
        // The debouncing listener merges rapid repeated taps into one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sucai, "field 'tvSucai' and method 'onViewClicked'");
        target.tvSucai = Utils.castView(view, R.id.tv_sucai, "field 'tvSucai'", TextView.class);
        tvSucaiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dinghuo, "field 'tvDinghuo' and method 'onViewClicked'");
        target.tvDinghuo = Utils.castView(view, R.id.tv_dinghuo, "field 'tvDinghuo'", TextView.class);
        tvDinghuoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine, "field 'tvMine' and method 'onViewClicked'");
        target.tvMine = Utils.castView(view, R.id.tv_mine, "field 'tvMine'", TextView.class);
        tvMineView = view;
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
        MainActivity target = this.target;
        // A second unbind throws. target is cleared first, so only one call ever gets past this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content = null;
        target.tvMain = null;
        target.tvSucai = null;
        target.tvDinghuo = null;
        target.tvMine = null;

        // Removing the listeners drops their reference to the activity, which each one captured as
        // target.
        tvMainView.setOnClickListener(null);
        tvMainView = null;
        tvSucaiView.setOnClickListener(null);
        tvSucaiView = null;
        tvDinghuoView.setOnClickListener(null);
        tvDinghuoView = null;
        tvMineView.setOnClickListener(null);
        tvMineView = null;
    }
}
