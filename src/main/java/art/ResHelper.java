package art;

public class ResHelper {
    public static String getString(int resId) {
        return App.getContext().getString(resId);
    }

    public static String format(int resId, Object... formatArgs) {
        return App.getContext().getString(resId, formatArgs);
    }

    public static String formatString(int resId, Object... formatArgs) {
        return App.getContext().getString(resId, formatArgs);
    }

    public static String getFormatString(int resId, Object... formatArgs) {
        return App.getContext().getString(resId, formatArgs);
    }

}
