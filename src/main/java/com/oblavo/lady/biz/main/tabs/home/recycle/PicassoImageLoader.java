/*
 * Banner image loader that hands each path to Picasso; every path must be a String or the cast
 * throws.
 */
package com.oblavo.lady.biz.main.tabs.home.recycle;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.youth.banner.loader.ImageLoader;

public class PicassoImageLoader extends ImageLoader {
    @Override public void displayImage(Context context, Object path, ImageView imageView) {
        Picasso.get().load((String) path).into(imageView);
    }
}
