package art;

public class Res {
    public static String get(int resId) {
        return App.getContext().getString(resId);
    }

    public static String string(int resId) {
        return App.getContext().getString(resId);
    }

    public static String getString(int resId) {
        return App.getContext().getString(resId);
    }

    public static String format(int resId, Object... formatArgs) {
        return App.getContext().getString(resId, formatArgs);
    }

}
