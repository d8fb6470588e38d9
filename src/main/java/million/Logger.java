package million;

import android.util.Log;

/**
 * The 'Logger' is a class dedicated to log messages.
 */
public class Logger {
    // The Integer value for the errorLevel Level
    public static int errorLevel = 1;
    // The Integer value for the infoLevel Level
    public static int infoLevel = 3;
    // The Tag using for the message
    public static String tag = resemble.Strings.unscramble("" , "");
    // The selected active output level
    public static int level = 6;

    public static void error(String message){
        error(tag , message);
    }

    public static void disable() {
        level = 0;
    }

    public static void info(String tag , String message) {
        if (level > infoLevel) Log.i(tag , message);
    }

    public static void log(String message) {
        info(tag , message);
    }

    public static void error(String tag , String message) {
        if (level > errorLevel) Log.e(tag , message);
    }
}
