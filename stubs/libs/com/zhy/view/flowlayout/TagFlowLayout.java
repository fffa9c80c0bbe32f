// Stand-in for com.zhy:flowlayout-lib (com.zhy.view.flowlayout.TagFlowLayout), which no registry serves.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.md.youjin.R;

import java.util.Set;

/**
 * A FlowLayout showing one view per adapter item. A tap toggles the tag's selection (app:max_select
 * caps how many may be selected, 1 moves the single selection, -1 the default means no cap), marks
 * selected tag views with the selected state, and then reports the tap.
 */
public class TagFlowLayout extends FlowLayout {
    private final int maxSelect;
    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        maxSelect = a.getInt(R.styleable.TagFlowLayout_max_select, -1);
        a.recycle();
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        showTags();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    @SuppressWarnings("unchecked")
    void showTags() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View view = adapter.getView(this, i, adapter.getItem(i));
            view.setSelected(adapter.selected.contains(i));
            view.setOnClickListener(v -> onTagTapped(v, position));
            addView(view);
        }
    }

    private void onTagTapped(View view, int position) {
        Set<Integer> selected = adapter.selected;
        if (selected.contains(position)) {
            selected.remove(position);
        } else if (maxSelect == 1) {
            selected.clear();
            selected.add(position);
        } else if (maxSelect < 0 || selected.size() < maxSelect) {
            selected.add(position);
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(selected.contains(i));
        }
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(view, position, this);
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
