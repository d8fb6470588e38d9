package emotional;

/** Switches of the launch flow. */
public class Features {
    public static boolean loginRequired = false;

    public static boolean isLoginRequired() {
        return loginRequired;
    }
}
