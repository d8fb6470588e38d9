package perfectly;

/** The background-work log: tags carry the app's log tag before them and lines go through {@link shoe.AppLog}. */
public class Logger {

    public static final Logger instance = new Logger();

    public static Logger get() {
        return instance;
    }

    public static String tagWithPrefix(String tag) {
        return shoe.AppLog.TAG + tag;
    }

    public void debug(String tag, String message) {
        shoe.AppLog.debug(tag, message);
    }
}
