package preparation.expense.coast.offer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text that reads as a link: it is underlined and opens something when tapped. */
public class LinkTextView extends AppCompatTextView {

    public LinkTextView(Context context) {
        this(context, null);
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPaintFlags(getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG);
    }
}
