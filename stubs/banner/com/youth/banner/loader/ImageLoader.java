package com.youth.banner.loader;
public abstract class ImageLoader { public abstract void displayImage(android.content.Context context, Object path, android.widget.ImageView imageView); }
