/*
 * Hosts five material tabs, each its own list fragment, in a ViewPager driven by a sliding tab
 * layout. initView sizes a placeholder to the status bar height, builds the fragment list, hands
 * it to FragmentListAdapter on the child fragment manager, and binds the tabs with the titles
 * array.
 */
package com.md.youjin.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.jchou.commonlibrary.BaseFragment;
import com.jchou.commonlibrary.widget.status.StatusBarUtils;
import com.md.youjin.R;
import com.md.youjin.view.MySlidingTabLayout;

import java.util.ArrayList;

public class SucaiFragment extends BaseFragment {
    @BindView(R.id.tablayout)
    MySlidingTabLayout tablayout;
    @BindView(R.id.vp)
    ViewPager vp;
    private FragmentListAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Must match the order and count of the fragments added in initView, since tabs and pages pair
     * by index.
     */
    private String[] titles ={"朋友圈","文章","图片","视频","资料文本"};

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sucai;
    }

    @Override
    protected void initView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                StatusBarUtils.getStatusBarHeight(getActivity()));
        findView(R.id.fake_status_bar).setLayoutParams(layoutParams);
        // Cleared first so a repeated initView does not add a second set of five pages.
        fragments.clear();
        fragments.add(new SucaiMomentFragment());
        fragments.add(new SucaiArticleFragment());
        fragments.add(new SucaiPictureFragment());
        fragments.add(new SucaiVideoFragment());
        fragments.add(new SucaiZiliaoFragment());
        pagerAdapter=new FragmentListAdapter(getChildFragmentManager());
        pagerAdapter.setFragments(fragments);
        vp.setAdapter(pagerAdapter);
        tablayout.setViewPager(vp,titles);
        vp.setCurrentItem(0);
        // With five pages this is 4, so every page besides the current one is kept alive; with two
        // or fewer it is 1.
        vp.setOffscreenPageLimit(fragments.size()>2?fragments.size()-1:1);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void onEvent(Object o) {

    }







    /**
     * 管理Fragment的Adapter
     *
     */
    private class FragmentListAdapter extends FragmentStatePagerAdapter {
        private ArrayList<Fragment> fragments;
        public ArrayList<Fragment> getFragments() {
            return fragments;
        }

        public FragmentListAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            initFragments();
        }

        /**
         * On the first call this.fragments is still null, since initFragments sets nothing, and
         * the adapter then keeps the caller's list.
         */
        private void setFragments(ArrayList<Fragment> fragments) {
            if (this.fragments != null) {
                this.fragments.clear();
            }
            this.fragments = fragments;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public void initFragments() {
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat each page as removed on
            // notifyDataSetChanged, so pages are rebuilt from the current list.
            return POSITION_NONE;
        }
    }

}
