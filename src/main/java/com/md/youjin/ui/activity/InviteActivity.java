/*
 * Shares a personal invite link through a bottom popup. initView builds the link from stored
 * profile values, inflates the share popup and wires its QQ, WeChat and cancel buttons, each of
 * which dismisses the popup before acting. Showing the popup dims the window to half opacity, and
 * the dismiss listener restores full opacity however the popup closes. Each share first checks
 * that the target app is installed, then hands a web card to the share SDK, whose results arrive
 * through onActivityResult and shareListener.
 */
package com.md.youjin.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jchou.commonlibrary.BaseActivity;
import com.jchou.commonlibrary.utils.FileUtils;
import com.jchou.commonlibrary.utils.InstallUtils;
import com.jchou.commonlibrary.utils.LogUtils;
import com.jchou.commonlibrary.utils.ToastUtils;
import com.jchou.commonlibrary.utils.prefs.SpUtils;
import com.md.youjin.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class InviteActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Created in initView, so showSharePopup must not run before initView.
     */
    private PopupWindow sharePopup;
    /**
     * A separately inflated copy of the layout, used only as the view passed to showAtLocation.
     */
    private View inviteView;
    private View shareView;
    /**
     * Built once in initView and reused by both share methods.
     */
    private String inviteUrl;

    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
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
    protected void initView() {
        tvTitle.setText("邀请伙伴");
        // The avatar, invite code and nickname are read once, when the view is set up. Later
        // changes appear only after the activity is recreated. Missing values become empty
        // strings, or 0 for the invite code. The avatar URL and nickname are URL-encoded.
        inviteUrl = "http://share.example/index.html#/invite?avatar=" +
                Uri.encode(SpUtils.get("user_head_img", "")) +
                "&inviteCode=" +
                SpUtils.get("invite_code", 0L) +
                "&name=" +
                Uri.encode(SpUtils.get("user_nickname", ""));
        inviteView = getLayoutInflater().inflate(R.layout.activity_invite, null, false);
        shareView = getLayoutInflater().inflate(R.layout.pop_share, null, false);
        sharePopup = new PopupWindow(shareView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // dismissListener is a field initializer, so it already exists here. Every dismiss,
        // including one from the cancel button, restores full opacity through it.
        sharePopup.setOnDismissListener(dismissListener);
        shareView.findViewById(R.id.ll_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before sharing, so the dimmed window is restored before the share
                // screen opens.
                sharePopup.dismiss();
                shareToQq();
            }
        });
        shareView.findViewById(R.id.ll_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopup.dismiss();
                shareToWechat();
            }
        });
        shareView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopup.dismiss();
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onNetworkError() {

    }

    private void shareToQq() {
        UMWeb web = new UMWeb(inviteUrl);
        // The nickname is read again here, so the title uses the current stored value while the
        // link keeps the one read in initView.
        web.setTitle("我是" + SpUtils.get("user_nickname", "") + "邀请您加入优仅");//标题
        web.setThumb(new UMImage(this, FileUtils.fromResource(R.drawable.launcher2)));  //缩略图
        web.setDescription("期待敢想敢做的你");//描述
        // Without the app installed, the share is skipped and a toast asks the user to install it.
        if (InstallUtils.isQqInstalled(getApplicationContext()))
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.QQ)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share();
        else
            ToastUtils.show("请先安装QQ");

    }

    private void shareToWechat() {
        UMWeb web = new UMWeb(inviteUrl);
        web.setTitle("我是" + SpUtils.get("user_nickname", "") + "邀请您加入优仅");//标题
        web.setThumb(new UMImage(this, FileUtils.fromResource(R.drawable.launcher2)));  //缩略图
        web.setDescription("期待敢想敢做的你");//描述
        // Builds the same card as the QQ share, and only the platform and the install check
        // differ.
        if (InstallUtils.isWeChatInstalled(getApplicationContext()))
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share();
        else
            ToastUtils.show("请先安装微信");
    }

    @OnClick({R.id.tv_back, R.id.tv_invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_invite:
                showSharePopup();
                break;
        }
    }

    private void showSharePopup() {
        // Focusable is set before showing, so the popup takes input focus while it is open.
        sharePopup.setFocusable(true);
        sharePopup.showAtLocation(inviteView, Gravity.BOTTOM, 0, 0);
        // Dims the window: at alpha 0.5, half of what lies behind shows through. dismissListener
        // sets it back to 1.0.
        setWindowAlpha(0.5f);

    }

    /**
     * Changes the alpha of this activity's whole window, and the attributes must be set back on
     * the window to take effect.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = alpha;
        getWindow().setAttributes(attributes);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("dev","onActivityResult");
        // Pass the result on to the share SDK
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the share SDK's hold on this activity when the activity is destroyed.
        UMShareAPI.get(this).release();
    }



    @Override
    public void onMessage(Object o) {

    }

    /**
     * Only onStart logs anything. Success, failure and cancel are ignored, so no message follows a
     * share.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogUtils.e("dev", "分享开始" + share_media.getName());
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };
    PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setWindowAlpha(1.0f);
        }
    };
}
