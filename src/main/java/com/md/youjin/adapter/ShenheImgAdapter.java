package com.md.youjin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jchou.commonlibrary.ImageLoader;
import com.jchou.commonlibrary.adapter.BaseRecyclerAdapter;
import com.jchou.commonlibrary.utils.image.config.RequestOptions;
import com.md.youjin.R;
import com.md.youjin.view.SameWHImageView;

public class ShenheImgAdapter extends BaseRecyclerAdapter<String> {
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        return new ShenheImgHolder(LayoutInflater.from(context).inflate(R.layout.item_shenhe_img, parent, false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int position, String url) {
        if (viewHolder instanceof ShenheImgHolder) {
            ShenheImgHolder holder= (ShenheImgHolder) viewHolder;
            // Unlike the recharge grid, every entry here is a picture, with no add tile and no cap
            // on the count. The place color shows until the image arrives.
            ImageLoader.getInstance().getLoader().loadImage(ImageLoader.getContext(), holder.iv, url, RequestOptions.builder().withDefaults().placeholder(R.color.place).build());
        }
    }

    class ShenheImgHolder extends Holder {
        @BindView(R.id.iv)
        SameWHImageView iv;

        public ShenheImgHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
