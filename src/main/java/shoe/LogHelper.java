package shoe;

/** Log lines of the string helpers; each goes to {@link Logger}. */
public final class LogHelper {

    public static void print(Object message) {
        Logger.d(message);
    }
}
