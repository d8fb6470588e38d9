/*
 * Declares posting a task plus access to a BackgroundExecutor gate and a plain Executor.
 */
package expectation;

import java.util.concurrent.Executor;

import week.BackgroundExecutor;

public interface Dispatcher {
    void post(Runnable task);
    BackgroundExecutor gate();
    Executor executor();

}
