/*
 * Wires the head image and the two text fields of a TeamMemberHolder to views found by id in its
 * row. On unbind it sets them to null so the holder no longer holds the row's views.
 * ButterKnife.bind in the holder's constructor finds this class by its name.
 */
package com.md.youjin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.md.youjin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeamMemberAdapter$TeamMemberHolder_ViewBinding implements Unbinder {
    private TeamMemberAdapter.TeamMemberHolder target;

    @UiThread
    public TeamMemberAdapter$TeamMemberHolder_ViewBinding(TeamMemberAdapter.TeamMemberHolder target, View source) {
        this.target = target;

        // A missing id, or a view that is not a CircleImageView, throws IllegalStateException that
        // names ivHead.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamMemberAdapter.TeamMemberHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.tvName = null;
        target.tvTime = null;
    }
}
