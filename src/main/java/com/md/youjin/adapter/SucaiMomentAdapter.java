/*
 * Renders JSON moment posts as list rows: title, time, view and share counts, a body that may hold
 * HTML with inline images, and a three-column picture grid. onBind wires clicks to an optional
 * ItemActionListener and sets the body text. It then waits for a layout pass and clamps the body
 * to five lines unless the record's isExpand flag is true. HTML images go through GlideImageGetter
 * into empty BitmapHolderDrawable holders, which draw once the file arrives and the TextView is
 * refreshed. The context saved in onCreate serves both Glide and the grid layout manager.
 */
package com.md.youjin.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.jchou.commonlibrary.adapter.BaseRecyclerAdapter;
import com.jchou.commonlibrary.utils.FileUtils;
import com.jchou.imagereview.glide.ImageReviewTarget;
import com.md.youjin.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SucaiMomentAdapter extends BaseRecyclerAdapter<JSONObject>{

    private Context context;
    /**
     * Optional receiver of row actions; every click handler checks it for null, so rows work
     * without one.
     */
    private ItemActionListener listener;

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        context=parent.getContext();
        return new SucaiMomentHolder(LayoutInflater.from(context).inflate(R.layout.item_sucai_moment,parent,false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, final int position, final JSONObject item) {
        if(holder instanceof SucaiMomentHolder){
            final SucaiMomentHolder momentHolder = (SucaiMomentHolder) holder;
            // The click handlers capture the position passed to this bind, so a row that moves
            // without being bound again still reports its old position.
            momentHolder.llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null)
                        listener.onShareClick(position);
                }
            });
            // The expand button changes nothing itself; the body grows only when a later bind's
            // layout listener finds isExpand true on the record.
            momentHolder.btnAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener!=null)
                        listener.onExpandClick(position);
                }
            });
            String content = item.getString("content");
            if(content!=null) {
                // Any '<' marks the body as HTML: "a<b>bold</b>" is parsed, with img sources
                // resolved by GlideImageGetter, while plain text is set as is. A null content sets
                // no text, so a recycled view keeps its previous text.
                if(content.contains("<")){
                    momentHolder.tvContent.setText(Html.fromHtml(content, new GlideImageGetter(momentHolder.tvContent), null));
                }else{
                    momentHolder.tvContent.setText(content);
                }
            }
            // The line count is known only after layout, so the decision waits for the next global
            // layout pass, then removes its own listener so it runs once per bind.
            momentHolder.tvContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int lineCount = momentHolder.tvContent.getLineCount();
                    momentHolder.tvContent.setVisibility(View.GONE);
                    // Example: 8 lines with isExpand absent shows 5 lines and the expand button;
                    // the same record with isExpand true shows all 8 lines and hides the button; 3
                    // lines shows 3 lines with no button.
                    if(lineCount>5) {
                        // getBoolean returns null when the key is absent, and null counts as
                        // collapsed.
                        Boolean isExpand = item.getBoolean("isExpand");
                        if (isExpand != null && isExpand) {
                            momentHolder.tvContent.setLines(lineCount);
                            momentHolder.tvContent.setVisibility(View.VISIBLE);
                            momentHolder.btnAll.setVisibility(View.GONE);
                        } else {
                            momentHolder.tvContent.setLines(5);
                            momentHolder.tvContent.setVisibility(View.VISIBLE);
                            momentHolder.btnAll.setVisibility(View.VISIBLE);
                        }
                    }else{
                        momentHolder.tvContent.setLines(lineCount);
                        momentHolder.tvContent.setVisibility(View.VISIBLE);
                        momentHolder.btnAll.setVisibility(View.GONE);
                    }
                    momentHolder.tvContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

            // Each bind creates a fresh layout manager and image adapter for the nested grid, so a
            // recycled row never keeps the previous record's pictures.
            momentHolder.rv.setLayoutManager(new GridLayoutManager(context,3));
            SucaiMomentImgAdapter momentImgAdapter = new SucaiMomentImgAdapter();
            List<String> imgs = new ArrayList<>();
            JSONArray jsonArray = item.getJSONArray("imgs");
            // A missing or empty imgs array leaves the list empty, so the grid has no cells.
            if(jsonArray!=null&&jsonArray.size()>0) {
                imgs.addAll(jsonArray.toJavaList(String.class));
            }
            momentImgAdapter.setData(imgs);
            momentHolder.rv.setAdapter(momentImgAdapter);
            // Grid clicks report the row position and the picture's index within imgs; long clicks
            // do nothing.
            momentImgAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int childPos, Object o) {
                    if(listener!=null)
                        listener.onImageClick(position,childPos);
                }

                @Override
                public void onItemLongClick(int childPos, Object o) {
                }
            });
            momentHolder.tvTitle.setText(item.getString("title"));
            momentHolder.tvTime.setText(item.getString("createdTime"));
            // Counts are joined to an empty string, so an absent count shows as the word null.
            momentHolder.tvSeeNum.setText(""+item.getLong("clickTimes"));
            momentHolder.tvShareNum.setText(""+item.getLong("shareTimes"));
        }
    }

    /**
     * Callbacks for the three row actions. Each receives the row position captured at bind time,
     * and image clicks also receive the index into imgs.
     */
    public interface ItemActionListener{
        void onExpandClick(int position);
        void onImageClick(int position,int imgPos);
        void onShareClick(int position);
    }

    /**
     * Holds the nine views of a moment row, filled by ButterKnife from itemView.
     */
    class SucaiMomentHolder extends Holder {
        @BindView(R.id.iv_logo)
        CircleImageView ivLogo;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.btn_all)
        TextView btnAll;
        @BindView(R.id.rv)
        RecyclerView rv;
        @BindView(R.id.tv_see_num)
        TextView tvSeeNum;
        @BindView(R.id.tv_share_num)
        TextView tvShareNum;
        @BindView(R.id.ll_share)
        LinearLayout llShare;
        public SucaiMomentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Html.fromHtml calls getDrawable once for each img tag and needs a drawable back at once. It
     * therefore gets an empty holder, which is filled after Glide finishes the download.
     */
    public class GlideImageGetter implements Html.ImageGetter {
        TextView textView;

        public GlideImageGetter(TextView textView){
            this.textView = textView;
        }

        @Override
        public Drawable getDrawable(String source) {
            final BitmapHolderDrawable holderDrawable = new BitmapHolderDrawable();
            // downloadOnly fetches the raw file rather than a sized bitmap. The empty failure and
            // progress handlers leave the holder blank if the download fails.
            Glide.with(context).load(source).downloadOnly(new ImageReviewTarget<String,File>(source, null) {
                @Override
                public void onLoadFailed(Exception e, Drawable drawable) {

                }

                @Override
                public void onProgress(long progress, long total) {

                }

                @Override
                public void getSize(SizeReadyCallback cb) {
                    //按原始尺寸加载
                    cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                }

                @Override
                public void onLoadStarted(Drawable placeholder) {
                    super.onLoadStarted(placeholder);
                }

                @Override
                public void onResourceReady(File file, GlideAnimation<? super File> animation) {
                    // The file's bytes are decoded into a bitmap; if decoding gives null, the
                    // holder keeps empty bounds and draws nothing.
                    holderDrawable.bitmap = FileUtils.toBitmap(FileUtils.readFile(file));
                    // The image span takes the drawable's bounds as its size.
                    if (holderDrawable.bitmap != null) {
                        holderDrawable.setBounds(0, 0, holderDrawable.bitmap.getWidth(), holderDrawable.bitmap.getHeight());
                    }

                    // 来让TextView重新调用onDraw()方法.
                    textView.invalidate();
                    // Setting the same text again makes the TextView lay out its spans anew, so
                    // the image takes up the bounds set above.
                    textView.setText(textView.getText());
                }
            });
            // Returned before the download ends with empty bounds, so the image takes no space
            // until onResourceReady sets them.
            return holderDrawable;
        }
    }

    /**
     * Drawable whose bitmap is assigned after construction. draw paints it at natural size from
     * the canvas origin, or paints nothing while it is null.
     */
    public class BitmapHolderDrawable extends BitmapDrawable {
        protected Bitmap bitmap;
        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }
}
