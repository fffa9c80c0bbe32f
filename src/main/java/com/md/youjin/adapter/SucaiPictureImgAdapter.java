/*
 * Shows a list of image URL strings, one centre-cropped ImageView per cell, as the grid inside a
 * multi-image material row. onCreate inflates item_sucai_picture_img and stores the parent's
 * Context; onBind hands the cell's URL to the shared ImageLoader with the place colour as
 * placeholder. Taps are not handled here.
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

/**
 * 素材-素材图片-图片列表
 */
public class SucaiPictureImgAdapter extends BaseRecyclerAdapter<String> {

    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int type) {
        context = parent.getContext();
        return new SucaiMomentImgHolder(LayoutInflater.from(context).inflate(R.layout.item_sucai_picture_img, parent, false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, String data) {
        if (holder instanceof SucaiMomentImgHolder) {
            SucaiMomentImgHolder sucaiMomentImgHolder = (SucaiMomentImgHolder) holder;
            // data is the URL string itself and goes to the loader as is, null or empty included.
            ImageLoader.getInstance().getLoader().loadImage(ImageLoader.getContext(), sucaiMomentImgHolder.iv, data, RequestOptions.builder().centerCrop().placeholder(R.color.place).build());
        }

    }


    /**
     * Cell holder; ButterKnife.bind fills iv in the constructor.
     */
    class SucaiMomentImgHolder extends BaseRecyclerAdapter<String>.Holder {

        @BindView(R.id.iv)
        ImageView iv;

        public SucaiMomentImgHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
