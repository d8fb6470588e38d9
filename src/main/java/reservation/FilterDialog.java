/*
 * Builds one AlertDialog in the constructor, with a checkbox row for each category of the given
 * filter, and keeps the ticks in an array that the item listener writes. OK reads that array to
 * build the new filter for the listener set through setListener, while Cancel only closes. show,
 * dismiss and isShowing pass straight to that one dialog.
 */
package reservation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import hyh.ph.bn.R;

import java.util.List;

/**
 * The calendar's filter: lists the categories of the filter it is given, each to tick. OK hands the
 * listener a filter with the ticked categories (none ticked: an empty filter, all rows show).
 */
public class FilterDialog {

    public interface Listener {
        void onPanChanged(contribute.CalendarFilter pan);
    }

    public AlertDialog dialog;
    public Listener listener;

    public FilterDialog(Activity activity, contribute.CalendarFilter filter) {
        // A null filter or a null category list gives no names, so the dialog still opens, with no
        // rows.
        final List<String> categories = filter == null ? null : filter.categories;
        final String[] names = categories == null ? new String[0] : categories.toArray(new String[0]);
        // Every box starts unticked, whatever the given filter held; both click listeners share
        // this array.
        final boolean[] checked = new boolean[names.length];
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.calendar_filter_title)
                .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        contribute.CalendarFilter chosen = new contribute.CalendarFilter();
                        // Names keep their order: with names [A, B, C] and B and C ticked, B is
                        // added, then C.
                        for (int i = 0; i < names.length; i++) {
                            if (checked[i]) {
                                chosen.addCategory(names[i]);
                            }
                        }
                        // The listener is read when OK is clicked, so it may be set after
                        // construction; with none set, OK only closes.
                        if (listener != null) {
                            listener.onPanChanged(chosen);
                        }
                    }
                })
                .create();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
