/*
 * Renders commission history entries from fastjson objects into item_commission_state rows showing
 * remarks, created time and a signed amount. It follows the same sign and colour rule as
 * BalanceStateAdapter but has no status label. It keeps no state besides the context cached in
 * onCreate.
 */
package com.md.youjin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.jchou.commonlibrary.adapter.BaseRecyclerAdapter;
import com.md.youjin.R;

public class CommissionStateAdapter extends BaseRecyclerAdapter<JSONObject> {

    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new CommissionStateHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_commission_state, parent, false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder h, int position, JSONObject item) {

        if (h instanceof CommissionStateHolder) {

            CommissionStateHolder holder = (CommissionStateHolder) h;

            // getString returns null for a missing field, and TextView shows null as empty text.
            holder.tvTime.setText(item.getString("createdTime"));

            holder.tvName.setText(item.getString("remarks"));

            // "ZF" of "1" means an addition; any other value, or none, means a deduction.
            String sign = item.getString("ZF");//1表示加,否则表示减

            // Example: ZF "1" and amount "5" give "+5" in #FF4D4F; anything else, such as "0" or a
            // missing ZF, gives "-5" in #333333.
            holder.tvPrice.setText(("1".equals(sign) ? "+" : "-")
                    + item.getString("amount"));
            holder.tvPrice.setTextColor(Color.parseColor("1".equals(sign) ? "#FF4D4F" : "#333333"));
        }
    }

    class CommissionStateHolder extends Holder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public CommissionStateHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
