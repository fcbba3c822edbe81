// Stand-in for the com.youth.banner library, which no registry serves.
package com.youth.banner.listener;

/**
 * Told when a banner page is tapped.
 */
public interface OnBannerListener {
    /**
     * @param position the index of the tapped image in the banner's list, from 0
     */
    void OnBannerClick(int position);
}
