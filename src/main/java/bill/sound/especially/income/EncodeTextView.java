package bill.sound.especially.income;

import android.content.Context;
import android.util.AttributeSet;

/** {@link InterventionSpokesman} under the name the transfer confirm dialog gives it. */
public class EncodeTextView extends InterventionSpokesman {

    public EncodeTextView(Context context) {
        super(context);
    }

    public EncodeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
