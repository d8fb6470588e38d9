package initial;

import android.content.Context;

/** The picker of a code and its name from the server's list ({@link BankTypeDialog}), its choice heard as onTypeSelected. */
public class TypePickerDialog extends BankTypeDialog {

    public interface OnTypeSelectListener extends OnBankSelectedListener {
        void onTypeSelected(String code, String value);

        @Override
        default void onSelected(String code, String value) {
            onTypeSelected(code, value);
        }
    }

    public TypePickerDialog(Context context, boolean enabled, boolean visible, OnTypeSelectListener listener) {
        super(context, enabled, visible, listener);
    }
}
