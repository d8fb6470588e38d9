/*
 * Converts dp and sp sizes to pixels with the context's display metrics; the float methods return
 * the exact value and the int methods round it.
 */
package bone;

import android.content.Context;
import android.util.TypedValue;

/** Converts dp and sp sizes to pixels for custom views. */
public class DensityUtils {

    public static float dp(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float sp(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive sizes to the nearest pixel: 1.5 dp at density
        // 3 gives 4.5, then 5.0, so 5 px.
        return (int) (dp(context, dp) + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp(context, sp) + 0.5f);
    }
}
