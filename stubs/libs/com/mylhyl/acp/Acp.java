// Stand-in for com.mylhyl:acp 1.x (com.mylhyl.acp.Acp), which no registry serves.
package com.mylhyl.acp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission requests: reports onGranted at once when every permission is held, otherwise
 * opens AcpActivity to ask for the missing ones and then reports onGranted or onDenied with those
 * still not granted. One request is pending at a time.
 */
public class Acp {
    static String[] pending;
    private static AcpListener listener;
    private final Context context;

    private Acp(Context context) {
        this.context = context;
    }

    public static Acp getInstance(Context context) {
        return new Acp(context.getApplicationContext());
    }

    public void request(AcpOptions options, AcpListener listener) {
        List<String> missing = denied(options.permissions);
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        Acp.pending = missing.toArray(new String[0]);
        Acp.listener = listener;
        context.startActivity(new Intent(context, AcpActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Called by AcpActivity once the user has answered. */
    void onAnswered() {
        List<String> denied = denied(pending);
        AcpListener l = listener;
        pending = null;
        listener = null;
        if (denied.isEmpty()) {
            l.onGranted();
        } else {
            l.onDenied(denied);
        }
    }

    private List<String> denied(String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
