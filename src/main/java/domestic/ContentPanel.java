/*
 * The constructor inflates params.musicId, hands the view to params.iconRequestTag, clamps the
 * start date and builds one wheel per field before the first fillWheels. The panel's state is
 * selected, wheels and minimums: fillWheels writes them from selected, and onWheelRested reads
 * them back when a wheel comes to rest. A wheel's position is an offset from minimums, so each
 * change refills every wheel before the listener hears of it.
 */
package domestic;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import contrarywind.view.WheelView;

import hyh.ph.bn.R;

import java.util.Calendar;

import usually.BuilderParams;

/**
 * The date picker: a dialog of the caller's layout whose wheels (year, month, day, hour, minute, second, each
 * where params.flags shows it) sit in the layout's timepicker row. The date starts at params.currentTime, stays
 * between params.publishTime and params.endTime, and each date the wheels rest on goes to params.changeListener.
 */
public class ContentPanel {
    /**
     * Ordered from coarsest to finest; fillWheels narrows each field by the ones above it, and
     * params.flags and the label array follow this order.
     */
    static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    public final BuilderParams params;
    public final Dialog dialog;
    public final Calendar selected = Calendar.getInstance();
    public final WheelView[] wheels = new WheelView[FIELDS.length];
    /**
     * minimums[i] is the value of wheel i's first item, so the value a wheel shows is minimums[i]
     * plus its selectedItem.
     */
    public final int[] minimums = new int[FIELDS.length];

    public ContentPanel(BuilderParams params) {
        this.params = params;
        dialog = new Dialog(params.context);
        View view = LayoutInflater.from(params.context).inflate(params.musicId, null);
        if (params.iconRequestTag != null) {
            params.iconRequestTag.onBind(view);
        }
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(params.primaryFlag);
        if (params.currentTime != null) {
            selected.setTimeInMillis(params.currentTime.getTimeInMillis());
        }
        // Clamping before the first fill keeps the selected value inside each wheel's range, so
        // initPosition is never negative.
        clamp(selected);
        LinearLayout row = view.findViewById(R.id.timepicker);
        for (int i = 0; i < FIELDS.length; i++) {
            wheels[i] = new WheelView(params.context) {
                @Override
                public void biedermeier() {
                    super.biedermeier();
                    onWheelRested();
                }
            };
            // A null flags array shows all six wheels, and fields past the end of a shorter array
            // stay hidden. Hidden wheels are still built and filled, because onWheelRested reads
            // every wheel.
            if (params.flags == null || (i < params.flags.length && params.flags[i])) {
                row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
        }
        fillWheels();
    }

    public void clamp(Calendar date) {
        // The start bound is applied first, so if publishTime is after endTime the date ends at
        // endTime.
        if (params.publishTime != null && date.before(params.publishTime)) {
            date.setTimeInMillis(params.publishTime.getTimeInMillis());
        }
        if (params.endTime != null && date.after(params.endTime)) {
            date.setTimeInMillis(params.endTime.getTimeInMillis());
        }
    }

    // Each wheel holds the values its field may take, given the fields above it and the range.
    public void fillWheels() {
        String[] labels = {params.title, params.description, params.remark, params.extra, params.hotScore, params.starSum};
        // atStart stays true only while every field above matches publishTime. For example, with a
        // range starting 2023-05-20 and 2023-05-25 selected, the year min is 2023, the month min
        // is May and the day min is 20, but the hour min falls back to 0 because 25 is not 20.
        boolean atStart = params.publishTime != null, atEnd = params.endTime != null;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = selected.getActualMinimum(field), max = selected.getActualMaximum(field);
            if (i == 0) {
                // With no bound, the year wheel spans ten years on each side of the selected year.
                min = atStart ? params.publishTime.get(field) : selected.get(field) - 10;
                max = atEnd ? params.endTime.get(field) : selected.get(field) + 10;
            } else {
                if (atStart) {
                    min = params.publishTime.get(field);
                }
                if (atEnd) {
                    max = params.endTime.get(field);
                }
            }
            atStart = atStart && selected.get(field) == params.publishTime.get(field);
            atEnd = atEnd && selected.get(field) == params.endTime.get(field);
            WheelView wheel = wheels[i];
            wheel.hula();
            wheel.items.clear();
            for (int value = min; value <= max; value++) {
                // Calendar months are 0-based, so a month is shown one higher. A label of null
                // adds nothing after the number.
                wheel.items.add((field == Calendar.MONTH ? value + 1 : value) + (labels[i] == null ? "" : labels[i]));
            }
            minimums[i] = min;
            // The selected value's index in the new list becomes both the starting and the
            // selected item.
            wheel.initPosition = selected.get(field) - min;
            wheel.selectedItem = wheel.initPosition;
            wheel.totalScrollY = 0;
            wheel.invalidate();
        }
    }

    public void onWheelRested() {
        // The date is built on a copy, so each wheel's offset is read against the minimums of the
        // last fill.
        Calendar date = (Calendar) selected.clone();
        for (int i = 0; i < FIELDS.length; i++) {
            int value = minimums[i] + wheels[i].selectedItem;
            // The day is capped at the length of the month already set. For example, 31 January
            // moved to February becomes 28 (29 in a leap year) rather than rolling into March.
            if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                value = Math.min(value, date.getActualMaximum(Calendar.DAY_OF_MONTH));
            } else if (FIELDS[i] == Calendar.MONTH) {
                // Setting the day to 1 before the month changes stops a day such as 31 from
                // pushing the new month forward.
                date.set(Calendar.DAY_OF_MONTH, 1);
            }
            date.set(FIELDS[i], value);
        }
        // The date is clamped and the wheels refilled, because a changed upper field changes the
        // ranges of the fields below it.
        clamp(date);
        selected.setTimeInMillis(date.getTimeInMillis());
        fillWheels();
        if (params.changeListener != null) {
            params.changeListener.onDateSelected(selected.getTime());
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
