package infection;

import android.content.Context;

/**
 * The K-line page's scale: the screen's density, read from the activity, and the share (in percent) of the chart's
 * candles in view that the page starts with.
 */
public class ScaleHelper {

    public static final ScaleHelper instance = new ScaleHelper();

    public float density = 1f;
    public int scale = 100;

    public static ScaleHelper instance() {
        return instance;
    }

    public void init(Context context) {
        if (context != null) {
            density = context.getResources().getDisplayMetrics().density;
        }
    }

    public void setScale(int scale, Context context) {
        this.scale = scale;
        init(context);
    }
}
