package whether;

/** Network checks of the screens; the state is read by {@link JetSelf}. */
public final class NetworkState {

    public static boolean isAvailable() {
        return JetSelf.munich();
    }

    public static boolean isConnected() {
        return JetSelf.hula();
    }

    public static boolean isReachable() {
        return JetSelf.hula();
    }
}
