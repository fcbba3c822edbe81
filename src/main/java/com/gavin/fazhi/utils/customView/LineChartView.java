package com.gavin.fazhi.utils.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A simple line chart: y-axis labels on the left with a grid line each, x-axis labels along the
 * bottom, and a red line through the points with each value written above its point. The exam
 * report shows the last five scores with it.
 */
public class LineChartView extends View {

    private final Paint axisTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valueTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private String[] xLabels = new String[0];
    private String[] yLabels = new String[0];
    private String[] xValues = new String[0];
    private String[] yValues = new String[0];

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        axisTextPaint.setColor(Color.parseColor("#999999"));
        axisTextPaint.setTextSize(11 * density);
        gridPaint.setColor(Color.parseColor("#EEEEEE"));
        gridPaint.setStrokeWidth(density);
        linePaint.setColor(Color.parseColor("#E60012"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        pointPaint.setColor(Color.parseColor("#E60012"));
        valueTextPaint.setColor(Color.parseColor("#E60012"));
        valueTextPaint.setTextSize(11 * density);
        valueTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param xLabels the x-axis labels, left to right
     * @param yLabels the y-axis labels, top to bottom, as numbers (for example "150" .. "0"); the
     *                largest and smallest set the value range
     * @param xValues for each point, the x label it stands at
     * @param yValues for each point, its value; a text that is not a number leaves the point out
     */
    public void setData(String[] xLabels, String[] yLabels, String[] xValues, String[] yValues) {
        this.xLabels = xLabels == null ? new String[0] : xLabels;
        this.yLabels = yLabels == null ? new String[0] : yLabels;
        this.xValues = xValues == null ? new String[0] : xValues;
        this.yValues = yValues == null ? new String[0] : yValues;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (xLabels.length == 0 || yLabels.length == 0) {
            return;
        }
        float maxY = Float.NEGATIVE_INFINITY;
        float minY = Float.POSITIVE_INFINITY;
        float labelWidth = 0;
        for (String label : yLabels) {
            Float value = parse(label);
            if (value != null) {
                maxY = Math.max(maxY, value);
                minY = Math.min(minY, value);
            }
            labelWidth = Math.max(labelWidth, axisTextPaint.measureText(label == null ? "" : label));
        }
        if (maxY == Float.NEGATIVE_INFINITY || maxY == minY) {
            return;
        }

        float textHeight = axisTextPaint.getFontSpacing();
        float left = getPaddingLeft() + labelWidth + 8 * density;
        float right = getWidth() - getPaddingRight() - 12 * density;
        float top = getPaddingTop() + textHeight;
        float bottom = getHeight() - getPaddingBottom() - textHeight - 4 * density;
        if (right <= left || bottom <= top) {
            return;
        }

        // y labels and grid lines, evenly spaced from top to bottom
        float rowHeight = yLabels.length > 1 ? (bottom - top) / (yLabels.length - 1) : 0;
        for (int i = 0; i < yLabels.length; i++) {
            float y = top + rowHeight * i;
            canvas.drawLine(left, y, right, y, gridPaint);
            canvas.drawText(yLabels[i] == null ? "" : yLabels[i], getPaddingLeft(), y + textHeight / 3, axisTextPaint);
        }

        // x labels, each in the middle of its column
        float columnWidth = (right - left) / xLabels.length;
        for (int i = 0; i < xLabels.length; i++) {
            String label = xLabels[i] == null ? "" : xLabels[i];
            float x = left + columnWidth * (i + 0.5f) - axisTextPaint.measureText(label) / 2;
            canvas.drawText(label, x, getHeight() - getPaddingBottom() - 4 * density, axisTextPaint);
        }

        Path path = new Path();
        boolean started = false;
        int count = Math.min(xValues.length, yValues.length);
        for (int i = 0; i < count; i++) {
            int column = indexOf(xLabels, xValues[i]);
            Float value = parse(yValues[i]);
            if (column < 0 || value == null) {
                continue;
            }
            float clamped = Math.max(minY, Math.min(maxY, value));
            float x = left + columnWidth * (column + 0.5f);
            float y = bottom - (clamped - minY) / (maxY - minY) * (bottom - top);
            if (started) {
                path.lineTo(x, y);
            } else {
                path.moveTo(x, y);
                started = true;
            }
            canvas.drawCircle(x, y, 3 * density, pointPaint);
            canvas.drawText(yValues[i], x, y - 6 * density, valueTextPaint);
        }
        canvas.drawPath(path, linePaint);
    }

    private static int indexOf(String[] array, String value) {
        for (int i = 0; i < array.length; i++) {
            if (array[i] != null && array[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }

    private static Float parse(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
