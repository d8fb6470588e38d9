package bill.wealth.dry.stupid;

import android.content.Context;
import android.util.AttributeSet;

/** Text input of the login, password and form screens: the app's edit box that its clear buttons bind ({@link LawsuitMaker}). */
public class ClearEditText extends LawsuitMaker {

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
