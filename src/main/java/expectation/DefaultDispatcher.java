/*
 * Routes tasks two ways: post hands them to a BackgroundExecutor wrapped around the executor given
 * at construction, while postToMain and the executor field queue them on the main thread's
 * Handler.
 */
package expectation;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import week.BackgroundExecutor;

public class DefaultDispatcher implements TaskExecutor {
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Exposes main-thread posting as a plain Executor, which executor() returns.
     */
    public final Executor executor = new Executor() {
        @Override
        public void execute(Runnable command) {
            postToMain(command);
        }
    };
    public final BackgroundExecutor gate;

    public DefaultDispatcher(Executor executor) {
        this.gate = new BackgroundExecutor(executor);
    }

    @Override
    public void post(Runnable task) {
        gate.execute(task);
    }

    public void postToMain(Runnable task){
        handler.post(task);
    }

    @Override
    public BackgroundExecutor gate() {
        return gate;
    }

    @Override
    public Executor executor() {
        return executor;
    }
}
