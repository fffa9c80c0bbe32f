/*
 * Binds JSON video records to rows showing a cover image, title, an optional "bfTime" text, and
 * view and share counts. onCreate inflates item_sucai_video and saves the parent's Context; onBind
 * fills every view from the record's fields and installs a share click handler. Taps on the share
 * area reach the single OnVideoShareListener given through the setter, with the row's position
 * from bind time.
 */
package com.md.youjin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.jchou.commonlibrary.ImageLoader;
import com.jchou.commonlibrary.adapter.BaseRecyclerAdapter;
import com.jchou.commonlibrary.utils.image.config.RequestOptions;
import com.md.youjin.R;

/**
 * 素材-视频
 */
public class SucaiVideoAdapter extends BaseRecyclerAdapter<JSONObject> {

    private Context context;
    /**
     * Read when the share area is tapped, not at bind time; while null, taps do nothing.
     */
    private OnVideoShareListener listener;

    public void setOnVideoShareListener(OnVideoShareListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new SucaiVideoHolder(LayoutInflater.from(context).inflate(R.layout.item_sucai_video, parent, false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, final int position, JSONObject data) {
        if (holder instanceof SucaiVideoHolder) {
            SucaiVideoHolder sucaiVideoHolder = (SucaiVideoHolder) holder;
            // imgUrl is the cover; centreCrop fills the ImageView and the place colour shows while
            // loading.
            ImageLoader.getInstance().getLoader().loadImage(ImageLoader.getContext(), sucaiVideoHolder.iv, data.getString("imgUrl"), RequestOptions.builder().centerCrop().placeholder(R.color.place).build());
            sucaiVideoHolder.tvTitle.setText(data.getString("title"));
            String time = data.getString("bfTime");
            // Both branches set visibility, so a recycled row whose earlier record had a time
            // hides it when this record's bfTime is null or empty.
            if (TextUtils.isEmpty(time)) {
                sucaiVideoHolder.tvTime.setVisibility(View.GONE);
            } else {
                sucaiVideoHolder.tvTime.setVisibility(View.VISIBLE);
                sucaiVideoHolder.tvTime.setText(time);
            }


            // A missing count prints as "null", because the boxed Long from getLong is
            // concatenated as is.
            sucaiVideoHolder.tvSeeNum.setText(data.getLong("clickTimes") + "");
            sucaiVideoHolder.tvShareNum.setText(data.getLong("shareTimes") + "");
            // Replaced on every bind so the tap reports the position of the record now in this
            // row.
            sucaiVideoHolder.llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onShareClick(position);
                    }
                }
            });

        }


    }


    public interface OnVideoShareListener {
        void onShareClick(int position);
    }

    class SucaiVideoHolder extends BaseRecyclerAdapter<JSONObject>.Holder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_see_num)
        TextView tvSeeNum;
        @BindView(R.id.tv_share_num)
        TextView tvShareNum;
        @BindView(R.id.ll_share)
        LinearLayout llShare;

        public SucaiVideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
