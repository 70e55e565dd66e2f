/*
 * Loads url into imageView through Glide, showing placeholder while loading and error if the load
 * fails. The request follows the lifecycle of the given context.
 */
package com.bravarex.pda.utils.glide_4;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading with Glide 4.
 */
public class GlideUtils {

    public static void loadImage(Context context, String url, int placeholder, int error, ImageView imageView) {
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(placeholder).error(error)).into(imageView);
    }
}
