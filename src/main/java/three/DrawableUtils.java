package three;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** Images of the app's assets, by file name; loaded (and scaled to a width where one is given) by {@link JetSelf}. */
public final class DrawableUtils {

    public static Drawable getDrawable(Context context, String name) {
        return JetSelf.loadAssetDrawable(context, name);
    }
}
