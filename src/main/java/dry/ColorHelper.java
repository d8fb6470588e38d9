package dry;

import android.content.Context;

/** The name (getColor) the tab bar gives {@link CompatUtils} for reading a colour. */
public class ColorHelper {

    public static int getColor(Context context, int colorRes) {
        return CompatUtils.getColor(context, colorRes);
    }
}
