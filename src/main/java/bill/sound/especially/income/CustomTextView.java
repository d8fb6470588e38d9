package bill.sound.especially.income;

import android.content.Context;
import android.util.AttributeSet;

/** {@link InterventionSpokesman} under the name the no-network view gives it. */
public class CustomTextView extends InterventionSpokesman {

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
