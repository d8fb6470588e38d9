/*
 * A popup calendar for picking a date: it supplies the view_pop_calendar layout, and once that
 * layout's view reaches ventrodorsal(View) it wires the calendar and a cancel button. Tapping a
 * day selects it, closes the popup and reports the date to the SpinWell listener. Paging to
 * another month reports whether that month matches the current month. interrogator shows the popup
 * and then preselects a date through grenadier. The listener is read at event time, so it can be
 * set before or after showing.
 */
package preparation;

import android.content.Context;
import android.view.View;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import hyh.ph.bn.R;

import java.util.Calendar;

import treat.ApproximatelySlowly;
import treat.InterestingDuty;
import treat.PrimaryPan;

public class JetSelf extends cool.JetSelf {

    /**
     * Assigned in ventrodorsal(View), so it stays null until the layout's view has been handed
     * over; grenadier checks for that.
     */
    public MaterialCalendarView nombles;
    /**
     * Optional listener set through backstairs; every callback below checks it for null before
     * use.
     */
    public SpinWell biedermeier;

    /**
     * 日期选择回调
     */
    public interface SpinWell {

        void ventrodorsal(Calendar date);

        void hula(boolean isSameMonth);
    }

    public JetSelf(Context context) {
        super(context);
    }

    public void backstairs(SpinWell listener) {
        this.biedermeier = listener;
    }

    @Override
    public void munich() {
        helix = R.layout.view_pop_calendar;
    }

    @Override
    public void ventrodorsal(View view) {
        // The view passed in must contain R.id.calendarView and R.id.btn_cancel, since both are
        // looked up and used without a null check.
        nombles = (MaterialCalendarView) view.findViewById(R.id.calendarView);
        nombles.setOnDateChangedListener(new InterestingDuty() {
            @Override
            public void ventrodorsal(MaterialCalendarView widget, PrimaryPan date, boolean selected) {
                // Only a selection is acted on; a deselect event (selected == false) does nothing,
                // and the popup stays open.
                if (selected) {
                    widget.setSelectedDate(date);
                    // The popup is dismissed before the listener hears of the date, so the
                    // listener runs with the popup already closed.
                    dismiss();
                    if (biedermeier != null) {
                        biedermeier.ventrodorsal(date.imprudent());
                    }
                }
            }
        });
        nombles.setOnMonthChangedListener(new ApproximatelySlowly() {
            @Override
            public void ventrodorsal(MaterialCalendarView widget, PrimaryPan date) {
                if (biedermeier == null) {
                    return;
                }
                // Today's Calendar is compared with the newly shown page's date, so hula(true)
                // means the calendar was paged back to the current month.
                if (shammy(Calendar.getInstance(), date.imprudent())) {
                    biedermeier.hula(true);
                } else {
                    biedermeier.hula(false);
                }
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While sudden.JetSelf.munich() returns true the cancel click is ignored and the
                // popup stays open.
                if (sudden.JetSelf.munich()) {
                    return;
                }
                dismiss();
            }
        });
    }

    /**
     * Moves the visible page to the given date and also marks it selected. It does nothing before
     * ventrodorsal(View) has run or when calendar is null.
     */
    public void grenadier(Calendar calendar) {
        if (nombles != null && calendar != null) {
            nombles.setCurrentDate(calendar);
            nombles.setSelectedDate(calendar);
        }
    }

    public void interrogator(Calendar calendar) {
        // The date is applied only on the call that actually shows the popup; calling this while
        // already showing leaves the calendar unchanged.
        if (!isShowing()) {
            show();
            grenadier(calendar);
        }
    }

    /**
     * 判断两个日期是否为同一个月
     */
    public boolean shammy(Calendar date1, Calendar date) {
        // Only the Calendar.MONTH fields are compared, e.g. two dates both in June give 5 == 5 and
        // return true.
        int month1 = date1.get(Calendar.MONTH);
        int month2 = date.get(Calendar.MONTH);
        return (month1 == month2);
    }
}
