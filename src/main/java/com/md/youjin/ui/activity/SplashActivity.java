/*
 * Shows a full-screen splash image, asks for phone-state and storage permissions on each resume,
 * and then moves on to MainActivity whether or not they were granted. Both permission outcomes
 * send message 1 to SplashHandler. The handler cancels anything pending and posts a 500 ms delayed
 * launch of MainActivity followed by finish. The handler holds the activity only through a
 * WeakReference, and onDestroy clears its queue so no launch fires after the activity is gone.
 */
package com.md.youjin.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jchou.commonlibrary.BaseActivity;
import com.md.youjin.R;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.lang.ref.WeakReference;
import java.util.List;

public class SplashActivity extends BaseActivity {
    private static class SplashHandler extends Handler {

        /**
         * Weak so that messages waiting in the queue do not keep the activity alive.
         */
        private WeakReference<Context> contextRef;

        public SplashHandler(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1 is acted on. Any other what value is ignored.
            if (msg.what == 1) {
                // MainActivity opens 500 ms after the last message 1 arrives (a resume after the
                // permission dialog sends another), so it opens once.
                removeCallbacksAndMessages(null);
                postDelayed(() -> {
                    SplashActivity activity = (SplashActivity) contextRef.get();
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();
                }, 500);
            }
        }
    }


    @Override
    protected boolean useButterKnife() {
        return false;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected boolean useTranslucentStatus() {
        return false;
    }

    @Override
    protected boolean useStateLayout() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        splashImage = (ImageView) findView(R.id.iv);
        splashImage.setBackgroundResource(R.drawable.splash);
    }

    private ImageView splashImage;
    /**
     * Created during construction on the main thread, so the handler runs its messages on the main
     * looper.
     */
    private SplashHandler handler = new SplashHandler(this);

    @Override
    protected void initData() {

    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onMessage(Object eventCenter) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The fullscreen flag is set before super.onCreate, ahead of the base class's setup.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested in onResume rather than onCreate, so coming back from the system permission
        // dialog runs the request again and sends another message 1.
        Acp.getInstance(this)
                .request(new AcpOptions.Builder()
                        .setPermissions(  Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .build(), new AcpListener() {

                    @Override
                    public void onGranted() {
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // Denial does not block startup: the same message as for a grant is sent.
                        handler.sendEmptyMessage(1);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Drops any queued message or delayed launch so MainActivity is not started from a
        // destroyed splash.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
