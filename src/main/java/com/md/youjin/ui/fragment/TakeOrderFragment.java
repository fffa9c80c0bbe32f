/*
 * Shows an ordering screen with a category list on the left, a paged goods list for the selected
 * category on the right, and a cart badge. initView wires both RecyclerViews, their adapters and
 * the RefreshLayout. loadCategories fills the left list and selects the first entry; selecting a
 * category sets categoryId and page and then starts a refresh, whose listener calls loadGoods.
 * loadGoods fetches page + 1 and either replaces or appends to the right list, with page counting
 * the pages loaded so far. The cart count is refetched on each onVisible and decides whether the
 * cart button opens CartActivity. A response code of "99" means success; other codes show the
 * "msg" field as a toast.
 */
package com.md.youjin.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jchou.commonlibrary.BaseFragment;
import com.jchou.commonlibrary.ImageLoader;
import com.jchou.commonlibrary.adapter.BaseRecyclerAdapter;
import com.jchou.commonlibrary.ResultObserver;
import com.jchou.commonlibrary.utils.ToastUtils;
import com.jchou.commonlibrary.widget.EmptyRecyclerView;
import com.jchou.commonlibrary.widget.refreshlayout.RefreshLayout;
import com.jchou.commonlibrary.widget.refreshlayout.RefreshListenerAdapter;
import com.jchou.commonlibrary.widget.status.StatusBarUtils;
import com.md.youjin.R;
import com.md.youjin.ApiService;
import com.md.youjin.adapter.TakeOrderLeftAdapter;
import com.md.youjin.adapter.TakeOrderRightAdapter;
import com.md.youjin.app.App;
import com.md.youjin.ui.activity.CartActivity;
import com.md.youjin.ui.activity.LoginActivity;
import com.md.youjin.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class TakeOrderFragment extends BaseFragment {
    @BindView(R.id.rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.rv_right)
    EmptyRecyclerView rvRight;
    @BindView(R.id.iv_empty)
    TextView ivEmpty;
    @BindView(R.id.refresher)
    RefreshLayout mRefresher;
    @BindView(R.id.tv_num)
    TextView tvNum;
    private TakeOrderLeftAdapter leftAdapter;
    /**
     * Backing list shared with leftAdapter; it is cleared and refilled in place, so the adapter
     * keeps seeing the same list object.
     */
    private List<JSONObject> leftItems;
    private TakeOrderRightAdapter rightAdapter;
    /**
     * Backing list shared with rightAdapter, cleared on a first-page load and appended to on load
     * more.
     */
    private List<JSONObject> rightItems;
    /**
     * Set only when the host is a MainActivity; otherwise it stays null and clicks on goods items
     * do nothing.
     */
    private MainActivity mainActivity;
    /**
     * Last cart total from the server; null until the first successful count response, and read by
     * onViewClicked.
     */
    private Long cartTotal;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_take_order;
    }

    @Override
    protected boolean useImmersionBar() {
        return false;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            mainActivity = (MainActivity) context;
        }
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }


    @Override
    public void onVisible() {
        super.onVisible();
        loadCartCount();
    }

    /**
     * Called on every onVisible, so the badge is refetched each time the fragment is shown.
     * Code 1002 shows the message and opens LoginActivity with the logout extra.
     */
    public void loadCartCount() {
        App.getInstance().getApiManager().create(ApiService.class).getCartCount().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver<JSONObject>() {
            @Override
            public void onSubscribed(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(JSONObject response) {
                String code = response.getString("code");
                if (code.equals("99")) {
                    JSONObject data = response.getJSONObject("data");
                    cartTotal = data.getLong("total");
                    // fastjson's getLong returns null when "total" is absent, so a missing total
                    // and a total of zero both hide the badge.
                    if (cartTotal != null && cartTotal > 0) {
                        tvNum.setText(String.valueOf(cartTotal));
                        tvNum.setVisibility(View.VISIBLE);
                    } else {
                        tvNum.setVisibility(View.GONE);
                    }
                } else if (code.equals("1002")) {
                    ToastUtils.show(response.get("msg") + "");
                    // The Intent takes the activity manager's current activity as its context.
                    startActivity(new Intent(ImageLoader.getInstance().getActivityManager().currentActivity(), LoginActivity.class).putExtra("logout", true));
                } else {
                    ToastUtils.show(response.get("msg") + "");
                }
            }

            @Override
            public boolean onFailure(Throwable e) {
                return false;
            }
        });
    }

    @Override
    protected void initView() {
        // Sizes the fake_status_bar placeholder to the status bar height, so the content starts
        // below the status bar.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                StatusBarUtils.getStatusBarHeight(getActivity()));
        findView(R.id.fake_status_bar).setLayoutParams(lp);
        rvLeft.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvRight.setLayoutManager(new LinearLayoutManager(getActivity()));
        leftItems = new ArrayList<>();
        leftAdapter = new TakeOrderLeftAdapter();
        leftAdapter.setData(leftItems);
        rvLeft.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // The selection is stored in the adapter and the whole list is redrawn, so both
                // the old and the new row update.
                leftAdapter.setSelectedPosition(position);
                leftAdapter.notifyDataSetChanged();
                // Resetting page to 0 makes the next loadGoods request page 1 and replace the
                // goods list instead of appending.
                page = 0;
                categoryId = leftItems.get(position).getLong("id");
                mRefresher.startRefresh();
            }

            @Override
            public void onItemLongClick(int position, Object data) {

            }
        });
        rightItems = new ArrayList<>();
        rightAdapter = new TakeOrderRightAdapter();
        rightAdapter.setData(rightItems);
        rightAdapter.setOnItemClickListener(new TakeOrderRightAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Guards the case where the fragment is not hosted by MainActivity.
                if (mainActivity != null) {
                    mainActivity.showCartPopup(rightItems.get(position));
                }
            }
        });
        rvRight.setAdapter(rightAdapter);
        mRefresher.setOnRefreshListener(new RefreshListener());
        mRefresher.setAutoLoadMore(false);
        rvRight.setEmptyView(ivEmpty);
        // The list is still empty here, so the refresher first targets ivEmpty; loadGoods switches
        // the target after each first-page load.
        mRefresher.setTargetView(rightItems.isEmpty() ? ivEmpty : rvRight);
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        loadCategories();
    }

    /**
     * Id of the selected category, passed to getGoodsList; null until a category has been chosen.
     */
    private Long categoryId;
    /**
     * Number of goods pages loaded so far; 0 means the next result replaces the list. For example,
     * after two loads that returned items page is 2, and load more then requests page 3.
     */
    private int page;

    private void loadCategories() {
        App.getInstance().getApiManager().create(ApiService.class).getCategories().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JSONObject>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The loading indicator is shown at subscribe and hidden in onResult; on error,
                // showError replaces it with a retry handler.
                showLoading();
                addDisposable(d);
            }

            @Override
            public void onNext(JSONObject response) {
                onResult(response);
            }

            public void onResult(JSONObject response) {
                hideLoading();
                String code = response.getString("code");
                if (code.equals("99")) {
                    JSONArray list = response.getJSONArray("data");
                    // The list is cleared before the size check, so an empty or missing data array
                    // empties the left list and starts no goods load.
                    leftItems.clear();
                    if (list != null && list.size() > 0) {
                        leftItems.addAll(list.toJavaList(JSONObject.class));
                        // The first category is selected by default; its id drives the goods
                        // request that follows the refresh.
                        leftAdapter.setSelectedPosition(0);
                        page = 0;
                        categoryId = leftItems.get(0).getLong("id");
                        mRefresher.startRefresh();// 提交刷新
                    }
                    leftAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(response.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable e) {
                showError(e, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadCategories();
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        });

    }

    private void loadGoods() {
        // Requests page + 1 because page counts loaded pages; with page 0 the server is asked for
        // page 1.
        App.getInstance().getApiManager().create(ApiService.class).getGoodsList(page + 1, categoryId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JSONObject>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(JSONObject response) {
                onResult(response);
            }

            public void onResult(JSONObject response) {
                // stopLoading ends both the refresh and the load-more indicators, whichever one
                // was running.
                stopLoading();
                String code = response.getString("code");
                if (code.equals("99")) {
                    JSONObject object = response.getJSONObject("data");
                    JSONArray list = object.getJSONArray("list");
                    // page 0 means a refresh, so the list is replaced. page advances only when
                    // items arrived, so an empty first page leaves page at 0 and the next load
                    // requests page 1 again.
                    if (page == 0) {
                        rightItems.clear();
                        if (list != null && list.size() > 0) {
                            rightItems.addAll(list.toJavaList(JSONObject.class));
                            page++;
                        }
                        rightAdapter.notifyDataSetChanged();
                        // unbind in the view binding nulls mRefresher, so a response that arrives
                        // later skips retargeting.
                        if (mRefresher != null) {
                            mRefresher.setTargetView(rightItems.isEmpty() ? ivEmpty : rvRight);
                        }
                    } else {
                        // On load more, an empty result leaves page unchanged, so a later load
                        // more asks for the same page again.
                        if (list != null && list.size() > 0) {
                            rightItems.addAll(list.toJavaList(JSONObject.class));
                            page++;
                            rightAdapter.notifyDataSetChanged();
                        }
                        if (mRefresher != null) {
                            // After a load more the list already has items, so the target is
                            // always the RecyclerView.
                            mRefresher.setTargetView(rvRight);
                        }
                    }
                } else {
                    ToastUtils.show(response.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
                // The retry calls loadGoods with whatever page and categoryId hold at that moment.
                showError(e, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadGoods();
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private class RefreshListener extends RefreshListenerAdapter {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // Pull to refresh always restarts from page 1 and replaces the list.
            page = 0;
            loadGoods();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // Load more keeps page, so it requests the page after the last one loaded.
            loadGoods();
        }

        @Override
        public void onRefreshBegin() {
            super.onRefreshBegin();
        }

        @Override
        public void onFinishRefresh() {
            super.onFinishRefresh();
        }

        @Override
        public void onLoadBegin() {
            super.onLoadBegin();
        }

        @Override
        public void onFinishLoadMore() {
            super.onFinishLoadMore();
        }
    }

    @Override
    public void onEvent(Object data) {
    }

    @Override
    public void stopLoading() {
        // Null once the view binding has been unbound.
        if (mRefresher != null) {
            mRefresher.finishRefresh();
            mRefresher.finishLoadMore();
        }
    }

    @OnClick(R.id.iv_cart)
    public void onViewClicked() {
        // cartTotal is null before the first count response, so the cart opens only after a
        // positive count has loaded.
        if (cartTotal == null || cartTotal == 0) {
            ToastUtils.show("购物车暂无商品");
            return;
        }
        startActivity(new Intent(getActivity(), CartActivity.class));
    }
}
