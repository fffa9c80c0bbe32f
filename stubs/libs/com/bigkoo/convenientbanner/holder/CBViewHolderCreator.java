// Stand-in for com.bigkoo:convenientbanner 2.0.x (com.bigkoo.convenientbanner.holder.CBViewHolderCreator), which no registry serves.
package com.bigkoo.convenientbanner.holder;

/**
 * Makes a new Holder for each banner page.
 */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
