// Stand-in for com.zhihu.android:matisse 0.4.x (com.zhihu.matisse.Matisse), which no registry serves.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Image picking through the system picker: from(activity).choose(types)...forResult(code) opens it,
 * obtainResult reads the picked Uri from the result Intent.
 */
public final class Matisse {
    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(activity);
    }

    public static List<Uri> obtainResult(Intent data) {
        return Collections.singletonList(data.getData());
    }
}
