/*
 * Shows one paged list of orders, filtered by the type and status passed to newInstance, in a
 * recycler with pull-to-refresh and load-more. initView reads the arguments and wires the adapter,
 * the dialog manager and the refresh listener. A refresh resets page to 0, and loadOrders then
 * replaces or extends the orders list that the adapter renders by reference. Row actions either
 * open another activity or go through DialogManager to confirmReceipt, cancelOrder or
 * updateAuditStatus. On success, each of those asks the hosting MyOrderActivity to refresh rather
 * than editing the list here. Becoming visible always triggers a refresh.
 */
package com.md.youjin.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jchou.commonlibrary.BaseFragment;
import com.jchou.commonlibrary.ImageLoader;
import com.jchou.commonlibrary.ResultObserver;
import com.jchou.commonlibrary.adapter.BaseRecyclerAdapter;
import com.jchou.commonlibrary.utils.ToastUtils;
import com.jchou.commonlibrary.widget.EmptyRecyclerView;
import com.jchou.commonlibrary.widget.refreshlayout.RefreshLayout;
import com.jchou.commonlibrary.widget.refreshlayout.RefreshListenerAdapter;
import com.md.youjin.ApiService;
import com.md.youjin.R;
import com.md.youjin.RequestParams;
import com.md.youjin.adapter.OrderStateAdapter;
import com.md.youjin.app.App;
import com.md.youjin.ui.activity.FahuoActivity;
import com.md.youjin.ui.activity.LoginActivity;
import com.md.youjin.ui.activity.MyOrderActivity;
import com.md.youjin.ui.activity.OrderDetailActivity;
import com.md.youjin.view.DialogManager;

import java.util.ArrayList;
import java.util.List;

public class OrderStateFragment extends BaseFragment {

    /**
     * Read from the arguments in initView and sent with every order-list request; type is also
     * handed to the adapter.
     */
    private String type;
    private String status;
    @BindView(R.id.recycler)
    EmptyRecyclerView mRecycler;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.refresher)
    RefreshLayout mRefresher;

    /**
     * Number of pages loaded so far (0 means none); loadOrders always requests page + 1 and only
     * increments page when the response holds items.
     */
    private int page;
    private OrderStateAdapter adapter;
    /**
     * Shared by reference with the adapter through setData, so adding to it and calling
     * notifyDataSetChanged is how rows appear. Positions from adapter and dialog callbacks index
     * into this list.
     */
    private List<JSONObject> orders;
    private DialogManager dialogManager;
    /**
     * Stays null when the fragment is attached to any other activity, in which case the
     * post-action refreshes are skipped.
     */
    private MyOrderActivity activity;
    /**
     * Refresh resets page so the next response replaces the list; load-more keeps page so it
     * appends. For example, after a refresh returns items page is 1, and load-more asks for page
     * 2.
     */
    private class RefreshListener extends RefreshListenerAdapter {
        @Override
        public void onRefresh(RefreshLayout refresh) {
            super.onRefresh(refresh);
            page = 0;
            loadOrders();
        }

        @Override
        public void onLoadMore(RefreshLayout refresh) {
            super.onLoadMore(refresh);
            loadOrders();
        }

        @Override
        public void onFinishRefresh() {
            super.onFinishRefresh();
        }

        @Override
        public void onFinishLoadMore() {
            super.onFinishLoadMore();
        }

        @Override
        public void onRefreshCanceled() {
            super.onRefreshCanceled();
        }

        @Override
        public void onLoadMoreCanceled() {
            super.onLoadMoreCanceled();
        }
    }

    /**
     * Type and status travel in the arguments bundle, which initView reads; creating the fragment
     * any other way leaves getArguments() null and initView fails.
     */
    public static OrderStateFragment newInstance(String type, String status) {
        OrderStateFragment myFragment = new OrderStateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("status", status);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain the recycler, ll_empty and refresher ids, because the binding
        // requires all three.
        return R.layout.fragment_balance_state;
    }

    /**
     * Guarded because mRefresher is only set once the views are bound, so calls made earlier are
     * ignored.
     */
    public void startRefresh() {
        if (mRefresher != null)
            mRefresher.startRefresh();
    }

    @Override
    protected void initView() {
        type = getArguments().getString("type");
        status = getArguments().getString("status");
        dialogManager = new DialogManager(getActivity());
        // The dialog passes back the action string it was shown with. Only the confirm-receipt and
        // cancel-order strings trigger a request; any other action is ignored here.
        dialogManager.setConfirmListener(new DialogManager.OnConfirmListener() {
            @Override
            public void onConfirm(int position, String action) {
                if (action.equals("确认收货")) {
                    confirmReceipt(orders.get(position).getLong("id"));
                } else if (action.equals("取消订单")) {
                    cancelOrder(orders.get(position).getLong("id"));
                }
            }
        });
        dialogManager.setOrderListener(new DialogManager.OnOrderAuditListener() {
            @Override
            public void onAudit(int position, boolean isSuccess) {
                // isSuccess is the choice made in the audit dialog and is sent as status "1" or
                // "0".
                updateAuditStatus(orders.get(position).getLong("id"), isSuccess);
            }
        });
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        orders = new ArrayList<>();
        adapter = new OrderStateAdapter();
        adapter.setData(orders);
        adapter.setType(type);
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                startActivity(new Intent(getActivity(), OrderDetailActivity.class).putExtra("id", orders.get(position).getLong("id")));
            }

            @Override
            public void onItemLongClick(int position, Object o) {

            }
        });
        // Opening the shipping screen uses request code 0, which onActivityResult matches. The
        // audit action opens the audit dialog, and every other action goes to the confirm dialog.
        adapter.setOperateListener(new OrderStateAdapter.OperateListener() {
            @Override
            public void onOperate(int position, String action) {
                Long id = orders.get(position).getLong("id");
                if (action.equals("去发货")) {
                    startActivityForResult(new Intent(getActivity(), FahuoActivity.class).putExtra("id", id), 0);
                } else if (action.equals("确认审核")) {
                    dialogManager.showOrderAudit(position);
                } else {
                    dialogManager.showConfirmDialog(position, action);
                }
            }
        });
        mRefresher.setOnRefreshListener(new RefreshListener());
        mRefresher.setAutoLoadMore(false);
        mRecycler.setEmptyView(llEmpty);
        // orders was just created empty, so the empty layout is the refresh target until the first
        // load fills the list.
        mRefresher.setTargetView(orders.isEmpty() ? llEmpty : mRecycler);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    /**
     * Reloads from the first page every time the fragment becomes visible, after the null check
     * for unbound views.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        if (mRefresher != null)
            mRefresher.startRefresh();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps a typed reference only for MyOrderActivity hosts, since refreshOrders is specific
        // to that activity.
        if(activity instanceof MyOrderActivity) {
            this.activity = (MyOrderActivity) activity;
        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
    }

    @Override
    public void onEvent(Object result) {

    }

    @Override
    protected void initData() {

    }

    /**
     * Ends both refresh and load-more because callers do not track which one started the request.
     */
    @Override
    public void stopLoading() {
        if (mRefresher!=null) {
            mRefresher.finishRefresh();
            mRefresher.finishLoadMore();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the shipping screen; only a RESULT_OK return refreshes, and it goes
        // through the host activity.
        if (requestCode==0 && resultCode == Activity.RESULT_OK) {
            if(activity!=null) {
                activity.refreshOrders();
            }
        }
    }

    /**
     * Fetches page + 1 on the IO scheduler and handles the result on the main thread; the
     * disposable is registered so the base fragment can track it.
     */
    private void loadOrders() {
        App.getInstance().getApiManager().create(ApiService.class).getOrderList(page + 1, type, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<JSONObject>() {

                    @Override
                    public void onSubscribed(Disposable disposable) {
                       addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        // Spinners are stopped first so they end whichever response code follows.
                        stopLoading();
                        String code = response.getString("code");
                        // Only code "99" is handled as a list result; "1002" and any other code
                        // just show the message.
                        if (code.equals("99")) {
                            JSONObject data = response.getJSONObject("data");
                            JSONArray lists = data.getJSONArray("list");
                            // After a refresh, an empty first page leaves page at 0, so the next
                            // load-more asks for page 1 again and still takes this replacing
                            // branch.
                            if (page == 0) {
                                orders.clear();
                                if (lists != null && lists.size() > 0) {
                                    orders.addAll(lists.toJavaList(JSONObject.class));
                                    page++;
                                }
                                adapter.notifyDataSetChanged();
                                if(mRefresher!=null) {
                                    mRefresher.setTargetView(orders.isEmpty() ? llEmpty : mRecycler);
                                }
                            } else {
                                // An empty later page changes nothing, so page stays the same and
                                // the next load-more asks for the same page again.
                                if (lists != null && lists.size() > 0) {
                                    orders.addAll(lists.toJavaList(JSONObject.class));
                                    page++;
                                    adapter.notifyDataSetChanged();
                                }
                                if(mRefresher!=null) {
                                    // The list is known to be non-empty here, because page only
                                    // rises above 0 after items were added.
                                    mRefresher.setTargetView(mRecycler);
                                }
                            }
                        } else if (code.equals("1002")) {  // 登录失效
                            ToastUtils.show(response.get("msg") + "");
                            // Opens the login screen from the activity that ImageLoader's activity
                            // manager reports as current, passing the logout flag.
                            startActivity(new Intent(ImageLoader.getInstance().getActivityManager().currentActivity(), LoginActivity.class).putExtra("logout", true));
                        } else {
                            // Concatenating with an empty string turns a missing msg into the text
                            // "null" instead of throwing.
                            ToastUtils.show(response.get("msg") + "");
                        }
                    }

                    @Override
                    public boolean onFailure(Throwable e) {
                        stopLoading();
                        return false;
                    }
                });
    }

    /**
     * Sends the order id as mainId with a loading indicator shown from subscription. A failure
     * shows an error whose retry repeats the call with the same id.
     */
    private void confirmReceipt(final Long orderId) {
        RequestParams params = new RequestParams(new String[]{"mainId"}, new Object[]{orderId});
        App.getInstance().getApiManager().create(ApiService.class).confirmReceipt(params.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<JSONObject>() {
                    @Override
                    public void onSubscribed(Disposable disposable) {
                        showLoading("");
                        addDisposable(disposable);
                    }

                    @Override
                    public boolean onFailure(Throwable e) {
                        showError(e, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmReceipt(orderId);
                            }
                        });
                        return true;
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        // The indicator is hidden on every success, whatever code the server
                        // returns.
                        hideLoading();
                        String code = response.getString("code");
                        if (code.equals("99")) {
                            ToastUtils.show("确认收货成功");
                            if(activity!=null) {
                                activity.refreshOrders();
                            }
                        } else {
                            ToastUtils.show(response.getString("msg"));
                        }
                    }
                });
    }

    /**
     * Same request pattern as confirmReceipt, adding status "1" for an approved audit and "0"
     * otherwise. A retry reuses both original values.
     */
    private void updateAuditStatus(final Long orderId, final boolean isSuccess) {
        RequestParams params = new RequestParams(new String[]{"mainId", "status"}, new Object[]{orderId, isSuccess ? "1" : "0"});
        App.getInstance().getApiManager().create(ApiService.class).auditOrder(params.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<JSONObject>() {
                    @Override
                    public void onSubscribed(Disposable disposable) {
                        showLoading("");
                        addDisposable(disposable);
                    }

                    @Override
                    public boolean onFailure(Throwable e) {
                        showError(e, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                updateAuditStatus(orderId, isSuccess);
                            }
                        });
                        return true;
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        hideLoading();
                        String code = response.getString("code");
                        if (code.equals("99")) {
                            ToastUtils.show("审核成功");
                            if(activity!=null) {
                                activity.refreshOrders();
                            }
                        } else {
                            ToastUtils.show(response.getString("msg"));
                        }
                    }
                });
    }

    /**
     * Same pattern as confirmReceipt against the cancel endpoint; a successful cancel refreshes
     * through the host activity, not by removing the row here.
     */
    private void cancelOrder(final Long orderId) {
        RequestParams params = new RequestParams(new String[]{"mainId"}, new Object[]{orderId});
        App.getInstance().getApiManager().create(ApiService.class).cancelOrder(params.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<JSONObject>() {
                    @Override
                    public void onSubscribed(Disposable disposable) {
                        showLoading("");
                        addDisposable(disposable);
                    }

                    @Override
                    public boolean onFailure(Throwable e) {
                        showError(e, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelOrder(orderId);
                            }
                        });
                        return true;
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        hideLoading();
                        String code = response.getString("code");
                        if (code.equals("99")) {
                            ToastUtils.show("取消成功");
                            if(activity!=null) {
                                activity.refreshOrders();
                            }
                        } else {
                            ToastUtils.show(response.getString("msg"));
                        }
                    }
                });
    }
}
