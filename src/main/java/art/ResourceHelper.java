/*
 * Gives the app's Context, its strings plain or formatted, and its AssetManager, each from the
 * running MainApplication; the three format methods make the same call.
 */
package art;

import android.content.Context;

public class ResourceHelper {
    public static Context getContext() {
        return MainApplication.getInstance();
    }

    public static String getString(int resId) {
        return MainApplication.getResString(resId);
    }

    public static String format(int resId, Object... formatArgs) {
        return MainApplication.getFormattedString(resId, formatArgs);
    }

    public static String formatString(int resId, Object... formatArgs) {
        return MainApplication.getFormattedString(resId, formatArgs);
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        return MainApplication.getFormattedString(resId, formatArgs);
    }

    /**
     * Files packed into the app's assets folder are opened through this AssetManager.
     */
    public static android.content.res.AssetManager getAssets() {
        return MainApplication.getInstance().getAssets();
    }

}
