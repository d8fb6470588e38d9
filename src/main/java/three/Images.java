package three;

import android.graphics.Bitmap;

/** An image of the app's assets by its folder and name. */
public class Images {

    public static Bitmap load(String directory, String name) {
        return BitmapLoader.load(art.ResUtils.getContext(), directory + name);
    }
}
