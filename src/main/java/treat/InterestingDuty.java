package treat;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

/** Told when the user selects or clears a day of a calendar view (the pop-up calendar's form). */
public interface InterestingDuty {
    void ventrodorsal(MaterialCalendarView widget, PrimaryPan date, boolean selected);
}
