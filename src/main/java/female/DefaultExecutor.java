/*
 * Keeps work in two places, the main looper and a pool of four threads; isMainThread compares the
 * looper's thread with the caller's, so it answers correctly on any thread.
 */
package female;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 默认执行器：主线程任务交给主线程的Handler，后台任务交给固定的线程池
 */
public class DefaultExecutor extends ExecutorBase {

    public final ExecutorService background = Executors.newFixedThreadPool(4);

    public volatile Handler mainHandler;

    @Override
    public void postToMainThread(Runnable runnable) {
        // Double-checked lazy creation: volatile lets other threads see the Handler built under
        // the lock, so at most one is made.
        if (mainHandler == null) {
            synchronized (this) {
                if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(runnable);
    }

    @Override
    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    @Override
    public void executeOnBackground(Runnable runnable) {
        // Tasks beyond four running ones wait in the pool's queue.
        background.execute(runnable);
    }
}
