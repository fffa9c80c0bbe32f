/*
 * Shows the app's small confirmation and notice popups in one Dialog that every show method
 * reuses. Each show method inflates a layout, wires its buttons, replaces the dialog's content,
 * centers it and shows it. Buttons dismiss the dialog first and then call the matching listener,
 * if one was set through its setter. The success notices cannot be cancelled by the user. They
 * close themselves after 1000 ms through a Handler on the calling thread's looper, and some of
 * them then navigate or finish the activity.
 */
package com.md.youjin.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.md.youjin.R;
import com.md.youjin.ui.activity.MainActivity;

public class DialogManager {

    private Activity activity;
    /**
     * Every show method shares this one dialog, so showing a new popup replaces the content of the
     * current one, and at most one is visible.
     */
    private Dialog dialog;

    public DialogManager(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity, R.style.NoDialogTitle);
    }

    public interface OnRechargeListener {
        void onRecharge();
    }

    /**
     * Listener fields stay null until set. Every callback checks for null, so with no listener a
     * button only closes the dialog.
     */
    private OnRechargeListener rechargeListener;

    public void setRechargeListener(OnRechargeListener rechargeListener) {
        this.rechargeListener = rechargeListener;
    }

    public interface OnCallListener {
        void onCall(String phone);
    }

    private OnCallListener callListener;

    public void setCallListener(OnCallListener callListener) {
        this.callListener = callListener;
    }

    public interface OnReviewListener {
        void onReview(boolean pass);
    }

    private OnReviewListener reviewListener;

    public void setReviewListener(OnReviewListener reviewListener) {
        this.reviewListener = reviewListener;
    }

    public interface OnConfirmListener {
        void onConfirm(int type, String msg);
    }

    private OnConfirmListener confirmListener;

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface OnOrderAuditListener {
        void onAudit(int orderId, boolean pass);
    }

    private OnOrderAuditListener orderListener;

    public void setOrderListener(OnOrderAuditListener orderListener) {
        this.orderListener = orderListener;
    }

    /**
     * 余额不足
     */
    public void showBalanceNotEnough() {
        // The layout is inflated without a parent, because setContentView attaches it to the
        // dialog.
        View layout = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_balance_not_much, null);
        layout.findViewById(R.id.tv_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means a listener that opens another popup on this
                // same dialog is not closed again right afterwards.
                dialog.dismiss();
                if (rechargeListener != null) {
                    rechargeListener.onRecharge();
                }
            }
        });

        dialog.setContentView(layout);
        // Cancelable, so back or an outside tap closes it without calling the recharge listener.
        dialog.setCancelable(true);
        dialog.getWindow()
                .setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * 接单成功
     */
    public void showOrderTakenSuccess() {
        View layout = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_take_order_success, null);
        dialog.setContentView(layout);
        // Not cancelable, so only the timed task below can close this notice.
        dialog.setCancelable(false);
        dialog.getWindow()
                .setGravity(Gravity.CENTER);
        dialog.show();

        // new Handler() binds to the calling thread's looper, so this must run on the main thread.
        // After 1000 ms the dialog is closed and the app goes back to MainActivity, closing the cart
        // and order screens above it; if it is no longer showing, nothing happens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    activity.startActivity(new Intent(activity, MainActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                }
            }
        }, 1000);
    }

    /**
     * 联系信息
     */
    public void showContactDialog(final JSONObject contact) {
        View layout = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_contact, null);
        TextView companyTv = (TextView) layout.findViewById(R.id.tv_company);
        TextView addressTv = (TextView) layout.findViewById(R.id.tv_address);
        TextView confirmTv = (TextView) layout.findViewById(R.id.tv_call);

        // contact must not be null. Only the company and address are read now, while the mobile
        // number is read from the same object when the call button is tapped.
        companyTv.setText(contact.getString("contactCompany"));
        addressTv.setText(contact.getString("contactAddress"));
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callListener != null) {
                    callListener.onCall(contact.getString("contactMobile"));
                }
            }
        });

        dialog.setContentView(layout);
        dialog.setCancelable(true);
        dialog.getWindow()
                .setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * 审核确认
     */
    public void showReviewResult(final boolean pass) {
        View layout = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_shenhe, null);
        TextView contentTv = (TextView) layout.findViewById(R.id.tv_content);
        TextView cancelTv = (TextView) layout.findViewById(R.id.tv_cancel);
        TextView confirmTv = (TextView) layout.findViewById(R.id.tv_confirm);

        // The same pass flag that picks the prompt is passed back on confirm, and cancel only
        // closes the dialog.
        contentTv.setText(pass ? "审核通过？" : "审核不通过？");
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (reviewListener != null) {
                    reviewListener.onReview(pass);
                }
            }
        });

        dialog.setContentView(layout);
        dialog.setCancelable(true);
        dialog.getWindow()
                .setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * 确认提示
     */
    public void showConfirmDialog(final int type, final String msg) {
        View layout = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_shenhe, null);
        TextView cancelTv = (TextView) layout.findViewById(R.id.tv_cancel);
        TextView confirmTv = (TextView) layout.findViewById(R.id.tv_confirm);
        TextView contentTv = (TextView) layout.findViewById(R.id.tv_content);

        // The question mark is added for display only. The listener gets msg and type exactly as
        // they were given.
        contentTv.setText(msg + "？");
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm(type, msg);
                }
            }
        });

        dialog.setContentView(layout);
        dialog.setCancelable(true);
        dialog.getWindow()
                .setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * 复制成功提示
     */
    public void showCopySuccess() {
        // This reuses the order-success layout with its text replaced, but unlike that notice it
        // closes without navigating anywhere.
        View layout = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_take_order_success, null);
        TextView contentTv = (TextView) layout.findViewById(R.id.tv_content);
        contentTv.setText("复制成功！");
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.getWindow()
                .setGravity(Gravity.CENTER);
        dialog.show();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The task only closes the dialog if it is still showing when the 1000 ms are up.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, 1000);
    }

    /**
     * 发货成功提示
     */
    public void showDeliverySuccess() {
        View layout = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_take_order_success, null);
        // It closes itself after 1000 ms like the other notices, but also ends the current
        // activity.
        TextView contentTv = (TextView) layout.findViewById(R.id.tv_content);
        contentTv.setText("发货成功!");
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.getWindow()
                .setGravity(Gravity.CENTER);
        dialog.show();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    // The result is set before finish, so the calling activity receives RESULT_OK.
                    // Both steps are skipped if the dialog was already closed when the timer
                    // fired.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            }
        }, 1000);
    }

    /**
     * 订单审核
     */
    public void showOrderAudit(final int id) {
        // Both buttons report the decision. Cancel, relabelled as reject, sends false and confirm
        // sends true, each with the given id. Closing by back or an outside tap reports nothing.
        View layout = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_shenhe, null);
        TextView cancelTv = (TextView) layout.findViewById(R.id.tv_cancel);
        TextView confirmTv = (TextView) layout.findViewById(R.id.tv_confirm);
        TextView contentTv = (TextView) layout.findViewById(R.id.tv_content);

        contentTv.setText("订单审核？");
        confirmTv.setText("通过");
        cancelTv.setText("不通过");
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (orderListener != null) {
                    orderListener.onAudit(id, false);
                }
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (orderListener != null) {
                    orderListener.onAudit(id, true);
                }
            }
        });

        dialog.setContentView(layout);
        dialog.setCancelable(true);
        dialog.getWindow()
                .setGravity(Gravity.CENTER);
        dialog.show();
    }
}
