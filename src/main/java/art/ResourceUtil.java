package art;

public class ResourceUtil {
    public static String getString(int resId) {
        return App.getContext().getString(resId);
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        return App.getContext().getString(resId, formatArgs);
    }

}
