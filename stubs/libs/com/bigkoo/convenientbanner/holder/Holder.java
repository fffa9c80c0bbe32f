// Stand-in for com.bigkoo:convenientbanner 2.0.x (com.bigkoo.convenientbanner.holder.Holder), which no registry serves.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Makes the view of one banner page and fills it with the page's item.
 */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
