/*
 * A plain AppCompatTextView with the three standard view constructors, so layouts can inflate it
 * by name; it adds no behaviour of its own.
 */
package bill.collective.pretty.struggle;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The value text at the end of a settings row. */
public class ValueTextView extends AppCompatTextView {

    public ValueTextView(Context context) {
        super(context);
    }

    public ValueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ValueTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
