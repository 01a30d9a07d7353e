/*
 * Loads an image URL into an ImageView with Glide, showing the given drawable resource both while
 * the image loads and if loading fails.
 */
package com.lornetec.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class GlideImageLoader {

    public static void load(Context context, String imageUrl, ImageView imageView, int defaultPhoto) {
        Logtv.i("Glide","scaleType 11 "+imageView.getScaleType());
        // A CENTER scale type is switched to FIT_XY before loading so the image fills the view;
        // any other scale type is left as it is.
        if(imageView.getScaleType()==ImageView.ScaleType.CENTER) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        RequestOptions options = new RequestOptions()
                .placeholder(defaultPhoto)
                .error(defaultPhoto);

        Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(imageView);
        Logtv.i("Glide","scaleType 22 "+imageView.getScaleType());
    }

}
