/*
 * Draws a progress ring. The constructor sets both paints once, with an 8 dp stroke. setProgress
 * stores a clamped value and asks for a redraw. onSizeChanged fits a square ring box centred in
 * the padded area and inset by half the stroke, so the stroke is not cut off at the edges.
 */
package com.gavin.fazhi.utils.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top: a grey track and a red arc for the progress in
 * percent (0 to 100). The exam report shows the score share with it.
 */
public class CircularProgressView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    private int progress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp in pixels; at density 3 this is 24 px.
        float strokeWidth = 8 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(Color.parseColor("#EEEEEE"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        // Only the progress arc gets round ends, because the track is a closed circle.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#E60012"));
    }

    /**
     * Values below 0 or above 100 are clamped.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float half = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        // Centres the square. Example: 300 by 200 with no padding gives size 200, left 50 and top
        // 0; with a 12 px stroke the box runs from (56, 6) to (244, 194).
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - size) / 2;
        ringRect.set(left + half, top + half, left + size - half, top + size - half);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(ringRect, 0, 360, false, trackPaint);
        if (progress > 0) {
            // Canvas angles start at three o'clock, so -90 is the top. A progress of 75 sweeps 270
            // degrees clockwise; at 0 only the track is drawn.
            canvas.drawArc(ringRect, -90, 360f * progress / 100, false, progressPaint);
        }
    }
}
