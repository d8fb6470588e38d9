package occupation;

import android.content.res.Resources;

/** Sizes of the chart parts: dp() turns density-independent pixels into the screen's pixels. */
public class Units {

    public static float dp(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
