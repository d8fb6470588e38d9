package art;

/** The running application under the name that its callers use; it hands on to MainApplication. */
public class AppContext {
    public static MainApplication get() {
        return MainApplication.getInstance();
    }

    public static MainApplication getInstance() {
        return MainApplication.getInstance();
    }

    public static MainApplication context() {
        return MainApplication.getInstance();
    }

    public static MainApplication getContext() {
        return MainApplication.getInstance();
    }

    public static String string(int resId) {
        return MainApplication.getResString(resId);
    }

    public static String getString(int resId) {
        return MainApplication.getResString(resId);
    }
}
