/*
 * Binds JSON document records to plain text rows with title, view count, share count and creation
 * time. onCreate inflates item_sucai_ziliao and keeps the parent's Context; onBind copies four
 * fields straight into TextViews, with no images and no click handling.
 */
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

public class SucaiZiliaoAdapter extends BaseRecyclerAdapter<JSONObject> {

    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new SucaiZiliaoHolder(LayoutInflater.from(context).inflate(R.layout.item_sucai_ziliao, parent, false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, JSONObject data) {
        if (holder instanceof SucaiZiliaoHolder) {
            SucaiZiliaoHolder sucaiZiliaoHolder = (SucaiZiliaoHolder) holder;
            sucaiZiliaoHolder.tvTitle.setText(data.getString("title"));
            // getLong yields a boxed Long, so a record without clickTimes or shareTimes shows the
            // text "null".
            sucaiZiliaoHolder.tvSeeNum.setText(data.getLong("clickTimes") + "");
            sucaiZiliaoHolder.tvShareNum.setText(data.getLong("shareTimes") + "");
            // createdTime is shown as the server sends it, without formatting.
            sucaiZiliaoHolder.tvTime.setText(data.getString("createdTime"));

        }


    }


    /**
     * Holder whose four TextViews ButterKnife fills from item_sucai_ziliao; a missing id throws
     * during onCreate.
     */
    class SucaiZiliaoHolder extends BaseRecyclerAdapter<JSONObject>.Holder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_see_num)
        TextView tvSeeNum;
        @BindView(R.id.tv_share_num)
        TextView tvShareNum;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public SucaiZiliaoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
