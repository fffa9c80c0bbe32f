package com.md.youjin.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jchou.commonlibrary.ImageLoader;
import com.jchou.commonlibrary.adapter.BaseRecyclerAdapter;
import com.jchou.commonlibrary.utils.DensityUtils;
import com.jchou.commonlibrary.utils.image.config.RequestOptions;
import com.md.youjin.R;
import com.md.youjin.view.SameWHImageView;

public class RechargeImgAdapter extends BaseRecyclerAdapter<String> {
    private Context context;
    private DeleteListener deleteListener;

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        return new RechargeImgHolder(LayoutInflater.from(context).inflate(R.layout.item_recharge_img, parent, false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int position, String url) {
        if (viewHolder instanceof RechargeImgHolder) {
            RechargeImgHolder holder= (RechargeImgHolder) viewHolder;
            // The caller's list must end with a placeholder entry. Whatever URL sits last is never
            // loaded, and the add icon is drawn instead with 20dp of padding on each side.
            if (position==datas.size()-1){//说明是添加按钮
                holder.iv.setPadding(DensityUtils.dp2px(context,20), DensityUtils.dp2px(context,20),DensityUtils.dp2px(context,20), DensityUtils.dp2px(context,20));
                holder.iv.setImageResource(R.mipmap.icon_jiatu);
                holder.ivClose.setVisibility(View.GONE);
            }else {
                // Padding is reset to zero because a reused tile may have been the add button
                // before.
                holder.iv.setPadding(0, 0,0, 0);
                holder.ivClose.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().getLoader().loadImage(ImageLoader.getContext(), holder.iv, url, RequestOptions.builder().withDefaults().placeholder(R.color.place).build());
            }
            // The handler is attached on every tile, the add button included, but there the close
            // icon is GONE and cannot be tapped.
            holder.ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(context, R.style.MyAlertDialogStyle)
                            .setTitle("提示")
                            .setMessage("是否删除该图片")
                            .setNegativeButton("否", null)
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (deleteListener!=null){
                                        // position is the value captured when this tile was bound.
                                        deleteListener.onDelete(position);
                                    }
                                }
                            })
                            .create()
                            .show();

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example: with four entries, three pictures plus the add entry, three tiles show, all of
        // them pictures, and the add entry at index 3 is never shown. With two entries, tile 0 is
        // a picture and tile 1 is the add button.
        if (datas.size()>3){
            return 3;
        }
        return super.getItemCount();
    }

    class RechargeImgHolder extends Holder {
        @BindView(R.id.iv)
        SameWHImageView iv;
        @BindView(R.id.iv_close)
        ImageView ivClose;
        public RechargeImgHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * Called only after the user confirms with 是 in the dialog.
     */
    public interface DeleteListener{
        void onDelete(int position);
    }
}
