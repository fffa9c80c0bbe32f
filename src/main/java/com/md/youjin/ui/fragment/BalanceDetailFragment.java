/*
 * Shows a tabbed pager of four balance-record lists. Each list is a BalanceStateFragment created
 * with a different type argument: null, then "1", "2" and "3". initData builds the list of pages,
 * hands it to a pager adapter on the child fragment manager and links the tab layout with the
 * titles. setFilter pushes one filter string into every page, and each page refreshes itself if it
 * is visible. Titles and pages pair by index, so titles[i] labels fragments.get(i).
 */
package com.md.youjin.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.jchou.commonlibrary.BaseFragment;
import com.md.youjin.R;
import com.md.youjin.view.MySlidingTabLayout;

import java.util.ArrayList;

public class BalanceDetailFragment extends BaseFragment {
    @BindView(R.id.tablayout)
    MySlidingTabLayout tablayout;
    @BindView(R.id.vp)
    ViewPager vp;
    private BalanceDetailPagerAdapter pagerAdapter;
    /**
     * This is the same list object the adapter receives in setFragments, so this class and the
     * adapter work on one set of pages.
     */
    private ArrayList<BalanceStateFragment> fragments = new ArrayList<BalanceStateFragment>();
    /**
     * Pairs by index with the four pages added in initData; the two counts must match.
     */
    private final String[] titles = {"全部记录", "充值记录", "订货记录", "转账记录"};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_balance_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // A null type is the "all records" page, according to the type comment in
        // BalanceStateFragment.
        fragments.add(BalanceStateFragment.newInstance(null));
        fragments.add(BalanceStateFragment.newInstance("1"));
        fragments.add(BalanceStateFragment.newInstance("2"));
        fragments.add(BalanceStateFragment.newInstance("3"));

        pagerAdapter = new BalanceDetailPagerAdapter(getChildFragmentManager());
        pagerAdapter.setFragments(fragments);
        vp.setAdapter(pagerAdapter);
        tablayout.setViewPager(vp, titles);
        vp.setCurrentItem(0);
        // A limit of 3 with four pages keeps every page alive, so each keeps its loaded list and
        // filter while tabs change.
        vp.setOffscreenPageLimit(3);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onEvent(Object obj) {

    }

    /**
     * Reaches all pages, offscreen ones included; each page decides on its own whether to reload
     * now.
     */
    public void setFilter(String filter) {
        for (int i = 0; i < fragments.size(); i++) {
            fragments.get(i).setFilter(filter);
        }
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    public void stopLoading() {

    }

    private class BalanceDetailPagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<BalanceStateFragment> fragments;

        public ArrayList<BalanceStateFragment> getFragments() {
            return fragments;
        }

        public BalanceDetailPagerAdapter(FragmentManager fm) {
            super(fm);
            init();
        }

        /**
         * The old list is emptied, not just replaced. On the first call from initData it is still
         * null because init does nothing, so the list passed in is kept intact.
         */
        private void setFragments(ArrayList<BalanceStateFragment> fragments) {
            if (this.fragments != null) {
                this.fragments.clear();
            }
            this.fragments = fragments;
            notifyDataSetChanged();

        }

        @Override
        public int getCount() {
            // Reports zero pages until setFragments has supplied a list.
            return fragments == null ? 0 : fragments.size();
        }

        /**
         * POSITION_NONE makes the ViewPager treat every page as changed on notifyDataSetChanged
         * and rebuild it.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }


        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);

        }

        public void init() {

        }

    }
}
