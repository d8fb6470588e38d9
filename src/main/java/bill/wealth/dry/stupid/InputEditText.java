package bill.wealth.dry.stupid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** Text input of the login, password and form screens; callers use only EditText's own members. */
public class InputEditText extends EditText {

    public InputEditText(Context context) {
        super(context);
    }

    public InputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
