// Stand-in for com.zhy:flowlayout-lib (com.zhy.view.flowlayout.TagAdapter), which no registry serves.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Supplies one view per item to a TagFlowLayout and keeps which positions are selected.
 */
public abstract class TagAdapter<T> {
    private final List<T> datas;
    final Set<Integer> selected = new HashSet<>();
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    int getCount() {
        return datas.size();
    }

    T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void setSelectedList(int... positions) {
        selected.clear();
        for (int position : positions) {
            selected.add(position);
        }
    }

    /** Rebuilds the layout's tag views from the items and the selection. */
    public void notifyDataChanged() {
        layout.showTags();
    }
}
