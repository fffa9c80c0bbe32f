// Stand-in for com.bigkoo:convenientbanner 2.0.x (com.bigkoo.convenientbanner.listener.OnItemClickListener), which no registry serves.
package com.bigkoo.convenientbanner.listener;

/**
 * Told the position of a tapped banner page.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
