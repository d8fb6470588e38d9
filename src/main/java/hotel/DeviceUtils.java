/*
 * Gives device helpers: a device id that prefers the telephony id and falls back to a generated id
 * kept in a key-value store, a keyboard hider, and a permission check. getDeviceId asks for the
 * telephony id only after hasPermission allows it. It sends both an empty result and any exception
 * to getUniqueId.
 */
package hotel;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import dry.PermissionChecker;

import java.util.UUID;

public class DeviceUtils {
	public static final String DECODED_VALUE = resemble.StringDecoder.decode("", "");

	public static String getDeviceId(final Context context) {
		try {
			String deviceId = "";
			if (hasPermission(context, resemble.StringDecoder.decode("", ""))) {
				final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(resemble.StringDecoder.decode("", ""));
				deviceId = telephonyManager.getDeviceId();
			}

			// A null or empty id, including the case where permission was denied and the id stayed
			// empty, switches to the stored generated id.
			if (deviceId == null || deviceId.equals("")) return getUniqueId(context);
			return deviceId;
		} catch (Exception e) {
			// Any exception while querying also returns the generated id instead of reaching the
			// caller.
			return getUniqueId(context);
		}
	}

	public static void hideKeyboard(Context context, EditText edittext) {
		if (context == null) return;
		if (edittext == null) return;
		InputMethodManager imm = (InputMethodManager) context.getSystemService(resemble.StringDecoder.decode("", ""));
		// Flag 0 requests no special hide behavior; a missing service is skipped quietly.
		if (imm != null) imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
	}

	/**
	 * Returns the stored generated id, creating and storing a new one on first use.
	 */
	public static String getUniqueId(Context context) {
		String id = sport.KeyValueStore.getInstance(context).getString(resemble.StringDecoder.decode("", ""));
		if (!id.equals("")) return id;
		// A new id is a decoded prefix followed by a random UUID. It is written back under the
		// same key so later calls return the same value.
		String uuid = resemble.StringDecoder.decode("", "") + UUID.randomUUID().toString();
		sport.KeyValueStore.getInstance(context).putString(resemble.StringDecoder.decode("", ""), uuid);
		return uuid;
	}

	public static boolean hasPermission(Context context, String permission) {
		// Only an exact PERMISSION_GRANTED result counts as granted.
		return PermissionChecker.checkPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
	}
}
