// Stand-in for top.zibin:Luban 1.1.x (top.zibin.luban.OnCompressListener), which no registry serves.
package top.zibin.luban;

import java.io.File;

/**
 * Told when a compression starts and its outcome, on the main thread.
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
