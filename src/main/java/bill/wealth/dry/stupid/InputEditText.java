package bill.wealth.dry.stupid;

import android.content.Context;
import android.util.AttributeSet;

/** Text input of the login, password and form screens: the app's edit box (LawsuitMaker), as the clear-button helper binds it. */
public class InputEditText extends LawsuitMaker {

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
