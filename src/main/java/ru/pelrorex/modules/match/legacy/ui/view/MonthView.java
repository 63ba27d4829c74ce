/*
 * Draws the days of one month into a 7 by 6 grid sized to the view, and maps a released touch back
 * to a day to report that date. Drawing and touch both turn a day d into cell index firstColumn +
 * d - 1, with the column being index % 7 and the row index / 7. The year, month and selected day
 * they share start as the current month with nothing selected, and setParams replaces all three
 * together.
 */
package ru.pelrorex.modules.match.legacy.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

import ru.pelrorex.modules.match.R;

/**
 * One month as a grid of days, weeks starting on Monday, six rows; the selected day is circled
 * and a tap on a day reports its date.
 */
public class MonthView extends View {

    private static final int COLUMNS = 7;
    private static final int ROWS = 6;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int textColor;
    private final int selectedTextColor;

    /**
     * No day of a month is -1, so nothing is circled until setParams passes a real day.
     */
    private int selectedDay = -1;
    private int month;
    private int year;
    private OnDayClickListener listener;

    public MonthView(Context context) {
        this(context, null);
    }

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources res = context.getResources();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(res.getDimensionPixelSize(R.dimen.month_view_text_size));
        textColor = res.getColor(R.color.text_black);
        selectedTextColor = res.getColor(android.R.color.white);
        selectionPaint.setColor(res.getColor(R.color.accent));
        // Until setParams is called, the grid shows the month and year current when the view was
        // built.
        Calendar now = Calendar.getInstance();
        month = now.get(Calendar.MONTH);
        year = now.get(Calendar.YEAR);
    }

    /**
     * selectedDay is a day of the month, or -1 for none; month counts from 0 as in Calendar.
     */
    public void setParams(int selectedDay, int month, int year) {
        this.selectedDay = selectedDay;
        this.month = month;
        this.year = year;
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        this.listener = listener;
    }

    /**
     * Column of the month's first day: 0 for Monday ... 6 for Sunday.
     */
    private int getFirstDayColumn() {
        Calendar c = Calendar.getInstance();
        // clear() resets every field, so the date rests only on the year, month and day set next.
        c.clear();
        c.set(year, month, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; adding 5 and taking mod 7 maps
        // Monday (2) to 0, Sunday (1) to 6 and Saturday (7) to 5.
        return (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    private int getDaysInMonth() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        // getActualMaximum gives the real length of that month, 28 to 31, counting leap years,
        // e.g. 29 for February 2024.
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / (float) COLUMNS;
        float cellHeight = getHeight() / (float) ROWS;
        // The circle's diameter is 80% of the shorter side of a cell, so it stays inside the cell
        // in either orientation.
        float radius = Math.min(cellWidth, cellHeight) / 2f * 0.8f;
        // ascent is negative and descent positive, so subtracting their mean from cy puts the
        // text's vertical middle on the cell centre.
        float textOffset = (textPaint.descent() + textPaint.ascent()) / 2f;
        int first = getFirstDayColumn();
        int days = getDaysInMonth();
        for (int day = 1; day <= days; day++) {
            // With a month starting on Wednesday (first = 2), day 10 gets index 11: column 4
            // (Friday), row 1.
            int index = first + day - 1;
            float cx = (index % COLUMNS + 0.5f) * cellWidth;
            float cy = (index / COLUMNS + 0.5f) * cellHeight;
            if (day == selectedDay) {
                canvas.drawCircle(cx, cy, radius, selectionPaint);
                // One paint serves every day, so its colour is set on each pass; otherwise the
                // white of the selected day would carry over to the days after it.
                textPaint.setColor(selectedTextColor);
            } else {
                textPaint.setColor(textColor);
            }
            canvas.drawText(String.valueOf(day), cx, cy - textOffset, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for ACTION_DOWN is what makes the view receive the ACTION_UP of the same
        // gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        // The positive size check keeps the division below from dividing by zero before layout.
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null && getWidth() > 0 && getHeight() > 0) {
            int column = (int) (event.getX() * COLUMNS / getWidth());
            int row = (int) (event.getY() * ROWS / getHeight());
            // This reverses onDraw's index: with first = 2, a tap in column 0 of row 1 gives 7 + 0
            // - 2 + 1 = day 6.
            int day = row * COLUMNS + column - getFirstDayColumn() + 1;
            // Without the column check, a release right of the view (column 7) would read as the
            // first cell of the next row. Taps on empty cells before day 1 or after the last day
            // are still consumed, but they report nothing.
            if (column >= 0 && column < COLUMNS && day >= 1 && day <= getDaysInMonth()) {
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(year, month, day);
                listener.onDayClick(this, calendar);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnDayClickListener {
        void onDayClick(MonthView monthView, Calendar calendar);
    }
}
