/*
 * Static logging gate: each call writes only when logLevel is strictly above its level's
 * threshold. With the default 6, error (above 1), info (above 3) and debug (above 4) all pass.
 * With logLevel 4, debug is blocked but info and error still pass. The thresholds and level are
 * public mutable statics.
 */
package shoe;

import android.util.Log;

public class AppLog {
    public static int INFO_LEVEL = 3;
    public static int DEBUG_LEVEL = 4;
    public static int ERROR_LEVEL = 1;
    public static String TAG = resemble.StringDecoder.decode("", "");
    public static int logLevel = 6;

    public static void logThrowable(String TAG, Throwable throwable) {
        if (throwable != null && logLevel > ERROR_LEVEL && (throwable instanceof Throwable)) {
            throwable.printStackTrace();
        }
    }

    public static void debug(String TAG, String message) {
        if (logLevel > DEBUG_LEVEL) {
            Log.d(TAG, message);
        }
    }

    public static void error(String TAG, String message) {
        if (logLevel > ERROR_LEVEL) {
            Log.e(TAG, message);
        }
    }

    public static void info(String TAG, String message) {
        if (logLevel > INFO_LEVEL) {
            Log.i(TAG, message);
        }
    }

    public static void logInfo(String message) {
        info(TAG, message);
    }

    public static void logError(String message) {
        error(TAG, message);
    }

    public static void logException(Throwable throwable) {
        logThrowable(TAG, throwable);
    }

    /**
     * Setting 0 blocks every method, because no threshold is below zero.
     */
    public static void disable() {
        logLevel = 0;
    }

    public static void logDebug(String message) {
        debug(TAG, message);
    }
}
