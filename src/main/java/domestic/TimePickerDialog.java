/*
 * The dialog content is a vertical LinearLayout: first the builder's own layout when layoutRes is
 * set, which is handed to customLayoutListener, then a DatePicker. The picker is bounded by
 * startDate and endDate and starts on builder.date. Each date change goes to timeSelectListener as
 * that day at 00:00:00.
 */
package domestic;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Calendar;

import skin.PickerBuilder;

/** A date picker dialog: the builder's layout above a date wheel; each date turned to goes to the builder's listener. */
public class TimePickerDialog extends Dialog {
    public DatePicker datePicker;

    public TimePickerDialog(final PickerBuilder builder) {
        super(builder.context);
        LinearLayout content = new LinearLayout(builder.context);
        content.setOrientation(LinearLayout.VERTICAL);
        // A layoutRes of 0 means no custom layout.
        if (builder.layoutRes != 0) {
            // Inflating against the content gives the view its layout params without attaching it,
            // so addView attaches it only once.
            View custom = LayoutInflater.from(builder.context).inflate(builder.layoutRes, content, false);
            content.addView(custom);
            if (builder.customLayoutListener != null) {
                builder.customLayoutListener.onLayout(custom);
            }
        }
        datePicker = new DatePicker(builder.context);
        if (builder.startDate != null) {
            datePicker.setMinDate(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null) {
            datePicker.setMaxDate(builder.endDate.getTimeInMillis());
        }
        // Without builder.date the picker opens on today.
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        datePicker.init(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int month, int day) {
                        if (builder.timeSelectListener != null) {
                            Calendar picked = Calendar.getInstance();
                            // The month arrives 0-based, as Calendar.set expects, and hour, minute
                            // and second are set to zero.
                            picked.set(year, month, day, 0, 0, 0);
                            builder.timeSelectListener.onTimeSelect(picked.getTime());
                        }
                    }
                });
        content.addView(datePicker);
        setContentView(content);
        setCanceledOnTouchOutside(builder.outSideCancel);
        // getWindow() can return null, so the window is only changed when there is one.
        if (getWindow() != null) {
            // In dialog mode the window sits in the centre, otherwise at the bottom; in both cases
            // it spans the full width.
            getWindow().setGravity(builder.dialogMode ? Gravity.CENTER : Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
