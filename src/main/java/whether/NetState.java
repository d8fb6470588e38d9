package whether;

/** Network checks of the screens; the state is read by {@link JetSelf}. */
public final class NetState {

    public static boolean isAvailable() {
        return JetSelf.munich();
    }

    public static boolean isConnected() {
        return JetSelf.hula();
    }

    public static boolean isReady() {
        return JetSelf.hula();
    }

    /** Whether the network can't take a connection now (none is available). */
    public static boolean isBusy() {
        return !JetSelf.munich();
    }
}
