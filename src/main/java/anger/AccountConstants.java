package anger;

/**
 * The prefixes of the trade accounts the system makes, a real one and a demo one; the account switch dialog
 * lists only the accounts the user logged in with, not these.
 */
public class AccountConstants {
    public static String realPrefix = "real_";
    public static String demoPrefix = "demo_";
}
