package cancer;

/** The stream core's hooks: the work a scheduler is handed, and errors that no subscriber takes, which are reported here. */
public final class JetSelf {

    public static Runnable biedermeier(Runnable runnable) {
        return runnable;
    }

    public static void shamoy(Throwable error) {
        error.printStackTrace();
    }
}
