/*
 * Declares the app's own FileProvider subclass, which adds nothing to FileProvider.
 */
package com.md.youjin.app;

import android.support.v4.content.FileProvider;

public class MyProvider extends FileProvider {
}
