package infection;

import android.content.Context;

/**
 * The screen metrics of {@link ScreenUtils}, under the name some dialogs use.
 */
public class DisplayUtils extends ScreenUtils {

    public static DisplayUtils shared;

    public static DisplayUtils getInstance() {
        if (shared == null) {
            shared = new DisplayUtils();
        }
        return shared;
    }

    public int dp2px(float dp, Context context) {
        return dpToPx(dp, context);
    }
}
