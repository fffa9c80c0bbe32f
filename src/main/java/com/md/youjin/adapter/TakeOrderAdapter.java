/*
 * Binds JSON order item records to rows with a product image, title, description and a
 * price-times-quantity line. onCreate inflates item_take_order and keeps the parent's Context;
 * onBind loads imgUrl through the shared ImageLoader and fills the three text views, with no click
 * handling.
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

public class TakeOrderAdapter extends BaseRecyclerAdapter<JSONObject> {
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new TakeOrderHolder(LayoutInflater.from(context).inflate(R.layout.item_take_order, parent, false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, JSONObject data) {
        if (holder instanceof TakeOrderHolder) {
            TakeOrderHolder takeOrderHolder = (TakeOrderHolder) holder;
            // centreCrop fills iv, and the place colour shows until the image loads.
            ImageLoader.getInstance().getLoader().loadImage(ImageLoader.getContext(), takeOrderHolder.iv, data.getString("imgUrl"), RequestOptions.builder().centerCrop().placeholder(R.color.place).build());
            takeOrderHolder.tvName.setText(data.getString("title"));
            takeOrderHolder.tvDesc.setText(data.getString("desc"));
            // Price stays a string and quantity a boxed Long, joined after the ￥ sign: price
            // "9.90" and num 2 give "￥9.90x2"; a missing field prints as "null".
            takeOrderHolder.tvNum.setText("￥" + data.getString("price") + "x" + data.getLong("num"));

        }

    }

    /**
     * Holder whose four views ButterKnife finds when it is constructed.
     */
    class TakeOrderHolder extends BaseRecyclerAdapter<JSONObject>.Holder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_num)
        TextView tvNum;

        public TakeOrderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
