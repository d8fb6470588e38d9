/*
 * Process-wide executor facade: a lazily created singleton forwards every call to the delegate
 * field, which starts as a DefaultExecutor and can be replaced. The two static Executor adapters
 * look up the singleton on every execute call, so they follow whatever delegate is set at that
 * moment. executeOnMainThread is inherited and uses the delegate's isMainThread and
 * postToMainThread.
 */
package female;

import java.util.concurrent.Executor;

/**
 * 任务执行器，所有任务都转交给delegate执行
 */
public class TaskExecutor extends ExecutorBase {
    public static volatile TaskExecutor instance;
    public ExecutorBase defaultDelegate;
    public ExecutorBase delegate;
    public static final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable r) {
            TaskExecutor.getInstance().postToMainThread(r);
        }
    };
    public static final Executor backgroundExecutor = new Executor() {
        @Override
        public void execute(Runnable r) {
            TaskExecutor.getInstance().executeOnBackground(r);
        }
    };

    public TaskExecutor() {
        defaultDelegate = new DefaultExecutor();
        delegate = defaultDelegate;
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked fast path see a fully built
     * instance, and the second null check inside the lock stops two racing threads from both
     * constructing one.
     */
    public static TaskExecutor getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (TaskExecutor.class) {
            if (instance == null) {
                instance = new TaskExecutor();
            }
        }
        return instance;
    }

    public static Executor getBackgroundExecutor() {
        return backgroundExecutor;
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        delegate.postToMainThread(runnable);
    }

    @Override
    public boolean isMainThread() {
        return delegate.isMainThread();
    }

    @Override
    public void executeOnBackground(Runnable runnable) {
        delegate.executeOnBackground(runnable);
    }
}
