/*
 * Shows a paged list of moment posts under a header of filter tags, with full-screen image viewing
 * and a QQ/WeChat share popup. initView builds the adapter over the items list, adds the tag
 * header and wires the refresh layout. A tag click stores the filter and starts a refresh.
 * Pull-to-refresh resets pageIndex to 0, and fetchList asks for page pageIndex + 1. The response
 * handler replaces items on the first page and appends on later pages, and it bumps pageIndex only
 * when a page brought rows. The share popup dims the activity window while it is shown, and the
 * dismiss listener restores it.
 */
package com.md.youjin.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jchou.commonlibrary.BaseFragment;
import com.jchou.commonlibrary.ImageLoader;
import com.jchou.commonlibrary.exception.NoNetworkException;
import com.jchou.commonlibrary.util.ShareUtils;
import com.jchou.commonlibrary.utils.InstallUtils;
import com.jchou.commonlibrary.utils.ToastUtils;
import com.jchou.commonlibrary.widget.EmptyRecyclerView;
import com.jchou.commonlibrary.widget.refreshlayout.RefreshLayout;
import com.jchou.commonlibrary.widget.refreshlayout.RefreshListenerAdapter;
import com.jchou.imagereview.ui.ImagePagerActivity;
import com.md.youjin.ApiService;
import com.md.youjin.R;
import com.md.youjin.adapter.SucaiMomentAdapter;
import com.md.youjin.adapter.TagSucaiAdapter;
import com.md.youjin.app.App;
import com.md.youjin.ui.activity.LoginActivity;
import com.umeng.socialize.UMShareAPI;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SucaiMomentFragment extends BaseFragment {
    @BindView(R.id.rv)
    EmptyRecyclerView rv;
    @BindView(R.id.refresh)
    RefreshLayout refresh;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Inflated with no parent and used only as the view passed to showAtLocation for the share
     * popup.
     */
    private View anchorView;
    private View shareView;
    private PopupWindow sharePopup;
    private SucaiMomentAdapter adapter;
    /**
     * Rows loaded so far. fetchList clears or appends to this list and then calls
     * notifyDataSetChanged, and the click handlers read rows from it by position.
     */
    private List<JSONObject> items;
    private TagFlowLayout tagLayout;
    /**
     * Count of pages loaded. 0 makes the next response replace the list, and fetchList requests
     * pageIndex + 1, so after one loaded page the next load-more asks for page 2.
     */
    private int pageIndex;
    private List<String> tagNames;

    /**
     * Both filters are null for "all". Otherwise the id is the tag's position in tagNames and the
     * name is its label, and both are sent with every list request.
     */
    private Integer selectedTagId;
    private String selectedTagName;
    private TagSucaiAdapter tagAdapter;

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_sucai;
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
    protected void initView() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        items = new ArrayList<>();
        adapter = new SucaiMomentAdapter();
        adapter.setData(items);

        View headerView = getLayoutInflater().inflate(R.layout.header_sucai, null, false);
        tagLayout = headerView.findViewById(R.id.tag);
        tagNames = new ArrayList<>();
        tagNames.addAll(Arrays.asList("全部", "R1电动牙刷", "儿童保温杯", "皇冠保温杯", "工厂背书", "品牌故事",
                "电动牙刷礼盒", "活动", "发布会", "代理制度"));
        tagAdapter = new TagSucaiAdapter(tagNames);
        // Preselects position 0, which matches the initial null filters.
        tagAdapter.setSelectedList(0);
        tagLayout.setAdapter(tagAdapter);
        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Position 0 clears both filters, so the request sends a null tag id and name.
                if (position == 0) {
                    selectedTagId = null;
                    selectedTagName = null;
                } else {
                    // The id sent is the tag's list index. For example, tapping position 3 sends
                    // id 3 with tagNames.get(3).
                    selectedTagId = position;
                    selectedTagName = tagNames.get(position);
                }
                // startRefresh leads to onRefresh, which resets pageIndex, so a new filter always
                // loads from page one.
                refresh.startRefresh();
                return true;
            }
        });


        adapter.addHeaderView(headerView);
        rv.setAdapter(adapter);
        adapter.setListener(new SucaiMomentAdapter.ItemActionListener() {

            @Override
            public void onShareClick(int position) {
                showSharePopup();
            }

            @Override
            public void onExpandClick(int position) {
                // The expanded state is kept as an "isExpand" flag inside the row's own JSON, and
                // then every row is rebound.
                items.get(position).put("isExpand", true);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onImageClick(int position, int imgPos) {
                // Builds the viewer's URL list from the row's "imgs" array. A missing or empty
                // array opens the viewer with an empty list at imgPos.
                ArrayList<String> data = new ArrayList<>();
                JSONArray images = items.get(position).getJSONArray("imgs");
                if (images != null && images.size() > 0) {
                    data.addAll(images.toJavaList(String.class));
                }
                ImagePagerActivity.start(getActivity(), data, imgPos, null);
            }
        });

        // items was just created and is empty here, so the target starts as llContent. The
        // response handler chooses it again after each load.
        refresh.setTargetView(items.size() == 0 ? llContent : rv);
        rv.setEmptyView(llEmpty);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Resetting to 0 makes the response handler replace the list instead of appending
                // to it.
                pageIndex = 0;
                fetchList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // pageIndex is left as it is, so this requests the page after the last one that
                // brought rows.
                fetchList();
            }
        });
        anchorView = getLayoutInflater().inflate(R.layout.fragment_sucai, null, false);
        shareView = getLayoutInflater().inflate(R.layout.pop_share, null, false);
        sharePopup = new PopupWindow(shareView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every dismiss path goes through this listener, so the window alpha is restored whether a
        // share button, cancel or the back key closes the popup.
        sharePopup.setOnDismissListener(dismissListener);
        shareView.findViewById(R.id.ll_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first restores the window alpha before the share flow starts.
                sharePopup.dismiss();
                shareToQq();
            }
        });
        shareView.findViewById(R.id.ll_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharePopup.dismiss();
                shareToWechat();
            }
        });
        shareView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharePopup.dismiss();
            }
        });
    }


    @Override
    protected void initListener() {
    }

    /**
     * Runs one list request on the io scheduler and handles the result on the main thread. The
     * subscription is registered with addDisposable, and every outcome calls stopLoading.
     */
    private void fetchList() {
        ApiService apiService = App.getInstance().getApiManager().create(ApiService.class);
        apiService.getMomentList(pageIndex + 1, "1", selectedTagId, selectedTagName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(JSONObject response) {
                        handleResponse(response);
                    }

                    public void handleResponse(JSONObject json) {
                        // Ends both the refresh and load-more indicators before looking at the
                        // code, so whichever gesture started the request is finished.
                        stopLoading();
                        String code = json.getString("code");
                        // On "99" the rows are read from data.list. "1002" shows the message and
                        // opens LoginActivity with logout=true. Any other code only shows the
                        // message.
                        if (code.equals("99")) {
                            JSONArray dataArray = json.getJSONObject("data").getJSONArray("list");

                            // An empty first page clears the list and leaves pageIndex at 0, so
                            // the next load-more asks for page 1 again.
                            if (pageIndex == 0) {
                                items.clear();
                                if (dataArray != null && dataArray.size() > 0) {
                                    items.addAll(dataArray.toJavaList(JSONObject.class));
                                    pageIndex++;
                                }
                                adapter.notifyDataSetChanged();

                                // refresh is nulled by the view binding's unbind, so a response
                                // that arrives afterwards skips it.
                                if (refresh != null)
                                    refresh.setTargetView(items.isEmpty() ? llContent : rv);

                            } else {
                                // An empty later page adds nothing and keeps pageIndex, so the
                                // next load-more asks for the same page again.
                                if (dataArray != null && dataArray.size() > 0) {
                                    items.addAll(dataArray.toJavaList(JSONObject.class));
                                    pageIndex++;
                                    adapter.notifyDataSetChanged();
                                }
                                if (refresh != null)
                                    refresh.setTargetView(rv);
                            }
                        } else if (code.equals("1002")) {
                            ToastUtils.show(json.getString("msg"));
                            // The context comes from ImageLoader.getContext(), not from the
                            // fragment.
                            Intent intent = new Intent(ImageLoader.getContext(), LoginActivity.class)
                                    .putExtra("logout", true);
                            startActivity(intent);
                        } else {
                            ToastUtils.show(json.getString("msg"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops the indicators on failure too, or the refresh spinner would keep
                        // running.
                        stopLoading();
                        // NoNetworkException gets the no-network toast, and every other error gets
                        // the generic one.
                        if (e instanceof NoNetworkException) {
                            ToastUtils.show("暂无网络，请检查网络连接...");
                        } else {
                            ToastUtils.show("请求异常");
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        refresh.startRefresh();
    }

    @Override
    public void stopLoading() {
        if (refresh != null) {
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
    }

    private void shareToWechat() {
        // Shares only when WeChat is installed and the activity is not finishing. A missing app
        // only shows a toast.
        if (InstallUtils.isWeChatInstalled(getActivity())) {
            if (!getActivity().isFinishing()) {
                ShareUtils.shareWechat(getActivity());
            }
        } else {
            ToastUtils.show("请先安装微信");
        }
    }

    private void shareToQq() {
        // Same checks as the WeChat path, applied to QQ.
        if (InstallUtils.isQqInstalled(getActivity())) {
            if (!getActivity().isFinishing()) {
                ShareUtils.shareQq(getActivity());
            }
        } else {
            ToastUtils.show("请先安装QQ");
        }
    }

    /**
     * Restores full window opacity after the share popup closes.
     */
    PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
        }
    };

    private void showSharePopup() {
        // Focusable lets the popup take key focus, so the back key dismisses it and triggers
        // dismissListener.
        sharePopup.setFocusable(true);
        sharePopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0); //设置layout在Popup中显示的位置
        // Dims the whole activity window to half opacity while the popup is up. dismissListener
        // sets it back to 1.
        setWindowAlpha(0.5f);
    }

    private void setWindowAlpha(float alpha) {
        // Changes the alpha of the activity's window, not of this fragment's views.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = alpha; //0.0-1.0
        getActivity().getWindow().setAttributes(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share SDK instance tied to the activity when the fragment is destroyed.
        UMShareAPI.get(getActivity()).release();
    }

    @Override
    public void onEvent(Object event) {

    }
}
