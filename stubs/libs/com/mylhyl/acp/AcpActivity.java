// Stand-in for com.mylhyl:acp 1.x (com.mylhyl.acp.AcpActivity), which no registry serves.
package com.mylhyl.acp;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

/**
 * A see-through screen that asks the system for Acp's pending permissions and closes on the answer.
 */
public class AcpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        super.onCreate(savedInstanceState);
        ActivityCompat.requestPermissions(this, Acp.pending, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        finish();
        Acp.getInstance(this).onAnswered();
    }
}
