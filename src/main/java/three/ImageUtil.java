package three;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** Images of the app's assets, by file name; loaded by {@link JetSelf}. */
public final class ImageUtil {

    public static Bitmap loadBitmap(Context context, String name) {
        return JetSelf.loadAssetBitmap(context, name);
    }

    public static Drawable loadDrawable(Context context, String name) {
        return JetSelf.loadAssetDrawable(context, name);
    }
}
