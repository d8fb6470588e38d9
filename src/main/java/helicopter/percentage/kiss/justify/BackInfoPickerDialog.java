package helicopter.percentage.kiss.justify;

import android.content.Context;

/** The picker of a code and its name from the server's list ({@link initial.BankTypeDialog}), its choice heard as onPicked. */
public class BackInfoPickerDialog extends initial.BankTypeDialog {

    public interface OnPickListener extends OnBankSelectedListener {
        void onPicked(String code, String value);

        @Override
        default void onSelected(String code, String value) {
            onPicked(code, value);
        }
    }

    public BackInfoPickerDialog(Context context, boolean enabled, boolean visible, OnPickListener listener) {
        super(context, enabled, visible, listener);
    }
}
