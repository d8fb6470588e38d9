package bill.wealth.dry.stupid;

import android.content.Context;
import android.util.AttributeSet;

/** The app's input box ({@link ClearEditText}) as the USDT withdraw page shows the chosen account's address in it. */
public class AddressEditText extends ClearEditText {

    public AddressEditText(Context context) {
        super(context);
    }

    public AddressEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
