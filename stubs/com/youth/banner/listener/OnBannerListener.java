// Stand-in for the Banner 1.4 view, which no served registry has: the members this app calls, doing their work.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
