package com.gavin.fazhi.utils.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An upper half ring, filled from the left end: a grey track and a red arc for the share of
 * right answers (right / total). The practice report shows it above the "right/total" text.
 */
public class HalfCircleView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int right;
    private int total;

    public HalfCircleView(Context context) {
        this(context, null);
    }

    public HalfCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float strokeWidth = 10 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(Color.parseColor("#EEEEEE"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#E60012"));
    }

    /**
     * right out of total; a total of 0 or less shows an empty arc, and right is kept within
     * 0..total.
     */
    public void setProgress(int right, int total) {
        this.total = Math.max(0, total);
        this.right = Math.max(0, Math.min(right, this.total));
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float half = trackPaint.getStrokeWidth() / 2;
        float contentWidth = w - getPaddingLeft() - getPaddingRight();
        float contentHeight = h - getPaddingTop() - getPaddingBottom();
        // The half ring needs a box twice as wide as it is high.
        float radius = Math.min(contentWidth / 2, contentHeight) - half;
        float centerX = getPaddingLeft() + contentWidth / 2;
        float centerY = getPaddingTop() + half + radius;
        arcRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(arcRect, 180, 180, false, trackPaint);
        if (total > 0 && right > 0) {
            float sweep = 180f * right / total;
            canvas.drawArc(arcRect, 180, sweep, false, progressPaint);
        }
    }
}
