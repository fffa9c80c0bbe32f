/*
 * Implements Matisse's image engine with Picasso. Thumbnails are center-cropped squares shown over
 * a placeholder. Full images are fitted inside the requested box at high priority. The GIF methods
 * reuse the still-image paths, and supportAnimatedGif reports that animation is not supported.
 */
package com.zhihu.matisse.engine.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.zhihu.matisse.engine.ImageEngine;

public class PicassoEngine implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resizeX, Drawable placeholder, ImageView imageView, Uri uri) {
        // Resized to resizeX by resizeX, a square, with the placeholder shown meanwhile.
        Picasso.with(context)
                .load(uri)
                .placeholder(placeholder)
                .resize(resizeX, resizeX)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int resizeX, Drawable placeholder, ImageView imageView, Uri uri) {
        // GIFs load as stills, the same way as other images.
        loadThumbnail(context, resizeX, placeholder, imageView, uri);
    }

    /**
     * centerInside keeps the whole picture within resizeX by resizeY and keeps its aspect ratio.
     * HIGH priority puts it ahead of thumbnail requests at normal priority.
     */
    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        Picasso.with(context)
                .load(uri)
                .resize(resizeX, resizeY)
                .priority(Picasso.Priority.HIGH)
                .centerInside()
                .into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // Full GIF images also load as stills through loadImage.
        loadImage(context, resizeX, resizeY, imageView, uri);
    }

    @Override
    public boolean supportAnimatedGif() {
        // Always false.
        return false;
    }
}
