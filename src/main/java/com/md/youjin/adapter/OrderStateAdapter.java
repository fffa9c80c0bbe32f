package com.md.youjin.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jchou.commonlibrary.adapter.BaseRecyclerAdapter;
import com.md.youjin.R;

import java.util.ArrayList;
import java.util.List;

public class OrderStateAdapter extends BaseRecyclerAdapter<JSONObject> {
    private Context context;
    /**
     * Compared only with "1", which takes the buyer branches below, such as confirming receipt.
     * Any other value, including the empty default, takes the seller branches, such as shipping.
     */
    private String type="";//当前是买家还是卖家
    private OperateListener operateListener;

    public void setType(String type) {
        this.type = type;
    }

    public void setOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        return new OrderStateHolder(LayoutInflater.from(context).inflate(R.layout.item_order_state, parent, false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int position, final JSONObject item) {
        if (viewHolder instanceof OrderStateHolder) {
            final OrderStateHolder holder = (OrderStateHolder) viewHolder;

            // The listener field is read when the tap happens, not when the row binds, so a
            // listener set after binding still gets taps. The position is the one captured at this
            // bind.
            holder.tvOperate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (operateListener!=null){
                        // The label text, not an index, tells the listener which action was
                        // tapped, so changing a label below also changes what onOperate receives.
                        operateListener.onOperate(position,holder.tvOperate.getText().toString());
                    }
                }
            });
            holder.tvOperate2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (operateListener!=null){
                        operateListener.onOperate(position,holder.tvOperate2.getText().toString());
                    }
                }
            });

            holder.tvName.setText(item.getString("name"));

            String status = item.getString("status");
            holder.tvState.setText(status);
            // status must be non-null, because a switch on a null String throws
            // NullPointerException.
            switch (status) {
                case "待审核":
                    // While awaiting review, a seller gets the cancel and confirm-review labels,
                    // and a buyer sees no action row.
                    if (!type.equals("1")) {
                        holder.tvOperate.setText("取消订单");
                        holder.rlOperate.setVisibility(View.VISIBLE);
                        holder.tvOperate2.setText("确认审核");
                        holder.tvOperate2.setVisibility(View.VISIBLE);
                    }else {
                        holder.rlOperate.setVisibility(View.GONE);
                    }
                    break;
                case "待发货":
                    if (!type.equals("1")) {
                        holder.tvOperate.setText("取消订单");
                        holder.rlOperate.setVisibility(View.VISIBLE);
                        holder.tvOperate2.setText("去发货");
                        holder.tvOperate2.setVisibility(View.VISIBLE);
                    }else {
                        holder.rlOperate.setVisibility(View.GONE);
                    }
                    break;
                case "待收货":
                    // Awaiting receipt is the only status where the buyer sees an action: a single
                    // confirm-receipt label, with the second label hidden.
                    if (type.equals("1")) {
                        holder.tvOperate.setText("确认收货");
                        holder.rlOperate.setVisibility(View.VISIBLE);
                        holder.tvOperate2.setVisibility(View.GONE);
                    }else {
                        holder.rlOperate.setVisibility(View.GONE);
                    }
                    break;
                // With no break, this case runs on through the next two, so all three statuses end
                // with the action row hidden.
                case "审核不通过":
                    holder.rlOperate.setVisibility(View.GONE);
                case "交易完成":
                    holder.rlOperate.setVisibility(View.GONE);
                case "订单已取消":
                    holder.rlOperate.setVisibility(View.GONE);
            }

            // Example: a payPrice of "99.00" shows as 合计：¥99.00.
            holder.tvSumPrice.setText("合计：¥" + item.getString("payPrice"));
            // A new layout manager and a new sub-adapter are made on every bind, so a reused row
            // never keeps the previous order's line items.
            holder.rv.setLayoutManager(new LinearLayoutManager(context));
            JSONArray jsonArray = item.getJSONArray("detailList");
            List<JSONObject> list=new ArrayList<>();
            // A missing or empty detailList leaves the list empty, so the nested view shows no
            // items instead of failing.
            if (jsonArray != null && jsonArray.size() > 0) {
                list.addAll(jsonArray.toJavaList(JSONObject.class));
            }
            OrderSubAdapter subAdapter = new OrderSubAdapter();
            subAdapter.setData(list);
            holder.rv.setAdapter(subAdapter);
            // The sub-item's own position and data are ignored. The order's position and
            // JSONObject captured at this bind go to itemClickListener, a field of the base
            // adapter.
            subAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int subPosition, Object subItem) {
                    if (itemClickListener!=null){
                        itemClickListener.onItemClick(position,item);
                    }
                }

                @Override
                public void onItemLongClick(int subPosition, Object subItem) {

                }
            });
        }
    }

    class OrderStateHolder extends Holder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.rv)
        RecyclerView rv;
        @BindView(R.id.tv_operate)
        TextView tvOperate;
        @BindView(R.id.tv_operate2)
        TextView tvOperate2;
        @BindView(R.id.tv_sum_price)
        TextView tvSumPrice;
        @BindView(R.id.rl_operate)
        RelativeLayout rlOperate;

        public OrderStateHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Called from the two label click handlers on the UI thread, and only when a listener has been
     * set.
     */
    public interface OperateListener {
        /***
         * @param position
         * @param text     取消订单 确认审核
         *                 取消订单 去发货
         *                 确认收货
         */
        void onOperate(int position, String text);
    }
}
