package com.ixsalor.utils;

import android.view.View;
import android.view.animation.Animation;

public class ViewSizeChangeAnimation extends Animation {
    public ViewSizeChangeAnimation(View view, long duration, int targetWidth) {
    }
}
