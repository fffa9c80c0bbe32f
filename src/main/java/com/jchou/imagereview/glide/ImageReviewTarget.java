package com.jchou.imagereview.glide;

import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.Target;

/**
 * Glide 3 target for an image load that can report download progress. M is the loaded model (the
 * URL), R the resource (a File for downloadOnly). Subclasses give the size and take the resource.
 * Progress is a hook for subclasses; nothing here calls it yet, since loads go through Glide's
 * plain HTTP fetcher.
 */
public abstract class ImageReviewTarget<M, R> extends BaseTarget<R> {

    /**
     * @param model  the model being loaded
     * @param target callers pass null
     */
    public ImageReviewTarget(M model, Target<R> target) {
    }

    /** Download progress: bytes read so far of total. */
    public abstract void onProgress(long progress, long total);
}
