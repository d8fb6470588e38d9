/*
 * Wraps WorkManager's Constraints. The Builder maps a NetworkRequirement to its NetworkType, and
 * build() wraps the result for PeriodicRequest.Builder.setConstraints.
 */
package perfectly;

import androidx.work.Constraints;

/** Conditions of a background job, built into WorkManager's Constraints. */
public class WorkConstraints {
    public final Constraints constraints;

    public WorkConstraints(Constraints constraints) {
        this.constraints = constraints;
    }

    public static class Builder {
        /**
         * Only the network is set through this wrapper; every other condition keeps
         * Constraints.Builder's defaults.
         */
        public final Constraints.Builder builder = new Constraints.Builder();

        public Builder setRequiredNetwork(NetworkRequirement network) {
            builder.setRequiredNetworkType(network.type);
            return this;
        }

        public WorkConstraints build() {
            return new WorkConstraints(builder.build());
        }
    }
}
