/*
 * Turns each JSON object in the list into one tag view for a FlowLayout and shows the object's
 * "desc" string in it. The TagAdapter base holds the list and calls getView once per position.
 */
package com.md.youjin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.md.youjin.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class TagCartAdapter extends TagAdapter<JSONObject>{
    public TagCartAdapter(List<JSONObject> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, JSONObject item) {
        Context context = parent.getContext();
        // With attachToRoot false the view is not added here; the FlowLayout adds the view that
        // getView returns.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tag_cart, parent, false);
        TextView tv = (TextView) view.findViewById(R.id.tv_tag);
        tv.setText(item.getString("desc"));
        return view;
    }
}
