package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.youth.banner's Banner, which is not served: a small working replacement with
 * only the members the app calls. It shows the given images one after another in one ImageView
 * child, each through the given loader, and moves on to the next image every few seconds.
 */
public class Banner extends FrameLayout {
    private static final long DELAY_MS = 3000;

    private final ImageView imageView;
    private ImageLoader imageLoader;
    private List<Object> images = new ArrayList<>();
    private int current;
    private boolean started;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            show(current + 1);
            postDelayed(this, DELAY_MS);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images = images == null ? new ArrayList<Object>() : new ArrayList<Object>(images);
        return this;
    }

    /** Shows the first image and starts the turn; with no loader or no images it shows nothing. */
    public Banner start() {
        removeCallbacks(advance);
        started = imageLoader != null && !images.isEmpty();
        if (started) {
            show(0);
            schedule();
        }
        return this;
    }

    private void show(int index) {
        current = index % images.size();
        imageLoader.displayImage(getContext(), images.get(current), imageView);
    }

    private void schedule() {
        removeCallbacks(advance);
        if (started && images.size() > 1) {
            postDelayed(advance, DELAY_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(advance);
        super.onDetachedFromWindow();
    }
}
