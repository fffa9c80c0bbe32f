/*
 * Loads a paged list of video entries from getSucaiList with type "4" and lets the user play one
 * or share it to QQ or WeChat through the Umeng share library. Becoming visible starts a refresh,
 * and the refresh listener resets pageIndex and calls requestList. The response is handled on the
 * main thread: it replaces or extends dataList, which the adapter was given, and then notifies the
 * adapter. A share tap copies that row's link, title and image into the share fields and opens a
 * popup. The popup's buttons dismiss it and call shareToQq or shareToWeChat, which read those
 * fields.
 */
package com.md.youjin.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jchou.commonlibrary.BaseFragment;
import com.jchou.commonlibrary.ImageLoader;
import com.jchou.commonlibrary.adapter.BaseRecyclerAdapter;
import com.jchou.commonlibrary.exception.NoNetworkException;
import com.jchou.commonlibrary.utils.InstallUtils;
import com.jchou.commonlibrary.utils.LogUtils;
import com.jchou.commonlibrary.utils.ToastUtils;
import com.jchou.commonlibrary.widget.EmptyRecyclerView;
import com.jchou.commonlibrary.widget.refreshlayout.RefreshLayout;
import com.jchou.commonlibrary.widget.refreshlayout.RefreshListenerAdapter;
import com.luck.picture.lib.PictureVideoPlayActivity;
import com.md.youjin.ApiService;
import com.md.youjin.R;
import com.md.youjin.adapter.SucaiVideoAdapter;
import com.md.youjin.app.App;
import com.md.youjin.ui.activity.LoginActivity;
import com.md.youjin.ui.activity.WebActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SucaiVideoFragment extends BaseFragment {

    @BindView(R.id.rv)
    EmptyRecyclerView rv;
    @BindView(R.id.refresh)
    RefreshLayout refresh;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Rows as returned by the server; every update mutates this one list in place and calls
     * notifyDataSetChanged instead of passing a new list to the adapter.
     */
    private List<JSONObject> dataList;
    private SucaiVideoAdapter adapter;
    /**
     * Number of pages loaded so far; requestList asks for pageIndex + 1. A refresh resets it to 0,
     * and each non-empty page adds 1.
     */
    private int pageIndex;
    /**
     * Set from the last row whose share button was tapped and read by shareToQq and shareToWeChat,
     * so they must be filled before either share method runs.
     */
    private String shareUrl;
    private String shareTitle;
    private String shareImgUrl;

    @Override
    protected boolean useImmersionBar() {
        return false;
    }

    @Override
    protected boolean isLazyLoad() {
        // Returns false, and onLazyLoad is empty; loading is instead started from onVisible.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_sucai;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        dataList = new ArrayList<>();
        adapter = new SucaiVideoAdapter();
        adapter.setData(dataList);
        rv.setAdapter(adapter);
        adapter.setOnVideoShareListener(new SucaiVideoAdapter.OnVideoShareListener() {
            @Override
            public void onShareClick(int position) {
                // The row's targetUrl serves both as the shared video link here and as the
                // playback path in the item click below.
                shareUrl = dataList.get(position).getString("targetUrl");
                shareTitle = dataList.get(position).getString("title");
                shareImgUrl = dataList.get(position).getString("imgUrl");
                showSharePopup();
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                String url = dataList.get(position).getString("targetUrl");
                String name = dataList.get(position).getString("title");
                Bundle bundle = new Bundle();
                bundle.putString("video_path", url);
                bundle.putString("name", name);
                // Request code 0 is the value onActivityResult checks before opening the returned
                // "video_path" in WebActivity.
                startActivityForResult(new Intent(getActivity(), PictureVideoPlayActivity.class).putExtras(bundle),0);
            }

            @Override
            public void onItemLongClick(int position, Object data) {

            }
        });
        rv.setEmptyView(llEmpty);
        // dataList was just created empty, so this always picks llContent here; handleResponse
        // switches the target to rv once rows arrive.
        refresh.setTargetView(dataList.isEmpty() ? llContent : rv);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Resetting to 0 makes requestList ask for page 1 and makes handleResponse clear
                // the list instead of appending to it.
                pageIndex = 0;
                requestList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // pageIndex is left unchanged, so the request asks for the page after the last one
                // loaded, e.g. page 3 after two pages.
                requestList();
            }
        });
        // Inflated without a parent; it is used only as the anchor passed to showAtLocation in
        // showSharePopup.
        rootView = getLayoutInflater().inflate(R.layout.fragment_sucai, null, false);
        sharePopView = getLayoutInflater().inflate(R.layout.pop_share, null, false);
        sharePopupWindow = new PopupWindow(sharePopView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Restores the window alpha to 1.0 however the popup closes, whether by a button or by a
        // touch outside it.
        sharePopupWindow.setOnDismissListener(dismissListener);
        sharePopView.findViewById(R.id.ll_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before sharing fires dismissListener, so the window is undimmed
                // before the share screen opens.
                sharePopupWindow.dismiss();
                shareToQq();
            }
        });
        sharePopView.findViewById(R.id.ll_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopupWindow.dismiss();
                shareToWeChat();
            }
        });
        sharePopView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopupWindow.dismiss();
            }
        });
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Runs on every return to visibility, so the list is reloaded from page 1 each time rather
        // than kept.
        refresh.startRefresh();
    }

    /**
     * Ends both the refresh and the load-more indicators, whichever one is running; the null check
     * covers calls after the view binding is cleared.
     */
    @Override
    public void stopLoading() {
        if (refresh != null) {
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
    }

    private void requestList() {
        // Asks for page pageIndex + 1 of type "4" on the IO scheduler and delivers the result on
        // the main thread, so handleResponse can touch views and the adapter.
        App.getInstance().getApiManager().create(ApiService.class).getSucaiList(pageIndex + 1, "4")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to addDisposable in BaseFragment.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(JSONObject response) {
                        handleResponse(response);
                    }

                    public void handleResponse(JSONObject response) {
                        // Stops the indicators before the code is checked, so they end for every
                        // response code.
                        stopLoading();
                        String code = response.getString("code");
                        if (code.equals("99")) {
                            JSONArray jsonArray = response.getJSONObject("data").getJSONArray("list");
                            // A pageIndex of 0 means the page came from a refresh. If it is empty,
                            // the list is cleared, pageIndex stays 0 and the empty view shows. A
                            // following load-more then requests page 1 again and takes this
                            // branch.
                            if (pageIndex == 0) {
                                dataList.clear();
                                if (jsonArray != null && jsonArray.size() > 0) {
                                    dataList.addAll(jsonArray.toJavaList(JSONObject.class));
                                    pageIndex++;
                                }
                                adapter.notifyDataSetChanged();
                                if (refresh != null) {
                                    refresh.setTargetView(dataList.isEmpty() ? llContent : rv);
                                }
                            } else {
                                // An empty or missing list on load-more changes nothing: pageIndex
                                // is not incremented, so the next load-more requests the same page
                                // number again.
                                if (jsonArray != null && jsonArray.size() > 0) {
                                    dataList.addAll(jsonArray.toJavaList(JSONObject.class));
                                    pageIndex++;
                                    adapter.notifyDataSetChanged();
                                }
                                if (refresh != null) {
                                    refresh.setTargetView(rv);
                                }
                            }
                        } else if (code.equals("1002")) {
                            ToastUtils.show(response.getString("msg"));
                            // For code "1002" the server message is shown and LoginActivity is
                            // opened with the extra "logout" set to true.
                            startActivity(new Intent(ImageLoader.getContext(), LoginActivity.class).putExtra("logout", true));
                        } else {
                            ToastUtils.show(response.getString("msg"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures also end the indicators; a NoNetworkException gets its
                        // own toast, and any other error gets a generic one.
                        stopLoading();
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
    public void onEvent(Object event) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the share library first, whatever the request code, so it
        // can finish any QQ or WeChat share it started.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        // Only the player launched from an item click with code 0, when it returns RESULT_OK,
        // leads to WebActivity, using the "video_path" extra it sends back.
        if(requestCode == 0 && resultCode == Activity.RESULT_OK) {
            String videoFuFeiUrl = data.getStringExtra("video_path");
            WebActivity.startWeb(getActivity(),videoFuFeiUrl);
        }
    }

    /**
     * Only the start callback does anything, which is to log the platform name; success, failure
     * and cancel are ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtils.e("jc", "分享开始" + platform.getName());
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            //分享成功的回调
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            //分享失败的回调
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            //分享取消的回调
        }
    };

    /**
     * Builds a video share from the stored share fields, with shareImgUrl as the thumbnail and a
     * fixed description. It shares to QQ only if QQ is installed and otherwise shows a toast.
     */
    private void shareToQq() {
        UMVideo umVideo = new UMVideo(shareUrl);//网络视频链接
        umVideo.setTitle(shareTitle);//视频标题
        UMImage image = new UMImage(getActivity(), shareImgUrl);//网络图片
        umVideo.setThumb(image);  //缩略图
        umVideo.setDescription("期待敢想敢做的你");//视频描述
        if (InstallUtils.isQqInstalled(getActivity().getApplicationContext())) {
            new ShareAction(getActivity())
                    .setPlatform(SHARE_MEDIA.QQ)
                    .withMedia(umVideo)
                    .setCallback(shareListener)
                    .share();
        } else {
            ToastUtils.show("请先安装QQ");
        }
    }

    /**
     * Same as shareToQq, but it checks for WeChat and sends to SHARE_MEDIA.WEIXIN.
     */
    private void shareToWeChat() {
        UMVideo umVideo = new UMVideo(shareUrl);//网络视频链接
        umVideo.setTitle(shareTitle);//视频标题
        UMImage image = new UMImage(getActivity(), shareImgUrl);//网络图片
        umVideo.setThumb(image);  //缩略图
        umVideo.setDescription("期待敢想敢做的你");//视频描述
        if (InstallUtils.isWeChatInstalled(getActivity().getApplicationContext())) {
            new ShareAction(getActivity())
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(umVideo)
                    .setCallback(shareListener)
                    .share();
        } else {
            ToastUtils.show("请先安装微信");
        }
    }

    /**
     * The popup and its view are created once in initView and reused for every share tap.
     */
    private PopupWindow sharePopupWindow;
    private View rootView;
    private View sharePopView;
    PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setWindowAlpha(1.0f);
        }
    };

    private void showSharePopup() {
        sharePopupWindow.setFocusable(true);
        // The popup is shown at the bottom and the window is dimmed to half opacity;
        // dismissListener undoes the dimming.
        sharePopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.5f);
    }

    private void setWindowAlpha(float alpha) {
        // Changes the alpha of the whole activity window through its layout attributes, so it
        // needs the fragment to be attached to an activity.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share library's hold on the activity when the fragment is destroyed.
        UMShareAPI.get(getActivity()).release();
    }
}
