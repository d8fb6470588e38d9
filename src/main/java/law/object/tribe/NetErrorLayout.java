package law.object.tribe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The no-network placeholder of {@link NetErrorView} as layouts declare it.
 */
public class NetErrorLayout extends NetErrorView {

    /** The tips line under the title. */
    public TextView tipView;

    public NetErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tipView = tipsView;
    }
}
