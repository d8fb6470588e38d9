package perfectly;

import androidx.work.ExistingPeriodicWorkPolicy;

/** What becomes of a queued periodic job of the same name, as WorkManager names it. */
public enum ExistingPolicy {
    KEEP(ExistingPeriodicWorkPolicy.KEEP), REPLACE(ExistingPeriodicWorkPolicy.UPDATE);

    public final ExistingPeriodicWorkPolicy policy;

    ExistingPolicy(ExistingPeriodicWorkPolicy policy) {
        this.policy = policy;
    }
}
