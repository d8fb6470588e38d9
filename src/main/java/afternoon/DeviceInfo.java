package afternoon;

import android.os.Build;

/** A short description of this device for the web pages: maker, model and Android version. */
public class DeviceInfo {

    public static String describe() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }
}
