package whether;

/** Network checks of the screens; the state is read by {@link JetSelf}. */
public final class NetworkUtils {

    public static boolean isAvailable() {
        return JetSelf.munich();
    }

    public static boolean isConnected() {
        return JetSelf.hula();
    }

    public static boolean isConnected(android.content.Context context) {
        return JetSelf.isConnected(context);
    }

    public static boolean isNetworkAvailable() {
        return JetSelf.munich();
    }

    public static boolean isNetworkConnected() {
        return JetSelf.hula();
    }
}
