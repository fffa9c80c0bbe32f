package com.jchou.imagereview.glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;

/**
 * Glide 3 target for an image load that can report download progress. M is the loaded model (the
 * URL), R the resource (a File for downloadOnly). The callbacks go on to an optional wrapped target;
 * without one, the image is requested at its original size. Progress is a hook for subclasses;
 * nothing here calls it yet, since loads go through Glide's plain HTTP fetcher.
 */
public abstract class ImageReviewTarget<M, R> extends BaseTarget<R> {
    protected final M model;
    private final Target<R> target;

    /**
     * @param model  the model being loaded
     * @param target the target that also gets the callbacks, or null
     */
    public ImageReviewTarget(M model, Target<R> target) {
        this.model = model;
        this.target = target;
    }

    /** Download progress: bytes read so far of total. */
    public abstract void onProgress(long progress, long total);

    @Override
    public void getSize(SizeReadyCallback cb) {
        if (target != null) {
            target.getSize(cb);
        } else {
            cb.onSizeReady(SIZE_ORIGINAL, SIZE_ORIGINAL);
        }
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        if (target != null) {
            target.onLoadStarted(placeholder);
        }
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        if (target != null) {
            target.onLoadFailed(e, errorDrawable);
        }
    }

    @Override
    public void onResourceReady(R resource, GlideAnimation<? super R> animation) {
        if (target != null) {
            target.onResourceReady(resource, animation);
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        if (target != null) {
            target.onLoadCleared(placeholder);
        }
    }
}
