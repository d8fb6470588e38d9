package law.object.tribe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The no-network placeholder of {@link NetErrorView} as web and detail pages declare it.
 */
public class ErrorLayout extends NetErrorView {

    /** The retry button. */
    public TextView retryView;

    public ErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        retryView = button;
    }
}
