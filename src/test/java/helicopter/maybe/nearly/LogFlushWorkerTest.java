/*
 * Checks that LogFlushWorker, started once with empty input data under Robolectric's application,
 * completes with Result.success().
 */
package helicopter.maybe.nearly;

import static org.junit.Assert.assertEquals;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogFlushWorkerTest {

    @Test
    public void periodicLogFlushRunsToSuccess() throws Exception {
        // Each executor argument is Runnable::run, so anything the worker hands to an executor
        // runs at once on the test thread; the last three arguments are left null.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, 0, Runnable::run,
                new WorkManagerTaskExecutor(Runnable::run), null, null, null);
        // get with a timeout makes a worker whose future never completes fail the test after five
        // seconds instead of hanging it.
        ListenableWorker.Result result = new LogFlushWorker(RuntimeEnvironment.getApplication(), params)
                .startWork().get(5, TimeUnit.SECONDS);
        assertEquals(ListenableWorker.Result.success(), result);
    }
}
