/*
 * Review screen with three tabs whose pages are ShenheStateFragment instances, one per entry in
 * titles. initView builds the fragments with a null, "0" or "1" argument in the same order as the
 * titles, hands the list to the private adapter, and links the pager to the tab layout. The
 * adapter serves pages straight from the list it is given.
 */
package com.md.youjin.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jchou.commonlibrary.BaseActivity;
import com.md.youjin.R;
import com.md.youjin.ui.fragment.ShenheStateFragment;
import com.md.youjin.view.MySlidingTabLayout;

import java.util.ArrayList;

public class ShenheActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tablayout)
    MySlidingTabLayout tablayout;
    @BindView(R.id.vp)
    ViewPager vp;

    private ShenheStatePagerAdapter pagerAdapter;
    private ArrayList<ShenheStateFragment> fragments = new ArrayList<>();
    /**
     * Tab labels. Index i labels fragments.get(i), so both must keep the same order and length.
     */
    private final String[] titles = new String[]{"全部","待审核","已审核"};

    @Override
    protected void initView() {
        tvTitle.setText("审核");
        // 初始化fragment
        fragments.add(ShenheStateFragment.newInstance(null));

        // These two take the second and third titles in turn; the first page gets a null argument.
        fragments.add(ShenheStateFragment.newInstance("0"));
        fragments.add(ShenheStateFragment.newInstance("1"));


        pagerAdapter = new ShenheStatePagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        vp.setAdapter(pagerAdapter);
        tablayout.setViewPager(vp,titles);
        vp.setCurrentItem(0);
        // A limit of 2 on each side of the current page keeps all three pages alive, so switching
        // tabs does not rebuild them.
        vp.setOffscreenPageLimit(2);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onMessage(Object message) {

    }

    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isNeedLogin() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shenhe;
    }

    @Override
    public void onNetworkError() {

    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }

    private class ShenheStatePagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<ShenheStateFragment> fragments;

        public ArrayList<ShenheStateFragment> getFragments(){
            return fragments;
        }

        public ShenheStatePagerAdapter(FragmentManager fm) {
            super(fm);
            initFragments();
        }

        /**
         * The old list is cleared before the swap, so a caller must not pass the list the adapter
         * already holds, or clear() would empty it. On the first call the field is still null,
         * since initFragments adds nothing.
         */
        private void setFragments(ArrayList<ShenheStateFragment> fragments) {
            if (this.fragments != null){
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
            return  fragments.get(position);
        }

        public void initFragments() {

        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged,
            // so a list passed to setFragments takes effect.
            return FragmentStatePagerAdapter.POSITION_NONE;
        }
    }
}
