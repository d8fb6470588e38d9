package bottle;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import hyh.ph.bn.R;

/**
 * A record history's filter: all records, the income or the expenses (points or money). A pick hands the
 * listener the kind's code and name (both empty for all records).
 */
public class FilterDialog {

    public interface OnFilterSelectedListener {
        void onFilterSelected(String k, String v);
    }

    public AlertDialog dialog;
    public OnFilterSelectedListener listener;

    public FilterDialog(Context context) {
        final String[] names = context.getResources().getStringArray(R.array.point_filter_kinds);
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.point_filter_title)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.onFilterSelected(which == 0 ? "" : "" + which, which == 0 ? "" : names[which]);
                        }
                    }
                })
                .create();
    }

    public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }
}
