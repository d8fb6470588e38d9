package art;

/** The name the lot dialog gives the app's string lookup {@link ResUtil}. */
public class Env {

    public static String string(int resId) {
        return ResUtil.getString(resId);
    }
}
