package shoe;

/** Debug log the callers write to; it hands each line to {@link Logger}. */
public final class DebugLog {

    public static void d(String tag, Object message) {
        Logger.d(tag, message);
    }

    public static void log(Object message) {
        Logger.log(message);
    }

    public static void log(String tag, Object message) {
        Logger.log(tag, message);
    }

    public static void print(Object message) {
        Logger.print(message);
    }
}
