package infection;

import android.content.Context;

/**
 * The screen metrics of {@link ScreenUtils}, under the name some screens use.
 */
public class ScreenUtil extends ScreenUtils {

    public static ScreenUtil shared;

    public static ScreenUtil getInstance() {
        if (shared == null) {
            shared = new ScreenUtil();
        }
        return shared;
    }

    public int dip2px(float dp, Context context) {
        return dpToPx(dp, context);
    }
}
