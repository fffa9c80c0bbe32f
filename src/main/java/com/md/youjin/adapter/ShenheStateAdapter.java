/*
 * Shows JSON records as review-status rows, each with a name, an amount, a round head image and a
 * status label. onCreate inflates the row layout and builds a holder whose fields ButterKnife
 * fills. onBind then copies the record's fields into those views. onBind reads the context that
 * onCreate saves from the parent to load drawables, so it relies on onCreate having run first.
 */
package com.md.youjin.adapter;

import android.content.Context;
import android.graphics.Color;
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

public class ShenheStateAdapter extends BaseRecyclerAdapter<JSONObject>{

    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        context=parent.getContext();
        return new ShenheStateHolder(LayoutInflater.from(context).inflate(R.layout.item_shenhe_state,parent,false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, final int position, JSONObject item) {
        if(holder instanceof ShenheStateHolder){
            ShenheStateHolder viewHolder = (ShenheStateHolder) holder;
            viewHolder.tvName.setText(item.getString("name"));
            viewHolder.tvPrice.setText(item.getString("amount"));
            String status = item.getString("status");
            // The status text alone picks the label's look: the exact string compared here gets
            // grey text and any other value gets red. status must not be null, since equals is
            // called on it.
            viewHolder.tvState.setTextColor(Color.parseColor(status.equals("已通过")?"#666666":"#FF4D4F"));
            // The same comparison picks the background drawable, so the text colour and the
            // background always switch together.
            viewHolder.tvState.setBackground(context.getDrawable(status.equals("已通过")?
                    R.drawable.bg_shenhe_unsuccess:
                    R.drawable.bg_shenhe_success));
            viewHolder.tvState.setText(status);
            // Loads the headImg URL into the round image, cropped to fill it. The place drawable
            // shows until loading ends, and there is no fade.
            ImageLoader.getInstance().getLoader().loadImage(ImageLoader.getContext(),viewHolder.ivHead,item.getString("headImg"),
                    RequestOptions.builder().centerCrop().placeholder(R.drawable.place).dontAnimate().build());
        }
    }


    /**
     * Holds the four views of one row; ButterKnife.bind fills the annotated fields from itemView.
     */
    class ShenheStateHolder extends Holder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_state)
        TextView tvState;
        public ShenheStateHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
