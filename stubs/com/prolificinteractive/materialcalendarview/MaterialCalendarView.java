// Stand-in for material-calendarview (its 1.4.3 on Maven Central takes its own date and listener types, not
// the treat.* ones that the app's screens pass): a month view with a title, arrows to the month before and
// after, and a grid of days; a tap selects a day and tells the listeners, as does a change of month.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import treat.ApproximatelySlowly;
import treat.CalendarDay;
import treat.InterestingDuty;
import treat.OnDateSelectedListener;
import treat.PrimaryPan;

/**
 * Unlike the library, months change only through the two arrow buttons, with no swipe between
 * them; the week always starts on Sunday, the selection colour is fixed, and no mcv_ attribute in
 * attrs is read.
 */
public class MaterialCalendarView extends LinearLayout {
    public static final int SELECTED_COLOR = 0xFF3F51B5;

    public final TextView title;
    public final LinearLayout grid;
    public Calendar month;
    public CalendarDay selectedDate;
    public OnDateSelectedListener dateListener;
    public InterestingDuty dutyListener;
    public ApproximatelySlowly monthListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.addView(arrow("<", -1));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        header.addView(title, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        header.addView(arrow(">", 1));
        addView(header);
        LinearLayout weekdays = new LinearLayout(context);
        String[] names = new DateFormatSymbols().getShortWeekdays();
        for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++) {
            weekdays.addView(cell(names[i]), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekdays);
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid);
        month = CalendarDay.today().getCalendar();
        showMonth();
    }

    public Button arrow(String text, final int step) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(v -> {
            month.add(Calendar.MONTH, step);
            showMonth();
            dispatchMonth();
        });
        return button;
    }

    public TextView cell(String text) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setText(text);
        return cell;
    }

    public void showMonth() {
        month.set(Calendar.DAY_OF_MONTH, 1);
        title.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(month.getTime()));
        grid.removeAllViews();
        int year = month.get(Calendar.YEAR);
        int monthIndex = month.get(Calendar.MONTH);
        int first = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int week = 0; week * 7 < first + days; week++) {
            LinearLayout row = new LinearLayout(getContext());
            for (int column = 0; column < 7; column++) {
                int day = week * 7 + column - first + 1;
                TextView cell = cell(day >= 1 && day <= days ? String.valueOf(day) : "");
                if (day >= 1 && day <= days) {
                    final PrimaryPan date = new PrimaryPan(year, monthIndex, day);
                    if (date.equals(selectedDate)) {
                        cell.setBackgroundColor(SELECTED_COLOR);
                        cell.setTextColor(Color.WHITE);
                    }
                    cell.setOnClickListener(v -> onDateClicked(date));
                }
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            grid.addView(row);
        }
    }

    public void onDateClicked(PrimaryPan date) {
        setSelectedDate(date);
        if (dateListener != null) {
            dateListener.onDateSelected(this, date, true);
        }
        if (dutyListener != null) {
            dutyListener.ventrodorsal(this, date, true);
        }
    }

    public void dispatchMonth() {
        if (monthListener != null) {
            monthListener.ventrodorsal(this, (PrimaryPan) CalendarDay.from(month));
        }
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnDateChangedListener(InterestingDuty listener) {
        dutyListener = listener;
    }

    public void setOnMonthChangedListener(ApproximatelySlowly listener) {
        monthListener = listener;
    }

    public CalendarDay getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(CalendarDay date) {
        selectedDate = date;
        showMonth();
    }

    public void setSelectedDate(Calendar calendar) {
        setSelectedDate(CalendarDay.from(calendar));
    }

    /** Shows the month of the given day. */
    public void setCurrentDate(Calendar calendar) {
        // Fires the month listener even when the month shown does not change, unlike the library,
        // which tells it only when the page of months actually moves.
        month = (Calendar) calendar.clone();
        showMonth();
        dispatchMonth();
    }
}
