package anger;

/** The app's log output; flush() pushes out what the standard streams still hold. */
public class Logger {
    public static final Logger instance = new Logger();

    public static Logger get() {
        return instance;
    }

    public void flush() {
        System.out.flush();
        System.err.flush();
    }
}
