/*
 * Shows a full-screen pager of images whose URLs come in the launching intent. start packs the URL
 * list and the first index into extras, and onCreate reads them back. onCreate then attaches an
 * adapter that builds one ImageView per page and hands that page's URL to Glide, and jumps to the
 * first index without animation. The page listener and onCreate both update the indicator, so it
 * stays in step with the page shown. The URL list is shared state, read by both the indicator and
 * the adapter.
 */
package com.jchou.imagereview.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.md.youjin.R;

import java.util.ArrayList;

/**
 * Full-screen image viewer: swipes through a list of image URLs, starting at a given one, with an
 * "n/total" indicator.
 */
public class ImagePagerActivity extends AppCompatActivity {
    /**
     * start writes these keys and onCreate reads them, so both sides must use the same names.
     */
    private static final String EXTRA_URLS = "urls";
    private static final String EXTRA_POSITION = "position";

    private ArrayList<String> urls;
    private TextView indicator;

    /**
     * @param urls     the image URLs
     * @param position index of the image shown first
     * @param shared   view the transition starts from; callers pass null
     */
    public static void start(Context context, ArrayList<String> urls, int position, View shared) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putStringArrayListExtra(EXTRA_URLS, urls);
        intent.putExtra(EXTRA_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_pager);
        // The adapter and the indicator both read this list, so it must be set before setAdapter
        // runs.
        urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        indicator = findViewById(R.id.tv_indicator);
        ViewPager pager = findViewById(R.id.view_pager);
        pager.setAdapter(new ImageAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // Falls back to the first page when the intent carries no index.
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // ViewPager clamps an out-of-range index, so the indicator is taken from getCurrentItem
        // rather than from the extra; for example, index 7 with 5 URLs shows 5/5.
        pager.setCurrentItem(position, false);
        // Called directly because the listener fires only when the index changes, so opening at
        // page 0 would otherwise leave the indicator blank.
        showIndicator(pager.getCurrentItem());
    }

    private void showIndicator(int position) {
        // Shows the position counted from 1 over the total; for example, position 2 of 5 URLs
        // reads 3/5.
        indicator.setText((position + 1) + "/" + urls.size());
    }

    /** One ImageView per URL, loaded with Glide. */
    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object is its ImageView itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The view is added to the container before it is returned, as PagerAdapter requires.
            // Glide is bound to the activity, so loads follow its lifecycle.
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Glide.with(ImagePagerActivity.this).load(urls.get(position)).into(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page's view once the pager drops it from its offscreen range; the view
            // is not reused.
            container.removeView((View) object);
        }
    }
}
