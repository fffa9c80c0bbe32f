/*
 * Renders JSON article records as list rows with a cover image, title, creation time, share count
 * and click count. onCreate inflates the row layout and keeps the parent's context. onBind checks
 * the holder type and writes the record's fields into the bound views.
 */
package com.md.youjin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.jchou.commonlibrary.ImageLoader;
import com.jchou.commonlibrary.adapter.BaseRecyclerAdapter;
import com.jchou.commonlibrary.utils.image.config.RequestOptions;
import com.md.youjin.R;

public class SucaiArticleAdapter extends BaseRecyclerAdapter<JSONObject>{

    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        context=parent.getContext();
        return new SucaiArticleHolder(LayoutInflater.from(context).inflate(R.layout.item_sucai_article,parent,false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, final int position, JSONObject item) {
        if(holder instanceof SucaiArticleHolder){
            SucaiArticleHolder viewHolder = (SucaiArticleHolder) holder;
            // The cover comes from imgUrl, cropped to fill the view, with the place colour shown
            // until loading ends.
            ImageLoader.getInstance().getLoader().loadImage(ImageLoader.getContext(),viewHolder.iv,item.getString("imgUrl"),
                    RequestOptions.builder().centerCrop().placeholder(R.color.place).dontAnimate().build());
            viewHolder.tvTitle.setText(item.getString("title"));
            viewHolder.tvTime.setText(item.getString("createdTime"));
            // Prefixing an empty string turns the Long into text: shareTimes 12 shows "12", while
            // a missing key gives a null Long, which prints as the word null.
            viewHolder.tvNumZhuanfa.setText(""+item.getLong("shareTimes"));
            viewHolder.tvNumYuedu.setText(""+item.getLong("clickTimes"));
        }
    }


    /**
     * Row holder with one image and four text views, filled by ButterKnife from the item view.
     */
    class SucaiArticleHolder extends Holder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tv_num_yuedu)
        TextView tvNumYuedu;
        @BindView(R.id.tv_num_zhuanfa)
        TextView tvNumZhuanfa;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        public SucaiArticleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
