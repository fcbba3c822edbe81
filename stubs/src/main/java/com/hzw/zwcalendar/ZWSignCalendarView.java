// Stand-in for the com.hzw.zwcalendar library (ZWSignCalendarView), which no registry serves.
package com.hzw.zwcalendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;

/**
 * Month grid (weeks start on Sunday) that marks the signed days with a filled circle. Starts at
 * the current month; the shown month moves with {@link #showPreviousMonth()} and
 * {@link #showNextMonth()}.
 */
public class ZWSignCalendarView extends View {

    /**
     * Told the shown month: once when the listener is set and after every month change. The month
     * is 1-based.
     */
    public interface DateListener {
        void change(int year, int month);
    }

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SIGN_COLOR = Color.parseColor("#E60012");
    private static final int TEXT_COLOR = Color.parseColor("#333333");
    private static final int WEEK_COLOR = Color.parseColor("#999999");

    private int year;
    /** 0-based, as in {@link Calendar#MONTH}. */
    private int month;
    /** Signed days as "yyyy-MM-dd". */
    private final HashSet<String> signRecords = new HashSet<>();
    private DateListener dateListener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint signPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ZWSignCalendarView(Context context) {
        this(context, null);
    }

    public ZWSignCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZWSignCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        signPaint.setColor(SIGN_COLOR);
        signPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Replaces the marked days with the given ones ("yyyy-MM-dd").
     */
    public void setSignRecords(HashSet<String> signRecords) {
        this.signRecords.clear();
        if (signRecords != null) {
            this.signRecords.addAll(signRecords);
        }
        invalidate();
    }

    /**
     * Sets the listener and tells it the month shown now.
     */
    public void setDateListener(DateListener dateListener) {
        this.dateListener = dateListener;
        notifyDateChanged();
    }

    public void showPreviousMonth() {
        moveMonth(-1);
    }

    public void showNextMonth() {
        moveMonth(1);
    }

    private void moveMonth(int amount) {
        Calendar calendar = firstDayOfMonth();
        calendar.add(Calendar.MONTH, amount);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        requestLayout();
        invalidate();
        notifyDateChanged();
    }

    private void notifyDateChanged() {
        if (dateListener != null) {
            dateListener.change(year, month + 1);
        }
    }

    private Calendar firstDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar;
    }

    /** Empty cells before day 1 in the first week row. */
    private int leadingBlanks() {
        return firstDayOfMonth().get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    private int daysInMonth() {
        return firstDayOfMonth().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private int weekRows() {
        return (leadingBlanks() + daysInMonth() + 6) / 7;
    }

    private float rowHeight() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = Math.round(rowHeight() * 7);
        }
        int height = Math.round(rowHeight() * (weekRows() + 1)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
        float cellHeight = rowHeight();
        float textOffset = (textPaint.descent() + textPaint.ascent()) / 2;
        float radius = Math.min(cellWidth, cellHeight) * 0.4f;

        textPaint.setColor(WEEK_COLOR);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK_DAYS[i], left + cellWidth * (i + 0.5f), top + cellHeight / 2 - textOffset, textPaint);
        }

        int blanks = leadingBlanks();
        int days = daysInMonth();
        for (int day = 1; day <= days; day++) {
            int cell = blanks + day - 1;
            float centerX = left + cellWidth * (cell % 7 + 0.5f);
            float centerY = top + cellHeight * (cell / 7 + 1.5f);
            if (signRecords.contains(dateKey(day))) {
                canvas.drawCircle(centerX, centerY, radius, signPaint);
                textPaint.setColor(Color.WHITE);
            } else {
                textPaint.setColor(TEXT_COLOR);
            }
            canvas.drawText(String.valueOf(day), centerX, centerY - textOffset, textPaint);
        }
    }

    private String dateKey(int day) {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
    }
}
