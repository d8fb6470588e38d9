/*
 * Gives other names for MainContact.ChangeListener. Each nested interface extends it, and the two
 * that declare afterTextChanged forward onChanged to it through a default method, so an
 * implementer only writes afterTextChanged.
 */
package bill.enforcement.critic.worth;

import android.text.Editable;
import android.widget.EditText;

/** The names callers give the after-text-changed listener of {@link MainContact}. */
public class InputWatcher {

    /**
     * Adds nothing, so implementers write onChanged directly.
     */
    public interface OnInputChangedListener extends MainContact.ChangeListener {
    }

    public interface TextChangeListener extends MainContact.ChangeListener {
        void afterTextChanged(EditText view, Editable s);

        @Override
        default void onChanged(EditText editText, Editable editable) {
            afterTextChanged(editText, editable);
        }
    }

    public interface TextChangedListener extends MainContact.ChangeListener {
        void afterTextChanged(EditText editText, Editable editable);

        @Override
        default void onChanged(EditText editText, Editable editable) {
            afterTextChanged(editText, editable);
        }
    }
}
