package com.zhihu.matisse.a.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.c.a.v;

public class b_2 implements com.zhihu.matisse.a.a_2 {

    @Override
    public void a(Context context, int resizeX, Drawable placeholder, ImageView imageView, Uri uri) {
        // Resized to resizeX by resizeX, a square, with the placeholder shown meanwhile.
        v.a(context)
                .a(uri)
                .a(placeholder)
                .b(resizeX, resizeX)
                .d()
                .a(imageView);
    }

    @Override
    public void b(Context context, int resizeX, Drawable placeholder, ImageView imageView, Uri uri) {
        // The b overloads forward unchanged, so both paths load the same way.
        a(context, resizeX, placeholder, imageView, uri);
    }

    @Override
    public void a(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        v.a(context)
                .a(uri)
                .b(resizeX, resizeY)
                .a(v.e_2.HIGH)
                .e()
                .a(imageView);
    }

    @Override
    public void b(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        a(context, resizeX, resizeY, imageView, uri);
    }

    @Override
    public boolean a() {
        // Always false.
        return false;
    }
}
