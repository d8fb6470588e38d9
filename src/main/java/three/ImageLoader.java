package three;

import android.content.Context;
import android.graphics.Bitmap;

/** Images of the app's assets, by file name; loaded (and scaled to a width where one is given) by {@link JetSelf}. */
public final class ImageLoader {

    public static Bitmap loadBitmap(Context context, String name) {
        return JetSelf.loadAssetBitmap(context, name);
    }

    /** The image of the asset of that exact path. */
    public static Bitmap decodeAsset(android.content.res.AssetManager assets, String name) {
        try (java.io.InputStream in = com.abc.NativeAssetLoader.openAsset(assets, name)) {
            return android.graphics.BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
