package whether;

/** State checks of the screens: the network is read by {@link JetSelf}, the login by {@link assign.TimeUtil}. */
public final class AppStatus {

    public static boolean isLoggedIn() {
        return assign.TimeUtil.isLoggedIn();
    }

    public static boolean isNetworkAvailable() {
        return JetSelf.munich();
    }

    public static boolean isNetworkConnected() {
        return JetSelf.hula();
    }

    public static boolean isUpdateChecked() {
        return JetSelf.munich();
    }
}
