package counselor;

import android.content.Context;

import java.net.NetworkInterface;
import java.util.Collections;

/** The device's identifiers: its id as the app keeps it, and the Wi-Fi interface's hardware address. */
public class DeviceInfo {

    public static String getDeviceId(Context context) {
        return hotel.DeviceUtils.getDeviceId(context);
    }

    /** The address as hex pairs joined by ':', or "" where the interface or its address can't be read. */
    public static String getMacAddress(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(networkInterface.getName())) continue;
                byte[] address = networkInterface.getHardwareAddress();
                if (address == null) return "";
                StringBuilder builder = new StringBuilder();
                for (byte b : address) builder.append(builder.length() > 0 ? ":" : "").append(String.format("%02X", b));
                return builder.toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
