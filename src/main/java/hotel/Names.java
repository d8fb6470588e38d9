package hotel;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** The device's name as the user set it (else its maker), when the phone gives no model. */
public class Names {

    public static String getPhoneName(Context context) {
        String name = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
        return name != null ? name : Build.MANUFACTURER;
    }
}
