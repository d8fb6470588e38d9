package file;

/** The name some callers give the app's background pool {@link BackgroundExecutor}. */
public class TaskExecutor {

    public static BackgroundExecutor getInstance() {
        return BackgroundExecutor.getInstance();
    }
}
