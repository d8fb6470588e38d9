package treat;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

/** Told when a calendar view shows another month; the date is the first day of that month. */
public interface ApproximatelySlowly {
    void ventrodorsal(MaterialCalendarView widget, PrimaryPan date);
}
