package dry;

import android.content.Context;

/** The name (getColor) the work calendar gives {@link CompatUtils} for reading a colour. */
public class ColorUtil {

    public static int getColor(Context context, int colorRes) {
        return CompatUtils.getColor(context, colorRes);
    }
}
