package effective.democrat.talent;

/** A screen that does not resume the session when the app comes back to the front. */
public interface ExcludedActivity {
}
