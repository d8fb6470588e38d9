package lady;

import android.os.Build;

/** The phone's model, the name the login's device check gives the device. */
public class Accounts {

    public static String getPhoneName() {
        return Build.MODEL;
    }
}
