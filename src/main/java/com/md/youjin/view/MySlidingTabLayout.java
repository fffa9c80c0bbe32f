/*
 * A horizontal LinearLayout inside a HorizontalScrollView holds one TextView tab per title.
 * setViewPager rebuilds the tabs and wires both directions: a tap calls setCurrentItem, and a page
 * change calls mark. mark puts the matching tab in the selected state, makes it bold, and scrolls
 * to centre it. The only state is the strip, so tabs exist only after setViewPager.
 */
package com.md.youjin.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.md.youjin.R;

/**
 * Tab strip bound to a ViewPager: one title per page on one line, sharing the spare width when they
 * fit and scrolling sideways when they don't; a tap selects that page and the current page's title is marked
 * (selected state: accent colour and bold) and scrolled into view.
 */
public class MySlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout strip;

    public MySlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // fillViewport stretches the strip to at least the scroll view's width. The weighted tabs
        // below can then share any spare width.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        // A wrap_content width lets the strip grow wider than the screen, which makes it
        // scrollable.
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setViewPager(final ViewPager vp, String[] titles) {
        strip.removeAllViews();
        // 12dp in pixels. For example, at density 2.0 this gives 24px on every side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        // The first matching state set wins. Selected tabs get colorPrimary, and the empty set
        // matches everything else, giving black.
        ColorStateList colors = new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{ContextCompat.getColor(getContext(), R.color.colorPrimary),
                        ContextCompat.getColor(getContext(), R.color.black)});
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(15);
            tab.setTextColor(colors);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(v -> vp.setCurrentItem(index));
            // Each tab gets weight 1 on top of a wrap_content width. Each tab keeps its own text
            // width, and the leftover width is split equally.
            strip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
        }
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mark(position);
            }
        });
        // The listener only fires on later page changes, so the current page is marked once here.
        mark(vp.getCurrentItem());
    }

    /**
     * position must index an existing tab, so there must be at least as many titles as pages.
     */
    private void mark(int position) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            tab.setSelected(i == position);
            // Setting fake bold on the paint does not trigger a redraw, which is why invalidate
            // follows.
            tab.getPaint().setFakeBoldText(i == position);
            tab.invalidate();
        }
        View selected = strip.getChildAt(position);
        // Scrolls so the tab's centre lines up with the view's centre. For example, with width
        // 1080, tab left 900 and tab width 200: 900 − (1080 − 200)/2 = 460. Before the first
        // layout, all of these values are 0.
        smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
    }
}
