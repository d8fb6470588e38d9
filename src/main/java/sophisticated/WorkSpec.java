package sophisticated;

/** A unit of deferred work as the constraint trackers see it: its id and what it needs to run. */
public class WorkSpec {

    public String id;

    public Constraints constraints = new Constraints();

    public WorkSpec(String id) {
        this.id = id;
    }

    /** What the device must offer before the work may run. */
    public static class Constraints {
        public boolean charging;
        public boolean batteryNotLow;
        public boolean storageNotLow;
        public perfectly.NetworkType requiredNetworkType;

        public boolean requiresCharging() {
            return charging;
        }

        public boolean requiresBatteryNotLow() {
            return batteryNotLow;
        }

        public boolean requiresStorageNotLow() {
            return storageNotLow;
        }

        public perfectly.NetworkType getRequiredNetworkType() {
            return requiredNetworkType;
        }
    }
}
