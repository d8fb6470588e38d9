/*
 * Builds the calendar header: a clickable date text, a row of date tabs, and a filter button, all
 * looked up in the supplied root view during construction. The tabs, the lazily created picker
 * dialog and the lazily created filter dialog all feed one shared selectedDate. Changes are
 * reported outward through the Listener set by setListener. That listener must be set before the
 * filter button is clicked, because building the filter dialog asks it for the current filter.
 */
package russian;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hyh.ph.bn.R;

import java.util.Calendar;

public class CalendarHeader implements View.OnClickListener {

    /**
     * Callbacks to the owner: date and filter changes are pushed out, and buildFilter is pulled
     * whenever a new filter dialog is built.
     */
    public interface Listener {
        void onDateSelected(Calendar date);
        void onFilterSelected(contribute.CalendarFilter filter);
        contribute.CalendarFilter buildFilter();
    }

    public View root;
    public Activity activity;
    public TextView dateView;
    public offer.DateTabs dateTabs;
    public reservation.FilterDialog filterDialog;
    public preparation.JetSelf pickerDialog;
    public Calendar selectedDate = null;

    public Listener callback;

    public CalendarHeader(View root, View previewView, Activity activity){
        this.root = root;
        this.activity = activity;
        init();
    }

    /**
     * Returns true only when a showing picker was hidden, so the caller can tell whether anything
     * was dismissed. The dialog object is kept for reuse.
     */
    public boolean dismissPicker(){
        if (pickerDialog != null && pickerDialog.isShowing()){
            pickerDialog.hide();
            return true;
        }
        return false;
    }

    /**
     * Updates selectedDate, the tabs and the date text. It does not call the Listener itself.
     */
    public void setDate(final Calendar date){
        selectedDate = date;
        dateTabs.setDate(date);
        updateDateText(date);
    }

    /**
     * Shows only the characters at index 5 and 6 of the formatted date, so the formatter's output
     * must be at least 7 characters long or substring throws.
     */
    public final void updateDateText(final Calendar date){
        String dateString = persuade.DateFormatter.getInstance().format(date.getTime());
        dateString = dateString.substring(5, 7);
        dateView.setText(dateString);
    }

    /**
     * Runs from the constructor, so every field used by later calls is assigned here. The date
     * starts at the current time.
     */
    public final void init(){
        selectedDate = Calendar.getInstance();
        dateView = root.findViewById(R.id.tv_ib_calendar);
        RelativeLayout filterView = root.findViewById(R.id.ll_filter);

        dateTabs = new offer.DateTabs(activity,
                root.findViewById(R.id.view_date_tab_new));
        dateTabs.setDate(selectedDate);
        dateTabs.setOnDateSelectedListener(new offer.DateTabs.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Calendar date) {
                // The picker may not exist yet, because it is only created on the first click of
                // the date text.
                if (pickerDialog != null)
                pickerDialog.grenadier(date);
                selectedDate = date;
                updateDateText(date);
                if (callback != null){
                    callback.onDateSelected(date);
                }
            }
        });

        // The date text is optional in the layout, but the filter view is required, since it is
        // used without a null check.
        if (dateView != null) dateView.setOnClickListener(this);
        filterView.setOnClickListener(this);
        updateDateText(selectedDate);
    }

    /**
     * Clearing the field makes the next filter click build a fresh dialog from a new buildFilter
     * result.
     */
    public void dismissFilter(){
        if (filterDialog != null){
            filterDialog.dismiss();
            filterDialog = null;
        }
    }

    public final reservation.FilterDialog createFilterDialog(){
        // Called without a null check, so a Listener must already be registered.
        contribute.CalendarFilter curFilter = callback.buildFilter();
        reservation.FilterDialog dialog = new reservation.FilterDialog(activity, curFilter);
        dialog.setListener(new reservation.FilterDialog.Listener() {
            @Override
            public void onPanChanged(contribute.CalendarFilter pan) {
                if (callback != null)
                callback.onFilterSelected(pan);
            }
        });
        return dialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both dialogs are reused while they exist, and show is skipped when they are already
        // visible so a double tap does nothing extra.
        if (id == R.id.ll_filter){
            if (filterDialog == null){
                filterDialog = createFilterDialog();
            }
            if (!filterDialog.isShowing()) {
                filterDialog.show();
            }
        }else if (id == R.id.tv_ib_calendar){
            if (pickerDialog == null){
                pickerDialog = new preparation.JetSelf(activity);
                pickerDialog.backstairs(new preparation.JetSelf.SpinWell() {
                    @Override
                    public void hula(boolean shown) {

                    }

                    @Override
                    public void ventrodorsal(Calendar date) {
                        // A date chosen in the picker goes through setDate, keeping the tabs and
                        // text in step with selectedDate.
                        setDate(date);
                    }
                });
            }
            if (!pickerDialog.isShowing()){
                pickerDialog.interrogator(selectedDate);
            }
        }else if (id == R.id.tv_back_today){
            setDate(Calendar.getInstance());
        }
    }

    public void setListener(Listener callback) {
        this.callback = callback;
    }
}
