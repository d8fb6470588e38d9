/*
 * Lazily creates one shared single-thread executor, so submitted tasks run one at a time in the
 * order submitted.
 */
package file;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work off the main thread, one task after another. */
public class TaskRunner {
    public static TaskRunner instance;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized TaskRunner getInstance() {
        // Synchronized, so two first callers cannot each create a runner.
        if (instance == null) {
            instance = new TaskRunner();
        }
        return instance;
    }

    public void submit(Runnable task) {
        executor.execute(task);
    }
}
