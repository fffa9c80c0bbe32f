/*
 * Calls the normal measure first, then sets the measured height to the measured width, so the view
 * is always square whatever height the layout requested.
 */
package com.md.youjin.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView as tall as it is wide.
 */
public class SameWHImageView extends AppCompatImageView {

    public SameWHImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
