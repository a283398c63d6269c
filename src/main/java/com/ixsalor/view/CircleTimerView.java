package com.ixsalor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CircleTimerView extends View {
    public CircleTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCountDownFinish(OnCountDownFinish onCountDownFinish) {
    }

    public void start() {
    }

    public interface OnCountDownFinish {
        void onFinish();
    }
}
