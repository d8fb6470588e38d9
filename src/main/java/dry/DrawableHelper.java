package dry;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** The name some callers give {@link CompatUtils} for loading a drawable. */
public class DrawableHelper {

    public static Drawable getDrawable(Context context, int resId) {
        return CompatUtils.getDrawable(context, resId);
    }
}
