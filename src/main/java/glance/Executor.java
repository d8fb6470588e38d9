package glance;

/** The background tasks of the session (file.BackgroundExecutor's): clear() drops those not yet started. */
public class Executor {
    public static final Executor instance = new Executor();

    public static Executor getInstance() {
        return instance;
    }

    public void clear() {
        file.BackgroundExecutor.getInstance().executor.getQueue().clear();
    }
}
