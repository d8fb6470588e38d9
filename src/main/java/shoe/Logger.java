package shoe;

import android.util.Log;

public class Logger {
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

    public static void disable() {
        logLevel = 0;
    }

    public static void logDebug(String message) {
        debug(TAG, message);
    }

    public static void setup() {
        disable();
    }

    public static void d(Object message) {
        debug(TAG, String.valueOf(message));
    }

    public static void d(String tag, Object message) {
        debug(tag, String.valueOf(message));
    }

    public static void debug(Object message) {
        debug(TAG, String.valueOf(message));
    }

    public static void v(Object message) {
        debug(TAG, String.valueOf(message));
    }

    public static void print(Object message) {
        debug(TAG, String.valueOf(message));
    }

    public static void printTag(String tag, Object message) {
        debug(tag, String.valueOf(message));
    }

    public static void trace(String tag, Object message) {
        debug(tag, String.valueOf(message));
    }

    public static void log(Object message) {
        info(TAG, String.valueOf(message));
    }

    public static void log(String tag, Object message) {
        info(tag, String.valueOf(message));
    }

    public static void i(Object message) {
        info(TAG, String.valueOf(message));
    }

    public static void i(String tag, Object message) {
        info(tag, String.valueOf(message));
    }

    public static void info(Object message) {
        info(TAG, String.valueOf(message));
    }

    public static void save(Object message) {
        info(TAG, String.valueOf(message));
    }

    public static void step(String tag, Object message) {
        info(tag, String.valueOf(message));
    }

    public static void e(Object message) {
        error(TAG, String.valueOf(message));
    }

    public static void e(String tag, Object message) {
        error(tag, String.valueOf(message));
    }

    public static void error(Object message) {
        error(TAG, String.valueOf(message));
    }
}
