package file;

import android.os.Handler;
import android.os.Looper;

/** Posts tasks to the main thread, after what it is doing now. */
public class TaskPoster {
    public static final TaskPoster instance = new TaskPoster();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static TaskPoster getInstance() {
        return instance;
    }

    public void post(Runnable task) {
        handler.post(task);
    }
}
