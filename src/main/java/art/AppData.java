package art;

/** Texts of the running application, under the name that its callers use; it hands on to MainApplication. */
public class AppData {
    public static String getString(int resId) {
        return MainApplication.getResString(resId);
    }
}
