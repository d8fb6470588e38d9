/*
 * Shared thread pool for background work. A single, eagerly created instance wraps a
 * ThreadPoolExecutor, passes submit and execute straight through, and names its threads with
 * NamedThreadFactory.
 */
package file;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class BackgroundExecutor {

    public static final BackgroundExecutor instance = new BackgroundExecutor();

    public final ThreadPoolExecutor executor;

    public BackgroundExecutor() {
        // Because the LinkedBlockingDeque has no capacity limit, tasks queue once the 9 core
        // threads are busy and the pool does not grow past 9 threads.
        executor = new ThreadPoolExecutor(9, 20, 5, TimeUnit.SECONDS, new LinkedBlockingDeque<>(), new NamedThreadFactory());
    }

    public static BackgroundExecutor getInstance() {
        return instance;
    }

    /**
     * 提交一个Runnable任务用于执行
     *
     * @param task 任务
     */
    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }

    /**
     * 在未来某个时间执行给定的命令
     *
     * @param command 任务
     */
    public void execute(Runnable command) {
        executor.execute(command);
    }

    public class NamedThreadFactory implements ThreadFactory {

        public final AtomicInteger threadCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            // Each name is a fixed prefix plus a counter that starts at 1 (1, 2, 3…). Threads run
            // at one below normal priority and are non-daemon.
            Thread thread = new Thread(r, resemble.StringDecoder.decode("", "") + threadCount.getAndIncrement());
            thread.setPriority(Thread.NORM_PRIORITY - 1);
            thread.setDaemon(false);
            return thread;
        }
    }
}
