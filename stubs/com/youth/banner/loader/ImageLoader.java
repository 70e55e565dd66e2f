/*
 * Has no createImageView to override, unlike the library's ImageLoader, so Banner here always
 * builds a plain ImageView for each page.
 */
package com.youth.banner.loader;

// Stand-in for the banner library 1.x's ImageLoader (com.youth.banner.loader): the app's way of loading
// one banner image into the page's ImageView.

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
