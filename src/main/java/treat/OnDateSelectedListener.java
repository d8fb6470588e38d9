package treat;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

/** Told when the user selects or clears a day of a calendar view. */
public interface OnDateSelectedListener {
    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
