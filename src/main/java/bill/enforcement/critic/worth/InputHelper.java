package bill.enforcement.critic.worth;

import android.text.Editable;
import android.widget.EditText;

/** The name the market order form gives the after-text-changed listener of {@link MainContact}. */
public class InputHelper {

    public interface AfterTextChangedListener extends MainContact.ChangeListener {
        void afterTextChanged(EditText editText, Editable editable);

        @Override
        default void onChanged(EditText editText, Editable editable) {
            afterTextChanged(editText, editable);
        }
    }
}
