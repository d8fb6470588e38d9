/*
 * Writes each message at debug level under one fixed tag; null prints as "null".
 */
package role;

import android.util.Log;

/** The advertising-id providers' log. */
public class OaidLog {
    private static final String TAG = "OAID";

    public static void print(Object message) {
        Log.d(TAG, String.valueOf(message));
    }
}
