package three;

import android.content.Context;
import android.graphics.Bitmap;

/** Images of the app's assets, by file name; loaded (and scaled to a width where one is given) by {@link JetSelf}. */
public final class BitmapUtils {

    public static Bitmap decodeBitmap(Context context, String name) {
        return JetSelf.loadAssetBitmap(context, name);
    }

    public static Bitmap decodeResource(Context context, String name) {
        return JetSelf.loadAssetBitmap(context, name);
    }

    public static Bitmap decodeResource(Context context, String name, int width) {
        return JetSelf.loadScaledBitmap(context, name, width);
    }

    public static Bitmap load(Context context, String name) {
        return JetSelf.loadAssetBitmap(context, name);
    }

    public static Bitmap loadBitmap(Context context, String name) {
        return JetSelf.loadAssetBitmap(context, name);
    }

    public static Bitmap loadBitmap(Context context, String name, int width) {
        return JetSelf.loadScaledBitmap(context, name, width);
    }
}
