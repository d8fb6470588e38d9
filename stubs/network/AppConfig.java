// Stand-in for the account SDK's settings (a sign-in service, not rebuilt here): its password-expiry check stays
// on; the SDK's check itself (LoginApi.checkPasswordExpiry) can't answer, so the login takes its error path.
package network;

public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public boolean isPasswordCheckEnabled() {
        return true;
    }
}
