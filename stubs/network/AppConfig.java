// Stand-in for the account SDK's settings (a sign-in service, not rebuilt here): with no SDK, its
// password-expiry check is off.
package network;

public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public boolean isPasswordCheckEnabled() {
        return false;
    }
}
