/*
 * Shows team members in a RecyclerView built from JSON objects. onCreate inflates a member row and
 * binds its views through ButterKnife. onBind loads the "imgUrl" avatar into a round image and
 * writes the "name" and "createdTime" strings. The rows have no click handling.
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
import com.jchou.commonlibrary.ImageLoader;
import com.jchou.commonlibrary.adapter.BaseRecyclerAdapter;
import com.jchou.commonlibrary.utils.image.config.RequestOptions;
import com.md.youjin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeamMemberAdapter extends BaseRecyclerAdapter<JSONObject>{
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new TeamMemberHolder(
                LayoutInflater.from(context).inflate(R.layout.item_team_member, parent, false)
        );
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, JSONObject item) {
        if(holder instanceof TeamMemberHolder){
            TeamMemberHolder viewHolder = (TeamMemberHolder) holder;
            // The request centre-crops, shows the place colour until the image loads, and adds
            // dontAnimate, which the goods rows' request leaves out.
            ImageLoader.getInstance().getLoader().loadImage(ImageLoader.getContext(), viewHolder.ivHead, item.getString("imgUrl"),
                    RequestOptions.builder().centerCrop().placeholder(R.color.place).dontAnimate().build());
            viewHolder.tvName.setText(item.getString("name"));
            // The time string is shown exactly as stored in the item, with no date formatting.
            viewHolder.tvTime.setText(item.getString("createdTime"));
        }
    }

    class TeamMemberHolder extends Holder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        public TeamMemberHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
