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

public class OrderSubAdapter extends BaseRecyclerAdapter<JSONObject> {
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        return new OrderSubHolder(LayoutInflater.from(context).inflate(R.layout.item_order_sub, parent,false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int position, JSONObject item) {
        if (viewHolder instanceof OrderSubHolder) {
            OrderSubHolder holder= (OrderSubHolder) viewHolder;
            // The picture comes from imgUrl through the shared loader. The loader is given its own
            // context rather than this row's, and the place color shows until the image is drawn.
            ImageLoader.getInstance().getLoader().loadImage(ImageLoader.getContext(),holder.iv,item.getString("imgUrl"), RequestOptions.builder().withDefaults().placeholder(R.color.place).build());
            holder.tvName.setText(item.getString("title"));
            holder.tvDesc.setText(item.getString("desc"));
            // Example: a buyPrice of "12.50" and a num of 3 give ￥12.50x3.
            holder.tvNum.setText("￥"+item.getString("buyPrice")+"x"+item.getLong("num"));
        }
    }

    class OrderSubHolder extends Holder{
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_num)
        TextView tvNum;
        public OrderSubHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
