package infection;

import android.content.Context;
import android.provider.Settings;

/** The device's id and the rule for the login's accounts: an account of 11 digits is a phone number. */
public class Session {
    public static final Session instance = new Session();

    public static Session getInstance() {
        return instance;
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public boolean isPhone(String account) {
        return account != null && account.matches("\\d{11}");
    }
}
