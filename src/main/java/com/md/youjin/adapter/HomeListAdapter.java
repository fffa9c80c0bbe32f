/*
 * Turns fastjson entries into item_home_list rows: onBind loads the picture through the shared
 * ImageLoader and writes the title and the two counters as text. onBind skips holders that are not
 * HomeListHolder. Apart from the context cached in onCreate, the adapter holds no state.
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

/**
 * Shows rows with an image from "imgUrl", a title, and the "clickTimes" and "shareTimes" counts.
 */
public class HomeListAdapter extends BaseRecyclerAdapter<JSONObject> {

    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        context = parent.getContext();

        return new HomeListHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_home_list, parent, false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder h, int position, JSONObject item) {

        if (h instanceof HomeListHolder) {

            HomeListHolder holder = (HomeListHolder) h;


            // The loader is looked up on each bind and given ImageLoader's own context rather than
            // this adapter's; the placeholder colour fills the view while the image loads.
            ImageLoader.getInstance().getLoader().loadImage(ImageLoader.getContext(),holder.iv,item.getString("imgUrl")
                    ,RequestOptions.builder().withDefaults().placeholder(R.color.place).build());

            holder.tvTitle.setText(item.getString("title"));

            // getString turns a numeric field into its text, so clickTimes 1200 displays as 1200;
            // a missing count leaves the view empty.
            holder.tvNumYuedu.setText(item.getString("clickTimes"));

            holder.tvNumZhuanfa.setText(item.getString("shareTimes"));
        }
    }

    class HomeListHolder extends Holder {
        @BindView(R.id.tv_num_yuedu)
        TextView tvNumYuedu;
        @BindView(R.id.tv_num_zhuanfa)
        TextView tvNumZhuanfa;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv)
        ImageView iv;

        public HomeListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
