/*
 * A 10-second countdown view driven by a main-looper Handler. start() records the uptime start and
 * posts tick. Each tick recomputes remaining from elapsed time and redraws, then either reposts
 * itself after 100 ms or, at zero, calls the listener and stops. onDraw only reads remaining, so
 * the arc and the number show the latest tick. Calling start() again first removes the pending
 * tick, so only one chain runs at a time.
 */
package com.ixsalor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形倒计时：一圈圆弧随剩余时间缩短，中间显示剩余秒数，结束时回调 OnCountDownFinish.onFinish（只回调一次）。
 */
public class CircleTimerView extends View {
    /**
     * 倒计时总时长（毫秒）
     */
    private static final long TOTAL_MILLIS = 10000;
    private static final long TICK_MILLIS = 100;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OnCountDownFinish onCountDownFinish;
    private long startTime;
    private long remaining = TOTAL_MILLIS;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // remaining is derived from elapsed uptime rather than decremented per tick, so late
            // ticks do not make the clock drift; max keeps it from going below zero.
            remaining = Math.max(0, TOTAL_MILLIS - (SystemClock.uptimeMillis() - startTime));
            invalidate();
            if (remaining == 0) {
                if (onCountDownFinish != null) {
                    onCountDownFinish.onFinish();
                }
            } else {
                handler.postDelayed(this, TICK_MILLIS);
            }
        }
    };

    public CircleTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6 * density);
        ringPaint.setColor(Color.parseColor("#DDDDDD"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(6 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#4399FE"));
        textPaint.setColor(Color.parseColor("#4399FE"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(28 * density);
    }

    public void setOnCountDownFinish(OnCountDownFinish onCountDownFinish) {
        this.onCountDownFinish = onCountDownFinish;
    }

    /**
     * 从头开始倒计时
     */
    public void start() {
        handler.removeCallbacks(tick);
        startTime = SystemClock.uptimeMillis();
        remaining = TOTAL_MILLIS;
        invalidate();
        handler.postDelayed(tick, TICK_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 界面关闭后不再计时，也不再回调
        handler.removeCallbacks(tick);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        // The ring fills the largest square in the padded area, centred, and is inset by half the
        // stroke so the stroke is not clipped at the edges.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        oval.set(left + stroke / 2, top + stroke / 2, left + size - stroke / 2, top + size - stroke / 2);
        canvas.drawOval(oval, ringPaint);
        // The arc starts at the top (-90 degrees) and its sweep shrinks with remaining: 2500 ms
        // left gives 360 × 2500 / 10000 = 90 degrees.
        canvas.drawArc(oval, -90, 360f * remaining / TOTAL_MILLIS, false, arcPaint);
        // Seconds round up, so 9001 ms shows 10, 2500 shows 3, and only 0 shows 0.
        String seconds = String.valueOf((remaining + 999) / 1000);
        // ascent is negative, so subtracting half of descent plus ascent puts the glyphs' vertical
        // middle on the oval's centre.
        float baseline = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(seconds, oval.centerX(), baseline, textPaint);
    }

    public interface OnCountDownFinish {
        void onFinish();
    }
}
