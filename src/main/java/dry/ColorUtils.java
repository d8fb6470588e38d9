package dry;

import android.content.Context;

/** The name (resolve, getColor) the office screens give {@link CompatUtils} for reading a colour. */
public class ColorUtils {

    public static int resolve(Context context, int colorRes) {
        return CompatUtils.getColor(context, colorRes);
    }

    public static int getColor(Context context, int colorRes) {
        return CompatUtils.getColor(context, colorRes);
    }
}
