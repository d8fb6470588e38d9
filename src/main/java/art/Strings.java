package art;

public class Strings {
    public static String get(int resId) {
        return App.getContext().getString(resId);
    }

    public static String text(int resId) {
        return App.getContext().getString(resId);
    }

    public static String format(int resId, Object... formatArgs) {
        return App.getContext().getString(resId, formatArgs);
    }

}
