/*
 * Binds JSON material records to rows showing a title, view and share counts, and the record's
 * images. onCreate inflates a row and keeps the parent's Context, which onBind later needs for the
 * grid's layout manager, so rows are created before they are bound. onBind picks one of three
 * layouts from the size of the "imgs" array: a single ImageView, a three-column RecyclerView
 * backed by a new SucaiPictureImgAdapter, or neither. Share and image taps go to the one
 * OnPictureActionListener given through the setter, with the row position and, for images, an
 * image index.
 */
package com.md.youjin.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jchou.commonlibrary.ImageLoader;
import com.jchou.commonlibrary.adapter.BaseRecyclerAdapter;
import com.jchou.commonlibrary.utils.image.config.RequestOptions;
import com.md.youjin.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 素材-素材图片
 */
public class SucaiPictureAdapter extends BaseRecyclerAdapter<JSONObject> {
    /**
     * Overwritten on every onCreate; onBind reads it to build the GridLayoutManager.
     */
    private Context context;
    /**
     * Read when a tap happens, not at bind time, so a listener set after binding still gets taps;
     * while it is null, taps do nothing.
     */
    private OnPictureActionListener listener;

    public void setOnPictureActionListener(OnPictureActionListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new SucaiPictureHolder(LayoutInflater.from(context).inflate(R.layout.item_sucai_picture, parent, false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, final int position, JSONObject data) {
        if (holder instanceof SucaiPictureHolder) {
            SucaiPictureHolder sucaiPictureHolder = (SucaiPictureHolder) holder;
            // A new click listener replaces the holder's earlier one on each bind, and it reports
            // the position captured at this bind.
            sucaiPictureHolder.llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onShareClick(position);
                    }
                }
            });
            List<String> imgs = new ArrayList<>();
            // fastjson returns null for a missing key, and the check below treats that the same as
            // an empty array.
            JSONArray imgArray = data.getJSONArray("imgs");
            // A non-empty "imgs" array shows iv or rv. Rows without images hide both, so a reused
            // holder shows no earlier row's images.
            if (imgArray != null && imgArray.size() > 0) {
                imgs.addAll(imgArray.toJavaList(String.class));
                if (imgArray.size() > 1) {
                    // several images: show them in a three-column grid
                    sucaiPictureHolder.iv.setVisibility(View.GONE);
                    sucaiPictureHolder.rv.setVisibility(View.VISIBLE);
                    // A new layout manager and a new inner adapter are made on each bind, so the
                    // grid never keeps the previous row's images; with 5 images the grid lays out
                    // rows of 3 and 2.
                    sucaiPictureHolder.rv.setLayoutManager(new GridLayoutManager(context, 3));

                    SucaiPictureImgAdapter adapter = new SucaiPictureImgAdapter();
                    adapter.setData(imgs);
                    sucaiPictureHolder.rv.setAdapter(adapter);
                    // The inner adapter's item index is passed on as imgPosition, together with
                    // the outer row position.
                    adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int pos, Object o) {
                            if (listener != null) {
                                listener.onImageClick(position, pos);
                            }
                        }

                        // Long presses on a grid image are ignored.
                        @Override
                        public void onItemLongClick(int pos, Object o) {

                        }
                    });

                } else {
                    // Exactly one image: hide the grid and show iv. imgs.get(0) exists because
                    // the size is 1 here.
                    sucaiPictureHolder.rv.setVisibility(View.GONE);
                    sucaiPictureHolder.iv.setVisibility(View.VISIBLE);
                    // Loads the single URL centre-cropped, with the place colour shown until it
                    // arrives.
                    ImageLoader.getInstance().getLoader().loadImage(ImageLoader.getContext(), sucaiPictureHolder.iv, imgs.get(0), RequestOptions.builder().centerCrop().placeholder(R.color.place).build());

                    sucaiPictureHolder.iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                // Index 0 makes the single image the first one, as a grid's first
                                // cell would be.
                                listener.onImageClick(position, 0);

                            }
                        }
                    });


                }
            } else {
                sucaiPictureHolder.iv.setVisibility(View.GONE);
                sucaiPictureHolder.rv.setVisibility(View.GONE);
            }
            sucaiPictureHolder.tvTitle.setText(data.getString("title"));
            // getLong returns a boxed Long, so a missing count is joined to "" as the text "null"
            // instead of 0.
            sucaiPictureHolder.tvSeeNum.setText(data.getLong("clickTimes") + "");
            sucaiPictureHolder.tvShareNum.setText(data.getLong("shareTimes") + "");

        }

    }

    /**
     * Callbacks for taps in a row; position is the adapter position captured when the row was
     * bound.
     */
    public interface OnPictureActionListener {
        void onShareClick(int position);

        /**
         * imgPosition is 0 for a single image, otherwise the index the grid adapter reports for
         * the tapped cell.
         */
        void onImageClick(int position, int imgPosition);

    }

    /**
     * Row holder whose six views ButterKnife.bind fills from item_sucai_picture; a missing id
     * throws during onCreate.
     */
    class SucaiPictureHolder extends BaseRecyclerAdapter<JSONObject>.Holder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.rv)
        RecyclerView rv;
        @BindView(R.id.tv_see_num)
        TextView tvSeeNum;
        @BindView(R.id.tv_share_num)
        TextView tvShareNum;
        @BindView(R.id.ll_share)
        LinearLayout llShare;

        public SucaiPictureHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
