package com.md.youjin.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.jchou.commonlibrary.BaseActivity;
import com.md.youjin.R;
import com.md.youjin.ui.fragment.OrderStateFragment;
import com.md.youjin.view.MySlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单 (extra type "1", the orders I placed) or 下级订单 (type "2", my team's orders): one
 * OrderStateFragment page per order status, after 全部.
 */
public class MyOrderActivity extends BaseActivity {

    /** Tab titles; each page but 全部 (no filter) sends its title as the status filter. */
    private static final String[] TITLES = {"全部", "待审核", "待发货", "待收货", "交易完成", "审核不通过", "订单已取消"};

    private ViewPager vp;
    private final List<OrderStateFragment> fragments = new ArrayList<>();

    @Override
    protected boolean useButterKnife() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView() {
        String type = getIntent().getStringExtra("type");
        ((TextView) findView(R.id.tv_title)).setText("1".equals(type) ? "我的订单" : "下级订单");
        findView(R.id.tv_back).setOnClickListener(v -> finish());
        for (int i = 0; i < TITLES.length; i++) {
            fragments.add(OrderStateFragment.newInstance(type, i == 0 ? null : TITLES[i]));
        }
        vp = (ViewPager) findView(R.id.vp);
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        ((MySlidingTabLayout) findView(R.id.tablayout)).setViewPager(vp, TITLES);
    }

    @Override
    protected void initData() {
    }

    /** Reloads the page shown (called by OrderStateFragment after each action on an order). */
    public void refreshOrders() {
        fragments.get(vp.getCurrentItem()).startRefresh();
    }
}
