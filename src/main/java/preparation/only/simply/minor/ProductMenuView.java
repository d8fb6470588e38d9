package preparation.only.simply.minor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The menu row under a quote row, which the list keeps hidden. */
public class ProductMenuView extends LinearLayout {

    public ProductMenuView(Context context) {
        super(context);
    }

    public ProductMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
