/*
 * Short static aliases over AppLog: every method turns the message into text with String.valueOf,
 * so a null message is logged as "null". The text then goes to AppLog's debug, info or error,
 * under the caller's tag or the inherited TAG. d, debug, v, print, printTag and trace log at debug
 * level; log, i, info, save and step log at info level; e and error log at error level.
 */
package shoe;

/** The app's logger: AppLog's levels and calls, and the short forms the callers use. */
public class Logger extends AppLog {

    /**
     * setup only calls the inherited disable() and switches nothing on.
     */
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

    /**
     * The call inside passes two String arguments, so it resolves to the inherited info(tag,
     * message) and does not call this one-argument method again.
     */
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
