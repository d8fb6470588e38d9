package preparation.expense.coast.offer;

import android.content.Context;
import android.util.AttributeSet;

/** The name the chart tabs give the state-coloured text view {@link ObtainTerritory}. */
public class ColorTextView extends ObtainTerritory {

    public ColorTextView(Context context) {
        super(context);
    }

    public ColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
