/**
 * Stand-in for banner 1.4.x's OnBannerListener (the 1.4.x library is not served here): told the
 * position, in the list given to Banner.setImages, of the image the user tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
