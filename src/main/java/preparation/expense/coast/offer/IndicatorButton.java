package preparation.expense.coast.offer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The K-line page's button of the main or the sub chart's indicator: its word is the indicator's name. */
public class IndicatorButton extends AppCompatTextView {

    public IndicatorButton(Context context) {
        super(context);
    }

    public IndicatorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
