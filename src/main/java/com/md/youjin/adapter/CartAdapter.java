/*
 * Drives the shopping-cart list. Each row shows a product image, title, description, price,
 * quantity and selection icon from a fastjson object in the list passed to the constructor, inside
 * a SwipeLayout that reveals a delete button. The adapter keeps no cart state of its own: button
 * taps and swipe open, close and update events reach the OnCartActionListener as row positions,
 * and quantity, selection or contents change only in the caller's list. While swipeLocked is true,
 * swipe events are not forwarded and the stored isOpenSwipeLayout flag is not reapplied after
 * layout.
 */
package com.md.youjin.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.jchou.commonlibrary.ImageLoader;
import com.jchou.commonlibrary.utils.LogUtils;
import com.jchou.commonlibrary.utils.image.config.RequestOptions;
import com.md.youjin.R;

import java.util.List;

public class CartAdapter extends RecyclerSwipeAdapter {

    private Context context;
    /**
     * This is the caller's own list, stored without copying. getItemCount and every bind read it
     * directly, so the caller's edits show up once the affected rows are rebound.
     */
    private List<JSONObject> items;

    private OnCartActionListener listener;

    /**
     * When true, swipe callbacks reach no listener and the saved isOpenSwipeLayout state is not
     * reapplied. It is read at event time, so setting it takes effect without rebinding.
     */
    private boolean swipeLocked;

    public interface OnCartActionListener {
        void onAdd(int position);

        void onSubtract(int position);

        void onSelect(int position);

        void onDelete(int position);

        void onOpen(int position);

        void onClose(int position);

        void onUpdate(int position);


    }

    public void setListener(OnCartActionListener listener) {
        this.listener = listener;
    }

    public void setSwipeLocked(boolean swipeLocked) {
        this.swipeLocked = swipeLocked;
    }

    public CartAdapter(Context context, List<JSONObject> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Every row uses the same SwipeLayout id from item_cart, whatever the position.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swiper;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder vh,
                                 final int position) {
        // The cast holds because onCreateViewHolder only ever returns a CartHolder.
        bindItem((CartHolder) vh, position);
    }

    public CartHolder createCartHolder(ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor rather than the parent's;
        // attachToRoot false leaves adding the view to RecyclerView.
        View v = LayoutInflater.from(context).inflate(R.layout.item_cart, parent, false);
        return new CartHolder(v);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCartHolder(parent, viewType);
    }

    public void bindItem(final CartHolder holder, final int position) {

        // Fetched once and captured by the layout callback below, so that callback reads the flag
        // from this entry even if the list changes before layout.
        final JSONObject item = items.get(position);

        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onDelete(position);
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

        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onAdd(position);
                }
            }
        });

        holder.ivSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onSubtract(position);
                }
            }
        });

        ImageLoader.getInstance().getLoader().loadImage(ImageLoader.getContext(),holder.ivGood,item.getString("imgUrl")
        ,RequestOptions.builder().withDefaults().placeholder(R.color.place).build());

        // A missing isSelect is treated as unselected.
        Boolean selected = item.getBoolean("isSelect");
        if (null == selected || !selected) {
            holder.ivSelect.setImageResource(R.mipmap.icon_unselected);
        } else {
            holder.ivSelect.setImageResource(R.mipmap.icon_selected);
        }

        holder.tvTitle.setText(item.getString("title"));

        holder.tvDesc.setText(item.getString("desc"));
        holder.tvPrice.setText("¥" + item.getString("price"));
        holder.tvNum.setText("" + item.getLong("num"));

        // These callbacks may fire after the list has shrunk, so each one checks the captured
        // position against the current size. The previous bind's listener is removed first, so a
        // reused row reports only its current position.
        holder.swiper.removeSwipeListener(holder.swipeListener);
        holder.swipeListener = new com.daimajia.swipe.SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
                if (null != listener && !swipeLocked && position < items.size()) {
                    LogUtils.e("cart", "onOpen" + position);
                    listener.onOpen(position);
                }
            }

            @Override
            public void onClose(SwipeLayout layout) {
                if (null != listener && !swipeLocked && position < items.size()) {
                    LogUtils.e("cart", "onClose" + position);
                    listener.onClose(position);

                }
            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
                if (null != listener && !swipeLocked && position < items.size()) {
                    LogUtils.e("cart", "onUpdate" + position);
                    listener.onUpdate(position);

                }
            }
        };
        holder.swiper.addSwipeListener(holder.swipeListener);

        // After the first layout of this bind, reapplies the item's "isOpenSwipeLayout" flag once;
        // a missing flag leaves the swipe layout untouched.
        holder.swiper.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Every bind adds a new global-layout listener. Each one removes itself here, so
                // reused rows do not collect them.
                holder.swiper.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Boolean isOpen = item.getBoolean("isOpenSwipeLayout");
                if (isOpen != null && !swipeLocked) {
                    // Passing false sets the state without animation, so a restored row appears
                    // already open or closed.
                    if (isOpen) holder.swiper.open(false);
                    else holder.swiper.close(false);
                }
            }
        });
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        // Size of the caller's list at the moment of the call.
        return items.size();
    }

    class CartHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.iv_good)
        ImageView ivGood;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.iv_subtract)
        ImageView ivSubtract;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.iv_add)
        ImageView ivAdd;
        @BindView(R.id.swiper)
        SwipeLayout swiper;
        /**
         * Listener added by the latest bind, kept so the next bind of this holder can remove it
         * before adding its own; it is null until the first bind.
         */
        SwipeLayout.SwipeListener swipeListener;

        public CartHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through CartAdapter$CartHolder_ViewBinding; swipeListener
            // is not bound and starts null.
            ButterKnife.bind(this, itemView);
        }
    }
}
