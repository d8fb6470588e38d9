package conference.medication.enterprise.scholar;

import android.content.Context;
import android.util.AttributeSet;

/** The name the order forms give the numeric input with its step buttons, {@link NewspaperInterpretation}. */
public class NumericInputView extends NewspaperInterpretation {

    public NumericInputView(Context context) {
        super(context);
    }

    public NumericInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumericInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
