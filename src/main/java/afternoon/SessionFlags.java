package afternoon;

/** Flags of the current sign-in: verifiedLogin is set when the account signed in right after a verified sign-up. */
public final class SessionFlags {

    public static boolean verifiedLogin = false;

    private SessionFlags() {
    }
}
