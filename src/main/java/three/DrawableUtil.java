package three;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** The name some screens give {@link DrawableUtils}: images of the app's assets, scaled to a width where one is given. */
public final class DrawableUtil {

    public static Drawable getDrawable(Context context, String name) {
        return DrawableUtils.getDrawable(context, name);
    }

    public static Drawable getScaledDrawable(Context context, String name, int width) {
        return JetSelf.loadScaledDrawable(context, name, width);
    }
}
