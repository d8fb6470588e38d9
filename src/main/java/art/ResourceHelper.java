package art;

import android.content.Context;

public class ResourceHelper {
    public static Context getContext() {
        return App.getContext();
    }

    public static String getString(int resId) {
        return App.getContext().getString(resId);
    }

    public static String format(int resId, Object... formatArgs) {
        return App.getContext().getString(resId, formatArgs);
    }

    public static String formatString(int resId, Object... formatArgs) {
        return App.getContext().getString(resId, formatArgs);
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        return App.getContext().getString(resId, formatArgs);
    }

    public static android.content.res.AssetManager getAssets() {
        return App.getContext().getAssets();
    }

}
