package com.ixsalor.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 实现加载图片的接口
 */
public class GlideImageLoader extends ImageLoader {
    /**
     * 加载图片，并展示
     */
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path goes to Glide unchanged, so it may be any model Glide loads, such as a URL or a
        // resource id.
        Glide.with(context)
                .load(path)
                .into(imageView);
    }
}
