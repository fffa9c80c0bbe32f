// Stand-in for com.mylhyl:acp 1.x (com.mylhyl.acp.AcpListener), which no registry serves.
package com.mylhyl.acp;

import java.util.List;

/**
 * Told whether all asked permissions were granted, or which were denied.
 */
public interface AcpListener {
    void onGranted();

    void onDenied(List<String> permissions);
}
