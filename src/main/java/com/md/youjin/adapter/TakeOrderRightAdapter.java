/*
 * Fills a RecyclerView of goods rows from JSON objects. onCreate inflates a row and binds its
 * views through the holder. onBind copies the item's image URL, price and title into the row. A
 * tap on the row's cart icon goes to the registered listener with the row position.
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

public class TakeOrderRightAdapter extends BaseRecyclerAdapter<JSONObject>{
    private Context context;
    private OnItemClickListener listener;

    /**
     * Only one listener is kept: a new one replaces the old one, and null stops cart taps from
     * being reported.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new TakeOrderRightHolder(
                LayoutInflater.from(context).inflate(R.layout.item_take_order_right, parent, false)
        );
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, final int position, JSONObject item) {
        // A holder of any other type is left unchanged.
        if(holder instanceof TakeOrderRightHolder){
            TakeOrderRightHolder viewHolder = (TakeOrderRightHolder) holder;
            // A new listener is set on every bind and replaces the one from the holder's previous
            // item, so a recycled row reports the position it was last bound to.
            viewHolder.ivCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read when the tap happens, so a listener set after binding
                    // still gets the tap.
                    if(listener != null){
                        listener.onItemClick(position);
                    }
                }
            });
            ImageLoader.getInstance().getLoader().loadImage(ImageLoader.getContext(), viewHolder.ivGood, item.getString("imgUrl"),
                    RequestOptions.builder().centerCrop().placeholder(R.color.place).build());
            // The description is cleared on every bind and is not filled from the item.
            viewHolder.tvDesc.setText("");
            // A yuan sign goes before the price string, so "12.50" shows as "¥12.50".
            viewHolder.tvPrice.setText("¥"+item.getString("price"));
            viewHolder.tvTitle.setText(item.getString("title"));

        }
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    class TakeOrderRightHolder extends Holder{
        @BindView(R.id.iv_good)
        ImageView ivGood;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.iv_cart)
        ImageView ivCart;

        public TakeOrderRightHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
