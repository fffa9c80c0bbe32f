/*
 * Lists address records held as fastjson objects, showing name, mobile number and address, with an
 * optional selection marker and an edit button. The screen configures it through setSelectable,
 * setSelectedPosition and setListener. onBind reads those settings on every bind, so a change
 * shows only after rows are rebound. Taps on the edit text or the marker go to the listener as row
 * positions, and the adapter never changes the selection itself.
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
import com.jchou.commonlibrary.adapter.BaseRecyclerAdapter;
import com.md.youjin.R;

public class AddressAdapter extends BaseRecyclerAdapter<JSONObject> {

    private Context context;

    /**
     * Row whose marker shows the selected icon. It starts at 0, so the first row is marked until
     * another value is set, and a value outside the list marks no row.
     */
    private int selectedPosition;
    private boolean selectable;

    private OnAddressActionListener listener;

    public interface OnAddressActionListener {
        void onEdit(int position);

        void onSelect(int position);
    }

    public void setListener(OnAddressActionListener listener) {
        this.listener = listener;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new AddressHolder(LayoutInflater.from(context).inflate(R.layout.item_address, parent, false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder h, int position, JSONObject item) {

        if (!(h instanceof AddressHolder)) {
            return;
        }

        AddressHolder holder = (AddressHolder) h;

        // The icon is set even while the marker is hidden, so it is already correct when
        // selectable is turned on and the row is rebound.
        holder.ivSelect.setImageResource(selectedPosition == position ?
                R.mipmap.icon_selected : R.mipmap.icon_unselected);
        holder.ivSelect.setVisibility(selectable ? View.VISIBLE : View.GONE);

        holder.tvName.setText(item.getString("name"));
        holder.tvMobile.setText(item.getString("mobile"));

        holder.tvAddress.setText(item.getString("address"));

        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    // position is the value passed to this bind and is fixed into the click
                    // listener; each rebind replaces the listener with one that holds the new
                    // position.
                    listener.onEdit(position);
                }
            }
        });

        holder.ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onSelect(position);
                }
            }
        });
    }

    class AddressHolder extends Holder {

        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_mobile)
        TextView tvMobile;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_edit)
        TextView tvEdit;

        public AddressHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
