// Stand-in for the Banner 1.4 view, which no served registry has: the members this app calls, doing their work.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Default is the pager's own sliding, which needs no change to a page.
 */
public class Transformer implements ViewPager.PageTransformer {
    public static final Class<? extends ViewPager.PageTransformer> Default = Transformer.class;

    @Override
    public void transformPage(View page, float position) {
    }
}
