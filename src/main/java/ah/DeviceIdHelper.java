package ah;

import android.content.Context;
import android.provider.Settings;

/** This device's id as the web pages get it: the Android id. */
public class DeviceIdHelper {

    public String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
