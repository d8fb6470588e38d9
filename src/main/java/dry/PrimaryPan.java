package dry;

import android.content.Context;

/** The name (hula for getColor) some screens give {@link CompatUtils} for reading a colour. */
public class PrimaryPan {

    public static int hula(Context context, int colorRes) {
        return CompatUtils.getColor(context, colorRes);
    }
}
