/*
 * Builds device identifiers: the plain device id, or a cache key joining that id with the reversed
 * MAC address.
 */
package counselor;

import android.content.Context;
import android.text.TextUtils;

public class DeviceIdentity {

    public static String savedDeviceId = "";
    public static String savedCacheKey = "";

    public static String deviceId(Context context) {
        return DeviceInfo.getDeviceId(context);
    }

    public static String cacheKey(Context context) {
        String deviceId = deviceId(context);
        String macAddress = DeviceInfo.getMacAddress(context);
        if (TextUtils.isEmpty(macAddress)) {
            macAddress = "0";
        }
        // Example: id "abc" with MAC "12:34" gives "abc|43:21", and an empty MAC gives "abc|0".
        return deviceId + "|" + new StringBuffer(macAddress).reverse().toString();
    }
}
