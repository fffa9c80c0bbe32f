/*
 * Hosts two detail fragments, balance and commission, in R.id.content and switches between them
 * with two tab labels. initData adds both fragments once with commission hidden. After that,
 * showBalanceTab and showCommissionTab only hide and show them. currentPage (0 balance, 1
 * commission, -1 before setup) records the visible page and drives updateTabStyle. A year-month
 * picker passes its choice as a "yyyy-MM" string to setFilter on both fragments, and currentPage
 * is saved across recreation and replayed on restore.
 */
package com.md.youjin.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.jchou.commonlibrary.BaseActivity;
import com.jchou.commonlibrary.utils.DensityUtils;
import com.jchou.commonlibrary.utils.KeyboardUtils;
import com.jchou.commonlibrary.utils.LogUtils;
import com.md.youjin.R;
import com.md.youjin.ui.fragment.BalanceDetailFragment;
import com.md.youjin.ui.fragment.CommissionDetailFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommissionDetailActivity extends BaseActivity {

    private static final String CURRENT_PAGE_KEY = "CURRENT_PAGE";
    private FragmentManager fragmentManager;
    /**
     * Holds the latest transaction. Each switch begins a new one, because a committed transaction
     * cannot be reused.
     */
    private FragmentTransaction transaction;
    private CommissionDetailFragment commissionFragment;
    private BalanceDetailFragment balanceFragment;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_commission)
    TextView tvCommission;
    private TimePickerView datePicker;
    private int currentPage = -1;
    /**
     * The last picked month as "yyyy-MM", with the month zero-padded to two digits. It stays null
     * until the picker is used.
     */
    private String selectedMonth;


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
        return R.layout.activity_commission_detail;
    }

    @Override
    protected void initView() {
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void initData() {
        balanceFragment = new BalanceDetailFragment();
        commissionFragment = new CommissionDetailFragment();
        transaction = fragmentManager.beginTransaction();
        // After a recreation the manager holds the restored pages; the new ones replace them.
        for (Fragment restored : fragmentManager.getFragments()) {
            transaction.remove(restored);
        }
        // Commission is added hidden and balance visible, so the first page shown matches
        // currentPage = 0.
        transaction.add(R.id.content, commissionFragment);
        transaction.hide(commissionFragment);
        transaction.add(R.id.content, balanceFragment);
        transaction.commit();
        currentPage = 0;
        updateTabStyle();
    }

    /**
     * The active tab is bold at 17sp and the other is regular at 15sp. sp is converted to pixels
     * because Paint sizes are in pixels. Because the Paint is edited directly rather than through
     * TextView setters, postInvalidate is needed to redraw both labels.
     */
    private void updateTabStyle() {
        tvBalance.getPaint().setFakeBoldText(currentPage == 0);
        tvBalance.getPaint().setTextSize(DensityUtils.sp2px(getApplicationContext(), currentPage == 0 ? 17f : 15f));
        tvCommission.getPaint().setFakeBoldText(currentPage == 1);
        tvCommission.getPaint().setTextSize(DensityUtils.sp2px(getApplicationContext(), currentPage == 1 ? 17f : 15f));
        tvBalance.postInvalidate();
        tvCommission.postInvalidate();
    }

    @Override
    public void onMessage(Object message) {

    }

    @Override
    public void onNetworkError() {

    }

    @OnClick({R.id.tv_back, R.id.tv_balance, R.id.tv_commission, R.id.tv_screen})
    public void onViewClicked(View view) {
        // The keyboard is hidden on every click, back included.
        KeyboardUtils.hideKeyboard(this);
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_balance:
                showBalanceTab();
                break;
            case R.id.tv_commission:
                showCommissionTab();
                break;
            case R.id.tv_screen:
                showDatePicker();
                break;
        }
    }

    /**
     * A new picker is built on each tap and replaces the previous one in datePicker. Both
     * fragments get the same month filter, whichever tab is visible.
     */
    private void showDatePicker() {
        datePicker = new TimePickerView.Builder(CommissionDetailActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                selectedMonth = new SimpleDateFormat("yyyy-MM").format(date);
                commissionFragment.setFilter(selectedMonth);
                balanceFragment.setFilter(selectedMonth);
            }
        }).setType(TimePickerView.Type.YEAR_MONTH).build();
        datePicker.show();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.e("jc", "onSaveInstanceState");
        outState.putInt(CURRENT_PAGE_KEY, currentPage);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtils.e("jc", "onRestoreInstanceState");
        // A missing key reads as -1 and leaves the tabs as they are. A saved 0 goes through
        // showBalanceTab, which returns early when currentPage is already 0.
        int savedPage = savedInstanceState.getInt(CURRENT_PAGE_KEY, -1);
        if (savedPage != -1) {
            LogUtils.e("jc", "current page:" + savedPage);
            switch (savedPage) {
                case 0:
                    showBalanceTab();
                    break;
                case 1:
                    showCommissionTab();
                    break;
            }
        }
    }

    /**
     * Returns early if balance is already shown. Otherwise it hides both fragments, then shows
     * balance, creating and adding it only if the field is null. currentPage is set after commit
     * so the tab style follows.
     */
    private void showBalanceTab() {
        if (currentPage == 0) return;
        transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        if (null == balanceFragment) {
            balanceFragment = new BalanceDetailFragment();
            transaction.add(R.id.content, balanceFragment);
        } else {
            transaction.show(balanceFragment);
        }
        transaction.commit();
        currentPage = 0;
        updateTabStyle();
    }

    /**
     * Mirrors showBalanceTab for page 1.
     */
    private void showCommissionTab() {
        if (currentPage == 1) return;
        transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        if (null == commissionFragment) {
            commissionFragment = new CommissionDetailFragment();
            transaction.add(R.id.content, commissionFragment);
        } else {
            transaction.show(commissionFragment);
        }
        transaction.commit();
        currentPage = 1;
        updateTabStyle();
    }

    /**
     * The null checks let this run before either fragment exists. It only queues hide operations
     * on the caller's transaction, and the caller commits.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (null != commissionFragment) {
            transaction.hide(commissionFragment);
        }
        if (null != balanceFragment) {
            transaction.hide(balanceFragment);
        }
    }
}
