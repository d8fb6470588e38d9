package three;

import android.content.Context;
import android.graphics.Bitmap;

/** The name the floating quote view gives the asset images of {@link JetSelf}. */
public final class BitmapHelper {

    public static Bitmap createBitmap(Context context, String name) {
        return JetSelf.loadAssetBitmap(context, name);
    }
}
