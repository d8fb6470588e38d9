package bill.enforcement.critic.worth;

import android.content.Context;
import android.util.AttributeSet;

/** The name some layouts and callers give the amount input {@link MainContact}. */
public class AmountEditText extends MainContact {

    public AmountEditText(Context context) {
        super(context);
    }

    public AmountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AmountEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
