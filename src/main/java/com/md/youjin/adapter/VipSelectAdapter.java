/*
 * Lists choices from JSON objects as text rows. The row at selectedPosition gets bold 18sp text
 * and every other row gets regular 14sp. setSelectedPosition changes no view, so the caller must
 * refresh the rows to show a new selection.
 */
package com.md.youjin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.jchou.commonlibrary.adapter.BaseRecyclerAdapter;
import com.jchou.commonlibrary.utils.DensityUtils;
import com.md.youjin.R;

public class VipSelectAdapter extends BaseRecyclerAdapter<JSONObject>{
    private Context context;
    /**
     * Starts at 0, so the first row shows as selected until another value is set. A value outside
     * the list marks no row.
     */
    private int selectedPosition;
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Kept for onBind, which needs a Context to turn sp sizes into pixels.
        context = parent.getContext();
        return new VipSelectHolder(
                LayoutInflater.from(context).inflate(R.layout.item_vip_select, parent, false)
        );
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, final int position, JSONObject item) {
        if(holder instanceof VipSelectHolder){
            VipSelectHolder viewHolder = (VipSelectHolder) holder;
            viewHolder.tvJinka.setText(item.getString("name"));
            // Bold is set on the Paint, not through a typeface. With selectedPosition 2, only row
            // 2 gets true here.
            viewHolder.tvJinka.getPaint().setFakeBoldText(position == selectedPosition);
            // The size goes onto the Paint directly, so the TextView's own text size setting is
            // bypassed. postInvalidate then asks for a redraw.
            viewHolder.tvJinka.getPaint().setTextSize(DensityUtils.sp2px(context, position == selectedPosition ? 18.0F : 14.0F));
            viewHolder.tvJinka.postInvalidate();
            // A listener of this adapter's own type, when set, gets the row's taps.
            if (listener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(position);
                    }
                });
            }
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    class VipSelectHolder extends Holder {
        @BindView(R.id.tv_jinka)
        TextView tvJinka;

        public VipSelectHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
