package tourist;

import android.os.Handler;
import android.widget.EditText;

/** Binds an edit box to its clear button beside it; the binding is made by {@link JetSelf#attach}. */
public final class EditTextHelper {

    public static JetSelf bind(EditText editText, int clearId, Handler handler) {
        return JetSelf.attach(editText, clearId, handler);
    }

    public static JetSelf bindClearButton(EditText editText, int clearId, Handler handler) {
        return JetSelf.attach(editText, clearId, handler);
    }

    public static JetSelf bindClearButton(EditText editText, int clearId) {
        return JetSelf.attach(editText, clearId);
    }
}
