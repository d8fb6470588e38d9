package infection;

import android.content.Context;

/**
 * The screen metrics of {@link ScreenUtils}, under the names some screens use.
 */
public class Dimens extends ScreenUtils {

    /** Width in dp of the screen the layouts were drawn for. */
    public static final float DESIGN_WIDTH_DP = 360f;

    public static Dimens shared;

    public static Dimens get() {
        if (shared == null) {
            shared = new Dimens();
        }
        return shared;
    }

    public static Dimens instance() {
        return get();
    }

    /** The screen's width against the width the layouts were drawn for. */
    public float widthRatio(Context context) {
        return getScreenWidth(context) / (getDensity(context) * DESIGN_WIDTH_DP);
    }

    public int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public int dp(float dp, Context context) {
        return dpToPx(dp, context);
    }

    public int toPx(float dp, Context context) {
        return dpToPx(dp, context);
    }
}
