package com.jchou.commonlibrary;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.md.youjin.R;

/**
 * The loading dialog shared by BaseActivity and BaseFragment: a spinner and an optional message.
 */
class LoadingDialog extends Dialog {
    private final TextView message;

    LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
        message = findViewById(R.id.tv_loading);
    }

    /** Shows the dialog with msg; an empty msg shows the spinner alone. */
    void show(String msg) {
        message.setText(msg);
        message.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        show();
    }
}
