/*
 * Abstract executor in which subclasses supply main-thread posting, main-thread detection and
 * background execution. executeOnMainThread runs the task inline when already on the main thread
 * and posts it otherwise.
 */
package female;

/**
 * 任务执行器基类
 */
public abstract class ExecutorBase {
    /**
     * 提交到主线程执行
     */
    public abstract void postToMainThread(Runnable runnable);

    public abstract boolean isMainThread();

    /**
     * Running inline avoids a queue hop, so on the main thread the runnable has finished before
     * this method returns.
     */
    public void executeOnMainThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            postToMainThread(runnable);
        }
    }

    /**
     * 提交到后台执行
     */
    public abstract void executeOnBackground(Runnable runnable);
}
