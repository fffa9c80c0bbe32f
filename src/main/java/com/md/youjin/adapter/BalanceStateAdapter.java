/*
 * Renders balance history entries from fastjson objects. Each row shows the remarks text, a signed
 * amount, the created time and, when present, a status label. onBind picks the status colour and
 * the amount's sign and colour from string fields of the entry. No listeners or other state are
 * kept beyond the context cached when rows are created.
 */
package com.md.youjin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.jchou.commonlibrary.adapter.BaseRecyclerAdapter;
import com.md.youjin.R;

public class BalanceStateAdapter extends BaseRecyclerAdapter<JSONObject> {

    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new BalanceStateHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_balance_state, parent, false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder h, int position, JSONObject item) {

        if (h instanceof BalanceStateHolder) {

            BalanceStateHolder holder = (BalanceStateHolder) h;

            holder.tvTime.setText(item.getString("createdTime"));

            String status=item.getString("status");
            // Both branches set visibility, so a recycled row that showed a status hides it for an
            // entry without one; empty and missing status are treated alike.
            if (!TextUtils.isEmpty(status)){
                holder.tvState.setVisibility(View.VISIBLE);
                holder.tvState.setText(status);

                // Red for a failed review, green for pending review, dark grey for a successful
                // top-up or any other status.
                if (status.equals("审核失败")){
                    // Statuses are matched by exact string equality, so a value with extra
                    // whitespace falls through to the dark grey branch.
                    holder.tvState.setTextColor(Color.parseColor("#FF4D4F"));
                }else if (status.equals("待审核")){
                    holder.tvState.setTextColor(Color.parseColor("#52C41A"));

                }else {
                    holder.tvState.setTextColor(Color.parseColor("#333333"));

                }
            }else {
                holder.tvState.setVisibility(View.GONE);
            }

            holder.tvName.setText(item.getString("remarks"));

            // "ZF" of "1" means an addition; any other value, or none, means a deduction.
            String sign = item.getString("ZF");//1表示加,否则表示减

            // Example: ZF "1" with amount "20.00" shows "+20.00" in the same red as a failed
            // status; ZF "0" or no ZF shows "-20.00" in dark grey.
            holder.tvPrice.setText(("1".equals(sign) ? "+" : "-")
                    + item.getString("amount"));
            holder.tvPrice.setTextColor(Color.parseColor("1".equals(sign) ? "#FF4D4F" : "#333333"));
        }
    }

    class BalanceStateHolder extends Holder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public BalanceStateHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
