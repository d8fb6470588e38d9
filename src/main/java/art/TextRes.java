package art;

/** The name the order list gives the app's resource texts {@link ResUtils}: get() is a string, format() a formatted one. */
public class TextRes extends ResUtils {

    public static String get(int resId) {
        return getString(resId);
    }
}
