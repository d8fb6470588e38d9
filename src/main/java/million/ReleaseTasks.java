package million;

/** Work that a release build does once at start: it turns debug logging off. */
public class ReleaseTasks {
    public static void run() {
        shoe.AppLog.disable();
    }
}
