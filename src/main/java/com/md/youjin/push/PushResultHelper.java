/*
 * Logs the outcome of JPush tag, alias and mobile-number requests through one shared instance.
 * Each method formats the sequence number and error code from the JPushMessage together with the
 * field that operation touched. Every line is written at error level under a single tag, so all
 * push results can be filtered together.
 */
package com.md.youjin.push;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;

import com.jchou.commonlibrary.utils.LogUtils;

/**
 * Reports the results of JPush tag, alias and mobile-number operations (forwarded by
 * PushMessageReceiver) to the log: each with its sequence and error code.
 */
public class PushResultHelper {
    private static final String TAG = "PushResultHelper";
    /**
     * Created eagerly; the private constructor keeps it the only instance.
     */
    private static final PushResultHelper INSTANCE = new PushResultHelper();

    private PushResultHelper() {
    }

    public static PushResultHelper getInstance() {
        return INSTANCE;
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
        LogUtils.e(TAG, "[onTagOperatorResult] sequence:" + message.getSequence()
                + ", errorCode:" + message.getErrorCode() + ", tags:" + message.getTags());
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
        // Reports which tag was checked and whether the device is bound to it.
        LogUtils.e(TAG, "[onCheckTagOperatorResult] sequence:" + message.getSequence()
                + ", errorCode:" + message.getErrorCode() + ", tag:" + message.getCheckTag()
                + ", bind:" + message.getTagCheckStateResult());
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
        // Logs the alias the message carries along with the request's sequence and error code.
        LogUtils.e(TAG, "[onAliasOperatorResult] sequence:" + message.getSequence()
                + ", errorCode:" + message.getErrorCode() + ", alias:" + message.getAlias());
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
        LogUtils.e(TAG, "[onMobileNumberOperatorResult] sequence:" + message.getSequence()
                + ", errorCode:" + message.getErrorCode() + ", mobileNumber:" + message.getMobileNumber());
    }
}
