package preparation.expense.coast.offer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A list row's button that opens the row's chart; its word and colours come from the layout. */
public class ChartButton extends AppCompatTextView {

    public ChartButton(Context context) {
        super(context);
    }

    public ChartButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
