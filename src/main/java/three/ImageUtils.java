package three;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** Images of the app's assets, by file name; loaded (and scaled to a width where one is given) by {@link JetSelf}. */
public final class ImageUtils {

    public static Bitmap getBitmap(Context context, String name) {
        return JetSelf.loadAssetBitmap(context, name);
    }

    public static Drawable getDrawable(Context context, String name, int width) {
        return JetSelf.loadScaledDrawable(context, name, width);
    }

    public static Bitmap getImageSrc(Context context, String name) {
        return JetSelf.loadAssetBitmap(context, name);
    }

    public static Bitmap loadBitmap(Context context, String name, int width) {
        return JetSelf.loadScaledBitmap(context, name, width);
    }

    public static Bitmap toBitmap(Context context, String name) {
        return JetSelf.loadAssetBitmap(context, name);
    }
}
