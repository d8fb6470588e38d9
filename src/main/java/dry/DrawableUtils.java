package dry;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Loads a drawable resource in the context's theme. */
public class DrawableUtils {

    public static Drawable getDrawable(Context context, int resId) {
        return context.getResources().getDrawable(resId, context.getTheme());
    }
}
