// Stand-in for the Banner 1.4 view, which no served registry has: the members this app calls, doing their work.
package com.youth.banner;

/**
 * Values for setBannerStyle and setIndicatorGravity.
 */
public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
    public static final int CENTER = 6;
}
