package law.object.tribe;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The no-network placeholder of {@link NetErrorView} as the engine screens declare it.
 */
public class StrikePossibility extends NetErrorView {

    public StrikePossibility(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
