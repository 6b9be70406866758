// Stand-in for the Banner 1.4 view, which no served registry has: the members this app calls, doing their work.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Puts one image, given by its path, on the banner's page.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
