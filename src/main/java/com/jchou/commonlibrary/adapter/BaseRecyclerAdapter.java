package com.jchou.commonlibrary.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list the caller owns (setData keeps the given list, so the caller
 * may change it and notify). An optional header takes adapter position 0; onBind and the click
 * listener always get the data position.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = -1;

    protected List<T> datas = new ArrayList<>();
    protected OnItemClickListener<T> itemClickListener;
    private View headerView;

    public abstract RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType);

    public abstract void onBind(RecyclerView.ViewHolder holder, int position, T data);

    public void setData(List<T> data) {
        datas = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    public void addHeaderView(View header) {
        headerView = header;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return headerView != null && position == 0 ? TYPE_HEADER : super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_HEADER) {
            return onCreate(parent, viewType);
        }
        // A header inflated without a parent has no layout params: it spans the list's width.
        if (headerView.getLayoutParams() == null) {
            headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new Holder(headerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        final int pos = headerView == null ? position : position - 1;
        final T data = datas.get(pos);
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(pos, data);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (itemClickListener == null) {
                return false;
            }
            itemClickListener.onItemLongClick(pos, data);
            return true;
        });
        onBind(holder, pos, data);
    }

    @Override
    public int getItemCount() {
        return datas.size() + (headerView == null ? 0 : 1);
    }

    /** Base of the subclasses' view holders (each binds its own views). */
    public class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T data);

        void onItemLongClick(int position, T data);
    }
}
