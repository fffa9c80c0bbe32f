/*
 * Fills the picture grid of a moment row: each item is an image source string, shown in one
 * ImageView per cell. onCreate inflates the cell layout and builds the holder. onBind loads the
 * string, cropped to fill the cell, with the place colour shown meanwhile and no fade.
 * SucaiMomentAdapter creates one instance per bound row and feeds it that record's imgs list.
 */
package com.md.youjin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jchou.commonlibrary.ImageLoader;
import com.jchou.commonlibrary.adapter.BaseRecyclerAdapter;
import com.jchou.commonlibrary.utils.image.config.RequestOptions;
import com.md.youjin.R;

public class SucaiMomentImgAdapter extends BaseRecyclerAdapter<String>{

    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        context=parent.getContext();
        return new SucaiMomentImgHolder(LayoutInflater.from(context).inflate(R.layout.item_sucai_moment_img,parent,false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, final int position, String item) {
        if(holder instanceof SucaiMomentImgHolder){
            SucaiMomentImgHolder viewHolder = (SucaiMomentImgHolder) holder;
            // The string is passed unchanged to the loader as the image source.
            ImageLoader.getInstance().getLoader().loadImage(ImageLoader.getContext(),viewHolder.iv,item,
                    RequestOptions.builder().centerCrop().placeholder(R.color.place).dontAnimate().build());
        }
    }


    class SucaiMomentImgHolder extends Holder {
        @BindView(R.id.iv)
        ImageView iv;
        public SucaiMomentImgHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
