package com.md.youjin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.jchou.commonlibrary.adapter.BaseRecyclerAdapter;
import com.md.youjin.R;
import com.ms.square.android.expandabletextview.ExpandableTextView;

public class NewsCenterAdapter extends BaseRecyclerAdapter<JSONObject> {
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // The context is taken from the parent on each call and is used here only for inflation.
        this.context = parent.getContext();
        return new NewsCenterHolder(LayoutInflater.from(context).inflate(R.layout.item_news_center, parent, false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int position, JSONObject jsonObject) {
        if (viewHolder instanceof NewsCenterHolder) {
            NewsCenterHolder holder = (NewsCenterHolder) viewHolder;
            holder.expandCollapse.setText("【查看详情】");
            holder.expandTextView.setText(jsonObject.getString("content"));
            // fastjson's getString yields null when createdTime is absent, and a TextView shows
            // null as empty text.
            holder.tvTime.setText(jsonObject.getString("createdTime"));

        }
    }

    class NewsCenterHolder extends Holder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.expandable_text)
        TextView expandableText;
        @BindView(R.id.expand_collapse)
        TextView expandCollapse;
        @BindView(R.id.expand_text_view)
        ExpandableTextView expandTextView;

        /**
         * Binding in the constructor fills the four fields once for each inflated row, so onBind
         * can use them every time the row is reused.
         */
        public NewsCenterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
