/*
 * Static forwarders onto Logger: each method passes its tag and message on unchanged, and the
 * methods without a tag use Logger's own default tag. The level a line is written at depends only
 * on which Logger method is called, not on this method's name.
 */
package shoe;

/** Log calls of the web and page screens; each line goes to {@link Logger}. */
public final class LogUtil {

    public static void d(Object message) {
        Logger.d(message);
    }

    public static void d(String tag, Object message) {
        Logger.d(tag, message);
    }

    public static void debug(String tag, Object message) {
        Logger.d(tag, message);
    }

    public static void i(String tag, Object message) {
        Logger.i(tag, message);
    }

    public static void info(Object message) {
        Logger.info(message);
    }

    /**
     * w is written at info level, through Logger.i, not at a warning level.
     */
    public static void w(String tag, Object message) {
        Logger.i(tag, message);
    }

    public static void e(String tag, Object message) {
        Logger.e(tag, message);
    }

    public static void error(String tag, Object message) {
        Logger.e(tag, message);
    }

    /**
     * log goes through Logger.log, which writes at info level.
     */
    public static void log(Object message) {
        Logger.log(message);
    }

    public static void logTagged(String tag, Object message) {
        Logger.log(tag, message);
    }

    public static void logWithTag(String tag, Object message) {
        Logger.log(tag, message);
    }

    public static void trace(Object message) {
        Logger.d(message);
    }
}
