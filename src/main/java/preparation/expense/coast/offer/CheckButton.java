package preparation.expense.coast.offer;

import android.content.Context;
import android.util.AttributeSet;

/** One button of a two-button switch; its selected state picks its colours from the layout's state lists. */
public class CheckButton extends ObtainTerritory {

    public CheckButton(Context context) {
        super(context);
    }

    public CheckButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
