/*
 * Wraps WorkManager's PeriodicWorkRequest. The Builder forwards the worker class, interval,
 * constraints and tags to PeriodicWorkRequest.Builder, and build() wraps the finished request for
 * WorkScheduler.enqueueUniquePeriodic.
 */
package perfectly;

import androidx.work.ListenableWorker;
import androidx.work.PeriodicWorkRequest;

import java.util.concurrent.TimeUnit;

/** A repeating background job, built into WorkManager's PeriodicWorkRequest. */
public class PeriodicRequest {
    public final PeriodicWorkRequest request;

    public PeriodicRequest(PeriodicWorkRequest request) {
        this.request = request;
    }

    public static class Builder {
        public final PeriodicWorkRequest.Builder builder;

        public Builder(Class<? extends ListenableWorker> worker, long interval, TimeUnit unit) {
            // WorkManager raises an interval below its 15-minute minimum up to that minimum.
            builder = new PeriodicWorkRequest.Builder(worker, interval, unit);
        }

        public Builder setConstraints(WorkConstraints constraints) {
            // Reads the Constraints out of the wrapper, so the WorkConstraints must already be
            // built.
            builder.setConstraints(constraints.constraints);
            return this;
        }

        /**
         * Each call adds one more tag, and the method returns this so calls can chain.
         */
        public Builder addTag(String tag) {
            builder.addTag(tag);
            return this;
        }

        public PeriodicRequest build() {
            return new PeriodicRequest(builder.build());
        }
    }
}
