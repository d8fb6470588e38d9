package shoe;

/** Log calls of the push, share and captcha code; each line goes to {@link Logger} under the tag {@link #hulda}. */
public final class JetSelf {

    public static String hulda = Logger.TAG;

    public static void hulda(Object message) {
        Logger.d(hulda, message);
    }

    public static void grenadier(Object message) {
        Logger.d(hulda, message);
    }

    public static void ventrodorsal(Object message) {
        Logger.d(hulda, message);
    }

    public static void imprudent(String tag, Object message) {
        Logger.d(tag, message);
    }

    public static void shammy(String tag, Object message) {
        Logger.i(tag, message);
    }

    public static void hula(String tag, Object message) {
        Logger.e(tag, message);
    }

    public static void helix(String tag, Object message) {
        Logger.e(tag, message);
    }
}
