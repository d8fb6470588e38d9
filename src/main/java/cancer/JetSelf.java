package cancer;

/** The stream core's hooks: the work a scheduler is handed, and errors that no subscriber takes, which are reported here. */
public final class JetSelf {

    public static Runnable onSchedule(Runnable runnable) {
        return runnable;
    }

    public static void onError(Throwable error) {
        error.printStackTrace();
    }
}
