/*
 * Shows each string in the list as one tag in a FlowLayout. The TagAdapter base keeps the list and
 * calls getView for each position with that string.
 */
package com.md.youjin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.md.youjin.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class TagSucaiAdapter extends TagAdapter<String>{
    public TagSucaiAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        Context context = parent.getContext();
        // Each call inflates a new view, which the FlowLayout adds itself because attachToRoot is
        // false.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tag_sucai, parent, false);
        TextView tv = (TextView) view.findViewById(R.id.tv_tag);
        tv.setText(s);
        return view;
    }
}
