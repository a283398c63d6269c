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
        // A String path may be a server address: it goes through the server setting. Other models
        // (resource URIs, ids) go to Glide unchanged.
        if (path instanceof String) {
            path = Const.url((String) path);
        }
        Glide.with(context)
                .load(path)
                .into(imageView);
    }
}
