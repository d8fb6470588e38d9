package whether;

/** Network checks of the screens; the state is read by {@link JetSelf}. */
public final class NetworkUtil {

    public static boolean checkConnected() {
        return JetSelf.hula();
    }

    public static boolean isAvailable() {
        return JetSelf.munich();
    }

    public static boolean isConnected() {
        return JetSelf.hula();
    }

    public static boolean isNetworkAvailable() {
        return JetSelf.munich();
    }
}
