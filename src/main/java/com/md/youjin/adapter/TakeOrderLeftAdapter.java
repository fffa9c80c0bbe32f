/*
 * Shows the "name" of each record in a side list and highlights the row at selectedPosition with
 * primary-colour text, a white background and the vSelect marker; other rows get black text on
 * light grey with the marker hidden. The highlight is decided only in onBind, so after
 * setSelectedPosition the caller must rebind the affected rows for the change to show.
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

public class TakeOrderLeftAdapter extends BaseRecyclerAdapter<JSONObject> {
    private Context context;
    /**
     * Defaults to 0, so the first row is highlighted until a position is set; a value outside the
     * data range highlights no row.
     */
    private int selectedPosition;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new TakeOrderLeftHolder(LayoutInflater.from(context).inflate(R.layout.item_take_order_left, parent, false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, JSONObject data) {
        if (holder instanceof TakeOrderLeftHolder) {
            TakeOrderLeftHolder takeOrderLeftHolder = (TakeOrderLeftHolder) holder;
            // context comes from onCreate, which runs before a holder can be bound; all three
            // styling lines test the same condition, so text, background and marker always agree.
            takeOrderLeftHolder.tv.setTextColor(context.getResources().getColor(selectedPosition == position ? R.color.colorPrimary : R.color.black));
            takeOrderLeftHolder.tv.setBackgroundColor(Color.parseColor(selectedPosition == position ? "#FFFFFF" : "#F5F5F5"));
            takeOrderLeftHolder.vSelect.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);

            takeOrderLeftHolder.tv.setText(data.getString("name"));
        }

    }

    class TakeOrderLeftHolder extends BaseRecyclerAdapter<JSONObject>.Holder {
        @BindView(R.id.tv)
        TextView tv;
        @BindView(R.id.v_select)
        View vSelect;

        public TakeOrderLeftHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
