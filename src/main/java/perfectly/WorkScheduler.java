/*
 * Hands the app's background jobs to WorkManager. getInstance wraps the WorkManager of a context,
 * and enqueueUniquePeriodic unwraps ExistingPolicy and PeriodicRequest into WorkManager's own
 * types.
 */
package perfectly;

import android.content.Context;

import androidx.work.WorkManager;

/** The app's queue of background jobs, handed on to WorkManager. */
public class WorkScheduler {
    public final WorkManager workManager;

    public WorkScheduler(WorkManager workManager) {
        this.workManager = workManager;
    }

    public static WorkScheduler getInstance(Context context) {
        // Returns a new wrapper on each call around WorkManager's own shared instance.
        return new WorkScheduler(WorkManager.getInstance(context));
    }

    public void cancelAll() {
        workManager.cancelAllWork();
    }

    /**
     * KEEP leaves an already queued job of this name alone; REPLACE maps to UPDATE, which changes
     * that job's request in place.
     */
    public void enqueueUniquePeriodic(String name, ExistingPolicy policy, PeriodicRequest request) {
        workManager.enqueueUniquePeriodicWork(name, policy.policy, request.request);
    }
}
