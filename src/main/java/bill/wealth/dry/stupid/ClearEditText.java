package bill.wealth.dry.stupid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** Text input of the login, password and form screens; callers use only EditText's own members. */
public class ClearEditText extends EditText {

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
