/*
 * Static forwarders onto Logger: the Logger method each one calls sets the level, whatever this
 * method is named.
 */
package shoe;

/** Log calls of the web, upgrade and news screens; each line goes to {@link Logger}. */
public final class LogUtils {

    public static void d(Object message) {
        Logger.d(message);
    }

    public static void debug(Object message) {
        Logger.d(message);
    }

    /**
     * verbose is written at debug level through Logger.d.
     */
    public static void verbose(String tag, Object message) {
        Logger.d(tag, message);
    }

    public static void log(Object message) {
        Logger.log(message);
    }

    public static void log(String tag, Object message) {
        Logger.log(tag, message);
    }

    public static void e(Object message) {
        Logger.e(message);
    }

    public static void error(String tag, Object message) {
        Logger.e(tag, message);
    }

    /**
     * A Throwable passed here is logged only as its toString() text, because Logger.e turns it
     * into a String with String.valueOf.
     */
    public static void exception(String tag, Object message) {
        Logger.e(tag, message);
    }
}
