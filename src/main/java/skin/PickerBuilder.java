package skin;

import android.content.Context;

import java.util.Calendar;

import domestic.TimePickerDialog;

import pole.CustomLayoutListener;
import pole.TimeSelectListener;

/** Builds a date picker dialog: the caller's layout over a date wheel that keeps within a range. */
public class PickerBuilder {
    public Context context;
    public TimeSelectListener timeSelectListener;
    public Calendar date, startDate, endDate;
    public int layoutRes;
    public CustomLayoutListener customLayoutListener;
    public boolean dialogMode, outSideCancel;
    public boolean[] type;
    public String[] labels;

    public PickerBuilder(Context context, TimeSelectListener listener) {
        this.context = context;
        this.timeSelectListener = listener;
    }

    public PickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public PickerBuilder setLayoutRes(int layoutRes, CustomLayoutListener listener) {
        this.layoutRes = layoutRes;
        this.customLayoutListener = listener;
        return this;
    }

    // true: a centred dialog; false: a panel at the bottom of the screen
    public PickerBuilder setDialogMode(boolean dialogMode) {
        this.dialogMode = dialogMode;
        return this;
    }

    // which of year, month, day, hour, minute, second the wheel shows
    public PickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public PickerBuilder setLabels(String year, String month, String day, String hours, String mins, String seconds) {
        this.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public PickerBuilder setRange(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public PickerBuilder setOutSideCancel(boolean outSideCancel) {
        this.outSideCancel = outSideCancel;
        return this;
    }

    public PickerBuilder setTimeSelectListener(TimeSelectListener listener) {
        this.timeSelectListener = listener;
        return this;
    }

    public TimePickerDialog build() {
        return new TimePickerDialog(this);
    }
}
