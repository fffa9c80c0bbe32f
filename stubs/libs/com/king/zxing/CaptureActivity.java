// Stand-in for com.king.zxing:zxing-lite 1.x (com.king.zxing.CaptureActivity, the camera code scanner),
// which no registry serves. No camera is used: the code is typed in.
package com.king.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A screen with a text field and an OK button; OK returns the typed code as extra "SCAN_RESULT"
 * with RESULT_OK, Back returns RESULT_CANCELED.
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        final EditText code = new EditText(this);
        code.setHint("Code");
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", code.getText().toString()));
            finish();
        });
        content.addView(code);
        content.addView(ok);
        setContentView(content);
    }
}
