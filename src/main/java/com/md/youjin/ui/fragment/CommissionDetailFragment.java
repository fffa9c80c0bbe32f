/*
 * Shows a tabbed pager of three commission lists, each a CommissionStateFragment created with type
 * "1", "2" or "3". initData builds the pages, gives them to a pager adapter on the child fragment
 * manager and links the tab layout with the matching titles. setFilter forwards one filter string
 * to every page, and a visible page reloads right away. Titles and pages pair by index.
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

public class CommissionDetailFragment extends BaseFragment {

    @BindView(R.id.tablayout)
    MySlidingTabLayout tablayout;
    @BindView(R.id.vp)
    ViewPager vp;
    private CommissionDetailPagerAdapter pagerAdapter;
    /**
     * This list is also the adapter's list after setFragments, so this class and the pager share
     * the same pages.
     */
    private ArrayList<CommissionStateFragment> fragments = new ArrayList<CommissionStateFragment>();
    private final String[] titles = {"销售业绩", "团队返点", "提现业绩"};

    @Override
    protected int getLayoutId() {
        // Reuses the balance-detail layout, so that layout must provide the tablayout and vp ids
        // the binding looks up.
        return R.layout.fragment_balance_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Unlike the balance tabs there is no null "all" page; types run from "1" to "3".
        fragments.add(CommissionStateFragment.newInstance("1"));
        fragments.add(CommissionStateFragment.newInstance("2"));
        fragments.add(CommissionStateFragment.newInstance("3"));

        pagerAdapter = new CommissionDetailPagerAdapter(getChildFragmentManager());
        pagerAdapter.setFragments(fragments);
        vp.setAdapter(pagerAdapter);
        tablayout.setViewPager(vp, titles);
        vp.setCurrentItem(0);
        // A limit of 2 with three pages keeps all of them alive, so switching tabs keeps each
        // page's list and filter.
        vp.setOffscreenPageLimit(2);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onEvent(Object obj) {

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

    /**
     * Reaches every page, offscreen ones included; only a visible page reloads immediately.
     */
    public void setFilter(String filter) {
        for (int i = 0; i < fragments.size(); i++) {
            fragments.get(i).setFilter(filter);
        }
    }

    private class CommissionDetailPagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<CommissionStateFragment> fragments;

        public ArrayList<CommissionStateFragment> getFragments() {
            return fragments;
        }

        public CommissionDetailPagerAdapter(FragmentManager fm) {
            super(fm);
            init();
        }

        /**
         * The previous list is cleared before the swap. On the first call it is null because init
         * does nothing, so the list from initData is kept intact.
         */
        private void setFragments(ArrayList<CommissionStateFragment> fragments) {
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

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every page count as changed when notifyDataSetChanged runs, so
            // the pager rebuilds them all.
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
