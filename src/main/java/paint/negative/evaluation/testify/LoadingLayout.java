package paint.negative.evaluation.testify;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The looping loading image of {@link LoadingAnimView} under the name some layouts give it.
 */
public class LoadingLayout extends LoadingAnimView {

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
