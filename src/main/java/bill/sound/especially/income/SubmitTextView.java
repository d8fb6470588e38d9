package bill.sound.especially.income;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The text of a form's submit button; the screen swaps it for a progress bar while a request runs. */
public class SubmitTextView extends AppCompatTextView {

    public SubmitTextView(Context context) {
        super(context);
    }

    public SubmitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
