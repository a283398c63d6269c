/*
 * An Animation that rewrites the view's layout width on each frame and requests a new layout,
 * instead of transforming the drawing.
 */
package com.ixsalor.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 让控件的宽度在动画时长内从当前宽度增长到 targetWidth(快速阅读的进度条)。
 */
public class ViewSizeChangeAnimation extends Animation {
    private final View view;
    private final int targetWidth;
    private int startWidth = -1;

    public ViewSizeChangeAnimation(View view, long duration, int targetWidth) {
        this.view = view;
        this.targetWidth = targetWidth;
        setDuration(duration);
        setFillAfter(true);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The start width is read on the first frame, once the view is laid out, and kept from
        // then on. From 100 to 300, a time of 0.5 gives 200.
        if (startWidth < 0) {
            startWidth = Math.max(0, view.getWidth());
        }
        params.width = startWidth + (int) ((targetWidth - startWidth) * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
