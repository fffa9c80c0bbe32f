package com.md.youjin.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jchou.commonlibrary.BaseActivity;
import com.jchou.commonlibrary.utils.ToastUtils;
import com.jchou.commonlibrary.utils.prefs.SpUtils;
import com.jchou.commonlibrary.utils.InstallUtils;
import com.jchou.commonlibrary.utils.LogUtils;
import com.jchou.commonlibrary.utils.FileUtils;
import com.jchou.commonlibrary.utils.KeyboardUtils;
import com.jchou.commonlibrary.utils.DensityUtils;
import com.md.youjin.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;

public class WebActivity extends BaseActivity {


    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web_content)
    WebView webContent;

    /**
     * Set from the data extra in initData, and reused by shareToQq and shareToWeChat as the link
     * they send.
     */
    private String url;
    /**
     * A separate inflation of the page layout, used only as the anchor view passed to
     * showAtLocation.
     */
    private View contentView;
    private PopupWindow sharePopup;
    private View sharePopupView;
    /**
     * Mirrors the isShare extra and only controls whether the share icon is visible.
     */
    private boolean shareRequested;


    /**
     * Only the data extra is added, so initData reads isShare as false and hides the share icon.
     */
    public static void startWeb(Activity context, String url) {
        context.startActivity(new Intent(context, WebActivity.class).putExtra("data", url));
    }

    public static void startWebWithShare(Activity context, String url, boolean isShare) {
        context.startActivity(new Intent(context, WebActivity.class)
                .putExtra("data", url).putExtra("isShare", isShare));
    }

    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected void initView() {
        // Settings and clients are installed here, and they must be in place before the loadUrl in
        // initData for the first load to use them.
        initWebSettings();

        contentView = getLayoutInflater().inflate(R.layout.activity_web, null, false);

        sharePopupView = getLayoutInflater().inflate(R.layout.pop_share, null, false);
        // The popup is full width and as tall as its content. Its dismiss listener restores the
        // window alpha however the popup is closed.
        sharePopup = new PopupWindow(sharePopupView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sharePopup.setOnDismissListener(dismissListener);

        sharePopupView.findViewById(R.id.ll_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first fires dismissListener, so the window is no longer dimmed when
                // the share screen opens.
                sharePopup.dismiss();
                shareToQq();
            }
        });
        sharePopupView.findViewById(R.id.ll_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopup.dismiss();
                shareToWeChat();
            }
        });
        sharePopupView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopup.dismiss();
            }
        });
    }

    @Override
    protected void initData() {
        // A missing isShare extra defaults to false, which hides the share icon.
        shareRequested = getIntent().getBooleanExtra("isShare", false);
        ivShare.setVisibility(shareRequested ? View.VISIBLE : View.GONE);
        url = getIntent().getStringExtra("data");
        LogUtils.debug("initData:url "+url);
        webContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webContent.loadUrl(url);
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSettings() {
        WebSettings webSettings = webContent.getSettings();
        // File access is turned off three ways: direct file URLs, and script in file pages
        // reaching other file content or any origin.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // Lets page script open windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // LOAD_NO_CACHE makes every load and reload fetch from the network instead of reusing
        // cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        // Location requests from pages then reach onGeolocationPermissionsShowPrompt, where the
        // user decides.
        webSettings.setGeolocationEnabled(true);
        //https页面不加载http内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        pbProgress = (ProgressBar) findView(R.id.pb_progress);
        // An initial scale of 100 means 100 percent, so the page starts at its natural size.
        webContent.setInitialScale(100);
        // The chrome client reaches the activity only through a weak reference.
        webContent.setWebChromeClient(new WebChromeClientImpl(this));
        webContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // 支持5.0以下版本
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                } else {
                    showError("加载失败，点击重新加载", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            webContent.reload();
                        }
                    });
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures show the retry view. A failed image or script inside an
                // otherwise loaded page leaves the page visible.
                if (request.isForMainFrame()) {
                    showError("加载失败，点击重新加载", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            webContent.reload();
                        }
                    });
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.e("jc", url);
                try {
                    // The link is parsed into an Intent. Adding the BROWSABLE category and
                    // clearing the component and selector limit it to activities that accept links
                    // from a browser, rather than a fixed target.
                    if (url.startsWith("intent://")) { // 处理intent协议
                        try {
                            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                                intent.setSelector(null);
                            }
                            if (getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                                startActivityIfNeeded(intent, -1);
                            }
                            return true;
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                    // Any address not starting with http is treated as a custom scheme; https also
                    // starts with http and so is excluded. For example, mailto:x goes to whichever
                    // app handles ACTION_VIEW for it, and the link is consumed whether or not an
                    // app opens.
                    if (!url.startsWith("http")) {
                        LogUtils.e("yxx", "处理自定义scheme-->" + url);
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        } catch (Exception e) {
                            // 防止没有安装的情况
                            e.printStackTrace();
                            LogUtils.e("您所打开的第三方App未安装");
                        }
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // http and https addresses reach the default, which returns false so the WebView
                // loads them itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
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
    public void onMessage(Object object) {
    }

    @Override
    public void onNetworkError() {
    }

    @OnClick({R.id.tv_back, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // Back goes through onBackPressed, so it walks the page history before closing the
                // activity.
                onBackPressed();
                break;
            case R.id.iv_share:
                showSharePopup();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void onBackPressed() {
        // Each back press steps back one page in the WebView history, and the activity is only
        // left once there is no earlier page.
        if (webContent != null && webContent.canGoBack()) {
            webContent.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The weak reference lets the activity be collected even if the WebView outlives it. Each
     * dialog method casts it back to WebActivity, so this client expects to be built with one.
     */
    private class WebChromeClientImpl extends WebChromeClient {
        private WeakReference<Context> contextRef;

        public WebChromeClientImpl(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder b = new AlertDialog.Builder(contextRef.get());
            b.setMessage(message);
            b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            });
            b.setCancelable(false);
            b.create();
            if (!((WebActivity) contextRef.get()).isFinishing()) {
                b.show();
            }
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder b = new AlertDialog.Builder(contextRef.get());
            b.setMessage(message);
            b.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.cancel();
                }
            });
            b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            });
            b.setCancelable(false);
            b.create();
            if (!((WebActivity) contextRef.get()).isFinishing()) {
                b.show();
            }
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, final String url, final String message, String defaultValue, final JsPromptResult result) {
            // The input starts with the page's default value and has 20 dp of padding on each
            // side. OK hides the keyboard and returns the typed text, while cancel leaves the
            // page's prompt call with no value.
            final WebActivity context = (WebActivity) contextRef.get();
            AlertDialog.Builder editTxtDialogBuilder = new AlertDialog.Builder(contextRef.get());
            editTxtDialogBuilder.setTitle(message);
            final EditText input = new EditText(contextRef.get());
            input.setPadding(DensityUtils.dp2px(contextRef.get(), 20.0f), 0, DensityUtils.dp2px(contextRef.get(), 20.0f), 0);
            editTxtDialogBuilder.setView(input);
            input.setText(defaultValue);
            editTxtDialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    KeyboardUtils.hideKeyboard(context);
                    result.confirm(input.getText().toString());
                }
            }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.cancel();
                }
            });
            editTxtDialogBuilder.setCancelable(false);
            editTxtDialogBuilder.create();
            if (!context.isFinishing()) {
                editTxtDialogBuilder.show();
            }
            return true;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // The page gets the location only when the user allows it, and only this once.
            AlertDialog.Builder b = new AlertDialog.Builder(contextRef.get());
            b.setMessage(origin + " 请求获取您的位置");
            b.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.invoke(origin, false, false);
                }
            });
            b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.invoke(origin, true, false);
                }
            });
            // Not cancellable, so the callback is answered only through one of the two buttons.
            b.setCancelable(false);
            if (!((WebActivity) contextRef.get()).isFinishing()) {
                b.show();
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            LogUtils.e("jc", "" + newProgress);
            // At 100 the bar is hidden. Any other value, such as 45, shows the bar and sets its
            // progress to 45.
            if (newProgress == 100) {
                if (pbProgress != null) {
                    pbProgress.setVisibility(View.GONE);
                }
            } else if (pbProgress != null) {
                pbProgress.setVisibility(View.VISIBLE);
                pbProgress.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Titles that are empty or begin with http are skipped, so a bare address never
            // replaces the title text. The label is looked up by id here rather than read from
            // tvTitle.
            if (!isFinishing() && !TextUtils.isEmpty(title) && !title.startsWith("http")) {
                ((TextView) findView(R.id.tv_title)).setText(title);
            }
        }
    }

    /**
     * Restores full window opacity whenever the share popup closes, whether through a share
     * option, cancel or another dismissal.
     */
    PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
        }
    };

    private void showSharePopup() {
        // The popup is made focusable before it is shown, so it takes key input such as back. The
        // window stays dimmed to half opacity while the popup is open.
        sharePopup.setFocusable(true);
        sharePopup.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.5f);
    }

    /**
     * The alpha applies to the whole activity window: 0.5 while the popup shows, and 1 to restore
     * it.
     */
    private void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Only the start of a share is logged. Results, errors and cancellations are received but not
     * acted on.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtils.e("jc", "分享开始"+platform.getName());
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("jc", "onActivityResult");
        // Results returning to this activity are passed to the share library, so it can finish the
        // share it started and report to shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Loading stops and the WebView is removed from its parent before destroy, because a
        // WebView should be detached from the view tree before it is destroyed. After destroy it
        // must not be used.
        webContent.stopLoading();
        ((ViewGroup) webContent.getParent()).removeView(webContent);
        webContent.destroy();
        super.onDestroy();
        // The share library's resources for this activity are released after the base class
        // teardown.
        UMShareAPI.get(this).release();
    }

    private void shareToQq() {
        // The shared card links to the page address. Its title includes the stored user nickname,
        // which is empty if none is saved, and its thumbnail comes from the launcher drawable.
        UMWeb web = new UMWeb(url);
        web.setTitle("我是" + SpUtils.getString("user_nickname", "") + "邀请您加入优仅");//标题
        web.setThumb(new UMImage(this, FileUtils.fromResource(R.drawable.launcher2)));  //缩略图
        web.setDescription("在喵庄领券再购物，比平常在淘宝购物更省高达50%！");//描述
        // Sharing starts only when QQ is installed. Otherwise a toast asks the user to install it
        // and nothing is sent.
        if (InstallUtils.isQqInstalled(getApplicationContext())) {
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.QQ)//传入平台
                    .withMedia(web)
                    .setCallback(shareListener)//回调监听器
                    .share();
        } else {
            ToastUtils.show("请先安装QQ");
        }
    }

    private void shareToWeChat() {
        // Builds the same card as shareToQq; only the platform and the installed-app check differ.
        UMWeb web = new UMWeb(url);
        web.setTitle("我是" + SpUtils.getString("user_nickname", "") + "邀请您加入优仅");//标题
        web.setThumb(new UMImage(this, FileUtils.fromResource(R.drawable.launcher2)));  //缩略图
        web.setDescription("在喵庄领券再购物，比平常在淘宝购物更省高达50%！");//描述
        if (InstallUtils.isWeChatInstalled(getApplicationContext())) {
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                    .withMedia(web)
                    .setCallback(shareListener)//回调监听器
                    .share();
        } else {
            ToastUtils.show("请先安装微信");
        }
    }
}
