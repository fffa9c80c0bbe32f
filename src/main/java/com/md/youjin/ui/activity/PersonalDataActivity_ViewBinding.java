/*
 * Connects a PersonalDataActivity to its layout. The constructor finds seven views by ID and
 * stores them in the activity's fields. It then attaches click listeners to the back and change
 * views, and both listeners forward to onViewClicked. unbind undoes all of this and may run only
 * once; a second call throws.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalDataActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private PersonalDataActivity target;
    /**
     * Held only so unbind can detach the listener later; viewTvChange serves the same purpose.
     */
    private View viewTvBack;
    private View viewTvChange;

    @UiThread
    public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the ID is absent or the view has the wrong class; the quoted text
        // names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        viewTvBack = view;
        // The debouncing listener drops further clicks until the main thread has handled this one,
        // so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change, "method 'onViewClicked'");
        viewTvChange = view;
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
        PersonalDataActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivHead = null;
        target.tvName = null;
        target.tvVip = null;
        target.tvMobile = null;
        target.tvAddress = null;
        target.tvBank = null;

        // Clearing the listener removes the views' reference to the anonymous class that captures
        // target.
        viewTvBack.setOnClickListener(null);
        viewTvBack = null;
        viewTvChange.setOnClickListener(null);
        viewTvChange = null;
    }
}
