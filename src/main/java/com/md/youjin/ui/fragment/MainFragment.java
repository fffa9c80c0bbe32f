/*
 * Shows a home screen made of an image banner and a paged vertical list, both filled from the
 * remote API and opened in WebActivity when tapped. Pull-to-refresh reloads the banner and
 * restarts the list at the first page, and pulling past the end fetches the next page. The first
 * refresh starts when the fragment is lazily loaded. Both requests run on an IO thread, deliver on
 * the main thread, pass their subscriptions to addDisposable and turn errors into a retryable
 * error view. The pageIndex field ties refresh, load-more and response handling together.
 */
package com.md.youjin.ui.fragment;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.jchou.commonlibrary.BaseFragment;
import com.jchou.commonlibrary.ImageLoader;
import com.jchou.commonlibrary.adapter.BaseRecyclerAdapter;
import com.jchou.commonlibrary.utils.ToastUtils;
import com.jchou.commonlibrary.utils.image.config.RequestOptions;
import com.jchou.commonlibrary.widget.refreshlayout.Footer.LoadingView;
import com.jchou.commonlibrary.widget.refreshlayout.RefreshListenerAdapter;
import com.jchou.commonlibrary.widget.refreshlayout.RefreshLayout;
import com.md.youjin.ApiService;
import com.md.youjin.R;
import com.md.youjin.adapter.HomeListAdapter;
import com.md.youjin.app.App;
import com.md.youjin.ui.activity.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment {
    @BindView(R.id.banner)
    ConvenientBanner<JSONObject> banner;
    @BindView(R.id.recycler_classify)
    RecyclerView recycler;
    private HomeListAdapter homeAdapter;
    /**
     * Backs the banner pages and the banner click handler. It is rebuilt on each successful banner
     * response, and its size decides whether auto-turning starts.
     */
    List<JSONObject> bannerItems = new ArrayList<>();
    private List<JSONObject> homeItems;
    @BindView(R.id.scroller)
    NestedScrollView scroller;
    @BindView(R.id.refresher)
    RefreshLayout refresher;
    @BindView(R.id.footer)
    LoadingView loadingView;
    /**
     * Number of list pages loaded so far. Requests ask for pageIndex + 1, refresh resets it to 0,
     * and it only advances when a response brings at least one item.
     */
    private int pageIndex;
    @Override
    protected boolean useImmersionBar() {
        return false;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initView() {
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        homeItems = new ArrayList<>();
        homeAdapter = new HomeListAdapter();
        // homeItems is handed over once here. After that it is only cleared and appended to, never
        // reassigned, and notifyDataSetChanged is called after each change.
        homeAdapter.setData(homeItems);
        recycler.setAdapter(homeAdapter);//设置
        homeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {
                // position indexes homeItems directly, so this relies on the adapter showing items
                // in the same order as this list. The entry's targetUrl opens with the share
                // option enabled.
                String targetUrl = homeItems.get(position).getString("targetUrl");
                WebActivity.startWebWithShare(getActivity(), targetUrl,true);
            }

            @Override
            public void onItemLongClick(int position, Object obj) {

            }
        });
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Banner taps open the entry's targetUrl through startWeb, without the share flag
                // that list items use.
                String targetUrl= bannerItems.get(position).getString("targetUrl");
                WebActivity.startWeb(getActivity(),targetUrl);
            }
        });
        refresher.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                super.onRefresh(layout);
                loadBanners();
                // pageIndex is reset before loadHomeList so the request asks for page 1 and the
                // response handler replaces the list instead of appending to it.
                pageIndex=0;
                loadHomeList();
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                super.onLoadMore(layout);
                // Load-more leaves pageIndex unchanged, so the request asks for the page after the
                // last one that returned items.
                loadHomeList();
            }
        });
    }

    @Override
    public void onEvent(Object args) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Starting the refresh from code runs the same onRefresh path as a pull, so the first
        // visible load fetches the banners and page 1.
        refresher.startRefresh();
    }

    @Override
    public void stopLoading() {
        // Ends both the refresh and the load-more indicators, whichever is active. Only the list
        // request calls this, so the banner request never ends the refresh by itself.
        if (refresher != null) {
            refresher.finishRefresh();
            refresher.finishLoadMore();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Auto-turning resumes only when there are two or more pages, so a single banner stays
        // still. The 5000 ms interval matches the value used after loading.
        if (bannerItems.size() > 1) {
            banner.startTurning(5000);
        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // Stops the banner timer while the fragment is hidden so it does not keep paging
        // off-screen.
        banner.stopTurning();
    }

    /**
     * Page holder for the banner. Each holder owns one ImageView, created in createView and filled
     * in UpdateUI, so UpdateUI relies on createView having run first.
     */
    private class BannerHolder implements Holder<JSONObject> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, JSONObject data) {
            // Loads the entry's imgUrl center-cropped, showing the place color until the image
            // arrives.
            ImageLoader.getInstance().getLoader().loadImage(ImageLoader.getContext(), imageView, data.getString("imgUrl"),
                    RequestOptions.builder().centerCrop()
                            .placeholder(R.color.place).build());
        }
    }

    @OnClick({R.id.ll_xueyuan, R.id.ll_pinpai, R.id.ll_hezuo})
    public void onViewClicked(View view) {
        // Each of the three shortcut entries opens a fixed web page in WebActivity. Any other id
        // passes through the switch without action.
        switch (view.getId()) {
            case R.id.ll_xueyuan:
                WebActivity.startWeb(getActivity(),"http://h5.example/index.html#/yjxy");
                break;
            case R.id.ll_pinpai:
                WebActivity.startWeb(getActivity(),"http://h5.example/index.html#/ppgs");
                break;
            case R.id.ll_hezuo:
                WebActivity.startWeb(getActivity(),"http://h5.example/index.html#/zlhz");
                break;
        }
    }

    /**
     * Fetches banner entries and rebuilds the banner pages on success. Unlike the list request, it
     * never calls stopLoading.
     */
    private void loadBanners() {
        ApiService apiService = App.getInstance().getApiManager().create(ApiService.class);
        apiService.getBanners()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(JSONObject response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed banner request shows the error view, and clicking it reruns
                        // only loadBanners.
                        showError(e, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadBanners();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }

                    private void handleResponse(JSONObject response) {
                        String code = response.getString("code");
                        // "99" is the success code
                        if (code.equals("99")) {
                            // Old entries are cleared before the empty check, so a success with a
                            // missing or empty lbBanners array leaves the banner with no pages.
                            bannerItems.clear();
                            JSONArray list = response.getJSONObject("data").getJSONArray("lbBanners");
                            if (null != list && list.size() > 0) {
                                List<JSONObject> items = list.toJavaList(JSONObject.class);
                                bannerItems.addAll(items);
                            }
                            // Pages are reset on every successful response, using a new holder
                            // creator that makes one BannerHolder per page.
                            banner.setPages(new CBViewHolderCreator<BannerHolder>() {
                                        @Override
                                        public BannerHolder createHolder() {
                                            return new BannerHolder();
                                        }
                                    },
                                    bannerItems);
                            // The indicator uses banner_off for unselected pages and banner_on for
                            // the selected one, and page changes animate over 1000 ms.
                            banner.setPageIndicator(new int[]{R.drawable.banner_off, R.drawable.banner_on});
                            banner.setScrollDuration(1000);
                            if (bannerItems.size() > 1) {
                                banner.startTurning(5000);
                            }
                        } else {
                            ToastUtils.show(response.getString("msg"));
                        }
                    }
                });
    }

    private void loadHomeList() {
        ApiService apiService = App.getInstance().getApiManager().create(ApiService.class);
        // Requests page pageIndex + 1. After a refresh (pageIndex 0) it asks for 1; after two
        // filled pages it asks for 3.
        apiService.getHomeList(pageIndex + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(JSONObject response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors end both indicators before showing a retry view. Retry calls
                        // loadHomeList with the current pageIndex, so it requests the same page
                        // again.
                        stopLoading();
                        showError(e, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadHomeList();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }

                    private void handleResponse(JSONObject response) {
                        // Indicators stop for every response, including non-success codes.
                        stopLoading();
                        String code = response.getString("code");
                        if (code.equals("99")) {
                            JSONArray list = response.getJSONObject("data").getJSONArray("list");
                            // pageIndex 0 means this is a refresh, so the list is replaced.
                            // Example: if 10 items come back, homeItems holds those 10 and
                            // pageIndex becomes 1, so the next load-more asks for page 2.
                            if (pageIndex == 0) {
                                homeItems.clear();
                                if (null != list && list.size() > 0) {
                                    List<JSONObject> items = list.toJavaList(JSONObject.class);
                                    homeItems.addAll(items);
                                    pageIndex++;
                                }
                                // The adapter is notified even when the new page is empty. A
                                // refresh that returns nothing therefore clears the visible list,
                                // and pageIndex stays 0.
                                homeAdapter.notifyDataSetChanged();
                            } else {
                                // On load-more, an empty or missing list changes nothing:
                                // pageIndex does not advance and the adapter is not notified, so
                                // the next pull asks for the same page again.
                                if (null != list && list.size() > 0) {
                                    List<JSONObject> items = list.toJavaList(JSONObject.class);
                                    homeItems.addAll(items);
                                    pageIndex++;
                                    homeAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // Non-success codes show the server msg and leave homeItems and
                            // pageIndex unchanged.
                            ToastUtils.show(response.getString("msg"));
                        }
                    }
                });
    }
}
